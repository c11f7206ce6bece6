// Stands in for the push SDK's PageDuration (the SDK is not served): only the members the tree calls.
package cn.jiguang.analytics.tracking.session;

public class PageDuration {
    public final String pageName;
    public final long duration;

    public PageDuration(String pageName, long duration) {
        this.pageName = pageName;
        this.duration = duration;
    }
}
