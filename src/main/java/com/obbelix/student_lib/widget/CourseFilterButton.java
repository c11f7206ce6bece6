/*
 * Wraps an inflated TextView inside a LinearLayout and uses it as a filter button: its text and
 * selected state live on that inner view. isSelected is overridden to report the inner view's
 * state, which setFilterSelected sets, so selection read and written through this class stays
 * consistent.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.ColorRes;
import com.obbelix.student_lib.DrawableRes;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.ViewIds;

public class CourseFilterButton extends LinearLayout {
    /**
     * Inner text view found in the inflated layout; every text and state call goes through it.
     */
    private TextView mFilterView;

    public CourseFilterButton(Context context) {
        super(context);
        initView(context, null);
    }

    public CourseFilterButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CourseFilterButton(Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        mFilterView = (TextView) LayoutInflater.from(context)
                .inflate(Layout.view_filter_button, this)
                .findViewById(ViewIds.tv_filter);
    }

    @Override
    public boolean isSelected() {
        return mFilterView.isSelected();
    }

    public void setBlueTheme() {
        // Switches to blue text and puts the blue selector drawable on the right, sized to its own
        // bounds; the drawable is loaded through the application context's resources.
        mFilterView.setTextColor(getResources().getColor(ColorRes.colorBlue));

        Drawable nav_up= BaseApplication.getAppContext().getResources().getDrawable(DrawableRes.comm_filter_blue_selector);
        mFilterView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, nav_up, null);

    }

    public void setDrawable() {

    }

    public void setFilterContent(int resId) {
        // Each setter skips the call when the inner view was not found.
        if (mFilterView != null) {
            mFilterView.setText(resId);
        }
    }

    public void setFilterContent(String des) {
        if (mFilterView != null) {
            mFilterView.setText(des);
        }
    }

    public void setFilterSelected(boolean isSelected) {
        if (mFilterView != null) {
            mFilterView.setSelected(isSelected);
        }
    }
}
