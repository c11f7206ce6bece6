/*
 * This click handler is shared by BoardFragment's rows and dispatches by view id. The pen row runs
 * the Bluetooth check, the contact row dials the adviser, and the settings row starts
 * SettingActivity.
 */
package com.obbelix.xbjtutor.fragment;

import android.view.View;

import com.obbelix.xbjtutor.activity.SettingActivity;

import org.ebookdroid.R;

/** The pen, contact and settings rows of the "mine" tab. */
final class BoardClickListener implements View.OnClickListener {
    final BoardFragment fragment;

    BoardClickListener(BoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ble_manager:
                BoardFragment.checkBluetooth(fragment);
                break;
            case R.id.ll_contact:
                BoardFragment.callAdviser(fragment);
                break;
            case R.id.ll_setting:
                SettingActivity.start(fragment.getActivity());
                break;
            // Clicks from any other view do nothing.
            default:
                break;
        }
    }
}
