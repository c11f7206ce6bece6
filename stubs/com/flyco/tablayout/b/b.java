// Stand-in for FlycoTabLayout (not served): only the members this app calls.
package com.flyco.tablayout.b;

import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

/**
 * Badge helper, under the (obfuscated) name CourseTabFragment calls.
 */
public final class b {
    private b() {
    }

    /**
     * Turns the badge into a round dot of the given size in pixels (the caller passes a
     * dimension, R.dimen.dp5): it clears the text and fixes width and height to size.
     */
    public static void b(MsgView msgView, int size) {
        if (msgView == null) {
            return;
        }
        msgView.setText("");
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(size, size);
        } else {
            lp.width = size;
            lp.height = size;
        }
        msgView.setLayoutParams(lp);
    }
}
