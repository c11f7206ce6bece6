package com.obbelix.xbjtutor.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.obbelix.student_lib.ble.scan.BleScanListener;
import com.obbelix.student_lib.bean.StartClassEvent;
import com.obbelix.student_lib.widget.PenDetectDialog;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.listener.TouchListenerAdapter;
import com.obbelix.xbjtutor.service.RobotConnectService;

import de.greenrobot.event.EventBus;

/**
 * The pen check dialog on the pen service, as the connection guide reads it: the start-check and
 * retry buttons run the caller's start, the scan reports (session listener) and the connection
 * reports (onDragEnd connected, onDragStart failed, onDragCancel lost) move it to its load, finish
 * or error layout. 完成 closes it, into the class like its close menu when it was opened before
 * one. It listens to the service while it shows.
 */
final class PenDetectListener extends TouchListenerAdapter
        implements BleScanListener, View.OnClickListener, DialogInterface.OnDismissListener {
    private final PenDetectDialog dialog;
    private final RobotConnectService service;
    /**
     * When true, 完成 posts StartClassEvent before closing, which the course list turns into
     * entering the class.
     */
    private final boolean fromClass;

    private PenDetectListener(PenDetectDialog dialog, RobotConnectService service, boolean fromClass) {
        this.dialog = dialog;
        this.service = service;
        this.fromClass = fromClass;
    }

    /**
     * Opens the dialog. A pen the service has linked before counts as bound: the dialog opens in
     * its load layout and the check starts at once.
     */
    static void show(Activity activity, RobotConnectService service, boolean fromClass, String source,
            View.OnClickListener start) {
        // A device remembered by the service is taken as bound, even if it is not connected now.
        boolean bound = service.getDevice() != null;
        PenDetectDialog dialog = new PenDetectDialog(activity, bound, fromClass, source);
        PenDetectListener listener = new PenDetectListener(dialog, service, fromClass);
        dialog.setStartCheckListener(start);
        // Retry after an error runs the same start as the first check.
        dialog.setRetryListener(start);
        dialog.setFinishLisener(listener);
        // The dialog holds the listener: the service keeps its listeners only weakly.
        dialog.setOnDismissListener(listener);
        // Both registrations are undone in onDismiss, so every way of closing the dialog detaches
        // it from the service.
        service.addListener(listener);
        service.setSessionListener(listener);
        dialog.show();
        if (bound) {
            // Called with a null view, so start must not rely on its argument.
            start.onClick(null);
        }
    }

    private void showError() {
        dialog.switchToErrorLayout(dialog.getContext().getString(R.string.device_error_tip));
    }

    @Override
    public void onScanStarted() {
        dialog.switchToLoadLayout();
    }

    /** A pen was found: the service connects it and reports how that went. */
    @Override
    public void onScanStopped() {
    }

    @Override
    public void onScanFailed() {
        showError();
    }

    @Override
    public void onDragStart() {
        showError();
    }

    @Override
    public void onDragEnd() {
        dialog.switchToFinishLayout();
    }

    @Override
    public void onDragCancel() {
        showError();
    }

    /** 完成. */
    @Override
    public void onClick(View v) {
        if (fromClass) {
            EventBus.getDefault().post(new StartClassEvent());
        }
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // Runs for 完成 and for any other close alike.
        service.removeListener(this);
        service.clearSessionListener();
    }
}
