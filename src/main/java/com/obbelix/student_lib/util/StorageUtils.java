/*
 * Finds a directory for app data by trying several storage roots in order and creating the
 * requested subfolder under the first usable one. isValidDir checks each root, getOrCreateSubDir
 * creates the subfolder, and getCacheDir walks the roots.
 */
package com.obbelix.student_lib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储路径操作工具类
 */
public class StorageUtils {

    public static boolean isValidDir(File path) {
        // A root passes only if it exists, is a directory, can be listed (listFiles is not null),
        // and is readable and writable.
        if (path == null || !path.exists() || !path.isDirectory()
                || path.listFiles() == null
                || !path.canRead()
                || !path.canWrite()) {
            return false;
        }

        return true;
    }

    /**
     * 获取一个标准的子缓存目录
     */
    public static File getOrCreateSubDir(File rootPath, String dir) {
        if (!isValidDir(rootPath)) {
            return null;
        }
        File subDir = new File(rootPath, dir);
        // An existing path is returned without creating anything; mkdirs also creates missing
        // parent folders.
        if (subDir.exists() || subDir.mkdirs()) {
            return subDir;
        }

        return null;
    }

    /**
     * 获取一个存储目录
     */
    protected static File getCacheDir(Context context, String fullpathName,
                                      boolean onlyExternal) {
        // Tries the roots in this order: the external cache, then, unless onlyExternal, the
        // internal cache and the files directory, and finally the public external storage root
        // when it is mounted. Returns null if every root fails.
        File result = null;

        if (context != null) {
            result = getOrCreateSubDir(context.getExternalCacheDir(), fullpathName);
            if (result != null) {
                return result;
            }

            if (!onlyExternal) {
                result = getOrCreateSubDir(context.getCacheDir(), fullpathName);
                if (result != null) {
                    return result;
                }

                result = getOrCreateSubDir(context.getFilesDir(), fullpathName);
                if (result != null) {
                    return result;
                }

            }
        }

        // Also reached with a null context, in which case only the public external root is tried.
        if (result == null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                result = getOrCreateSubDir(Environment.getExternalStorageDirectory(), fullpathName);
            }
        }

        return result;
    }
}
