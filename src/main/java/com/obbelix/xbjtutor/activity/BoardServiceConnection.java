/*
 * Connects the bound board service to the connection guide. When the binder arrives, the service
 * is stored on the activity, then passed to the board controller along with the activity itself.
 */
package com.obbelix.xbjtutor.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.xbjtutor.service.LocalBinder;

final class BoardServiceConnection implements ServiceConnection {
    final BoardConnectGuideActivity activity;

    BoardServiceConnection(BoardConnectGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * The binder is cast to LocalBinder, so this connection only works with a service whose binder
     * is that type. The service is stored first because the controller reads it back through
     * getBoardService.
     */
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        BoardConnectGuideActivity.setBoardService(activity, ((LocalBinder) service).getService());
        BoardConnectGuideActivity.getBoardController(activity).attachService(BoardConnectGuideActivity.getBoardService(activity));
        BoardConnectGuideActivity.getBoardController(activity).attachActivity(activity);
    }

    /**
     * On disconnect only a debug line is logged. The stored service and the controller are left as
     * they are.
     */
    @Override
    public void onServiceDisconnected(ComponentName className) {
        Logger2.debug(BoardConnectGuideActivity.getLogTag(), "onServiceDisconnected");
    }
}
