/*
 * Platform LE callback for API 18 to 20 that moves each scan result onto the main thread by
 * posting a LegacyScanTask, so onDeviceFound runs there.
 */
package com.obbelix.student_lib.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.support.annotation.RequiresApi;

/* package */
class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
    final BleScanDispatcher owner;

    LegacyScanCallback(BleScanDispatcher owner) {
        this.owner = owner;
    }

    @RequiresApi(api = 18)
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        new ScanHandler(Looper.getMainLooper()).post(new LegacyScanTask(this, device, rssi, scanRecord));
    }
}
