/*
 * Top bar for course playback, showing a back button, the play time, a network icon with delay
 * text and the board connection status. It becomes visible when built and hides itself after five
 * seconds unless it is shown again; a Handler holds the pending hide task. Each constructor
 * registers a connectivity broadcast receiver that only release unregisters. Once
 * setCoursePlayOnline receives an online course, it feeds play time, network delay and touch
 * events into the bar through helper listeners.
 */
package com.obbelix.courseplay.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbelix.R;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.comm_lib.util.NetworkUtils;
import com.obbelix.courseplay.model.CoursePlayOnline;

public class CoursePlayTopBarView extends RelativeLayout implements View.OnClickListener {
    private static final String tag = CoursePlayTopBarView.class.getSimpleName();
    /**
     * Bound to the looper of the thread that builds the view. It only ever holds hide tasks, so
     * clearing it with null cancels any pending auto-hide.
     */
    private Handler handler = new Handler();
    private View.OnClickListener backListener;
    private View.OnClickListener statusListener;
    private CoursePlayOnline onlineCourse;
    private TextView backView;
    private TextView timeView;
    private ImageView networkIconView;
    private TextView delayView;
    private BoardConnectView boardStatusView;
    /**
     * Created when the field is initialized, before either constructor registers it.
     */
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    public CoursePlayTopBarView(Context context) {
        super(context);
        initViews(context);
        registerNetworkReceiver();
    }

    public CoursePlayTopBarView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews(context);
        registerNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the view's context, so release has to run before that context ends or the
        // registration outlives the view.
        getContext().registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        getContext().unregisterReceiver(networkReceiver);
    }

    private void initViews(Context context) {
        View topBarLayout = View.inflate(context, R.layout.view_course_play_top_bar, this);
        backView = (TextView) topBarLayout.findViewById(R.id.tv_back);
        timeView = (TextView) topBarLayout.findViewById(R.id.tv_time);
        networkIconView = (ImageView) topBarLayout.findViewById(R.id.iv_network_type);
        delayView = (TextView) topBarLayout.findViewById(R.id.tv_delay);
        boardStatusView = (BoardConnectView) topBarLayout.findViewById(R.id.bcv_status);
        backView.setOnClickListener(this);
        boardStatusView.setOnStatusClickListener(this);
        setNetworkView();
        // Starts the five-second auto-hide cycle as soon as the bar is built.
        showWithAutoHide();
    }

    private int getNetworkIcon(String type) {
        Logger2.debug(tag, "type=" + type);
        // A null or empty type falls back to the wifi icon.
        if (!TextUtils.isEmpty(type)) {
            Object networkIcon;
            switch (type) {
                case "WIFI":
                    networkIcon = R.mipmap.icon_wifi;
                    break;
                case "4G":
                    networkIcon = R.mipmap.icon_4g;
                    break;
                // "unknown" gets the no-network icon, and any type not listed here gets the
                // default icon.
                case "unknown":
                    networkIcon = R.mipmap.icon_nonet;
                    break;
                default:
                    networkIcon = R.mipmap.icon_e;
            }
            return (int) networkIcon;
        }
        return R.mipmap.icon_wifi;
    }

    // 供同包内的辅助类访问
    static String getLogTag() {
        return tag;
    }

    static void refreshNetworkView(CoursePlayTopBarView view) {
        view.setNetworkView();
    }

    private void setNetworkView() {
        String networkType = NetworkUtils.getNetworkType(getContext());
        // The delay text is shown for any known network type and hidden only when the type is
        // unknown.
        if (!networkType.equals("unknown")) {
            delayView.setVisibility(VISIBLE);
        } else {
            delayView.setVisibility(GONE);
        }
        setNetworkType(getNetworkIcon(networkType));
    }

    public void showWithAutoHide() {
        // Clearing first keeps a single hide task pending, so repeated calls restart the
        // five-second countdown instead of stacking tasks.
        handler.removeCallbacksAndMessages(null);
        setVisibility(View.VISIBLE);
        TopBarHideTask hideTask = new TopBarHideTask(this);
        // After 5000 ms the hide task runs and hides the bar again.
        handler.postDelayed(hideTask, 5000L);
    }

    public void showTopBar() {
        // Cancels any pending hide, so the bar stays up until hideTopBar or the next
        // showWithAutoHide.
        handler.removeCallbacksAndMessages(null);
        setVisibility(View.VISIBLE);
    }

    public void hideTopBar() {
        setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        unregisterNetworkReceiver();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are told apart by view id; any id other than these two does nothing.
        if (id == R.id.tv_back) {
            if (backListener != null) {
                backListener.onClick(v);
            }
        } else if (id == R.id.tv_connect_status) {
            if (statusListener != null) {
                statusListener.onClick(v);
            }
        }
    }

    public void setBoardBattery(int bat) {
        boardStatusView.setBatteryVisibility(View.VISIBLE);
        boardStatusView.setBattery(bat);
        // A connected board shows gray status text. setBoardDefault switches to yellow disconnect
        // text and hides the battery.
        boardStatusView.setStatusColor(ContextCompat.getColor(getContext(), R.color.colorGray9));
    }

    public void setBoardDefault() {
        boardStatusView.setBatteryVisibility(View.GONE);
        boardStatusView.setStatus(getResources().getString(R.string.board_disconnect));
        boardStatusView.setStatusColor(ContextCompat.getColor(getContext(), R.color.colorYellow));
    }

    public void setCoursePlayOnline(CoursePlayOnline coursePlayOnline) {
        // Null is ignored, and any earlier course and its listeners are kept.
        if (coursePlayOnline != null) {
            onlineCourse = coursePlayOnline;
            // Each helper is handed this view to reach the bar from the online course's callbacks.
            onlineCourse.setTimeNotify(new PlayTimeNotifier(this));
            onlineCourse.setNetworkListener(new NetworkDelayListener(this));
            onlineCourse.setTouchListener(new TopBarTouchListener(this));
        }
    }

    public void setNetworkDelay(String delay) {
        delayView.setText(delay);
    }

    public void setNetworkType(int imageViewId) {
        // The icon is set as the view's background, not as its image source.
        networkIconView.setBackgroundResource(imageViewId);
    }

    public void setOnBackClickListener(View.OnClickListener backViewListener) {
        backListener = backViewListener;
    }

    public void setOnStatusListener(View.OnClickListener listener) {
        statusListener = listener;
    }

    public void setPlayTime(String time) {
        timeView.setText(time);
    }
}
