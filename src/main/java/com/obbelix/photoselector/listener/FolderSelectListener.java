/*
 * Callback that reports a chosen folder as a path string.
 */
package com.obbelix.photoselector.listener;

public interface FolderSelectListener {
    void onFolderSelected(String folderPath);
}
