/*
 * Shows a splash image that fades out, then routes the user by the saved session. onCreate builds
 * a 3000 ms alpha animation from 1 to 0 with a CoverAnimationListener, starts it and logs the
 * screen metrics. The static runCheckLoginAndNavigate and getLogTag let other classes start the
 * routing and share the tag. onDestroy cancels the animation and releases LoginManager.
 */
package com.obbelix.xbjtutor.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.log.EventLogger;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.login.LoginManager;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.xbjtutor.R;

public class CoverActivity extends BaseActivity {
    private static final String TAG = CoverActivity.class.getSimpleName();
    private ImageView splashImage;
    private AnimatorSet animatorSet;

    private void checkLoginAndNavigate() {
        // Three outcomes. An unexpired session goes straight to StudentMainActivity. An expired
        // one with a cached user logs in again with the stored phone number and password. An
        // expired one with no user opens LoginActivity. Both direct routes finish this screen.
        if (NoHttpManager.isSessionExpired(UserManager.getInstance().getLoginTime())) {
            if (UserManager.getInstance().isLoggedIn()) {
                String phoneNo = UserManager.getInstance().getPhoneNo();
                String pwd = UserManager.getInstance().getPwd();
                // The listener is set before login starts, so CoverLoginCallback gets the result;
                // this branch leaves the activity open.
                LoginManager.setListener(new CoverLoginCallback(this));
                LoginManager.getInstance().login(getApplicationContext(), phoneNo, pwd);
            } else {
                LogHelper.log(TAG, "cookie expire: no cached user, go to next page");
                Logger2.info(TAG, "cookie expire: no cached user, go to next page");
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } else {
            LogHelper.log(TAG, "cookie un-expire: go to main activity");
            Logger2.info(TAG, "cookie un-expire: go to main activity");
            startActivity(new Intent(this, StudentMainActivity.class));
            finish();
        }
    }

    static void runCheckLoginAndNavigate(CoverActivity activity) {
        activity.checkLoginAndNavigate();
    }

    static String getLogTag() {
        return TAG;
    }

    private void logScreenInfo() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Gives for example screenWidth=1080,screenHeight=1920,densityDPI=480,density=3.00.
        String info = String.format("screenWidth=%d,screenHeight=%d,densityDPI=%d,density=%.2f", new Object[]{Integer.valueOf(dm.widthPixels), Integer.valueOf(dm.heightPixels), Integer.valueOf(dm.densityDpi), Float.valueOf(dm.density)});
        LogHelper.log(TAG, info);
    }

    private void bindViews() {
        this.splashImage = (ImageView) findViewById(R.id.splash_img);
    }

    private void startSplashAnimation() {
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(this.splashImage, "alpha", new float[]{1.0f, 0.0f});
        this.animatorSet = new AnimatorSet();
        this.animatorSet.play(objectAnimatorAlpha);
        this.animatorSet.setDuration(3000);
        this.animatorSet.addListener(new CoverAnimationListener(this));
    }

    private void initLogs() {
        LogHelper.init();
        EventLogger.initialize();
    }

    @Override
    protected String getPageCode() {
        return "boot_pv";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cover_layout);
        bindViews();
        // startSplashAnimation creates animatorSet, so it must run before start() here and before
        // onDestroy cancels it.
        startSplashAnimation();
        // The loggers are set up before logScreenInfo writes through LogHelper.
        initLogs();
        this.animatorSet.start();
        logScreenInfo();
    }

    @Override
    protected void onDestroy() {
        this.animatorSet.cancel();
        LoginManager.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
