/*
 * Carries one scan result captured on the scan thread and, when run on the main looper, forwards
 * it to the dispatcher reached through the callback's owner field.
 */
package com.obbelix.student_lib.ble.scan;

import android.bluetooth.BluetoothDevice;

/* package */
class LegacyScanTask implements Runnable {
    final LegacyScanCallback owner;
    final BluetoothDevice device;
    final int rssi;
    final byte[] scanRecord;

    LegacyScanTask(LegacyScanCallback owner, BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.owner = owner;
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    @Override
    public void run() {
        BleScanDispatcher.notifyScanRecord(owner.owner, device, rssi, scanRecord);
    }
}
