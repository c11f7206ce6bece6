/*
 * Maps drag callbacks from the touch listener adapter onto BoardFragment's connected flag, logging
 * each under BoardFragment's tag. Drag start and drag cancel set the flag false, and drag end sets
 * it true.
 */
package com.obbelix.xbjtutor.fragment;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.xbjtutor.listener.TouchListenerAdapter;

final class BoardConnectListener extends TouchListenerAdapter {
    final BoardFragment fragment;

    BoardConnectListener(BoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStart() {
        Logger2.debug(BoardFragment.TAG, "onConnectFailed");
        BoardFragment.setConnected(fragment, false);
    }

    @Override
    public void onDragEnd() {
        Logger2.debug(BoardFragment.TAG, "onConnected");
        BoardFragment.setConnected(fragment, true);
    }

    @Override
    public void onDragCancel() {
        Logger2.debug(BoardFragment.TAG, "onDisconnected");
        BoardFragment.setConnected(fragment, false);
    }
}
