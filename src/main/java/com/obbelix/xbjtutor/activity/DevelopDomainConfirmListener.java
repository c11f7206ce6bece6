/*
 * Applies a server domain entered by a developer. The trimmed input is checked and then stored,
 * the user is logged out, and the app moves to the login screen.
 */
package com.obbelix.xbjtutor.activity;

import android.content.Intent;
import android.view.View;

import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.login.activity.LoginActivity;
import com.obbelix.student_lib.api.ApiHelper;
import com.obbelix.student_lib.config.SettingsManager;
import com.obbelix.student_lib.util.CommonUtils;
import com.obbelix.student_lib.util.UserManager;

final class DevelopDomainConfirmListener implements View.OnClickListener {
    final DevelopDomainActivity activity;

    DevelopDomainConfirmListener(DevelopDomainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String str = DevelopDomainActivity.getUrlInput(activity).getText().toString().trim();
        // Empty input, or input that does not start with "http", shows a toast and changes
        // nothing. The "http" prefix also accepts "https" addresses.
        if (StringUtil.isEmpty(str)) {
            CommonUtils.showToast("请先填写域名");
        } else if (!str.startsWith("http")) {
            CommonUtils.showToast("域名格式填写错误");
        } else {
            // The cached base URL is cleared before the new domain is saved. Logout and clearing
            // the open screens come before the login screen is started.
            ApiHelper.setBaseUrl(null);
            SettingsManager.getInstance().setDomain(str);
            UserManager.getInstance().logout();
            activity.clearAllActivity();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
