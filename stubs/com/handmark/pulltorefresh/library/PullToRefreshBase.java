// Stand-in for handmark PullToRefresh (not served): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A vertical layout of a header, the refreshable view and a footer. Pulling down while the
 * refreshable view is at its top and releasing past a threshold starts a refresh
 * (onPullDownToRefresh); a subclass starts a load of more rows (onPullUpToRefresh) when its view
 * reaches the end. Either state lasts until finishRefresh(), and no new one starts meanwhile.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_LOADING_MORE = 3;

    /** Finger travel is halved, as resistance. */
    private static final float FRICTION = 2f;

    /**
     * Fixed texts; the library takes its labels from string resources.
     */
    private static final String TEXT_PULL = "\u4e0b\u62c9\u5237\u65b0";          // pull to refresh
    private static final String TEXT_RELEASE = "\u91ca\u653e\u7acb\u5373\u5237\u65b0"; // release to refresh
    private static final String TEXT_REFRESHING = "\u6b63\u5728\u5237\u65b0...";  // refreshing...
    private static final String TEXT_LOADING = "\u6b63\u5728\u52a0\u8f7d...";     // loading...

    private final T refreshableView;
    private final LinearLayout header;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final LinearLayout footer;
    private final int touchSlop;
    private final int refreshHeight;

    private OnRefreshListener2<T> listener;
    private int state = STATE_IDLE;
    private float initialX;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = dp(56);

        header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        header.addView(headerProgress, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerText = new TextView(context);
        headerText.setText(TEXT_PULL);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.leftMargin = dp(8);
        header.addView(headerText, textLp);
        addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        footer = new LinearLayout(context);
        footer.setOrientation(HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        int padding = dp(12);
        footer.setPadding(0, padding, 0, padding);
        footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView footerText = new TextView(context);
        footerText.setText(TEXT_LOADING);
        LinearLayout.LayoutParams footerTextLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerTextLp.leftMargin = dp(8);
        footer.addView(footerText, footerTextLp);
        footer.setVisibility(View.GONE);
        addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Creates the view that is scrolled and refreshed; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at the top, so a pull may start. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Ends a refresh or a load of more rows: hides the header and footer. */
    public void finishRefresh() {
        state = STATE_IDLE;
        setHeaderHeight(0);
        headerProgress.setVisibility(View.GONE);
        headerText.setText(TEXT_PULL);
        footer.setVisibility(View.GONE);
    }

    /**
     * For subclasses: the refreshable view reached its end. Starts a load of more rows unless a
     * refresh or load is already running or nobody listens.
     */
    protected void onReachedEnd() {
        if (state != STATE_IDLE || listener == null) {
            return;
        }
        state = STATE_LOADING_MORE;
        footer.setVisibility(View.VISIBLE);
        listener.onPullUpToRefresh(this);
    }

    private void startRefreshing() {
        state = STATE_REFRESHING;
        setHeaderHeight(refreshHeight);
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText(TEXT_REFRESHING);
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == STATE_REFRESHING || state == STATE_LOADING_MORE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                state = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE) {
                    float dy = event.getY() - initialY;
                    float dx = event.getX() - initialX;
                    if (dy > touchSlop && dy > Math.abs(dx) && isReadyForPullStart()) {
                        // The pull is measured from here, so the header grows from zero.
                        initialY = event.getY();
                        state = STATE_PULLING;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULLING) {
                    finishRefresh();
                }
                break;
            default:
                break;
        }
        return state == STATE_PULLING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch, e.g. an empty list.
                if (state == STATE_IDLE && isReadyForPullStart()) {
                    initialX = event.getX();
                    initialY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE && event.getY() - initialY > touchSlop && isReadyForPullStart()) {
                    initialY = event.getY();
                    state = STATE_PULLING;
                }
                if (state == STATE_PULLING) {
                    int pull = Math.max(0, Math.round((event.getY() - initialY) / FRICTION));
                    setHeaderHeight(pull);
                    headerText.setText(pull >= refreshHeight ? TEXT_RELEASE : TEXT_PULL);
                    return true;
                }
                return state == STATE_IDLE;
            case MotionEvent.ACTION_UP:
                if (state == STATE_PULLING) {
                    if (header.getLayoutParams().height >= refreshHeight) {
                        startRefreshing();
                    } else {
                        finishRefresh();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULLING) {
                    finishRefresh();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            header.setLayoutParams(lp);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
