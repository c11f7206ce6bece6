/*
 * Confirm-button listener that closes the dialog and then posts a PlayEvent to the default
 * EventBus, carrying the URL given at construction, so any subscriber registered for PlayEvent can
 * start playback.
 */
package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;

import com.obbelix.student_lib.event.PlayEvent;

import de.greenrobot.event.EventBus;

/**
 * 播放确认按键监听
 */
final class PlayConfirmListener implements DialogInterface.OnClickListener {
    final StudentMainActivity activity;
    final String playUrl;

    PlayConfirmListener(StudentMainActivity activity, String playUrl) {
        this.activity = activity;
        this.playUrl = playUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The event carries playUrl exactly as it was passed to the constructor.
        EventBus.getDefault().post(new PlayEvent(playUrl));
    }
}
