/*
 * Forwards a click on the view it is set on to BoardConnectGuideActivity.handleConnectClick,
 * passing the activity it was built with.
 */
package com.obbelix.xbjtutor.activity;

import android.view.View;

final class GuideConnectClickListener implements View.OnClickListener {
    final BoardConnectGuideActivity activity;

    GuideConnectClickListener(BoardConnectGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BoardConnectGuideActivity.handleConnectClick(activity);
    }
}
