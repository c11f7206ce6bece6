// Stands in for the push SDK's CellDataSink (the SDK is not served): only the members the tree calls.
package cn.jiguang.analytics.cell;

import org.json.JSONArray;

public interface CellDataSink {
    void onCellsCollected(JSONArray cells);

    void onFallback();
}
