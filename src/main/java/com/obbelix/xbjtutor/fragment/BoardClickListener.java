package com.obbelix.xbjtutor.fragment;

import android.view.View;

import org.ebookdroid.R;

/** The pen row and the contact row of the "mine" tab. */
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
            default:
                break;
        }
    }
}
