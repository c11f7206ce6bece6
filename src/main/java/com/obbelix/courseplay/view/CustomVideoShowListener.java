package com.obbelix.courseplay.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the content area once the panel's in animation has moved it away; the fade listener shows
 * it again.
 */
class CustomVideoShowListener implements Animation.AnimationListener {

	final CustomVideoView videoView;

	CustomVideoShowListener(CustomVideoView view) {
		super();
		this.videoView = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// INVISIBLE rather than GONE keeps the area's space in the layout, so the surrounding
		// views do not shift.
		CustomVideoView.getContentArea(this.videoView).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
