/*
 * Cleans up after the EncourageView's pop animation ends: it clears the pop view's animation,
 * removes that view from the encourage layout, marks the pop as not showing, calls the optional
 * finish callback and drops the stored animator set. A cancel is only logged here, and Android's
 * Animator also reports end after a cancel, so cleanup still runs.
 */
package com.obbelix.courseplay.view;

import android.animation.Animator;

import com.obbelix.comm_lib.core.Logger2;

class EncourageAnimatorListener implements Animator.AnimatorListener {

	final EncourageView view;
	final OnFinishCallback callback;

	EncourageAnimatorListener(EncourageView view, OnFinishCallback callback) {
		super();
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		Logger2.debug(EncourageView.getLogTag(), "onAnimationCancel");
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		EncourageView.getPopView(this.view).clearAnimation();
		EncourageView.getEncourageLayout(this.view).removeView(EncourageView.getPopView(this.view));
		EncourageView.setPopShowing(this.view, false);
		if(this.callback != null) {
			this.callback.onFinish();
		}

		// The set is cleared last, so the callback runs while the view still holds it.
		EncourageView.setAnimatorSet(this.view, null);
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}
}
