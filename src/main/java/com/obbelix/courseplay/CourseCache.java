/*
 * Builds, and creates on demand, the folders for cached course data under the parent of the app's
 * cache directory. course_cache holds course_playback and course_ware, and course_playback has one
 * folder for each lesson id. The paths are worked out once into static fields and then reused.
 */
package com.obbelix.courseplay;

import android.content.Context;

import java.io.File;

/**
 * 课程缓存
 */

public class CourseCache {

    private static String cacheRoot = null;
    private static String playbackDir = null;
    private static String wareDir = null;

    private static void initDirs(Context context) {
        // The root is resolved first because both subfolders are built from its path.
        if (cacheRoot == null) {
            File f = new File(context.getCacheDir().getParentFile(), "course_cache");
            cacheRoot = ensureDir(f);
        }
        if (playbackDir == null) {
            File f = new File(cacheRoot + "/course_playback");
            playbackDir = ensureDir(f);
        }
        if (wareDir == null) {
            File f = new File(cacheRoot + "/course_ware");
            wareDir = ensureDir(f);
        }
    }

    private static String ensureDir(File dir) {
        if (!dir.exists()) {
            // Also creates missing parent folders; the path is returned whether or not creation
            // succeeded.
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String getPlaybackPath(Context context, String lessonId) {
        initDirs(context);
        // The lesson folder is created on every call, so the returned path exists before any file
        // is written there.
        return ensureDir(new File(playbackDir, lessonId));
    }

    public static String getNoteZipName() {
        return "note.zip";
    }

    public static File getNoteFile(Context context, String lessonId) {
        return new File(getPlaybackPath(context, lessonId), getNoteZipName());
    }
}
