/*
 * The main screen opens CourseTabFragment in its container, asks the server for the user's info,
 * and starts an update check with this activity as the UpdateListener. onNewVersion sorts the
 * update by kind. A non-forced update with no reminder due shows nothing. Back opens an exit
 * dialog instead of closing the screen. exitApp closes every screen through clearAllActivity, and
 * handleItemSelected shows a given text as a toast.
 */
package com.obbelix.xbjtutor.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.obbelix.student_lib.UpdateListener;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.base.BaseActivity;
import com.obbelix.student_lib.bean.UpdateBean;
import com.obbelix.student_lib.config.SettingsManager;
import com.obbelix.student_lib.helper.AppUpdater;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.web.ApiRequest;
import com.obbelix.student_lib.web.NoHttpManager;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.xbjtutor.R;
import com.obbelix.xbjtutor.dialog.UpdateDialogFragment;
import com.obbelix.xbjtutor.fragment.CourseTabFragment;

import java.util.HashMap;

/**
 * 主页面：底部三个标签页，启动时检查升级并刷新用户信息，返回键提示退出
 */
public class StudentMainActivity extends BaseActivity implements UpdateListener {

    static void exitApp(StudentMainActivity activity) {
        activity.clearAllActivity();
    }

    /**
     * The update dialog reports a failure text here.
     */
    static void handleItemSelected(StudentMainActivity activity, String text) {
        CommonUtils.showToast(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_activity);
        openPage(new CourseTabFragment(), false);
        addHttpCancel(NoHttpManager.addRequest(new ApiRequest(ApiHelper.buildRequestUrl("userInfo"),
                new HashMap<String, String>(), new StudentMainUserInfoCallback(this))));
        new AppUpdater(this).checkUpdate();
    }

    /**
     * Nothing is shown when the startup check finds no update, unlike the toast on the about
     * screen.
     */
    @Override
    public void onNoUpdate() {
    }

    /**
     * A forced update downloads in the app's own dialog; any other update is offered once per
     * version, and its download page opens in the browser.
     */
    @Override
    public void onNewVersion(UpdateBean.UpdateInfo updateInfo) {
        // A forced update skips the reminder check, so its dialog opens every time the check
        // reports it.
        if (updateInfo.isForcedUpdate()) {
            UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(updateInfo);
            dialog.setListener(new UpdateCallbackListener(this, updateInfo));
            dialog.show(getSupportFragmentManager(), UpdateDialogFragment.class.getSimpleName());
        } else if (SettingsManager.getInstance().shouldRemindUpdate()) {
            // The version is remembered before the dialog shows, so closing the dialog with either
            // button still counts as reminded.
            SettingsManager.getInstance().rememberRemindVersion();
            CommObbelixDialog dialog = createDialog(getString(R.string.update_dialog_title),
                    getString(R.string.version_name, updateInfo.getLastVersion()), false);
            dialog.setLeftListener(new StudentDismissListener(this));
            dialog.setRightListener(new UpdateConfirmListener(this, updateInfo));
            dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so the screen does not close here; other keys fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommObbelixDialog dialog = createDialog(null, getString(R.string.app_exit_message), false);
            dialog.setLeftListener(new ExitDismissListener(this));
            dialog.setRightListener(new LogoutConfirmListener(this));
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
