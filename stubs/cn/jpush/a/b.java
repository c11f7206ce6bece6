// Stands in for the push SDK's b (the SDK is not served): only the members the tree calls.
package cn.jpush.a;

/** A tag/alias request frame: rid, app key and JSON body. */
public class b {
    public final long rid;
    public final String appKey;
    public final String body;

    public b(long rid, String appKey, String body) {
        this.rid = rid;
        this.appKey = appKey;
        this.body = body;
    }
}
