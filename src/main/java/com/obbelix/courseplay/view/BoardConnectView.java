/*
 * Shows a board's connection status as a text label next to an optional battery icon. setBattery
 * updates the icon and writes the percent as text only when the icon accepts the value. Clicks on
 * the status text go through a BoardConnectClickListener built with this view.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbelix.R;

public class BoardConnectView extends LinearLayout {
    private BatteryView batteryView;
    private TextView statusView;

    public BoardConnectView(Context context) {
        super(context);
        initViews(context);
    }

    public BoardConnectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout to this LinearLayout, and the child
        // views are then looked up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_board_connect, this);
        batteryView = (BatteryView) view.findViewById(R.id.bv_battery);
        statusView = (TextView) view.findViewById(R.id.tv_connect_status);
    }

    public void setBattery(int percent) {
        if (batteryView.setPercent(percent)) {
            // %% gives a literal percent sign, so 75 is shown as "75%".
            statusView.setText(String.format("%d%%", percent));
        }
    }

    /**
     * Hides or shows only the icon; the status text stays visible.
     */
    public void setBatteryVisibility(int visibility) {
        batteryView.setVisibility(visibility);
    }

    public void setOnStatusClickListener(OnClickListener onClickListener) {
        // Each call replaces the text view's listener, and the caller's listener is wrapped rather
        // than set directly.
        statusView.setOnClickListener(new BoardConnectClickListener(this, onClickListener));
    }

    public void setStatus(String text) {
        statusView.setText(text);
    }

    public void setStatusColor(int color) {
        statusView.setTextColor(color);
    }
}
