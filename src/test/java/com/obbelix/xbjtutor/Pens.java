package com.obbelix.xbjtutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;

import com.obbelix.xbjtutor.service.RobotConnectService;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The pen service and a pen for tests: binding the app's components to one service created here
 * (Robolectric runs no service by itself), and a pen advertising within reach of the BLE scan.
 */
public final class Pens {
    private Pens() {
    }

    /** Creates the pen service and hands its binder to every bindService of the app. */
    public static ServiceController<RobotConnectService> bindableService() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created but not started. Tests deliver start commands themselves with
        // ServiceController.startCommand.
        ServiceController<RobotConnectService> service = Robolectric.buildService(RobotConnectService.class).create();
        // onBind is called once, so every bind to this component gets the same binder and the same
        // service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RobotConnectService.class), service.get().onBind(new Intent()));
        return service;
    }

    /**
     * Only the shadow adapter's enabled state changes.
     */
    public static void setBluetoothOn(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    /**
     * A pen's advertisement reaches the running scans: manufacturer data with the pen's preamble
     * (a3 b5 01 00 40 6e) and the paired flag ('a', any, 06).
     */
    public static void advertise(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        byte[] record = {0x0b, (byte) 0xff, (byte) 0xa3, (byte) 0xb5, 0x01, 0x00, 0x40, 0x6e, 'a', 0x00, 0x06, 0x00};
        // The scan result has RSSI -50 and timestamp 0.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0);
        // Iterates over a copy so a callback can start or stop a scan without changing the list
        // being walked. Only scans already registered get this result.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }
}
