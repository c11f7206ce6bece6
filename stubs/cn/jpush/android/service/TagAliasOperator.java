// Stands in for the push SDK's TagAliasOperator (the SDK is not served): only the members the tree calls.
package cn.jpush.android.service;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The tag/alias requests waiting for their answer, by request id. */
public class TagAliasOperator {
    private static final TagAliasOperator INSTANCE = new TagAliasOperator();
    private final Map<Long, cn.jpush.android.api.a> pending = new ConcurrentHashMap<>();
    private Context context;

    public static TagAliasOperator a() { return INSTANCE; }

    public void a(Long rid, cn.jpush.android.api.a request) { pending.put(rid, request); }

    public void a(Context context) { this.context = context == null ? null : context.getApplicationContext(); }
}
