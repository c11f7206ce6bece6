/*
 * Reacts to the outcome of a permission request made for a BoardFragment: on grant it asks that
 * fragment to show its Bluetooth dialog, and on denial it opens BoardConnectGuideActivity from the
 * fragment's host activity.
 */
package com.obbelix.xbjtutor.fragment;

import android.content.Intent;

import com.obbelix.student_lib.permission.PermissionCallback;
import com.obbelix.xbjtutor.activity.BoardConnectGuideActivity;

final class BluetoothPermissionCallback implements PermissionCallback {
    final BoardFragment fragment;

    BluetoothPermissionCallback(BoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.showRequestBluetoothDialog();
    }

    @Override
    public void onDenied() {
        Intent mIntent = new Intent(fragment.getActivity(), BoardConnectGuideActivity.class);
        fragment.getActivity().startActivity(mIntent);
    }
}
