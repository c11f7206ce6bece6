/*
 * Loads the shake animation resource and starts it on the given view; each call loads a new
 * Animation.
 */
package com.obbelix.student_lib.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obbelix.student_lib.AnimRes;

/**
 * Description: 抖动动画工具
 */
public class ShakeAnimationUtils {

    public static void shakeView(Context context, View view){
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.shake);
        view.startAnimation(animation);
    }
}
