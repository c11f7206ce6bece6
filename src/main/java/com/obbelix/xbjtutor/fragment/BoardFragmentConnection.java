package com.obbelix.xbjtutor.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.xbjtutor.service.LocalBinder;

/**
 * Binds the pen service for the "mine" tab: once bound, the fragment listens to the pen's
 * connection and shows its state.
 */
final class BoardFragmentConnection implements ServiceConnection {
    final BoardFragment fragment;

    BoardFragmentConnection(BoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        // The binder is the in-process service's LocalBinder.
        BoardFragment.setBoardService(fragment, ((LocalBinder) binder).getService());
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Only logged. boardService keeps the old service, so onDestroy still removes the listener
        // from it.
        Logger2.debug(BoardFragment.TAG, "onServiceDisconnected");
    }
}
