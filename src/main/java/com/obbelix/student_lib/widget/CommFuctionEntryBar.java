/*
 * Settings-style row built by inflating a shared layout into this RelativeLayout, then configuring
 * its icon, title, hint text, red dot, top divider and trailing image from XML attributes. The
 * trailing image is either a right arrow or, in switch mode, a selectable switch drawable. Tapping
 * the switch flips its selected state and notifies an OnSwitchChangeListener. setSwitch sets the
 * state directly and also notifies, and the public setters adjust the child views after
 * construction. The switch listener is dropped when the row leaves the window.
 */
package com.obbelix.student_lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.student_lib.DrawableIds;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.DrawableRes;
import com.obbelix.student_lib.Styleable;
import com.obbelix.student_lib.ViewIds;

/**
 * ClassName: CommFuctionEntryBar
 * Description: 普通功能入口
 */
public class CommFuctionEntryBar extends RelativeLayout implements View.OnClickListener {

    private ImageView ivIcon;
    private TextView tvTitle;
    private ImageView ivRedPoint;
    private ImageView arrowImg;
    /**
     * Read once from attributes; it only decides which drawable the trailing image shows and
     * whether the image listens for clicks.
     */
    private boolean bSwitchMode;
    private View topLine;
    private TextView tvHintMessage;
    /**
     * Only stored and returned for callers; no other code in this class reads it.
     */
    private int moreId;

    private OnSwitchChangeListener onSwitchChangeListener;

    public CommFuctionEntryBar(Context context) {
        // Delegates with null attrs, so every attribute falls back to the default written in
        // initView.
        this(context, null);
    }

    public CommFuctionEntryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommFuctionEntryBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context, AttributeSet attrs) {
        // Attribute reading and inflation use the application context, so styles resolve against
        // the application theme rather than an activity theme.
        context = context.getApplicationContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.CommFuctionEntryBar);
        // -1 marks an absent resource; the icon and the hint color are each applied only when
        // their attribute was set.
        int iconResId = typedArray.getResourceId(Styleable.CommFuctionEntryBar_fuctionIconRes, -1);
        // Read as a color resource id, not a color value, and resolved later in
        // setHintMessageColor.
        int hintColor = typedArray.getResourceId(Styleable.CommFuctionEntryBar_fuctionHintColor, -1);
        CharSequence title = typedArray.getText(Styleable.CommFuctionEntryBar_fuctionTitle);
        boolean showIcon = typedArray.getBoolean(Styleable.CommFuctionEntryBar_fuctionShowIconRes, true);
        boolean showArrow = typedArray.getBoolean(Styleable.CommFuctionEntryBar_fuctionShowArrow, true);
        boolean showLine = typedArray.getBoolean(Styleable.CommFuctionEntryBar_fuctionShowLine, false);
        bSwitchMode = typedArray.getBoolean(Styleable.CommFuctionEntryBar_fuctionSwitch, false);
        typedArray.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and then added with match_parent on both axes, so the root's
        // params come from here, not from the inflated layout.
        View container = inflater.inflate(Layout.comm_view_fuction_bar, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        addView(container, params);

        // The lookups run after addView, so findViewById on this view can reach the inflated
        // children.
        topLine = findViewById(ViewIds.comm_fuction_topline);
        ivIcon = (ImageView) findViewById(ViewIds.comm_fuction_icon);
        tvTitle = (TextView) findViewById(ViewIds.comm_fuction_title);
        ivRedPoint = (ImageView) findViewById(ViewIds.comm_fuction_right_redpoint);
        tvHintMessage = (TextView) findViewById(ViewIds.comm_fuction_hint_messsage);
        arrowImg = (ImageView) findViewById(ViewIds.comm_fuction_arrow);

        ivIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        arrowImg.setVisibility(showArrow ? View.VISIBLE : View.GONE);

        if (iconResId != -1)
            ivIcon.setImageResource(iconResId);
        if (title != null)
            tvTitle.setText(title);

        if (hintColor != -1) {
            setHintMessageColor(hintColor);
        }

        if (!bSwitchMode) {
            arrowImg.setImageDrawable(getResources().getDrawable(DrawableIds.icon_arrow_right));
        } else {
            arrowImg.setImageDrawable(getResources().getDrawable(DrawableRes.comm_fuction_switch));
            // Only switch mode attaches a click listener; in arrow mode the image has no listener
            // of its own.
            arrowImg.setOnClickListener(this);
        }

        if (!showLine)
            topLine.setVisibility(GONE);
        else
            topLine.setVisibility(VISIBLE);
    }

    @Override
    public void dispatchWindowVisibilityChanged(int visibility) {
        super.dispatchWindowVisibilityChanged(visibility);
    }

    public int getMoreId() {
        return moreId;
    }

    public void hideRedPoint() {
        ivRedPoint.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.comm_fuction_arrow) {
            // The new selected state is the inverse of the current one, and the listener then
            // reads it back from v, which is arrowImg itself.
            arrowImg.setSelected(!v.isSelected());
            if (onSwitchChangeListener != null)
                onSwitchChangeListener.onSwitchChange(this, v.isSelected());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the row click listener and the switch listener on detach, so a row that is
        // reattached must have both set again.
        setOnClickListener(null);
        onSwitchChangeListener = null;
    }

    /**
     * Takes a string resource and writes it into the hint view, making the hint view visible.
     */
    public void setHintMessage(int resId) {
        tvHintMessage.setVisibility(VISIBLE);
        tvHintMessage.setText(resId);
    }

    public void setHintMessage(String message) {
        tvHintMessage.setVisibility(VISIBLE);
        tvHintMessage.setText(message);
    }

    public void setHintMessageColor(int hintColor) {
        // hintColor must be a color resource id, resolved through the application context's
        // resources.
        tvHintMessage.setTextColor(BaseApplication.AppContext().getResources().getColor(hintColor));
    }

    public void setIcon(Drawable drawable) {
        ivIcon.setImageDrawable(drawable);
    }

    public void setIconSize(int height, int width) {
        // The cast requires the icon's layout params to be RelativeLayout params; height and width
        // are in pixels.
        RelativeLayout.LayoutParams params = (LayoutParams) ivIcon.getLayoutParams();
        params.height = height;
        params.width = width;
        ivIcon.setLayoutParams(params);
    }

    public void setMoreId(int moreId) {
        this.moreId = moreId;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener) {
        this.onSwitchChangeListener = onSwitchChangeListener;
    }

    public void setSwitch(boolean checked) {
        // Unlike a tap, this notifies the listener even when the state does not change.
        arrowImg.setSelected(checked);
        if (onSwitchChangeListener != null)
            onSwitchChangeListener.onSwitchChange(this, checked);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int titleColor) {
        tvTitle.setTextColor(BaseApplication.AppContext().getResources().getColor(titleColor));
    }

    public void showRedPoint() {
        ivRedPoint.setVisibility(View.VISIBLE);
    }

    public void showViewLine(boolean show) {
        if (!show)
            topLine.setVisibility(GONE);
        else
            topLine.setVisibility(VISIBLE);
    }

    public interface OnSwitchChangeListener {
        void onSwitchChange(View view, boolean checked);
    }
}
