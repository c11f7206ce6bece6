/*
 * Reports whether the default Bluetooth adapter is missing, off or on, and asks an adapter that is
 * off to turn on.
 */
package com.obbelix.student_lib.util;

import android.bluetooth.BluetoothAdapter;

import com.obbelix.student_lib.enums.BluetoothStatus;

public class BluetoothUtils {

    public static BluetoothStatus getBluetoothStatus() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth.
        if (adapter == null) {
            return BluetoothStatus.BLUETOOTH_UNSUPPORTED;
        }

        if (!adapter.isEnabled()) {
            return BluetoothStatus.BLUETOOTH_OFF;
        }
        return BluetoothStatus.BLUETOOTH_ON;
    }

    /**
     * Returns true at once when Bluetooth is already on and false when it is unsupported.
     * Otherwise it returns adapter.enable(), where true means switching on has begun, not that it
     * has finished.
     */
    public static boolean enableBluetooth() {
        BluetoothStatus status = getBluetoothStatus();
        if (status == BluetoothStatus.BLUETOOTH_ON) {
            return true;
        }
        if (status == BluetoothStatus.BLUETOOTH_UNSUPPORTED) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        return adapter.enable();
    }
}
