/*
 * Draws a battery icon whose background and fill color come from a BatteryState chosen by the
 * current percent. Over that image it draws a fill rectangle whose width grows with the percent.
 * setPercent swaps the background and asks for a redraw, and onDraw repaints the fill on each
 * pass.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.courseplay.enums.BatteryState;
import com.obbelix.student_lib.util.CommonUtils;

public class BatteryView extends AppCompatImageView {
    private static final String tag = BatteryView.class.getSimpleName();
    /**
     * Only values from 0 to 100 are stored, because setPercent rejects anything else. It starts at
     * 0, so an unset view draws a zero-width fill.
     */
    private int percent;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setPercent(int percent) {
        Logger2.debug(tag, "setPercent=" + percent);
        // An out-of-range value returns false and leaves the old percent, background and fill
        // unchanged. BoardConnectView uses that result to skip updating its text.
        if (percent < 0 || percent > 100) {
            return false;
        }
        this.percent = percent;
        BatteryState batteryState = BatteryState.getState(percent);
        setBackground(ContextCompat.getDrawable(getContext(), batteryState.getBgRes()));
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The state is looked up again from the percent instead of being stored, so the fill color
        // always matches the value being drawn.
        BatteryState batteryState = BatteryState.getState(percent);
        // The fill sits 2dp in from the top and left and ends 8dp from the top, which makes it 6dp
        // tall.
        int left = CommonUtils.dpToPx(2);
        int top = CommonUtils.dpToPx(2);
        // The fill grows from 0 to 16.5dp as percent goes up. For example, at 50% on a 2x density
        // screen this gives a width of 33 * 50 / 100 = 16px. The width is measured from the fixed
        // 2dp left edge.
        int right = left + CommonUtils.dpToPx(16.5f) * percent / 100;
        int bottom = CommonUtils.dpToPx(8);
        Logger2.debug(tag, "percent=" + percent);
        Rect rect = new Rect(left, top, right, bottom);
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), batteryState.getFillColorRes()));
        canvas.drawRect(rect, paint);
    }
}
