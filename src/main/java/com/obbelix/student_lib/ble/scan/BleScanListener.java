/*
 * Callbacks for when a scan starts, stops, or fails.
 */
package com.obbelix.student_lib.ble.scan;

public interface BleScanListener {
    void onScanStarted();
    void onScanStopped();
    void onScanFailed();
}
