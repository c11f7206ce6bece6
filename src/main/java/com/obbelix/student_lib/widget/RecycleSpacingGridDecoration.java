/*
 * Gives RecyclerView grid items left and right offsets so that every column gap is the same width,
 * plus vertical spacing, computed per item from its column.
 */
package com.obbelix.student_lib.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecycleSpacingGridDecoration extends RecyclerView.ItemDecoration {

    private int spacing;// 间隔。
    private int spanCount;// 列数。
    private boolean includeEdge;// 是否包涵边距。
    private int spacingVer;// 上下边距。

    public RecycleSpacingGridDecoration(int spanCount, int spacingHor, int spacingVer, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacingHor;
        this.spacingVer = spacingVer;
        this.includeEdge = includeEdge;
    }

    public RecycleSpacingGridDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.spacingVer = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // This assumes each item fills exactly one cell, so the column is the adapter position
        // modulo spanCount.
        int column = position % spanCount;

        if (!includeEdge) {
            // For example, with spanCount 3 and spacing 30, the columns get left/right 0/20, 10/10
            // and 20/0. Adjacent pairs sum to 30 and the outer edges get nothing; integer division
            // truncates.
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = spacingVer;
        } else {
            // With the same numbers and edges included, the columns get 30/10, 20/20 and 10/30, so
            // the outer edges and the inner gaps are all 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing while every row gets bottom spacing, so
            // spacingVer appears once between rows.
            if (position < spanCount) {
                outRect.top = spacingVer;
            }
            outRect.bottom = spacingVer;
        }
    }

}
