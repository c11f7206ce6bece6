/*
 * Waits for the cover animation to end, then starts the login check and navigation. Start, repeat
 * and cancel are ignored.
 */
package com.obbelix.xbjtutor.activity;

import android.animation.Animator;

final class CoverAnimationListener implements Animator.AnimatorListener {
    final CoverActivity activity;

    CoverAnimationListener(CoverActivity activity) {
        this.activity = activity;
    }

    /**
     * Under Android's Animator contract a cancelled animation also calls onAnimationEnd, so
     * navigation runs in that case too.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CoverActivity.runCheckLoginAndNavigate(activity);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
