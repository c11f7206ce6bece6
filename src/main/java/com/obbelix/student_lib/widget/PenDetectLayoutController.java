/*
 * Builds the pen-detection screens inside a PenDetectView. It inflates the first-guide, loading,
 * error and finish layouts from the owner's resource ids straight into the owner, then starts the
 * guide's frame animation and a spinning loader. Clicks on the three action texts are routed to
 * the owner's check, retry and finish listeners. Each listener is optional, and a click is dropped
 * when it is null. The static getters expose the error and finish tip TextViews to other classes
 * in the package.
 */
package com.obbelix.student_lib.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbelix.student_lib.ViewIds;

class PenDetectLayoutController implements View.OnClickListener {
	final PenDetectView owner;
	private View firstGuideView;
	private View loadView;
	private View errorView;
	private View finishView;
	private TextView firstGuideText;
	private TextView retryText;
	private TextView finishText;
	private TextView errorTipText;
	private ImageView bleBlingImage;
	private ImageView loadImage;
	private TextView finishTipText;
	
	public PenDetectLayoutController(PenDetectView view, Context context) {
		owner = view;
		// With the owner as root, each layout is attached to it and the owner itself is returned.
		// The findViewById calls therefore search the whole owner, including layouts inflated
		// earlier, so ids need to be unique across the four layouts.
		firstGuideView = View.inflate(context, owner.mFirstLayoutResourceId, view);
		firstGuideText = (TextView) firstGuideView.findViewById(ViewIds.tv_guide_first);
		firstGuideText.setOnClickListener(this);
		bleBlingImage = (ImageView) firstGuideView.findViewById(ViewIds.iv_ble_bling);
		((AnimationDrawable)bleBlingImage.getDrawable()).start();
		
		loadView = View.inflate(context, owner.mLoadLayoutResourceId, view);
		loadImage = (ImageView) loadView.findViewById(ViewIds.pb);
		errorView = View.inflate(context, owner.mErrorLayoutResourceId, view);
		retryText = (TextView) errorView.findViewById(ViewIds.tv_guide_retry);
		errorTipText = (TextView) errorView.findViewById(ViewIds.tv_error_guide_tip);
		finishView = View.inflate(context, owner.mFinishLayoutResourceId, view);
		finishTipText = (TextView) finishView.findViewById(ViewIds.tv_finish_guide_tip);
		finishText = (TextView) finishView.findViewById(ViewIds.tv_guide_finish);
		retryText.setOnClickListener(this);
		finishText.setOnClickListener(this);
		
		// One full turn per second around the image's own center, at constant speed, repeating
		// without end.
		RotateAnimation mAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mAnimation.setDuration(1000);
		mAnimation.setInterpolator(new LinearInterpolator());
		mAnimation.setRepeatCount(RotateAnimation.INFINITE);
		this.loadImage.setAnimation(mAnimation);
		// The spin starts during construction, whichever of the four layouts ends up visible.
		mAnimation.start();
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view id, so this one listener serves all three action texts; clicks from
		// any other id do nothing.
		int id = v.getId();
		if (id == ViewIds.tv_guide_first) {
			if (owner.mCheckListener != null) {
				owner.mCheckListener.onClick(v);
			}
		} else if (id == ViewIds.tv_guide_retry) {
			if (owner.mRetryListener != null) {
				owner.mRetryListener.onClick(v);
			}
		} else if (id == ViewIds.tv_guide_finish) {
			if (owner.mFinishListener != null) {
				owner.mFinishListener.onClick(v);
			}
		}
	}

	/**
	 * Static accessors: callers pass the controller explicitly to reach its private tip views.
	 */
	static TextView getErrorTipView(PenDetectLayoutController controller) {
		return controller.errorTipText;
	}

	static TextView getFinishTipView(PenDetectLayoutController controller) {
		return controller.finishTipText;
	}

}
