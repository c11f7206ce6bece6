package com.obbelix.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.obbelix.login.LayoutIds;
import com.obbelix.login.ViewIds;
import com.obbelix.login.fragment.ResetPswFirstFragment;
import com.obbelix.login.fragment.ResetPswSecondFragment;
import com.obbelix.student_lib.AnimRes;
import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.widget.CommTitleBarView;

/**
 * 重置密码页面：第一步填写手机号和验证码，第二步输入新密码
 */
public class ResetPswActivity extends BaseActivity {

    /**
     * Phone and code of the first step ("phone_no", "validate_code"), read by the second step.
     */
    private Bundle extraBundle;

    /**
     * @param fromSetting true when opened from settings: the logged-in user's phone is filled in and
     *                    locked
     */
    public static void start(Context context, boolean fromSetting) {
        Intent intent = new Intent(context, ResetPswActivity.class);
        intent.putExtra("from_setting", fromSetting);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_reset_psw);
        CommTitleBarView titleBar = (CommTitleBarView) findViewById(ViewIds.ctb_titlebar);
        titleBar.setTitleBarListener(new ResetPswTitleBarListener(this));
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Defaults to false when the extra is absent, so a launch without start() behaves as
            // not from settings.
            args.putBoolean("from_setting", getIntent().getBooleanExtra("from_setting", false));
            ResetPswFirstFragment fragment = new ResetPswFirstFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(ViewIds.reset_psw_container, fragment).commit();
        }
    }

    @Override
    protected String getPageCode() {
        return "reset_code_pv";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that goBack decides between popping the second step and closing
        // the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示下一步
     *
     * @param animType 1 slides the new step in from the right
     */
    public void showStep(FragmentTransaction transaction, int animType) {
        // Any other value commits the step with no custom animation.
        if (animType == 1) {
            transaction.setCustomAnimations(AnimRes.page_slide_in_right, AnimRes.page_slide_out_left);
        }
        // Replaced rather than added, so the first step's onDestroyView caches its state.
        transaction.replace(ViewIds.reset_psw_container, new ResetPswSecondFragment());
        // The back stack entry makes the count 1, which goBack uses to pop back to the first step.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Held only in this field and never saved with the instance state, so a recreated activity
     * returns null until the first step sets it again.
     */
    public void setExtraBundle(Bundle bundle) {
        extraBundle = bundle;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    /**
     * Back from the second step shows the first again; from the first it closes the page.
     */
    static void goBack(ResetPswActivity activity) {
        // The count is above 0 only after showStep has committed the second step.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }
}
