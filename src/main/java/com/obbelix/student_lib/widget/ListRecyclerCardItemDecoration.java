/*
 * Adds a fixed gap to the right of each RecyclerView item, given in dp and converted to pixels for
 * each item.
 */
package com.obbelix.student_lib.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obbelix.student_lib.util.CommonUtils;

/**
 * 列表recyclerview卡片样式item之间间隔
 */
public class ListRecyclerCardItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in dp; it stays 10 unless the float constructor is used.
     */
    private float divider = 10;

    public ListRecyclerCardItemDecoration() {
    }

    public ListRecyclerCardItemDecoration(final float divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(final Rect rect, final View view, final RecyclerView parent,
                               final RecyclerView.State state) {
        int width = CommonUtils.dpToPx(view.getContext(), divider);
        // Only the right inset is set, so every item, including the last, gets the gap after it
        // and none before it.
        rect.set(0, 0, width, 0);
    }
}
