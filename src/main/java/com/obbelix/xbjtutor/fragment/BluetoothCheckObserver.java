package com.obbelix.xbjtutor.fragment;

import com.obbelix.student_lib.permission.PermissionCallback;
import com.obbelix.student_lib.permission.PermissionObserver;
import com.obbelix.student_lib.permission.PermissionStatus;

/**
 * Turns the outcome of PermissionSettingsHelper.checkBluetoothScanPermission into the pen row's
 * PermissionCallback. Only Bluetooth being off is handled on the tab (granted: the switch-on
 * prompt); in every other case the connection guide takes over (denied), as it does in the guide
 * itself: with the permission held it scans and connects, without it asks again.
 */
final class BluetoothCheckObserver implements PermissionObserver {
    final PermissionCallback callback;

    BluetoothCheckObserver(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onDenied();
    }

    @Override
    public void onResult(PermissionStatus status) {
        // BLE_CLOSED goes to onGranted because the callback's granted branch is the switch-on
        // prompt. Both callback names follow the pen row's two branches, not the permission
        // itself.
        switch (status) {
            case BLE_CLOSED:
                callback.onGranted();
                break;
            case BLE_PERMISSION_DENY:
                callback.onDenied();
                break;
            default:
                // BLE_UNSUPPORT: the helper has already told the user.
                break;
        }
    }
}
