/*
 * Empty view whose measured height is forced to the status bar height, which lets a layout reserve
 * that space. Its width is still measured normally from the parent's spec.
 */
package com.obbelix.student_lib.translucentparent;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.util.DisplayUtils;

public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
        init();
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * View's four-argument constructor exists only from API 21.
     */
    @RequiresApi(api = 21)
    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {

    }


    // Height is fixed to the status bar height on API 21+, zero otherwise
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY makes the measured height ignore the parent's height limit and layout_height;
        // the bar height is read through the application context, not this view's context.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Build.VERSION.SDK_INT >= 21 ?
                DisplayUtils.getStatusBarHeight(BaseApplication.AppContext()) : 0, MeasureSpec.EXACTLY));
    }
}
