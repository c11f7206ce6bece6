/*
 * Holds PhotoView children: it finds one by tag, releases all of them, and forwards recording so
 * each child draws its visible part onto the recording canvas in child order.
 */
package cn.renrador.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renrador.views.view.IRecordView;

public class PhotosView extends RelativeLayout implements IRecordView {

    public PhotosView(Context context) {
        super(context);
    }

    /**
     * 判断是否容器包含了一个tag
     */
    public PhotoView containsTag(String key) {
        PhotoView photoView = null;
        // Every child is cast to PhotoView. Because the loop never breaks, the last child whose
        // tag matches is returned, and an empty or null key returns null.
        if (!TextUtils.isEmpty(key)) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (key.equals(view.getTag())) {
                    photoView = (PhotoView) view;
                }
            }
        }
        return photoView;
    }

    /**
     * 释放全部图片
     */
    public void disposePhotos() {
        // Always takes index 0 because each removal shifts the remaining children down; each
        // bitmap is released before its view is removed.
        while (getChildCount() > 0) {
            PhotoView photoView = (PhotoView) getChildAt(0);
            photoView.release();
            removeView(photoView);
        }
    }

    @Override
    public void onRecordDraw(Canvas canvas, float recordScale) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            PhotoView photoView = (PhotoView) getChildAt(i);
            if (photoView != null) {
                photoView.onRecordDraw(canvas, recordScale);
            }
        }
    }

}
