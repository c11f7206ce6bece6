/*
 * Starts and stops a Bluetooth LE scan on the default adapter using the callback object held by a
 * BleScanDispatcher, choosing the pre-21 or post-21 platform scan API to match the callback type
 * the dispatcher built. The dispatcher is held weakly, so once it is collected both calls do
 * nothing; the no-argument constructor leaves it unset, with the same effect.
 */
package com.obbelix.student_lib.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.support.annotation.RequiresPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

public class BleScanner {
    private final UUID SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private BluetoothAdapter adapter;
    private WeakReference<BleScanDispatcher> owner;

    public BleScanner() {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public BleScanner(BleScanDispatcher dispatcher) {
        this();
        this.owner = new WeakReference<>(dispatcher);
    }

    public boolean isBluetoothEnabled() {
        return adapter.isEnabled();
    }

    @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
    public void startScan() {
        if(owner == null) return;

        // Stopping first unregisters the same callback object before it is registered again, so a
        // repeated startScan restarts the scan with that callback.
        stopScan();
        final BleScanDispatcher dispatcher = owner.get();
        if(dispatcher == null) return;
        final Object scanImpl = dispatcher.getScanImpl();

        if (isBluetoothEnabled() && scanImpl != null) {
            if (Build.VERSION.SDK_INT < 21) {
                if (Build.VERSION.SDK_INT >= 18) {
                    // A null UUID array applies no service filter, so every advertisement reaches
                    // the callback and the dispatcher does the matching.
                    adapter.startLeScan(null, (BluetoothAdapter.LeScanCallback) scanImpl);
                }
            } else {
                // Mode value 2 is the platform constant SCAN_MODE_LOW_LATENCY.
                ScanSettings settings = new ScanSettings.Builder().setScanMode(2)
                        .build();
                // An empty filter list lets every result through, as on the older path.
                ArrayList<ScanFilter> filters = new ArrayList<>();
                adapter.getBluetoothLeScanner()
                        .startScan(filters, settings, (ScanCallback) scanImpl);
            }
        }
    }

    @RequiresPermission("android.permission.BLUETOOTH_ADMIN")
    public void stopScan() {
        if(owner == null) return;

        final BleScanDispatcher dispatcher = owner.get();
        if(dispatcher == null) return;
        Object scanImpl = dispatcher.getScanImpl();
        // Bluetooth must still be enabled for the stop call; if it has been switched off, the call
        // is skipped.
        if (isBluetoothEnabled() && scanImpl != null) {
            if (Build.VERSION.SDK_INT < 21) {
                if (Build.VERSION.SDK_INT >= 18) {
                    adapter.stopLeScan((BluetoothAdapter.LeScanCallback) scanImpl);
                }
            } else {
                adapter.getBluetoothLeScanner().stopScan((ScanCallback) scanImpl);
            }
        }
    }
}
