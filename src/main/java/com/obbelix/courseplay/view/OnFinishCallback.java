/*
 * Single-method callback; EncourageAnimatorListener calls onFinish after the pop animation's
 * cleanup.
 */
package com.obbelix.courseplay.view;

public interface OnFinishCallback {
	void onFinish();
}
