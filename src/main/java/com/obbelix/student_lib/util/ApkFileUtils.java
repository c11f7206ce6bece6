package com.obbelix.student_lib.util;

import android.os.Environment;

import java.io.File;

/**
 * Description: 获取 APK 文件路径工具类
 */
public class ApkFileUtils {

    /**
     * 构建文件名称
     *
     * @param remoteVersion 远程版本号
     * @return 文件名称
     */
    public static String buildApkFileName(String remoteVersion) {
        // Example: "1.2" gives "JunJun1.2.apk".
        return "JunJun" + remoteVersion + ".apk";
    }

    /**
     * 获取应用下载目录
     *
     * @return 路径
     */
    public static String getDownloadDirectory() {
        // null when external storage is not mounted; callers must check for it.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }

        File file = Environment.getExternalStorageDirectory();

        return file + "/download";
    }

    /**
     * 创建 APK 文件路径
     *
     * @param remoteVersion 远程版本号
     * @return 文件路径
     */
    public static String getApkFilePath(String remoteVersion) {
        // 下载路径
        String path = getDownloadDirectory();

        // A null directory propagates as a null path.
        if (path == null) {
            return null;
        }

        String fileName = buildApkFileName(remoteVersion);
        String filePath = path + "/" + fileName;

        return filePath;
    }
}
