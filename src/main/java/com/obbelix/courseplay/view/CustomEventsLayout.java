/*
 * Turns raw touches on this layout into horizontal or vertical slide callbacks once the finger has
 * moved past the system touch slop from the down point. Down and up events are also passed to a
 * separate touch listener when no slide is under way. onTouchEvent tracks the down point and the
 * previous event's position and returns true for every event, so the layout receives the whole
 * gesture. slideDirection, 0 for horizontal and 1 for vertical, is chosen during moves and read on
 * up to decide whether the slide counts as finished.
 */
package com.obbelix.courseplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.obbelix.comm_lib.core.Logger2;

public class CustomEventsLayout extends RelativeLayout {

    private static final String logTag = CustomEventsLayout.class.getSimpleName();

    private SlideGestureListener slideListener;
    private OnTouchEventListener touchEventListener;
    /**
     * Static, so every instance shares the value last read by any constructor.
     */
    private static int touchSlop;
    private boolean isSliding;
    private int slideDirection;
    private float downX;
    private float downY;
    private float lastRawX;
    private float lastRawY;

    public CustomEventsLayout(Context context) {
        this(context, null, -1);
    }

    public CustomEventsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomEventsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initTouchSlop(context);
    }

    private boolean isHorizontalMove(float deltaOffsetX, float deltaOffsetY) {
        // Ties count as horizontal. For example, offsets of 5 and 5 return true.
        return !(deltaOffsetX < deltaOffsetY);
    }

    private void initTouchSlop(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float deltaOffsetX = 0.0F;
        float deltaOffsetY = 0.0F;
        float offsetToDownX = 0.0F;
        float offsetToDownY = 0.0F;
        float rawX = ev.getRawX();
        float rawY = ev.getRawY();
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev.getRawX();
                this.downY = ev.getRawY();
                if (null != this.touchEventListener && !this.isSliding) {
                    this.touchEventListener.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On up after a slide, the distance from the down point is measured only along the
                // slide's axis. For example, with a slop of 8, a horizontal slide ending 20 px
                // right of the down point calls onSlideFinish(0). A plain tap goes to the touch
                // listener instead.
                if (null != this.slideListener && this.isSliding == true) {
                    offsetToDownX = rawX - this.downX;
                    offsetToDownY = rawY - this.downY;
                    boolean moveFinish = (slideDirection != 0) ? Math.abs(offsetToDownY) > touchSlop : Math.abs(offsetToDownX) > touchSlop;
                    if (moveFinish) {
                        this.slideListener.onSlideFinish(this.slideDirection);
                    }

                    this.isSliding = false;
                } else if (null != this.touchEventListener && !this.isSliding) {
                    Logger2.info(logTag, "custom onTouchEvent");
                    this.touchEventListener.onTouchEvent(ev);
                }
                this.isSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaOffsetX = rawX - this.lastRawX;
                deltaOffsetY = rawY - this.lastRawY;
                offsetToDownX = rawX - this.downX;
                offsetToDownY = rawY - this.downY;
                // The axis is chosen from the total offset from the down point and is re-evaluated
                // on each move, so a drag can switch between horizontal and vertical.
                if (this.isHorizontalMove(Math.abs(offsetToDownX), Math.abs(offsetToDownY))) {
                    this.slideDirection = 0;
                    if (Math.abs(offsetToDownX) > (float)touchSlop) {
                        this.isSliding = true;
                        // Horizontal callbacks get the total distance from the down point, plus
                        // whether the latest step moved right.
                        if (offsetToDownX > 0.0F) {
                            if (this.slideListener != null) {
                                this.slideListener.onSlideRight(Math.abs(offsetToDownX), deltaOffsetX > 0.0F);
                            }
                        } else if (this.slideListener != null) {
                            this.slideListener.onSlideLeft(Math.abs(offsetToDownX), deltaOffsetX > 0.0F);
                        }
                    }
                } else {
                    this.slideDirection = 1;
                    if (Math.abs(offsetToDownY) > (float)touchSlop) {
                        this.isSliding = true;
                        // Vertical callbacks use only the latest step, for both direction and
                        // distance. For example, down at y 100, then moves to 130 and 125, give
                        // onSlideUp(5) on the second move.
                        if (deltaOffsetY > 0.0F) {
                            if (this.slideListener != null) {
                                this.slideListener.onSlideDown(Math.abs(deltaOffsetY));
                            }
                        } else if (this.slideListener != null) {
                            this.slideListener.onSlideUp(Math.abs(deltaOffsetY));
                        }
                    }
                }
        }

        // Updated after every action, including down, so the first move's step is measured from
        // the down point.
        this.lastRawX = rawX;
        this.lastRawY = rawY;
        return true;
    }

    public void setOnTouchEvent(OnTouchEventListener touchEvent) {
        // A null argument is ignored, so once set the touch listener cannot be cleared this way.
        if (touchEvent != null) {
            this.touchEventListener = touchEvent;
        }

    }

    public void setSlideListener(SlideGestureListener slideListener) {
        this.slideListener = slideListener;
    }
}
