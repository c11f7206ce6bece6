package com.obbelix.xbjtutor.activity;

import android.app.Activity;

import com.obbelix.student_lib.permission.PermissionObserver;
import com.obbelix.student_lib.permission.PermissionStatus;
import com.obbelix.student_lib.util.BluetoothUtils;
import com.obbelix.student_lib.util.CommonUtils;

import org.ebookdroid.R;

/**
 * Permission observer for the board connection screen and the pen check. Connecting starts as soon as permission
 * checking begins, and again after Bluetooth is switched on.
 */
public final class BoardPermissionListener implements PermissionObserver {
    final Activity activity;

    public BoardPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        BoardConnectGuideActivity.startConnect(activity);
    }

    @Override
    public void onResult(PermissionStatus result) {
        switch (result) {
            // When Bluetooth is off, it is switched on here and connecting retries; if that fails,
            // the user is told to open Bluetooth. Other results are ignored.
            case BLE_CLOSED:
                if(BluetoothUtils.enableBluetooth()) {
                    BoardConnectGuideActivity.startConnect(activity);
                } else {
                    CommonUtils.showToast(activity.getResources().getString(R.string.tip_bluetooth_open));
                }
                break;
            default:
                break;
        }
    }
}
