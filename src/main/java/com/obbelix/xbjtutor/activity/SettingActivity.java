/*
 * The settings screen has a switch for playing without Wi-Fi, saved the moment it changes. Its
 * rows open the cache, about, help and domain screens, and a logout row is guarded by a confirm
 * dialog. Every row shares this activity as its click listener, and onClick tells them apart by
 * view id. exitAccount ends the session through UserManager, then calls clearAllActivity and
 * starts the login screen.
 */
package com.obbelix.xbjtutor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.base.TitleBarActivity;
import com.obbelix.student_lib.config.SettingsManager;
import com.obbelix.student_lib.util.UserManager;
import com.obbelix.student_lib.widget.CommFuctionEntryBar;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.xbjtutor.R;

/**
 * Settings: play without Wi-Fi, the entries to the cache, about, help and domain screens, and
 * logging out.
 */
public class SettingActivity extends TitleBarActivity implements View.OnClickListener,
        CommFuctionEntryBar.OnSwitchChangeListener {
    private View rootView;

    /**
     * This takes any Context; BoardClickListener passes the fragment's activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void setTitleBarView() {
        setTitle(getString(R.string.settings));
    }

    @Override
    public View getContentView() {
        this.rootView = View.inflate(this, R.layout.activity_setting, null);
        // The Wi-Fi row also works as a switch, and this activity is its change listener.
        CommFuctionEntryBar wifiBar = (CommFuctionEntryBar) this.rootView.findViewById(R.id.ll_allow_wifi);
        // The stored value is shown before the listener is set, so showing it saves nothing.
        wifiBar.setSwitch(SettingsManager.getInstance().isPlayWithoutWifi());
        wifiBar.setOnSwitchChangeListener(this);
        this.rootView.findViewById(R.id.ll_cache).setOnClickListener(this);
        this.rootView.findViewById(R.id.ll_about).setOnClickListener(this);
        this.rootView.findViewById(R.id.ll_qa).setOnClickListener(this);
        this.rootView.findViewById(R.id.ll_domain).setOnClickListener(this);
        this.rootView.findViewById(R.id.ll_logout).setOnClickListener(this);
        return this.rootView;
    }

    @Override
    public void onSwitchChange(View view, boolean checked) {
        // The value is saved on every toggle, with no confirm step, so the switch and the stored
        // value always match.
        SettingsManager.getInstance().setPlayWithoutWifi(checked);
    }

    @Override
    public void onClick(View v) {
        // Every row except logout opens its screen at once; logout only shows a confirm dialog.
        switch (v.getId()) {
            case R.id.ll_cache:
                startActivity(new Intent(this, SettingCacheActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, SettingAboutActivity.class));
                break;
            case R.id.ll_qa:
                startActivity(new Intent(this, SettingQAActivity.class));
                break;
            case R.id.ll_domain:
                startActivity(new Intent(this, DevelopDomainActivity.class));
                break;
            case R.id.ll_logout:
                // There is no title, so the hint text alone asks for the confirmation.
                CommObbelixDialog dialog = createDialog(null, getString(R.string.setting_logout_hint), false);
                dialog.setLeftListener(new QuitAccountCancelListener(this));
                dialog.setRightListener(new QuitAccountConfirmListener(this));
                dialog.show();
                break;
        }
    }

    /**
     * Logs the user out, closes every screen and opens the login screen.
     */
    public void exitAccount() {
        UserManager.getInstance().logout();
        clearAllActivity();
        startActivity(new Intent(this, LoginActivity.class));
    }
}
