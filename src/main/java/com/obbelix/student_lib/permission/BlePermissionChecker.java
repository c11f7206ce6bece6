/*
 * Checks and requests Bluetooth admin and coarse location permissions as one link in a chain of
 * permission checkers. check() runs no test of its own: at the end of the chain it reports
 * PERMISSION_ACCESS, otherwise it returns whatever the next checker reports. request() lets the
 * next checker go first and returns its failure unchanged. Only after that does it ask the system
 * for the permissions not yet granted.
 */
package com.obbelix.student_lib.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.obbelix.comm_lib.core.Logger2;

public class BlePermissionChecker extends PermissionChecker {
    public BlePermissionChecker() {
    }

    @Override
    public PermissionStatus check() {
        Logger2.info(TAG, "ble");
        if (next == null) {
            Logger2.info(TAG, "ble success");
            return PermissionStatus.PERMISSION_ACCESS;
        } else {
            return next.check();
        }
    }

    @Override
    public PermissionStatus request(Activity activity) {
        if (next != null) {
            PermissionStatus status = next.request(activity);
            if (status != PermissionStatus.PERMISSION_ACCESS) {
                return status;
            }
        }
        // Both permissions are needed, so a single missing grant is enough to take the request
        // path.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADMIN)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.BLUETOOTH_ADMIN)
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return PermissionStatus.BLE_PERMISSION_DENY;
            } else {
                // The answer arrives later through the activity's permission callback with request
                // code 0, so this method returns PERMISSION_ACCESS without knowing the user's
                // choice.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            }
        }
        return PermissionStatus.PERMISSION_ACCESS;
    }
}
