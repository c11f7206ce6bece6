/*
 * Platform LE callback for API 21 and above that splits each ScanResult into device, signal
 * strength and raw record bytes and passes them straight to the dispatcher, without posting to
 * another thread.
 */
package com.obbelix.student_lib.ble.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.support.annotation.RequiresApi;

/* package */
class LollipopScanCallback extends ScanCallback {
    final BleScanDispatcher owner;

    LollipopScanCallback(BleScanDispatcher owner) {
        this.owner = owner;
    }

    @RequiresApi(api = 21)
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BleScanDispatcher.notifyScanRecord(owner, result.getDevice(), result.getRssi(), result.getScanRecord()
                                                                                              .getBytes());
    }
}
