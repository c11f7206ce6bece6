/*
 * Scroll container whose height follows its content up to a fixed cap of 140dp. The cap is
 * converted to pixels once, using the application context, and applied on every measure pass.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.util.CommonUtils;

/**
 * ClassName: AutoFitScrollView
 * Description: 自适应高度ScrollView，最大高度140dp
 */
public class AutoFitScrollView extends ScrollView {

    /**
     * Computed when the class loads, so the application context must already exist by then; as a
     * static final value it is never recalculated afterwards.
     */
    private final static int MAX_HEIGHT = CommonUtils.dpToPx(BaseApplication.AppContext(), 140.0F);

    public AutoFitScrollView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoFitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The parent's height spec is discarded entirely: AT_MOST lets shorter content keep
            // its own height while taller content scrolls inside the cap.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MAX_HEIGHT, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
