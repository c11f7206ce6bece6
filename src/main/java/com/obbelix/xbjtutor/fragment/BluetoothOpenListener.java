package com.obbelix.xbjtutor.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.obbelix.student_lib.util.BluetoothUtils;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.xbjtutor.activity.BoardConnectGuideActivity;

import org.ebookdroid.R;

/**
 * Right button of the switch-on prompt: switches Bluetooth on and opens the connection guide; if
 * Bluetooth can't be switched on from here, the user is told to do it.
 */
final class BluetoothOpenListener implements DialogInterface.OnClickListener {
    final BoardFragment fragment;

    BluetoothOpenListener(BoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the prompt is gone whether the guide opens or only the toast shows.
        dialog.dismiss();
        // On false, Bluetooth was not switched on from here, and the guide does not open.
        if (BluetoothUtils.enableBluetooth()) {
            fragment.startActivity(new Intent(fragment.getActivity(), BoardConnectGuideActivity.class));
        } else {
            CommonUtils.showToast(fragment.getResources().getString(R.string.tip_bluetooth_open));
        }
    }
}
