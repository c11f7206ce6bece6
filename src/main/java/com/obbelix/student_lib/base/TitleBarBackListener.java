/*
 * Default title-bar listener for TitleBarActivity: the back button finishes the activity and the
 * menu button does nothing.
 */
package com.obbelix.student_lib.base;

import com.obbelix.student_lib.widget.CommTitleBarView;

class TitleBarBackListener implements CommTitleBarView.TitleBarListener {
    final TitleBarActivity activity;

    TitleBarBackListener(TitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onMenu() {
    }
}
