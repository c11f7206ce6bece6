// Stands in for the push SDK's c (the SDK is not served): only the members the tree calls.
package cn.jpush.android.a;

public interface c {
    void a(cn.jpush.a.b request, int timeout);
}
