/*
 * LinearLayout whose measured height is capped at 85% of the screen height minus 150dp. The cap is
 * computed once in the constructor, then clamps the size of every height spec passed to onMeasure.
 */
package com.obbelix.student_lib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obbelix.student_lib.util.CommonUtils;

/**
 * ClassName: CommLinearLayout
 * Description: 自适应高度LinearLayout，最大高度不超过屏幕可显示高度的85%
 */
public class CommLinearLayout extends LinearLayout {

    private static final float DEFAULT_MAX_RATIO = 0.85f;

    private static final float DEFAULT_MAX_HEIGHT = 0;

    private float mMaxRatio = DEFAULT_MAX_RATIO;
    /**
     * Starts at zero, so init always takes its first branch and sets the cap to the ratio times
     * the usable height.
     */
    private float mMaxHeight = DEFAULT_MAX_HEIGHT;

    public CommLinearLayout(Context context) {
        super(context);
        init();
    }

    public CommLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
    public CommLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public CommLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * @return 屏幕可显示高度（屏幕高度减去150dp）
     */
    private int getScreenHeight(Context context) {
        int dpHeight = CommonUtils.dpToPx(getContext(), 150.0F);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's height at construction time; the cap is not recomputed
        // afterwards.
        int screenHeight = wm.getDefaultDisplay().getHeight();
        return screenHeight - dpHeight;
    }

    private void init() {
        if (mMaxHeight <= 0) {
            mMaxHeight = mMaxRatio * getScreenHeight(getContext());
        } else {
            mMaxHeight = Math.min(mMaxHeight, mMaxRatio * getScreenHeight(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpecMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a usable height of 1500px gives a cap of 1275, so a spec of 1800 becomes 1275
        // and 1000 passes unchanged. The original mode is kept.
        height = height <= mMaxHeight ? height : (int) mMaxHeight;
        super.onMeasure(widthMeasureSpecMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
    }

}
