/*
 * Retry handler for WebFragment's error view: a click reloads the fragment's last recorded URL.
 */
package com.obbelix.student_lib.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final WebFragment fragment;

    RetryClickListener(WebFragment webFragment) {
        fragment = webFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadUrl(WebFragment.getWebUrl(fragment));
    }
}
