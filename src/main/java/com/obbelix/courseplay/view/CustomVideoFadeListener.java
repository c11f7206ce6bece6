/*
 * Animation listener that makes the CustomVideoView's content area visible once the animation has
 * finished; start and repeat events are ignored.
 */
package com.obbelix.courseplay.view;

import android.view.View;
import android.view.animation.Animation;

class CustomVideoFadeListener implements Animation.AnimationListener {

	final CustomVideoView videoView;

	CustomVideoFadeListener(CustomVideoView view) {
		super();
		this.videoView = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		CustomVideoView.getContentArea(this.videoView).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
