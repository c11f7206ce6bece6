/*
 * Connects camera setup and the RTC zone library. chooseCameraSize picks a preview size with
 * CameraSizeSelector and saves it through SettingsManager. createVideoParam builds encoding
 * parameters with a fixed 320x240 output. Once registered with ZoneLog, the singleton receives the
 * library's log messages and forwards each one to Logger2 and LogHelper.
 */
package com.obbelix.student_lib.config;

import android.hardware.Camera;

import com.obbelix.comm_lib.core.Logger2;
import com.obbelix.rtc.zone.VideoParam;
import com.obbelix.rtc.zone.ZoneLog;
import com.obbelix.student_lib.log.LogHelper;

public class ZoneConfig implements ZoneLog.ZoneLogCallback {

    private static final String logTag = ZoneConfig.class.getSimpleName();
    private static ZoneConfig instance = null;

    private ZoneConfig() {

    }

    public static ZoneConfig getInstance() {
        if (null == instance) {
            synchronized (ZoneConfig.class) {
                if (null == instance) {
                    instance = new ZoneConfig();
                }
            }
        }
        return instance;
    }

    // 确定摄像头预览size
    @SuppressWarnings("deprecation")
    public static void chooseCameraSize(Camera.Parameters params) {
        final CameraSizeSelector selector = new CameraSizeSelector(params);
        if (selector.hasPreviewSize320x240()) {
            // 优先使用320X240
            SettingsManager.getInstance().setPreviewWidth(320);
            SettingsManager.getInstance().setPreviewHeight(240);
            Logger2.debug(logTag, "defaultSize");
            LogHelper.log(logTag, "defaultSize");
            return;
        }

        final Camera.Size searchOptSize = selector.chooseOptimalSize();
        if (searchOptSize != null) {
            // 采用camera api适配的size
            SettingsManager.getInstance().setPreviewWidth(searchOptSize.width);
            SettingsManager.getInstance().setPreviewHeight(searchOptSize.height);
            Logger2.debug(logTag, "searchOptSize=" + searchOptSize.width + " targetHeight=" + searchOptSize.height);
            LogHelper.log(logTag, "searchOptSize=" + searchOptSize.width + " targetHeight=" + searchOptSize.height);
            return;
        }
        // camera api没有可用supportsize,采用320X240
        SettingsManager.getInstance().setPreviewWidth(320);
        SettingsManager.getInstance().setPreviewHeight(240);
        LogHelper.log(logTag, "no optSize,no choice");
    }

    /**
     * 注册log回调
     */
    public void registerLogCallback() {
        // d and e receive library messages only after this call registers the singleton with
        // ZoneLog.
        ZoneLog.setCallback(this);
    }

    public VideoParam createVideoParam(int mode, int degree, int width, int height, int fps) {
        VideoParam videoParam = new VideoParam();
        videoParam.mode = mode;
        videoParam.degree = degree;
        videoParam.srcWidth = width;
        videoParam.srcHeight = height;
        // The output size is always 320x240, whatever the source width and height passed in.
        videoParam.dstWidth = 320;
        videoParam.dstHeight = 240;
        videoParam.fps = fps;
        return videoParam;
    }

    @Override
    public void d(String tag, String msg) {
        Logger2.debug(tag, msg);
        LogHelper.log(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        // Errors go to Logger2 at error level; LogHelper records them with the same call it uses
        // for debug messages.
        Logger2.error(tag, msg);
        LogHelper.log(tag, msg);
    }
}
