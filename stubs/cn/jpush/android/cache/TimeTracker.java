// Stands in for the push SDK's TimeTracker (the SDK is not served): only the members the tree calls.
package cn.jpush.android.cache;

/** Logs how long a step took, from construction to finish(). */
public class TimeTracker {
    private final String tag;
    private final String label;
    private final long start = System.currentTimeMillis();

    public TimeTracker(String tag, String label) {
        this.tag = tag;
        this.label = label;
    }

    public void finish() {
        JLogger.verbose(tag, label + (System.currentTimeMillis() - start) + "ms");
    }
}
