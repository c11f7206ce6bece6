/*
 * Measures how long pages stay in the foreground and groups those stays into sessions. The
 * lifecycle callbacks onAppStart, onActivityResume, onAppStop, onActivityPause and onFlush record
 * timestamps on the calling thread, append page durations, and then submit a task to a
 * single-thread executor. Start-side tasks run checkAndSend, which compares the gap since the last
 * end time with the timeout and, for a new session, sends a session record together with any
 * cached duration record. Stop-side tasks run persistSessions, which saves the end time and
 * rewrites the cached duration record. Every preference key, JSON field and log text is taken from
 * the strings table by index.
 */
package cn.jiguang.analytics.tracking.session;

import android.app.Application;
import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.analytics.storage.AnalyticsPreferences;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.connect.ReportSender;
import cn.jiguang.device.DateUtil;
import cn.jiguang.log.Logger2;
import cn.jiguang.device2.DeviceUtils;
import cn.jiguang.device2.StringUtils;

public class SessionTracker {
    /**
     * Looked up by index everywhere, so each index's meaning is fixed by its position in the
     * encoded table.
     */
    private static final String[] strings;
    /**
     * A single thread runs checkAndSend and persistSessions one at a time, in the order the
     * callbacks submitted them.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    static {
        // 还原加密的字符串常量：每个字符按位置循环异或
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        // Keeps the same indices as the encoded table, so strings[n] comes from the nth entry.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key depends on the character's position modulo 5, so the pattern repeats
                // every five characters and positions 1 and 3 share a key; XOR with the same key
                // reverses itself.
                switch (i % 5) {
                    case 0:
                        key = 95;
                        break;
                    case 1:
                    case 3:
                        key = 10;
                        break;
                    case 2:
                        key = 118;
                        break;
                    default:
                        key = 100;
                        break;
                }
                chars[i] = (char) (key ^ chars[i]);
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    private static SessionTracker instance = null;
    private String currentActivity = null;
    private String sessionId = null;
    // 待保存的页面停留时长
    private ArrayList<PageDuration> pendingDurations = new ArrayList<>();
    /**
     * Compared after multiplying by 1000 against millisecond timestamps: with 30, a gap of 31,000
     * ms starts a new session and a gap of 25,000 ms does not.
     */
    private long sessionTimeoutSeconds = 30L;
    /**
     * Holds System.currentTimeMillis from the latest start or resume, while endTime holds it from
     * the latest stop, pause or flush.
     */
    private long startTime = 0L;
    private long endTime = 0L;
    /**
     * Holds the result of the latest checkAndSend; the first persistSessions call reads it to
     * decide whether to merge the stored durations.
     */
    private boolean sendNewSession = false;
    // 首次检查时与上次保存的结束时间比较
    private boolean firstCheck = true;
    // 首次保存时合并已缓存的页面时长
    private boolean firstPersist = true;
    // 判断是否存在正在统计的 activity
    private boolean activityActive = false;
    private boolean enabled = true;
    /**
     * Set only by onAppStop, and used by persistSessions when no start time has been saved.
     */
    private long previousStartTime = 0L;
    private WeakReference<JSONObject> cachedSessionRef = null;
    /**
     * In-memory copy of the stored duration record, loaded lazily by getCachedSession and cleared
     * after checkAndSend sends it.
     */
    private JSONObject cachedSession = null;
    /**
     * checkAndSend and persistSessions hold this lock while reading or replacing cachedSession and
     * pendingDurations.
     */
    private Object lock = new Object();
    /**
     * Set to true by onAppStart and onAppStop; this class never resets them.
     */
    public static boolean started = false;
    public static boolean stopped = false;

    private SessionTracker() {
    }

    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                instance = new SessionTracker();
            }
        }

        return instance;
    }

    /**
     * Saves the start time, derives sessionId by hashing appKey, device id and timestamp, and
     * saves that id. It returns null when the SDK is not ready or a JSON put fails, and even then
     * the new id has already been stored.
     */
    private JSONObject buildSessionJson(Context ctx, long timestamp) {
        // persistSessions reads this key as the start for the foreground length: a start of
        // 1,000,000 and an end of 1,045,000 give 45 seconds.
        AnalyticsPreferences.getInstance().putLong(ctx, strings[4], startTime);
        StringBuilder builder = new StringBuilder();
        String appKey = DeviceUtils.getAppKey(ctx);
        if (!StringUtils.isEmpty(appKey)) {
            builder.append(appKey);
        }

        String deviceId = DeviceUtils.generateDeviceId(ctx);
        if (!StringUtils.isEmpty(deviceId)) {
            builder.append(deviceId);
        }

        // The timestamp goes last, so the same app and device get a fresh id on each new session;
        // an empty appKey or device id is simply left out.
        builder.append(timestamp);
        this.sessionId = DeviceUtils.hashToHex(builder.toString());
        AnalyticsPreferences.getInstance().putString(ctx, strings[6], this.sessionId);
        JSONObject json = new JSONObject();

        try {
            if (!SdkConfig.isReady()) {
                Logger2.info(strings[1], strings[7]);
                return null;
            }

            putDateFields(json);
            json.put(strings[9], SdkConfig.getUserId());
            json.put(strings[6], this.sessionId);
            json.put(strings[8], strings[5]);
        } catch (JSONException e) {
            return null;
        }

        return json;
    }

    /**
     * Runs on the executor after a start or resume. A continuing session only reloads the saved
     * id; a new session sends the new session record and the previous session's duration record
     * together in one array.
     */
    static void checkAndSend(SessionTracker tracker, Context ctx) {
        if (SdkConfig.isReady()) {
            boolean timeout = false;
            // On the first check after launch, endTime in memory is still 0, so the comparison
            // uses the end time that persistSessions saved under strings[18].
            if (tracker.firstCheck) {
                tracker.firstCheck = false;
                Logger2.debug(strings[1], strings[20]);
                long liveSession = AnalyticsPreferences.getInstance().getLong(ctx, strings[18], -1L);
                long duration = tracker.startTime - liveSession;
                // 没有保存的结束时间或间隔超过时长，创建新 session
                timeout = liveSession == -1L || duration > tracker.sessionTimeoutSeconds * 1000L;
            } else {
                // Later checks use the in-memory endTime from the last pause, stop or flush.
                boolean timeOut = tracker.startTime - tracker.endTime > tracker.sessionTimeoutSeconds * 1000L;
                if (timeOut) {
                    timeout = true;
                }
            }
            tracker.sendNewSession = timeout;
            if (!tracker.sendNewSession) {
                // A continuing session reuses the id saved by buildSessionJson, so new durations
                // are reported under the same id, even across a restart.
                tracker.sessionId = AnalyticsPreferences.getInstance().getString(ctx, strings[6], null);
            } else {
                Logger2.debug(strings[1], strings[22]);
                JSONArray sessions = new JSONArray();
                JSONObject sessionJson = tracker.buildSessionJson(ctx, tracker.startTime);
                if (sessionJson != null) {
                    sessions.put(sessionJson);
                }

                JSONObject durationJson;
                // Taken under the lock so persistSessions cannot rewrite the cache while it is
                // being taken and cleared.
                synchronized (tracker.lock) {
                    durationJson = tracker.getCachedSession(ctx);
                    // The old duration record is tagged with type strings[21] and the user id,
                    // then erased from storage and memory, and the pending list is reset, so each
                    // record is sent once.
                    if (durationJson != null && durationJson.length() > 0) {
                        try {
                            durationJson.put(strings[8], strings[21]);
                            durationJson.put(strings[9], SdkConfig.getUserId());
                        } catch (Exception e3) {
                        }

                        ReportSender.writeJson(ctx, strings[14], null);
                        tracker.cachedSession = null;
                        tracker.pendingDurations = new ArrayList<>();
                    }
                }

                if (durationJson != null && durationJson.length() > 0) {
                    sessions.put(durationJson);
                }

                // Sent even when the array is empty, which happens when the SDK is not ready and
                // there is no cached record.
                ReportSender.send(ctx, sessions);
            }
        } else {
            Logger2.info(strings[1], strings[23]);
        }
    }

    /**
     * Used by both the session record and the duration record, so both carry the same date fields.
     */
    private static void putDateFields(JSONObject json) throws JSONException {
        String now = DateUtil.nowDate();
        String dateTime = now.split("")[0];
        String timeSlot = now.split("")[1];
        json.put(strings[3], dateTime);
        json.put(strings[2], timeSlot);
    }

    /**
     * Runs on the executor after a pause, stop or flush. It saves the end time, rebuilds the
     * duration list from pendingDurations, adds the foreground length and ids, and writes the
     * record back to storage.
     */
    static void persistSessions(SessionTracker tracker, Context ctx) {
        if (ctx == null) {
            return;
        }

        synchronized (tracker.lock) {
            // strings[18] is the key that checkAndSend reads on its first check after the next
            // launch.
            AnalyticsPreferences.getInstance().putLong(ctx, strings[18], tracker.endTime);
            AnalyticsPreferences.getInstance().putLong(ctx, strings[16], tracker.endTime);
            // Only on the first persist of a continuing session are the stored durations loaded,
            // so rewriting the cache does not drop entries written before the restart.
            if (tracker.firstPersist) {
                tracker.firstPersist = false;
                if (!tracker.sendNewSession) {
                    JSONObject liveSession = tracker.getCachedSession(ctx);
                    if (liveSession != null) {
                        JSONArray durations = liveSession.optJSONArray(strings[19]);
                        if (durations != null) {
                            ArrayList<PageDuration> list = new ArrayList<>();

                            for (int i = 0; i < durations.length(); ++i) {
                                try {
                                    JSONObject tmpDuration = durations.optJSONObject(i);
                                    if (tmpDuration != null) {
                                        Iterator<String> iterator = tmpDuration.keys();
                                        // Each stored element is a one-key object mapping page to
                                        // seconds, and only its first key is read; entries that
                                        // fail to parse are logged and skipped.
                                        if (iterator.hasNext()) {
                                            String classPath = iterator.next();
                                            long duration = tmpDuration.getLong(classPath);
                                            list.add(new PageDuration(classPath, duration));
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger2.error(strings[1], e.getMessage());
                                }
                            }

                            // Stored entries come first and new ones after: stored [A:5] with
                            // pending [B:3] gives [A:5, B:3].
                            list.addAll(tracker.pendingDurations);
                            tracker.pendingDurations = new ArrayList<>();
                            tracker.pendingDurations.addAll(list);
                        }
                    }
                }
            }

            // This falls back to a fresh object when nothing is cached, for example right after
            // checkAndSend cleared the cache.
            JSONObject sessionJson = tracker.getCachedSession(ctx);
            if (sessionJson == null) {
                sessionJson = new JSONObject();
            }

            // The whole pending list is written every time, and it is not cleared here, so each
            // entry stays in the record until checkAndSend resets the list.
            JSONArray durations = new JSONArray();
            for (int i = 0; i < tracker.pendingDurations.size(); i++) {
                PageDuration tmpDuration = tracker.pendingDurations.get(i);
                JSONObject duration = new JSONObject();
                try {
                    duration.put(tmpDuration.pageName, tmpDuration.duration);
                    durations.put(duration);
                } catch (JSONException ignored) {
                }
            }

            // 处理页面访问数据
            if (durations.length() > 0) {
                try {
                    sessionJson.put(strings[19], durations);
                } catch (JSONException ignored) {
                }
            }

            // When there is no cached record and no duration, the object stays empty and nothing
            // is written.
            if (sessionJson.length() > 0) {
                try {
                    // 前台时长（秒）
                    long lastDuration = AnalyticsPreferences.getInstance().getLong(ctx, strings[4], 0L);
                    // A saved start of 0 means none was stored. The code then uses endTime minus
                    // previousStartTime, so 50,000 − 20,000 gives 30, and any result of 0 or less
                    // gives 10. It also saves previousStartTime as the start for later calls.
                    if (lastDuration == 0L) {
                        long endTimeBefore = tracker.endTime - tracker.previousStartTime;
                        boolean endTimeBeforeNegative = !(endTimeBefore > 0L);
                        lastDuration = !endTimeBeforeNegative ? endTimeBefore / 1000L : 10L;
                        AnalyticsPreferences.getInstance().putLong(ctx, strings[4], tracker.previousStartTime);
                    } else {
                        // Otherwise this is the seconds since the saved start: 1,000,000 to
                        // 1,090,000 gives 90.
                        lastDuration = (tracker.endTime - lastDuration) / 1000L;
                    }

                    sessionJson.put(strings[17], lastDuration);
                    sessionJson.put(strings[9], SdkConfig.getUserId());
                    sessionJson.put(strings[6], tracker.sessionId);
                    putDateFields(sessionJson);
                } catch (Exception ignored) {
                }

                // Any JSON error above is ignored, and the record is kept with whatever fields
                // were already written.
                tracker.cachedSession = sessionJson;
                if (tracker.cachedSession != null) {
                    try {
                        // The record's size in bytes, encoded with charset strings[15], is passed
                        // to ReportSender.checkCacheSize before the write.
                        ReportSender.checkCacheSize(ctx, tracker.cachedSession.toString().getBytes(strings[15]).length);
                    } catch (UnsupportedEncodingException e1) {
                    } catch (Exception e) {
                        Logger2.error(strings[1], e.getMessage());
                    }
                }

                // Written under strings[14], the same key that getCachedSession reads and
                // checkAndSend clears.
                ReportSender.writeJson(ctx, strings[14], sessionJson);
            }
        }
    }

    /**
     * Returns false when tracking is disabled, the context is null, or the context is an
     * Application, logging the method name in the last case. onAppStart and onAppStop use the
     * context's class name as the page name.
     */
    private boolean checkContext(Context ctx, String method) {
        if (!this.enabled) {
            Logger2.warn(strings[1], strings[25]);
            return false;
        } else if (ctx == null) {
            Logger2.warn(strings[1], strings[24]);
            return false;
        } else if (ctx instanceof Application) {
            Logger2.verbose(strings[1], strings[26] + method);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads from storage only while the in-memory copy is null, so a null result from storage
     * means it is read again on the next call.
     */
    private JSONObject getCachedSession(Context ctx) {
        if (this.cachedSession == null) {
            this.cachedSession = ReportSender.readJson(ctx, strings[14]);
        }

        return this.cachedSession;
    }

    public final void onAppStart(Context ctx) {
        if (this.checkContext(ctx, strings[13])) {
            started = true;
            try {
                this.activityActive = false;
            } catch (ClassCastException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!this.activityActive) {
                this.activityActive = true;
                this.startTime = System.currentTimeMillis();
                // onAppStop records a duration only when its context has this same class name.
                this.currentActivity = ctx.getClass().getName();
                try {
                    this.executor.execute(new AppStartTask(this, ctx));
                } catch (Exception ignored) {
                }
            } else {
                Logger2.verbose(strings[1], strings[12]);
            }
        }
    }

    /**
     * Unlike onAppStart, this does no context check, and the page name comes from the caller; it
     * is ignored while a page is already active.
     */
    public final void onActivityResume(Context ctx, String activityClassName) {
        if (!this.activityActive) {
            this.activityActive = true;

            this.currentActivity = activityClassName;
            this.startTime = System.currentTimeMillis();
            try {
                this.executor.execute(new ActivityResumeTask(this, ctx));
            } catch (Exception ignored) {
            }
        } else {
            Logger2.verbose(strings[1], strings[0]);
        }
    }

    public final void onAppStop(Context ctx) {
        if (this.checkContext(ctx, strings[28])) {
            stopped = true;
            try {
                this.activityActive = true;
            } catch (ClassCastException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.activityActive) {
                this.activityActive = false;

                // Only a stop for the same class as the recorded start produces a duration: a
                // start at 10,000 and a stop at 14,500 give 4 seconds, because integer division
                // truncates.
                if (this.currentActivity != null && this.currentActivity.equals(ctx.getClass().getName())) {
                    this.endTime = System.currentTimeMillis();
                    long duration = (this.endTime - this.startTime) / 1000L;
                    PageDuration entry = new PageDuration(this.currentActivity, duration);
                    this.pendingDurations.add(entry);
                    this.previousStartTime = this.startTime;
                    try {
                        this.executor.execute(new AppStopTask(this, ctx));
                    } catch (Exception ignored) {
                    }
                } else {
                    Logger2.warn(strings[1], strings[29]);
                }
            } else {
                Logger2.verbose(strings[1], strings[27]);
            }
        }
    }

    public final void onActivityPause(Context ctx, String activityClassName) {
        if (this.activityActive) {
            this.activityActive = false;

            // The active flag is already cleared, so a pause for a different page ends tracking
            // without recording a duration.
            if (this.currentActivity == null || !this.currentActivity.equals(activityClassName)) {
                Logger2.verbose(strings[1], strings[10]);
                return;
            }

            this.endTime = System.currentTimeMillis();
            long duration = (this.endTime - this.startTime) / 1000L;
            PageDuration entry = new PageDuration(this.currentActivity, duration);
            this.pendingDurations.add(entry);
            try {
                this.executor.execute(new ActivityPauseTask(this, ctx));
            } catch (Exception ignored) {
            }
        } else {
            Logger2.verbose(strings[1], strings[11]);
        }
    }

    /**
     * Records the time so far without clearing activityActive or resetting startTime. With a start
     * at 0, a flush at 20,000 adds 20, and a later pause at 50,000 adds another entry of 50
     * counted from the same start.
     */
    public final void onFlush(Context ctx) {
        try {
            // Nothing is recorded when no page has started or none is active.
            if (this.currentActivity == null || !this.activityActive) {
                return;
            }

            this.endTime = System.currentTimeMillis();
            long duration = (this.endTime - this.startTime) / 1000L;
            PageDuration entry = new PageDuration(this.currentActivity, duration);
            this.pendingDurations.add(entry);
            try {
                this.executor.execute(new FlushTask(this, ctx));
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }
    }
}
