/*
 * Shows zan and cup counters and a short text pop that appears centered and then flies toward the
 * counters while shrinking. showPopWindow replaces any previous pop, then posts three tasks that
 * receive this view: a layout task on the pop, a position task on the zan layout, and a hide task
 * after 2000 ms. The static setters, getters and startFlyAnimation expose private coordinates,
 * views, flags and the fly animation to other classes in the package. cancelPendingPop removes the
 * posted tasks and can end the pop early through its finish callback.
 */
package com.obbelix.courseplay.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbelix.R;
import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.core.Logger2;

public class EncourageView extends LinearLayout {

    private static final String logTag = EncourageView.class.getSimpleName();

    private RelativeLayout encourageLayout;
    private View zanLayout;
    private View cupLayout;
    private TextView zanNumText;
    private TextView cupNumText;

    private TextView popView;
    private RelativeLayout.LayoutParams popLayoutParams;

    private float srcX;
    private float srcY;
    private float destX;
    private float destY;

    private AnimatorSet animatorSet;
    /**
     * True from showPopWindow until cleared, either by cancelPendingPop or through setPopShowing.
     */
    private boolean isPopShowing;

    private Runnable layoutTask;
    private Runnable positionTask;
    private EncourageHideTask hideTask;

    public EncourageView(Context context) {
        super(context);
        this.initViews(context);
    }

    public EncourageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_encourage, this);
        encourageLayout = (RelativeLayout)rootView.findViewById(R.id.rl_encourage);
        zanLayout = rootView.findViewById(R.id.ll_zan);
        cupLayout = rootView.findViewById(R.id.ll_cup);
        zanNumText = (TextView)rootView.findViewById(R.id.tv_zan_num);
        cupNumText = (TextView)rootView.findViewById(R.id.tv_cup_num);
    }

    public void showPopWindow(int textBgResId, String text, boolean videoPop,
                              OnFinishCallback finishCallback) {
        Logger2.debug(logTag, "showPopWindow videoPop=" + videoPop);
        // A fly animation still running for the previous pop is cancelled before that pop is
        // removed.
        if (this.isPopShowing && this.animatorSet != null) {
            this.animatorSet.cancel();
        }

        if (null != popView) {
            // The tasks posted for the old pop view, including its hide task, are removed; a pop
            // that has not flown yet is still counted.
            cancelPendingPop();
            popView.clearAnimation();
            encourageLayout.removeView(popView);
        }

        isPopShowing = true;
        // A new TextView is added on every call; the previous one is removed above.
        popView = new TextView(this.getContext());
        popView.setBackgroundResource(textBgResId);
        popView.setText(text);
        popView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));

        // getDimension already returns pixels, so the size is applied in pixels and not scaled a
        // second time.
        popView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.getInstance().getResources().getDimension(R.dimen.sp16));
        popView.setGravity(19);
        popLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        encourageLayout.addView(popView, this.popLayoutParams);
        layoutTask = new EncourageLayoutTask(this);
        // The layout task is posted on the new pop view and the position task on zanLayout, both
        // after the pop is added to the layout.
        popView.post(layoutTask);
        positionTask = new EncouragePositionUpdater(this, videoPop);
        zanLayout.post(positionTask);
        hideTask = new EncourageHideTask(this, finishCallback);
        popView.postDelayed(hideTask, 2000L);
    }

    // Moves the pop view from its source position to the destination while shrinking it
    private void playFlyAnimation(OnFinishCallback finishCallback) {
        Logger2.debug(logTag, "mDestX=" + this.destX + " mDestY=" + this.destY + " mSrcX=" + this.srcX + " mSrcY=" + this.srcY);
        // Single-value animators start from the current property value. For example, a source of
        // (100, 50) and a destination of (400, 20) translate the pop by 300 and -30 while both
        // scales go from 1 to 0.
        ObjectAnimator flyAnimatorX = ObjectAnimator.ofFloat(this.popView, "translationX", new float[]{this.destX - this.srcX});
        ObjectAnimator flyAnimatorY = ObjectAnimator.ofFloat(this.popView, "translationY", new float[]{this.destY - this.srcY});
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(this.popView, "scaleX", new float[]{1.0F, 0.0F});
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(this.popView, "scaleY", new float[]{1.0F, 0.0F});
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(flyAnimatorX, flyAnimatorY, scaleAnimatorX, scaleAnimatorY);
        this.animatorSet.addListener(new EncourageAnimatorListener(this, finishCallback));
        this.animatorSet.start();
    }

    public void setZanNum(int zanNum) {
        // The count is converted to a String first, because setText with an int would be taken as
        // a resource id.
        this.zanNumText.setText(String.valueOf(zanNum));
    }

    public void setCupNum(int cupNum) {
        this.cupNumText.setText(String.valueOf(cupNum));
    }

    public void setEncourageNumVisibility(int visibility) {
        this.zanLayout.setVisibility(visibility);
        this.cupLayout.setVisibility(visibility);
    }

    /**
     * Cancels the posted tasks; an animation already running keeps going. A pop whose hide task
     * is cancelled still counts: its finish callback runs at once.
     */
    public void cancelPendingPop() {
        if (null != this.popView) {
            this.popView.removeCallbacks(this.layoutTask);
            this.popView.removeCallbacks(this.hideTask);
            this.zanLayout.removeCallbacks(this.positionTask);
            // The finish callback runs at once only while a pop is marked showing and no
            // AnimatorSet has been set. The pop is then marked not showing, so the callback runs
            // once per such pop.
            if (this.isPopShowing && this.animatorSet == null) {
                this.isPopShowing = false;
                if (this.hideTask.callback != null) {
                    this.hideTask.callback.onFinish();
                }
            }
        }
    }

    static float setSrcX(EncourageView encourageView, float srcX) {
        return encourageView.srcX = srcX;
    }

    static TextView getPopView(EncourageView encourageView) {
        return encourageView.popView;
    }

    static float setSrcY(EncourageView encourageView, float srcY) {
        return encourageView.srcY = srcY;
    }

    static float setDestX(EncourageView encourageView, float destX) {
        return encourageView.destX = destX;
    }

    static View getZanLayout(EncourageView encourageView) {
        return encourageView.zanLayout;
    }

    static float setDestY(EncourageView encourageView, float destY) {
        return encourageView.destY = destY;
    }

    static float getDestX(EncourageView encourageView) {
        return encourageView.destX;
    }

    static void startFlyAnimation(EncourageView encourageView, OnFinishCallback finishCallback) {
        encourageView.playFlyAnimation(finishCallback);
    }

    static RelativeLayout getEncourageLayout(EncourageView encourageView) {
        return encourageView.encourageLayout;
    }

    static boolean setPopShowing(EncourageView encourageView, boolean popShowing) {
        return encourageView.isPopShowing = popShowing;
    }

    static AnimatorSet setAnimatorSet(EncourageView encourageView, AnimatorSet animatorSet) {
        return encourageView.animatorSet = animatorSet;
    }

    static String getLogTag() {
        return logTag;
    }

}
