/*
 * Adds a fixed gap after each item of a linear RecyclerView list, along the axis chosen by
 * setOrientation; the default is vertical. Vertical lists put spacingVer on item bottoms and
 * horizontal lists put spacingHor on item rights. With includeEdge the first item also gets a gap
 * before it, so the list is spaced on both ends.
 */
package com.obbelix.student_lib.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public class RecycleSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private int mOrientation = VERTICAL;

    private int spacingHor;// 左右间隔。
    private int spacingVer;// 上下间隔
    private boolean includeEdge;// 是否包括边距上下左右

    public RecycleSpacingItemDecoration(int spacingHor, int spacingVer, boolean includeEdge) {
        this.spacingHor = spacingHor;
        this.spacingVer = spacingVer;
        this.includeEdge = includeEdge;
    }

    public RecycleSpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacingHor = spacing;
        this.spacingVer = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Any value other than HORIZONTAL is treated as vertical; setOrientation only ever stores
        // one of the two constants.
        if (mOrientation != HORIZONTAL) {
            if (!includeEdge) {
                // Without edges, the first item has no gap before it but the last item still keeps
                // its trailing gap.
                outRect.bottom = spacingVer;
            } else {
                // Only adapter position 0 gets the leading gap. With a gap of 20 this gives 20
                // before the first item and 20 after every item.
                if (position == 0) {
                    outRect.top = spacingVer;
                }
                outRect.bottom = spacingVer;
            }
        } else {
            if (!includeEdge) {
                outRect.right = spacingHor;
            } else {
                if (position == 0) {
                    outRect.left = spacingHor;
                }
                outRect.right = spacingHor;
            }
        }
    }

    /**
     * Any value other than LinearLayout's two constants throws IllegalArgumentException. Offsets
     * that were already applied change only when RecyclerView next asks for them during layout.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. " +
                    "It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

}
