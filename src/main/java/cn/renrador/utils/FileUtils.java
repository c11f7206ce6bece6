package cn.renrador.utils;

import java.io.File;

/**
 * File helpers of the note store.
 */
public class FileUtils {

    /**
     * Renames (moves) a file or folder. Returns false when the source does not exist, the target
     * already exists, or the rename fails.
     */
    public static boolean fileRename(String fromPath, String toPath) {
        File from = new File(fromPath);
        File to = new File(toPath);
        if (!from.exists() || to.exists()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            // A failed mkdirs is not reported here; the rename then fails and returns false.
            parent.mkdirs();
        }
        return from.renameTo(to);
    }
}
