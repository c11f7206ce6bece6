/*
 * The about screen shows the installed version name and the service phone, and runs an update
 * check when asked. The check goes to AppUpdater with this activity as its UpdateListener:
 * onNoUpdate shows a toast, and onNewVersion stores the version it found and opens the update
 * dialog with a callback bound to it. The retry-or-browser dialog built in applyUpdateChoice
 * reuses that stored version for its browser button.
 */
package com.obbelix.xbjtutor.activity;

import android.view.View;
import android.widget.TextView;

import com.obbelix.student_lib.UpdateListener;
import com.obbelix.student_lib.base.TitleBarActivity;
import com.obbelix.student_lib.bean.UpdateBean;
import com.obbelix.student_lib.helper.AppUpdater;
import com.obbelix.student_lib.util.AppUtils;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.widget.CommFuctionEntryBar;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.dialog.UpdateDialogFragment;

/**
 * About: the installed version, the update check and the service phone.
 */
public class SettingAboutActivity extends TitleBarActivity implements View.OnClickListener, UpdateListener {
    private View rootView;
    /**
     * The version the last check found; the browser download of a failed update opens its address.
     */
    private UpdateBean.UpdateInfo updateInfo;

    /**
     * Each tap builds a fresh AppUpdater over this activity and starts its check.
     */
    static void checkForUpdate(SettingAboutActivity a) {
        new AppUpdater(a).checkUpdate();
    }

    /**
     * The update dialog could not download or install: offers a new check or the browser download.
     */
    static void applyUpdateChoice(SettingAboutActivity a, String result) {
        CommObbelixDialog dialog = a.createDialog(null, result, false);
        dialog.setLeftListener(new SettingAboutDialogListener(a));
        // updateInfo is read when the dialog is built, so it holds the version last stored by
        // onNewVersion, or null if no check has found one.
        dialog.setRightListener(new SettingAboutUpdateConfirmListener(a, a.updateInfo));
        dialog.show();
        // The button texts are set after show(), in the same order the service-phone dialog uses.
        dialog.setLeftButtonText(a.getString(R.string.version_download_retry));
        dialog.setRightButtonText(a.getString(R.string.version_download_browser));
    }

    @Override
    public void setTitleBarView() {
        setTitle(getString(R.string.setting_about));
    }

    @Override
    public View getContentView() {
        this.rootView = View.inflate(this, R.layout.activity_setting_about, null);
        TextView versionText = (TextView) this.rootView.findViewById(R.id.tv_version);
        versionText.setText(getString(R.string.version_code, AppUtils.getVersionName(this)));
        CommFuctionEntryBar kefuBar = (CommFuctionEntryBar) this.rootView.findViewById(R.id.ll_kefu);
        kefuBar.setHintMessage(getString(R.string.setting_kefu_phone));
        kefuBar.setOnClickListener(this);
        this.rootView.findViewById(R.id.tv_check_version).setOnClickListener(this);
        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the version row and the service row use this listener; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_check_version:
                checkForUpdate(this);
                break;
            case R.id.ll_kefu:
                CommObbelixDialog dialog = createDialog(getString(R.string.setting_about_kefu),
                        getString(R.string.setting_kefu_phone), false);
                dialog.setLeftListener(new SettingAboutCancelListener(this));
                dialog.setRightListener(new SettingAboutCallPhoneListener(this));
                dialog.show();
                // Only the right button gets its own text; the left keeps whatever createDialog
                // gave it.
                dialog.setRightButtonText(getString(R.string.user_call));
                break;
        }
    }

    @Override
    public void onNoUpdate() {
        CommonUtils.showToast(getString(R.string.version_hint));
    }

    @Override
    public void onNewVersion(UpdateBean.UpdateInfo updateInfo) {
        // The version is stored before the dialog opens, so a later applyUpdateChoice can offer
        // the browser download for it.
        this.updateInfo = updateInfo;
        UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(updateInfo);
        dialog.setListener(new SettingAboutUpdateCallback(this, updateInfo));
        dialog.show(getSupportFragmentManager(), UpdateDialogFragment.class.getSimpleName());
    }
}
