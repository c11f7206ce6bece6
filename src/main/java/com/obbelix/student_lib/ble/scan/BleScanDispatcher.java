/*
 * Receives raw Bluetooth LE advertisement records from a version-specific scan callback, keeps
 * only records that contain a fixed six-byte sequence, and hands each matching device to the
 * subclass through onDeviceFound. The constructor picks the callback object once; BleScanner later
 * fetches it with getScanImpl to register it with the adapter, and the callback feeds records back
 * through notifyScanRecord. The sequence may sit at any offset in the record.
 */
package com.obbelix.student_lib.ble.scan;

import android.bluetooth.BluetoothDevice;
import android.os.Build;

public abstract class BleScanDispatcher {
    private Object scanImpl;
    private final byte[] PREAMBLE = {(byte) 0xa3, (byte) 0xb5, 0x01, 0x00, 0x40, 0x6e};

    public BleScanDispatcher() {
        // Below API 18 neither callback type is available, so scanImpl stays null and BleScanner
        // then skips starting or stopping any scan.
        if (Build.VERSION.SDK_INT < 21) {
            if (Build.VERSION.SDK_INT >= 18) {
                scanImpl = new LegacyScanCallback(this);
            }
        } else {
            scanImpl = new LollipopScanCallback(this);
        }
    }

    private boolean matchesPreamble(byte[] scanRecord) {
        int i;
        // The bound keeps i + 5 inside the array: for a 10-byte record, i runs 0 to 3, so the last
        // byte read is index 8.
        for (i = 0; i < scanRecord.length - PREAMBLE.length; i++) {
            if (scanRecord[i] == PREAMBLE[0] && scanRecord[i + 1] == PREAMBLE[1] && scanRecord[i + 2] == PREAMBLE[2]
                    && scanRecord[i + 3] == PREAMBLE[3] && scanRecord[i + 4] == PREAMBLE[4]
                    && scanRecord[i + 5] == PREAMBLE[5]) {
                return true;
            }
        }
        return false;
    }

    private boolean hasStatusFlag(byte[] scanRecord) {
        for (int i = 0; i < scanRecord.length - 3; i++) {
            // Only two positions are tested, the byte at i and the byte two places after it; the
            // byte between them may hold anything.
            if (scanRecord[i] == 'a' && scanRecord[i + 2] == 0x06) {
                return true;
            }
        }
        return false;
    }

    public abstract void onDeviceFound(BluetoothDevice device, int rssi, boolean hasStatusFlag);

    private void onScanRecord(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (matchesPreamble(scanRecord)) {
            if (hasStatusFlag(scanRecord)) {
                onDeviceFound(device, rssi, true);
            } else {
                onDeviceFound(device, rssi, false);
            }
        }
    }

    /**
     * Static package-level entry point that lets the callback classes reach the private
     * onScanRecord.
     */
    static void notifyScanRecord(BleScanDispatcher o, BluetoothDevice device, int rssi, byte[] scanRecord) {
        o.onScanRecord(device, rssi, scanRecord);
    }

    public Object getScanImpl() {
        return scanImpl;
    }
}
