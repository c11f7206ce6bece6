/*
 * Inflates a loading layout with a tip text and an image whose frame animation starts as soon as
 * the view is built; setText changes the tip.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbelix.R;

/**
 * loading页
 */

public class ViewLoading extends RelativeLayout {

    private Context context;
    private TextView tipText;
    private AnimationDrawable loadingDrawable;

    public ViewLoading(Context context) {
        super(context);
        initViews(context);
    }

    public ViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ViewLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context)
                .inflate(R.layout.layout_loading_container, this);
        tipText = (TextView) findViewById(R.id.tv_tip);
        ImageView imageView = (ImageView) findViewById(com.obbelix.R.id.iv_pb);
        // The layout's image must hold an AnimationDrawable, or this cast throws
        // ClassCastException in the constructor; the animation is started here and nothing in this
        // class stops it.
        loadingDrawable = (AnimationDrawable) imageView.getDrawable();
        loadingDrawable.start();
    }

    public void setText(String tip) {
        tipText.setText(tip);
    }
}
