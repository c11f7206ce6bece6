/*
 * Forwards each update of a rebound spring to its UpdateDialog, passing the spring's current
 * value, narrowed to float, as the alpha progress.
 */
package com.obbelix.student_lib.widget;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class AlphaSpringListener extends SimpleSpringListener {
	final UpdateDialog dialog;
	AlphaSpringListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onSpringUpdate( Spring spring ) {
      this.dialog.setAlphaProgress((float) spring.getCurrentValue());
  }
}
