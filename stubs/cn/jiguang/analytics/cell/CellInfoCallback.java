// Stands in for the push SDK's CellInfoCallback (the SDK is not served): only the members the tree calls.
package cn.jiguang.analytics.cell;

public interface CellInfoCallback {
    void onCollected();
}
