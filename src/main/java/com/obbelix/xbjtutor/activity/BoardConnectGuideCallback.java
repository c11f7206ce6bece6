/*
 * Turns the touch listener's drag callbacks into connection events for the board connection guide.
 * Each callback logs under the activity's tag and then calls a static handler on the activity it
 * holds.
 */
package com.obbelix.xbjtutor.activity;

import android.util.Log;

import com.obbelix.xbjtutor.listener.TouchListenerAdapter;

final class BoardConnectGuideCallback extends TouchListenerAdapter {
    final BoardConnectGuideActivity activity;

    BoardConnectGuideCallback(BoardConnectGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Drag start and drag cancel both lead to handleConnectionLost and are handled the same way.
     * Only drag end reaches handleConnected.
     */
    @Override
    public void onDragStart() {
        Log.d(BoardConnectGuideActivity.getLogTag(), "onConnectFailed");
        BoardConnectGuideActivity.handleConnectionLost(activity);
    }

    @Override
    public void onDragEnd() {
        Log.d(BoardConnectGuideActivity.getLogTag(), "onConnected");
        BoardConnectGuideActivity.handleConnected(activity);
    }

    @Override
    public void onDragCancel() {
        Log.d(BoardConnectGuideActivity.getLogTag(), "onDisconnected");
        BoardConnectGuideActivity.handleConnectionLost(activity);
    }

    @Override
    public void onTouchCancel() {
        super.onTouchCancel();
    }
}
