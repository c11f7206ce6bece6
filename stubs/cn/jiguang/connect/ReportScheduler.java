// Stands in for the push SDK's ReportScheduler (the SDK is not served): only the members the tree calls.
package cn.jiguang.connect;

public class ReportScheduler {
    public static void cancel() { }

    public static void clear() { }
}
