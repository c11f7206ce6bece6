package com.obbelix.xbjtutor.activity;

import com.obbelix.student_lib.ble.scan.BleScanListener;
import com.obbelix.xbjtutor.service.RobotConnectService;

import java.lang.ref.WeakReference;

/**
 * The guide's board controller: the pen service's scan session listener. It gets the service
 * first, then the guide, which it starts; the scan reports go on to the guide while it lives.
 */
final class BoardScanController implements BleScanListener {
    /**
     * Weak so the service, which holds this controller as its listener, does not keep a closed
     * guide alive. It is null until attachActivity runs.
     */
    private WeakReference<BoardConnectGuideActivity> activityRef;

    void attachService(RobotConnectService service) {
        // The service must be attached first; scan reports that arrive before a guide is attached
        // are dropped.
        service.setSessionListener(this);
    }

    void attachActivity(BoardConnectGuideActivity activity) {
        activityRef = new WeakReference<>(activity);
        activity.startGuide();
    }

    private BoardConnectGuideActivity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    @Override
    public void onScanStarted() {
        // Reports are dropped once the guide has been collected.
        if (getActivity() != null) {
            BoardConnectGuideActivity.handleScanStarted(getActivity());
        }
    }

    /**
     * A pen was found and the scan stopped: the service connects it, and BoardConnectGuideCallback
     * reports how that went.
     */
    @Override
    public void onScanStopped() {
    }

    @Override
    public void onScanFailed() {
        if (getActivity() != null) {
            BoardConnectGuideActivity.handleScanFailed(getActivity());
        }
    }
}
