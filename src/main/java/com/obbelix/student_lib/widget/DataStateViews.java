/*
 * Inflates three state layouts (data, retry and empty) from the container's resource ids and adds
 * each as a child of the container. It keeps references to them, to the tip texts and to the retry
 * button. Nothing in this class changes their visibility.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.obbelix.student_lib.ColorRes;
import com.obbelix.student_lib.ViewIds;

class DataStateViews {
    final DataContainerView container;
    public View dataView;
    public View retryView;
    public SwipeRefreshLayout emptyView;
    public TextView retryTipText;
    public TextView retryButton;
    public TextView emptyTipText;

    public DataStateViews(DataContainerView container, Context ctx) {
    	this.container = container;
        // Inflated with a null parent, so each root's XML layout params are dropped and addView's
        // defaults apply; the order of the addView calls sets the child order.
        this.dataView = View.inflate(ctx, container.mDataLayoutResourceId, null);
        container.addView(this.dataView);
        this.retryView = View.inflate(ctx, container.mRetryLayoutResourceId, null);
        container.addView(this.retryView);
        // The empty layout's root must be a SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        this.emptyView = (SwipeRefreshLayout)View.inflate(ctx, container.mEmptyLayoutResourceId, null);
        container.addView(this.emptyView);
        this.retryTipText = (TextView) this.retryView.findViewById(ViewIds.tv_retry_tip);
        this.retryButton = (TextView) this.retryView.findViewById(ViewIds.btn_retry);
        this.emptyTipText = (TextView) this.emptyView.findViewById(ViewIds.tv_no_data_tip);
        applySwipeColor();
    }

	/**
	 * Tints the pull-to-refresh indicator of the empty view with the accent color.
	 */
	private void applySwipeColor() {
		this.emptyView.setColorSchemeResources( ColorRes.colorAccent );
	}
    

}
