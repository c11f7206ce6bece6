/*
 * Passes each translation-spring value from rebound to UpdateDialog.setPopAnimationProgress, which
 * turns it into the content's vertical offset.
 */
package com.obbelix.student_lib.widget;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class UpdateDialogSpringListener extends SimpleSpringListener {

	final UpdateDialog dialog;
	UpdateDialogSpringListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onSpringUpdate( Spring spring )  {
		this.dialog.setPopAnimationProgress((float)spring.getCurrentValue());
	}

}
