/*
 * Lets a view draw itself onto a screen-recording canvas, scaled by a size ratio.
 */
package cn.renrador.views.view;

import android.graphics.Canvas;

public interface IRecordView{

    /**
     * 用于录屏的Canvas
     */
    void onRecordDraw(Canvas canvas, float wbSizeRate);
}
