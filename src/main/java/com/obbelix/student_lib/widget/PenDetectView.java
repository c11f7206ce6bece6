/*
 * Shows one of four pen-detection screens at a time by flipping a ViewFlipper to a fixed child
 * index. The constructor records four layout resource ids and builds a PenDetectLayoutController
 * from this view and the context. The error and finish tip texts are reached through static
 * accessors on that controller. Callers register retry, finish and start-check listeners, which
 * this class only stores, and move between screens with the switchTo methods. getDisPlayState
 * reports the current index.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.obbelix.comm_lib.util.PrefsUtil;
import com.obbelix.student_lib.Layout;

public class PenDetectView extends ViewFlipper {

    /**
     * These indices are child positions, so they assume the flipper's children are ordered first,
     * load, error, finish.
     */
    public static final int VIEW_INDEX_FIRST_LAYOUT = 0;
    public static final int VIEW_INDEX_LOAD_LAYOUT = 1;
    public static final int VIEW_INDEX_ERROR_LAYOUT = 2;
    public static final int VIEW_INDEX_FINISH_LAYOUT = 3;

    protected int mFirstLayoutResourceId;
    protected int mLoadLayoutResourceId;
    protected int mErrorLayoutResourceId;
    protected int mFinishLayoutResourceId;

    private PenDetectLayoutController mHolder;
    /**
     * These are package-private, so other classes in this package can read them; nothing in this
     * class calls them.
     */
    OnClickListener mRetryListener;
    OnClickListener mFinishListener;
    OnClickListener mCheckListener;

    public PenDetectView(Context context) {
        this(context, null);
    }

    public PenDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        PrefsUtil.getString("setting_prefs", "device_address", "");

        mFirstLayoutResourceId = Layout.layout_detect_first;
        mLoadLayoutResourceId = Layout.layout_detect_load;
        mErrorLayoutResourceId = Layout.layout_detect_error;
        mFinishLayoutResourceId = Layout.layout_detect_finish;

        this.mHolder = new PenDetectLayoutController(this, context);
    }

    /**
     * 切换试图
     */
    private void switchView(int viewIndex) {
        // ViewFlipper's setDisplayedChild wraps an out-of-range index to the other end instead of
        // rejecting it.
        setDisplayedChild(viewIndex);
    }

    public int getDisPlayState() {
        return getDisplayedChild();
    }

    public void setFinishListener(OnClickListener finishListener) {
        this.mFinishListener = finishListener;
    }

    public void setGuideFinishTips(String guideFinishTips) {
        PenDetectLayoutController.getFinishTipView(mHolder).setText(guideFinishTips);
    }

    public void setRetryListener(OnClickListener retryListener) {
        this.mRetryListener = retryListener;
    }

    public void setStartCheckListener(OnClickListener mCheckListener) {
        this.mCheckListener = mCheckListener;
    }


    public void switchToErrorLayout(String errorMsg) {
        switchView(VIEW_INDEX_ERROR_LAYOUT);
        // TextUtils.isEmpty is true for both null and "", so an empty message leaves the
        // previously shown error text in place.
        if (!TextUtils.isEmpty(errorMsg)) {
            PenDetectLayoutController.getErrorTipView(mHolder).setText(errorMsg);
        }
    }

    public void switchToFinishLayout() {
        switchView(VIEW_INDEX_FINISH_LAYOUT);
    }

    public void switchToFisrtLayout() {
        switchView(VIEW_INDEX_FIRST_LAYOUT);
    }

    public void switchToLoadLayout() {
        switchView(VIEW_INDEX_LOAD_LAYOUT);
    }
}
