/*
 * Stores user and app settings as typed values under fixed keys in the "setting_prefs" preference
 * file, with a default for each key that has never been written. The saved update info is kept as
 * a JSON string. hasNewVersion and shouldRemindUpdate read it back and compare its last version
 * with the installed version name. rememberRemindVersion records that last version, so
 * shouldRemindUpdate returns false for it from then on. The preview size written by ZoneConfig is
 * read back through getPreviewWidth and getPreviewHeight.
 */
package com.obbelix.student_lib.config;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.comm_lib.util.PrefsUtil;
import com.obbelix.comm_lib.util.StringUtil;
import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.comm_lib.json.JSONFormatException;
import com.obbelix.comm_lib.json.JsonUtil;
import com.obbelix.student_lib.bean.UpdateBean;
import com.obbelix.student_lib.log.LogHelper;
import com.obbelix.student_lib.util.AppUtils;

public class SettingsManager {
    private static final String logTag = SettingsManager.class.getSimpleName();

    private static SettingsManager instance = null;

    private SettingsManager() {

    }

    public static SettingsManager getInstance() {
        if (null == instance) {
            synchronized (SettingsManager.class) {
                if (null == instance) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public boolean isHardEncoderEnabled() {
        return PrefsUtil.getBoolean("setting_prefs", "hard_encoder", false);
    }

    /**
     * Only logs the stored encoder flag; it returns 0 whatever the flag is.
     */
    public int logHardwareAcceleration() {
        boolean isValid = isHardEncoderEnabled();
        Logger2.debug(logTag, "!!!support accelerate:" + isValid);
        LogHelper.log(logTag, "!!!support accelerate:" + isValid);
        return 0;
    }

    public int getPreviewWidth() {
        // Defaults to 320, and the height to 240, until ZoneConfig.chooseCameraSize stores a size.
        return PrefsUtil.getInt("setting_prefs", "preview_width", 320);
    }

    public void setPreviewWidth(int width) {
        PrefsUtil.putInt("setting_prefs", "preview_width", width);
    }

    public int getPreviewHeight() {
        return PrefsUtil.getInt("setting_prefs", "preview_height", 240);
    }

    public void setPreviewHeight(int height) {
        PrefsUtil.putInt("setting_prefs", "preview_height", height);
    }

    public void saveCurrentVersion(UpdateBean.UpdateInfo upgradeInfo) {
        // A null input is ignored. If serialization fails, the stack trace is printed and the
        // previously stored JSON stays in place.
        if (null != upgradeInfo) {
            String versionStr;
            try {
                versionStr = JsonUtil.toJsonString(upgradeInfo);
                PrefsUtil.putString("setting_prefs", "cur_version", versionStr);
            } catch (JSONFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public UpdateBean.UpdateInfo getCurrentVersion() {
        // Returns null when nothing is stored, when parsing fails, or when parsing yields null.
        String uiObjStr = PrefsUtil.getString("setting_prefs", "cur_version", "");
        if (StringUtil.isNotEmpty(uiObjStr)) {
            try {
                UpdateBean.UpdateInfo upgradeInfo = JsonUtil.parseObject(uiObjStr, UpdateBean.UpdateInfo.class);
                if (null != upgradeInfo) {
                    return upgradeInfo;
                }
            } catch (JSONFormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取是否需要版本更新--和服务器上最新的版本比较
     */
    public boolean hasNewVersion() {
        boolean hasNew = false;
        UpdateBean.UpdateInfo upgradeInfo = getCurrentVersion();
        if (null != upgradeInfo) {
            // The server's flag alone is not enough; it must also name a different version.
            // Example: flag true, last version "2.1" and installed "2.1" gives false.
            hasNew = upgradeInfo.isHasNew();
            if (hasNew) {
                // 服务器版本与本地版本不同才算有新版本
                String serverVersionName = upgradeInfo.getLastVersion();
                String localVersionName = AppUtils.getVersionName(BaseApplication.getAppContext());
                if (serverVersionName != null && !serverVersionName.equals(localVersionName)) {
                    hasNew = true;
                } else {
                    hasNew = false;
                }
            }
        }

        return hasNew;
    }

    // 是否需要提醒该版本
    public boolean shouldRemindUpdate() {
        // An empty string means no version has been reminded yet.
        String remindVCObj = getRemindVersion();
        String serverVersionName = "";
        String localVersionName = "";
        UpdateBean.UpdateInfo upgradeInfo = getCurrentVersion();
        if (null != upgradeInfo) {
            serverVersionName = upgradeInfo.getLastVersion();
        }
        localVersionName = AppUtils.getVersionName(BaseApplication.getAppContext());

        // 需要服务器上有新版本,且未提醒过该版本才提醒
        if (StringUtil.isNotEmpty(serverVersionName) && !serverVersionName.equals(localVersionName)) {
            if (!StringUtil.isNotEmpty(remindVCObj)) {
                return true;
            } else {
                if (!remindVCObj.equals(serverVersionName)) {
                    return true;
                }
            }
        }

        return false;
    }

    // 记住提醒过的版本
    public void rememberRemindVersion() {
        // Does nothing when no update info is saved, so a later shouldRemindUpdate is unaffected.
        UpdateBean.UpdateInfo upgradeInfo = getCurrentVersion();
        if (null != upgradeInfo) {
            PrefsUtil.putString("setting_prefs", "remind_version", upgradeInfo.getLastVersion());
        }
    }

    public String getRemindVersion() {
        return PrefsUtil.getString("setting_prefs", "remind_version", "");
    }

    public void setUnfinishedCourse(String courseId) {
        PrefsUtil.putString("setting_prefs", "user_course_unfinish", courseId);
    }

    public String getUnfinishedCourse() {
        // Returns "" when no course id has been stored.
        return PrefsUtil.getString("setting_prefs", "user_course_unfinish", "");
    }

    public void setPlayWithoutWifi(boolean isTrue) {
        PrefsUtil.putBoolean("setting_prefs", "play_without_wifi", isTrue);
    }

    public boolean isPlayWithoutWifi() {
        return PrefsUtil.getBoolean("setting_prefs", "play_without_wifi", false);
    }

    public void setDomain(String domain) {
        PrefsUtil.putString("setting_prefs", "domain", domain);
    }

    public String getDomain() {
        return PrefsUtil.getString("setting_prefs", "domain", "");
    }

}
