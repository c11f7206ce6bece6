/*
 * Carries tag and alias change requests from the calling app through validation to a JSON request.
 * The public a(Context, String, Set, TagAliasCallback) checks push state and readiness. It then
 * registers the callback under a fresh request id with TagAliasOperator and passes alias, tags and
 * id to ServiceInterface. The a(Context, Bundle, c) method rate-limits the request, validates
 * alias and tags, serializes the tags with b and enforces a byte limit. It then hands the
 * resulting request to its callback, and each rejection along the way is broadcast as an error
 * code with the request id. Two pieces of state are shared by all methods: the string table z and
 * the timestamp queue a, both built in the static initializer.
 */
package cn.jpush.android.a;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.service.TagAliasOperator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the two static fields, so every method is static and the class is never
 * instantiated by the code shown.
 */
public  final class k {
    /**
     * Built once in the static initializer; the methods index it for log tags, bundle keys, the
     * result broadcast action and its extras, so an index must match the slot the initializer
     * fills.
     */
    private static final String[] z;
    /**
     * Holds the times in milliseconds of requests that passed the rate check, oldest at the head;
     * a concurrent queue so calls on different threads can offer and poll without extra locking.
     */
    private static ConcurrentLinkedQueue<Long> a;

    // 解码字符串表
    static {
        // Each pass XORs every character of the current encoded text with a key picked by its
        // position modulo 5, interns the result and stores it at index, then the switch moves
        // state and index one step forward.
        String[] decoded = new String[25];
        int index = 0;
        String encoded = "";

        int state = 0xffffffff;
        decodeLoop:
        while(true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            do {
                char original = chars[pos];
                char key;
                switch (pos % 5) {
                    case 0:
                        key = '[';
                        break;
                    case 1:
                        key = 'Q';
                        break;
                    case 2:
                        key = '8';
                        break;
                    case 3:
                        key = '\7';
                        break;
                    default:
                        key = 'Y';
                        break;

                }
                chars[pos] = ((char) (original ^ key));
                pos = pos + 1;
            } while (pos < length);
            String interned = (new String(chars)).intern();
            switch (state) {
                case -1:
                    decoded[index] = interned;
                    state = 0;
                    index = 1;
                    encoded = "";
                    break;
                case 0:
                    decoded[index] = interned;
                    state = 1;
                    index = 2;
                    encoded = "";
                    break;
                case 1:
                    decoded[index] = interned;
                    state = 2;
                    index = 3;
                    encoded = "";
                    break;
                case 2:
                    decoded[index] = interned;
                    state = 3;
                    index = 4;
                    encoded = "";
                    break;
                case 3:
                    decoded[index] = interned;
                    state = 4;
                    index = 5;
                    encoded = "";
                    break;
                case 4:
                    decoded[index] = interned;
                    state = 5;
                    index = 6;
                    encoded = "";
                    break;
                case 5:
                    decoded[index] = interned;
                    state = 6;
                    index = 7;
                    encoded = "";
                    break;
                case 6:
                    decoded[index] = interned;
                    state = 7;
                    index = 8;
                    encoded = "";
                    break;
                case 7:
                    decoded[index] = interned;
                    state = 8;
                    index = 9;
                    encoded = "";
                    break;
                case 8:
                    decoded[index] = interned;
                    state = 9;
                    index = 10;
                    encoded = "";
                    break;
                case 9:
                    decoded[index] = interned;
                    state = 10;
                    index = 11;
                    encoded = "";
                    break;
                case 10:
                    decoded[index] = interned;
                    state = 11;
                    index = 12;
                    encoded = "";
                    break;
                case 11:
                    decoded[index] = interned;
                    state = 12;
                    index = 13;
                    encoded = "";
                    break;
                case 12:
                    decoded[index] = interned;
                    state = 13;
                    index = 14;
                    encoded = "";
                    break;
                case 13:
                    decoded[index] = interned;
                    state = 14;
                    index = 15;
                    encoded = "";
                    break;
                case 14:
                    decoded[index] = interned;
                    state = 15;
                    index = 16;
                    encoded = "";
                    break;
                case 15:
                    decoded[index] = interned;
                    state = 16;
                    index = 17;
                    encoded = "";
                    break;
                case 16:
                    decoded[index] = interned;
                    state = 17;
                    index = 18;
                    encoded = "";
                    break;
                case 17:
                    decoded[index] = interned;
                    state = 18;
                    index = 19;
                    encoded = "";
                    break;
                case 18:
                    decoded[index] = interned;
                    state = 19;
                    index = 20;
                    encoded = "";
                    break;
                case 19:
                    decoded[index] = interned;
                    state = 20;
                    index = 21;
                    encoded = "";
                    break;
                case 20:
                    decoded[index] = interned;
                    state = 21;
                    index = 22;
                    encoded = "";
                    break;
                case 21:
                    decoded[index] = interned;
                    state = 22;
                    index = 23;
                    encoded = "";
                    break;
                case 22:
                    decoded[index] = interned;
                    state = 23;
                    index = 24;
                    encoded = "";
                    break;
                case 23:
                    // State 23 is the last case, so the loop ends after this store and no further
                    // slot is written.
                    decoded[index] = interned;
                    break decodeLoop;
            }
        }
        z = decoded;
        a = new ConcurrentLinkedQueue<>();
    }

    /**
     * 过滤非法 tag
     *
     * @param tags tag 集合
     * @return 移除非法 tag 后的 tag 集合
     */
    public static Set<String> a(Set<String> tags) {

        // A null input stays null and an empty set is returned as the same instance; only a
        // non-empty set gets a new LinkedHashSet, which keeps the input's iteration order.
        if (tags == null) {
            return null;
        }

        if (tags.isEmpty()) {
            return tags;
        }

        Set<String> filterTags = new LinkedHashSet<>();
        int i = 0;
        for (String tag : tags) {
            // A tag is dropped and logged when it is empty or when h.a rejects it; dropped tags do
            // not count toward the cap.
            if (TextUtils.isEmpty(tag) || !cn.jpush.android.c.h.a(tag)) {
                cn.jpush.android.cache.JLogger.detail(z[2], z[19] + tag);
                continue;
            }

            filterTags.add(tag);
            i++;
            // The check runs after the add, so the result holds at most 1000 tags and any valid
            // tags beyond that are silently ignored.
            if (i >= 1000) {
                cn.jpush.android.cache.JLogger.error(z[2], z[20]);
                break;
            }
        }

        return filterTags;
    }
    /**
     * Reports a failed request back to listeners as a broadcast carrying the error code and
     * request id; any exception while sending is caught and only logged, so callers never see a
     * failure from here.
     */
    private static void a(Context context, final int errorCode, final long requestId) {
        try {
            Intent resultIntent = new Intent();
            resultIntent.addCategory(cn.jpush.android.PushConstants.BROADCAST_CATEGORY);
            resultIntent.setAction(z[22]);
            resultIntent.putExtra(z[23], errorCode);
            resultIntent.putExtra(z[24], requestId);
            context.sendBroadcast(resultIntent);
        } catch (Throwable throwable) {
            cn.jpush.android.cache.JLogger.error(z[2], z[21] + throwable.getMessage());
        }
    }
    public static void a(Context service, Bundle bundle, c callback) {
        final String alias = bundle.getString(z[12]);
        final ArrayList<String> tags = bundle.getStringArrayList(z[11]);
        // Defaults to 0 when the bundle has no id, so error broadcasts for such a request carry id
        // 0.
        final long requestId = bundle.getLong(z[10], 0);
        // Copying the list into a set drops duplicate tags before validation and serialization.
        final Set<String> tagSet = tags != null ? new HashSet<>(tags) : null;

        // The rate check runs before any validation and records this request's timestamp when it
        // passes, so a request later rejected for a bad alias or tags still uses up one of the ten
        // slots.
        if (!a(System.currentTimeMillis())) {
            cn.jpush.android.cache.JLogger.warn(z[2], z[9]);
            a(service, cn.jpush.android.api.TagAliasErrorCodes.k, requestId);
            return;
        }

        if (alias != null) {
            int code = cn.jpush.android.c.h.b(alias);
            if (code != 0) {
                cn.jpush.android.cache.JLogger.debug(z[2], z[16] + alias + z[7]);
                a(service, code, requestId);
                return;
            }
        }

        if (tagSet != null) {
            int code = cn.jpush.android.c.h.a(tagSet);
            if (code != 0) {
                cn.jpush.android.cache.JLogger.debug(z[2], z[6]);
                a(service, code, requestId);
                return;
            }
        }

        String serializedTags = b(tagSet);
        // An empty tag set serializes to a non-null value, so it passes this check even with no
        // alias and is still sent.
        if (alias == null && serializedTags == null) { // 两个参数都为 null
            cn.jpush.android.cache.JLogger.detail(z[2], z[8]);
            a(service, cn.jpush.android.api.TagAliasErrorCodes.a, requestId);
            return;
        }

        if (serializedTags != null) {
            String strippedEmpty = serializedTags.replaceAll("", "");
            int length = 0;
            if (!TextUtils.isEmpty(strippedEmpty)) {
                // getBytes() uses the platform default charset, so the limit counts bytes rather
                // than characters; a tag made of multi-byte characters uses more of it than its
                // length suggests.
                length += strippedEmpty.getBytes().length;
            }

            cn.jpush.android.cache.JLogger.verbose(z[2], z[17] + length);

            // The bound is inclusive: a serialized size of 7000 bytes passes and 7001 is rejected
            // with code h.
            boolean isValidLength = length <= 7000;
            if (!isValidLength) {
                a(service, cn.jpush.android.api.TagAliasErrorCodes.h, requestId);
                cn.jpush.android.cache.JLogger.error(z[2], z[14]);
                return;
            }
        }

        cn.jpush.android.cache.JLogger.debug(z[2], z[15] + alias + z[5] + serializedTags);

        // Only non-null values are added, so a tags-only request has no alias key and an
        // alias-only request has no tags key.
        JSONObject jsonData = new JSONObject();
        try {
            if (alias != null) {
                jsonData.put(z[12], alias);
            }
            if (serializedTags != null) {
                jsonData.put(z[11], serializedTags);
            }

            String jsonString = jsonData.toString();
            cn.jpush.a.b request = new cn.jpush.a.b(requestId, JCoreInterface.getAppKey(), jsonString);
            // With no callback the request is built but dropped after a log line, and no error
            // broadcast is sent.
            if (callback == null) {
                cn.jpush.android.cache.JLogger.notice(z[2], z[4]);
                return;
            }

            callback.a(request, 20000);
        } catch (JSONException error) {
            cn.jpush.android.cache.JLogger.warn(z[2], z[13] + error.getMessage());
        }
    }
    /**
     * Client-side entry. Every early exit reports through the callback stored in params when one
     * was given, and a null context fails at once with IllegalArgumentException.
     */
    public static void a(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException(z[3]);
        }

        // In debug mode a missing component is only logged and the request still goes ahead.
        if (JCoreInterface.getDebugMode()) {
            if (!cn.jpush.android.cache.PushUtils.checkComponents(context)) {
                cn.jpush.android.cache.JLogger.debug(z[2], z[0]);
            }
        }
        cn.jpush.android.api.a params = new cn.jpush.android.api.a(newAlias, newTags, callback);
        // When push is stopped the callback gets code l at once, and no request id is taken.
        if (ServiceInterface.isPushStopped(context)) {
            if (params.c != null) {
                params.c.gotResult(cn.jpush.android.api.TagAliasErrorCodes.l, params.a, params.b);
            }
        } else {
            Context appContext;
            // An Application is used as is; any other context is swapped for its application
            // context.
            if (context instanceof Application) {
                appContext = context;
            } else {
                appContext = context.getApplicationContext();
            }
            boolean canSend = cn.jpush.android.PushConstants.isReady(appContext);

            if (canSend) {
                // The id is taken only once the service is ready, so a not-ready call consumes no
                // id.
                long rid = JCoreInterface.getNextRid();
                if (params.c != null) {
                    // Registering under rid before sending lets the result for this id be matched
                    // back to params; without a callback nothing is registered.
                    TagAliasOperator.a().a(Long.valueOf(rid), params);
                }

                cn.jpush.android.cache.JLogger.info(z[2], z[1] + rid);

                TagAliasOperator.a().a(appContext);
                // The tags are copied into a list as given, without filtering here.
                ArrayList<String> filteredTags = newTags != null ? new ArrayList<>(newTags) : null;
                ServiceInterface.a(appContext, newAlias, filteredTags, rid);
            } else {
                if (params.c != null) {
                    params.c.gotResult(cn.jpush.android.api.TagAliasErrorCodes.i, params.a, params.b);
                }
            }
            return;

        }
    }
    // 10 秒内最多允许 10 次请求
    private static boolean a(long now) {
        // Allows at most 10 accepted requests per 10 seconds. Example: ten calls at t=0..900 fill
        // the queue; a call at t=5000 sees 5000−0 ≤ 10000 and is refused without being recorded,
        // while a call at t=10001 sees 10001 > 10000, so the oldest entry is polled (size 9),
        // 10001 is offered and the call is allowed.
        if (a.size() >= 10) {
            if (now - a.element() > 10000) {
                while (a.size() >= 10) {
                    a.poll();
                }
                a.offer(now);
            } else {
                return false;
            }
        } else {
            a.offer(now);
        }
        return true;
    }
    /**
     * Unlike a(Set), returns "" for an empty set but null when every tag in a non-empty set is
     * rejected. The handler above treats that null, when there is also no alias, as missing
     * parameters.
     */
    public static String b(Set<String> tags) {
        if (tags == null) {
            return null;
        }

        if (tags.isEmpty()) {
            return "";
        }

        String serializedTags = null;
        int i = 0;
        for (String tag: tags) {
            if (TextUtils.isEmpty(tag) || !cn.jpush.android.c.h.a(tag)) {
                cn.jpush.android.cache.JLogger.detail(z[2], z[18] + tag);
                continue;
            } else { // 过滤非法或为空的 tag
                // The first valid tag starts the string and each later valid tag is appended after
                // it, keeping the set's iteration order.
                if (serializedTags != null) {
                    serializedTags += "" + tag;
                } else {
                    serializedTags = tag;
                }
            }

            i++;
            // Returns as soon as the 1000th valid tag is appended, so at most 1000 tags are
            // serialized.
            if (i >= 1000) { // 不超过 1000 个 tag
                return serializedTags;
            }
        }
        return serializedTags;
    }
}
