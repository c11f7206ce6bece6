/*
 * Switches one flipper between a data view, a retry/error view and an empty view, and keeps their
 * tip texts. Construction reads layout ids and three texts from XML attributes and checks that a
 * data layout was given. It then builds a DataStateViews holder, which the getters and setters
 * reach into. Each switchTo method shows a child by index through switchView, which then writes
 * any stored non-blank texts back onto the holder's views.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.Styleable;

/**
 * 带提示内容切换的视图容器
 *
 * 布局子view，以不同场景用于不同的view
 *
 */
public class DataContainerView extends ViewFlipper {

    /**
     * These are child positions passed to setDisplayedChild, so the flipper's children must sit in
     * this order: data, retry, empty.
     */
    public static final int VIEW_INDEX_DATA_LAYOUT = 0;
    public static final int VIEW_INDEX_RETRY_LAYOUT = 1;
    public static final int VIEW_INDEX_EMPTY_LAYOUT = 2;

    /**
     * Created last in initialize, after the ids are read and checked; every accessor below
     * dereferences it.
     */
    private DataStateViews mHolder;

    protected int mDataLayoutResourceId;
    protected int mEmptyLayoutResourceId;
    protected int mRetryLayoutResourceId;

    /**
     * 空提示文字
     */
    private String emptyDescText;
    /**
     * 错误提示文字
     */
    private String errorDescText;
    /**
     * 重试文字
     */
    private String retryDescText;

    public DataContainerView(final Context context) {
        this(context, null);
    }

    public DataContainerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    /**
     * Reads the attributes once and recycles the TypedArray in finally, even if a lookup throws.
     * Retry and empty layouts fall back to library layouts, while the data layout falls back to
     * -1, which the check below rejects.
     */
    private void initialize(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.DataContainerView, 0, 0);
            try {
                mRetryLayoutResourceId = ta.getResourceId(Styleable.DataContainerView_retryLayout, Layout.layout_loading_retry);
                mDataLayoutResourceId = ta.getResourceId(Styleable.DataContainerView_dataLayout, -1);
                mEmptyLayoutResourceId = ta.getResourceId(Styleable.DataContainerView_emptyLayout, Layout.layout_loading_empty);
                emptyDescText = ta.getString(Styleable.DataContainerView_emptyDescRes);
                errorDescText = ta.getString(Styleable.DataContainerView_errorDescRes);
                retryDescText = ta.getString(Styleable.DataContainerView_retryDescRes);
            } finally {
                ta.recycle();
            }
        }

        // Precondition: dataLayout must come from the XML attributes. With null attributes, as
        // from the one-argument constructor, the id stays 0, and a missing attribute leaves -1;
        // both end in IllegalArgumentException.
        if (mDataLayoutResourceId <= 0) {
            throw new IllegalArgumentException("dataLayout is required. You must set a layout resource id to this attribute.");
        }

        mHolder = new DataStateViews(this, context);
    }

    /**
     * Reapplies the stored texts. Blank or null values are skipped, so those views keep whatever
     * text they already show.
     */
    private void setDescText() {
        if (StringUtil.isNotBlank(emptyDescText)) {
            setEmptyTip(emptyDescText);
        }

        if (StringUtil.isNotBlank(errorDescText)) {
            setErrorTip(errorDescText);
        }

        if (StringUtil.isNotBlank(retryDescText)) {
            setRetryTip(retryDescText);
        }
    }

    /**
     * 返回数据view
     *
     * @return 数据view
     */
    public View getDataView() {
        return mHolder.dataView;
    }

    /**
     * 返回空view
     *
     * @return 空view
     */
    public View getEmptyView() {
        return mHolder.emptyView;
    }

    /**
     * 设置空view下拉刷新监听
     *
     * @param listener 下拉刷新监听
     */
    public void setEmptyRefreshListener(final SwipeRefreshLayout.OnRefreshListener listener) {
        // Only the empty view takes a refresh listener; stopEmptyRefresh ends its refreshing
        // state.
        mHolder.emptyView.setOnRefreshListener(listener);
    }

    /**
     * 设置空提示文案
     *
     * @param text 文案
     */
    public void setEmptyTip(final String text) {
        // Stored so that every later switchView writes it again.
        emptyDescText = text;
        mHolder.emptyTipText.setText(text);
    }

    /**
     * 设置空文案可刷新
     *
     * @param enabled 可否刷新
     */
    public void setEnableEmptyRefresh(final boolean enabled) {
        mHolder.emptyView.setEnabled(enabled);
    }

    /**
     * 设置错误提示文字
     *
     * @param text 文案
     */
    public void setErrorTip(final String text) {
        // The error tip goes to the retry layout's tip text, while setRetryTip sets the retry
        // button's own text.
        errorDescText = text;
        mHolder.retryTipText.setText(text);
    }

    /**
     * 设置重试点击监听
     *
     * @param listener 监听器
     */
    public void setRetryAction(final View.OnClickListener listener) {
        mHolder.retryButton.setOnClickListener(listener);
    }

    /**
     * 设置重试文案
     *
     * @param text 文案
     */
    public void setRetryTip(final String text) {
        retryDescText = text;
        mHolder.retryButton.setText(text);
    }

    /**
     * 停止空刷新更新操作
     */
    public void stopEmptyRefresh() {
        mHolder.emptyView.setRefreshing(false);
    }

    /**
     * 切换视图到数据层
     */
    public void switchToDataView() {
        switchView(VIEW_INDEX_DATA_LAYOUT);
    }

    /**
     * 切换视图到空层
     */
    public void switchToEmptyView() {
        switchView(VIEW_INDEX_EMPTY_LAYOUT);
    }

    /**
     * 切换视图到错误层
     */
    public void switchToRetryView() {
        switchView(VIEW_INDEX_RETRY_LAYOUT);
    }

    /**
     * Example: switchToEmptyView passes 2, the third child is shown, then setDescText pushes the
     * stored empty, error and retry texts back onto their views.
     */
    protected void switchView(final int index) {
        setDisplayedChild(index);
        setDescText();
    }
}
