/*
 * Defines four cache folders and returns their locations. It also reports byte sizes and clears
 * the courseware and image folders, and formats byte counts as K, M, G or T text. Every folder is
 * resolved through StorageUtils.getCacheDir with onlyExternal false, so a folder can fall back
 * from the external cache to internal storage. A folder that cannot be resolved counts as size
 * zero and as already cleared.
 */
package com.obbelix.student_lib.util;

import android.content.Context;

import com.obbelix.comm_lib.util.FileUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache manager
 *
 */
public class CacheManager extends StorageUtils {

    /**
     * Each name is a relative path joined to a storage root, giving for example
     * root/obbelix_student/courseware.
     */
    private static final String COURSEWARE_CACHE_DIR_NAME = "/obbelix_student/courseware";

    private static final String IMAGE_CACHE_DIR_NAME = "/obbelix_student/image";

    private static final String LOG_CACHE_DIR_NAME = "/obbelix_student/log";

    /**
     * 缓存目录，不允许动态修改
     */
    private static final String EVENT_CACHE_DIR_NAME = "/obbelix_student/event";

    public static File getImageCacheDir(Context context) {
        return getCacheDir(context, IMAGE_CACHE_DIR_NAME, false);
    }

    public static File getLogCacheDir(Context context) {
        return getCacheDir(context, LOG_CACHE_DIR_NAME, false);
    }

    public static File getEventCacheDir(Context context) {
        return getCacheDir(context, EVENT_CACHE_DIR_NAME, false);
    }

    public static File getCoursewareDir(Context context) {
        return getCacheDir(context, COURSEWARE_CACHE_DIR_NAME, false);
    }

    /**
     * The total counts only the image and courseware folders; the log and event folders are not
     * included.
     */
    public static long getCacheSize(Context context) throws Exception {
        long size = 0;
        File cacheDir = getImageCacheDir(context);
        if (cacheDir != null) {
            size += FileUtils.getFolderSize(cacheDir);
        }

        File cacheDir2 = getCoursewareDir(context);
        if (cacheDir2 != null) {
            size += FileUtils.getFolderSize(cacheDir2);
        }

        return size;
    }

    public static long getCoursewareSize(Context context) throws Exception {
        long size = 0;
        File cacheDir2 = getCoursewareDir(context);
        if (cacheDir2 != null) {
            size += FileUtils.getFolderSize(cacheDir2);
        }

        return size;
    }

    /**
     * Returns false only when deleteFolder throws; an unresolved (null) folder still returns true.
     */
    public static boolean clearCourseware(Context context) throws Exception {
        File cacheDir = getCoursewareDir(context);
        try {
            if (cacheDir != null) {
                FileUtils.deleteFolder(cacheDir);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static long getImageCacheSize(Context context) throws Exception {
        long size = 0;
        File cacheDir = getImageCacheDir(context);
        if (cacheDir != null) {
            size += FileUtils.getFolderSize(cacheDir);
        }
        return size;
    }

    public static boolean clearImageCache(Context context) throws Exception {
        File cacheDir = getImageCacheDir(context);
        try {
            if (cacheDir != null) {
                FileUtils.deleteFolder(cacheDir);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static final int UNIT_B = 1;

    /**
     * Each step up in unit divides by 1024.
     */
    private static final int UNIT_K = UNIT_B * 1024;

    /**
     * Converts to K first and steps up while the value reaches 1024, rounding half-up to two
     * places. Below 1024 bytes the result is "0K"; 1536 bytes gives 1.5 K, shown as "1.50K".
     * 3145728 bytes gives 3072 K, then 3 M, shown as "3.00M".
     */
    public static String formatSize(double size) {
        double resultSize = size;

        double unitT = resultSize / UNIT_K;
        if (unitT < 1) {
            return "0K";
        }

        double unitM = unitT / UNIT_K;
        if (unitM < 1) {
            // Passing the value through Double.toString lets BigDecimal start from the shortest
            // decimal text of the double.
            BigDecimal b1 = new BigDecimal(Double.toString(unitT));
            b1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP);
            return b1.toPlainString() + "K";
        }

        double unitG = unitM / UNIT_K;
        if (unitG < 1) {
            BigDecimal b1 = new BigDecimal(Double.toString(unitM));
            b1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP);
            return b1.toPlainString() + "M";
        }

        double unitTr = unitG / UNIT_K;
        if (unitTr < 1) {
            BigDecimal b1 = new BigDecimal(Double.toString(unitG));
            b1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP);
            return b1.toPlainString() + "G";
        }

        // Values of 1024 G and above are shown in T.
        BigDecimal b1 = new BigDecimal(unitTr);
        b1 = b1.setScale(2, BigDecimal.ROUND_HALF_UP);
        return b1.toPlainString() + "T";
    }
}
