/*
 * Locks touch on the RegistActivity while the grade dropdown animation runs. Touch is unlocked
 * again when the animation ends or is cancelled.
 */
package com.obbelix.login.activity;

import android.animation.Animator;

/**
 * 下拉菜单动画事件处理器
 */

class RegistAnimatorListener implements Animator.AnimatorListener {

    final RegistActivity activity;

    RegistAnimatorListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        RegistActivity.setTouchable(activity, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Inverts the stored collapsed flag from its current value, so each ended run reverses the
        // recorded dropdown state before touch is restored.
        RegistActivity.setGradeCollapsed(activity, !RegistActivity.accessGradeCollapsed(activity));
        RegistActivity.setTouchable(activity, true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        RegistActivity.setTouchable(activity, false);
    }
}
