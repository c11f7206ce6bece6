/*
 * Text view that can also paint its current text onto a recording canvas, with the position and
 * text size scaled by the given ratio.
 */
package cn.renrador.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import cn.renrador.views.view.IRecordView;

public class InfoView extends TextView implements IRecordView {
    private Paint paint;

    public InfoView(Context context) {
        super(context);
    }

    @Override
    public void onRecordDraw(Canvas canvas, float wbSizeRate) {
        // The paint is built once, so the color and text size from the first call's ratio are
        // reused on every later call.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(getTextColors().getDefaultColor());
            paint.setTextSize(getTextSize() * wbSizeRate);
        }
        // Fixed offsets nudge the text left and down before scaling, because drawText places the
        // baseline at the given top.
        float left = (getX() - 16) * wbSizeRate;
        float top = (getY() + 18) * wbSizeRate;
        canvas.drawText(getText().toString(), left, top, paint);
    }
}
