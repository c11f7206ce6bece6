/*
 * Inflates a compound view with an icon and two text labels. setContent sets the icon's background
 * drawable and both texts, and setMsg changes only the texts.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbelix.R;

public class ViewFastforwardRewind extends LinearLayout {
    private Context context;
    private ImageView icon;
    private TextView leftText;
    private TextView rightText;

    public ViewFastforwardRewind(Context context) {
        super(context);
        initViews(context);
    }

    public ViewFastforwardRewind(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ViewFastforwardRewind(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflated into this layout, so findViewById below searches the new children.
        LayoutInflater.from(context)
                .inflate(R.layout.view_fast_forward_rewind, this);
        icon = (ImageView) findViewById(R.id.view_orientation);
        leftText = (TextView) findViewById(R.id.view_left_content);
        rightText = (TextView) findViewById(R.id.view_right_content);
    }

    public void setContent(int drawableId,String left,String right) {
        // Set as the background, so the drawable fills the ImageView's bounds.
        icon.setBackgroundResource(drawableId);
        setMsg(left,right);
    }

    public void setMsg(String msgLeft,String msgRight) {
        leftText.setText(msgLeft);
        rightText.setText(msgRight);
    }
}
