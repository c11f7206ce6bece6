/*
 * Relays every rebound spring update to its CommObbelixDialog, handing the spring's current value,
 * narrowed to float, to setPopAnimationProgress.
 */
package com.obbelix.student_lib.widget;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class CommObbelixDialogSpringListener extends SimpleSpringListener {
	
	final CommObbelixDialog dialog;
	CommObbelixDialogSpringListener(CommObbelixDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onSpringUpdate( Spring spring )  {
		this.dialog.setPopAnimationProgress((float)spring.getCurrentValue());
	}

}
