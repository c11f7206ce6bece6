/*
 * Gives a view a soft drop-shadow background through a process-wide singleton that keeps only a
 * weak reference to the context it was first created with. Later getInstance calls ignore their
 * context argument. Once that first context has been collected, setShadowBackground does nothing.
 */
package com.obbelix.student_lib.util;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.obbelix.student_lib.widget.ShadowProperty;
import com.obbelix.student_lib.widget.ShadowViewDrawable;

import java.lang.ref.WeakReference;

public class ShadowHelper {

    private static volatile ShadowHelper instance;
    /**
     * Static and weak, so the singleton does not keep the context alive; only the constructor sets
     * it.
     */
    private static WeakReference<Context> contextRef;

    private ShadowHelper(Context context){
        contextRef = new WeakReference<>(context);
    }

    public static ShadowHelper getInstance(Context context) {
        // Double-checked locking on the volatile field creates exactly one instance.
        if (instance == null) {
            synchronized (ShadowHelper.class) {
                if (instance == null) {
                    instance = new ShadowHelper(context);
                }
            }
        }
        return instance;
    }

    public void setShadowBackground(View checkBox, float shadowDy, float shadowRadius, int color, int cornerRadius) {
        if(contextRef.get() == null){
            return;
        }

        // The shadow offset and blur are given in dp and converted to pixels with the stored
        // context; cornerRadius is passed through unconverted.
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(color)
                .setShadowDy(CommonUtils.dpToPx(contextRef.get(), shadowDy))
                .setShadowRadius(CommonUtils.dpToPx(contextRef.get(), shadowRadius));

        ShadowViewDrawable drawable1 = new ShadowViewDrawable(shadowProperty, cornerRadius, 0, 0);
        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            checkBox.setBackgroundDrawable(drawable1);
        } else {
            checkBox.setBackground(drawable1);
        }

        // 阴影绘制需要软件图层
        ViewCompat.setLayerType(checkBox, View.LAYER_TYPE_SOFTWARE, null);
    }
}
