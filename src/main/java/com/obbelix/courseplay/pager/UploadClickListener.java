/*
 * Passes a click on a page's upload area to the adapter's CompletionListener, which is read at
 * click time; nothing happens while none is set.
 */
package com.obbelix.courseplay.pager;

import android.view.View;

class UploadClickListener implements View.OnClickListener {
    final CoursePagerAdapter owner;

    UploadClickListener(CoursePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (CoursePagerAdapter.getCallback(owner) != null) {
            CoursePagerAdapter.getCallback(owner).onComplete();
        }
    }
}
