package com.obbelix.xbjtutor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obbelix.student_lib.permission.PermissionObserver;
import com.obbelix.student_lib.permission.PermissionStatus;
import com.obbelix.student_lib.util.BluetoothUtils;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.util.PermissionSettingsHelper;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.service.RobotConnectService;

/**
 * The pen check's start before class, as the connection guide starts its scan: the Bluetooth check
 * leads to starting the pen service, whose start command scans; Bluetooth that is off is switched
 * on first.
 */
final class PenScanStarter implements View.OnClickListener, PermissionObserver {
    final Activity activity;

    PenScanStarter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionSettingsHelper.checkBluetoothScanPermission(activity, this);
    }

    @Override
    public void onStart() {
        activity.startService(new Intent(activity, RobotConnectService.class));
    }

    @Override
    public void onResult(PermissionStatus result) {
        switch (result) {
            case BLE_CLOSED:
                if (BluetoothUtils.enableBluetooth()) {
                    onStart();
                } else {
                    CommonUtils.showToast(R.string.tip_bluetooth_open);
                }
                break;
            default:
                break;
        }
    }
}
