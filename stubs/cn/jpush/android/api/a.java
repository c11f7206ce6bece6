// Stands in for the push SDK's a (the SDK is not served): only the members the tree calls.
package cn.jpush.android.api;

import java.util.Set;

/** A tag/alias request: alias, tags and the callback. */
public class a {
    public final String a;
    public final Set<String> b;
    public final TagAliasCallback c;

    public a(String alias, Set<String> tags, TagAliasCallback callback) {
        this.a = alias;
        this.b = tags;
        this.c = callback;
    }
}
