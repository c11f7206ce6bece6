package com.obbelix.xbjtutor.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.courseplay.view.CoursePlayTopBarView;
import com.obbelix.xbjtutor.listener.TouchListener;
import com.obbelix.xbjtutor.service.LocalBinder;
import com.obbelix.xbjtutor.service.RobotConnectService;

/**
 * The pen board of the live class: its state on the top bar, and the link to the pen service,
 * which is started (it scans for the pen) and bound while the class wants the pen.
 */
final class CourseBoardBinder implements ServiceConnection {
    private final Context context;
    private final CoursePlayTopBarView topBar;
    /** The service keeps listeners weakly; the fragment holds this one. */
    private final TouchListener listener;
    private RobotConnectService service;
    private boolean bound;

    CourseBoardBinder(Context context, CoursePlayTopBarView topBar, TouchListener listener) {
        // Only the application context is kept, so neither the started service nor the binding
        // refers to the activity.
        this.context = context.getApplicationContext();
        this.topBar = topBar;
        this.listener = listener;
    }

    /** The bound pen service; null until the binding is up. */
    RobotConnectService getService() {
        return service;
    }

    void setBoardDefault() {
        topBar.setBoardDefault();
    }

    void setBoardBattery(int percent) {
        topBar.setBoardBattery(percent);
    }

    /** Starts the pen service, which scans for the pen, and binds to it for the pen's events. */
    void connect() {
        Intent intent = new Intent(context, RobotConnectService.class);
        // The service is started on every call, but bound only once. bound stays true until
        // disconnect, so repeated connects add no bindings.
        context.startService(intent);
        if (!bound) {
            // If bindService returns false, bound stays false and the next connect tries again.
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    /** Stops listening to the pen and unbinds; the board shows its default state. */
    void disconnect() {
        if (service != null) {
            // The listener is removed before the unbind, so no more pen events reach this board.
            service.removeListener(listener);
            service = null;
        }
        if (bound) {
            // Only the binding ends here. The started service is not stopped.
            context.unbindService(this);
            bound = false;
        }
        setBoardDefault();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Logger2.debug(CoursePlayFragment.getLogTag(), "pen service connected");
        service = ((LocalBinder) binder).getService();
        service.addListener(listener);
        // A pen that is already connected counts as connected here too and reports its battery.
        if (service.isConnected()) {
            listener.onDragEnd();
        }
        service.resendBattery();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The system dropped the service, but the binding stays registered. bound stays true, so
        // disconnect still unbinds.
        service = null;
        setBoardDefault();
    }
}
