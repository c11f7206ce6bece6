/*
 * Process-wide singleton that keeps the picker's checked photo ids in one list. Both init and
 * release empty it, and setSelected adds or removes one id at a time. loadAlbumInfo queries the
 * MediaStore for one bucket and writes its count and cover into an AlbumItemView.
 */
package com.obbelix.photoselector.loader;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.obbelix.comm_lib.BaseApplication;
import com.obbelix.photoselector.model.AlbumInfo;
import com.obbelix.photoselector.views.AlbumItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the picker's selection (the MediaStore ids of the checked photos) and loads thumbnails
 * and album summaries. getSelectedPositions returns the live list, not a copy, so a caller that
 * read it before setSelected sees the change.
 */
public class ImageManager {

    /**
     * volatile lets double-checked locking publish only a fully built instance to other threads.
     */
    private static volatile ImageManager instance;

    private final List<Integer> selectedIds = new ArrayList<Integer>();

    public static ImageManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner one stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    instance = new ImageManager();
                }
            }
        }
        return instance;
    }

    private ImageManager() {
    }

    public void init() {
        selectedIds.clear();
    }

    public void release() {
        selectedIds.clear();
    }

    public List<Integer> getSelectedPositions() {
        return selectedIds;
    }

    public boolean isSelected(int imageId) {
        return selectedIds.contains(imageId);
    }

    public void setSelected(int imageId, boolean isSelected) {
        if (isSelected) {
            // Each id is kept only once: setSelected(5, true) twice leaves [5].
            if (!selectedIds.contains(imageId)) {
                selectedIds.add(imageId);
            }
        } else {
            // Integer.valueOf selects remove(Object). remove(int) would remove by index, so
            // removing id 3 from [7, 3] would throw.
            selectedIds.remove(Integer.valueOf(imageId));
        }
    }

    public void displayImage(ImageView imageView, int imageId, String path) {
        ImageDisplayer.displayDefault(path, imageView);
    }

    /**
     * Counts the album's photos and shows the newest one as its cover.
     */
    public void loadAlbumInfo(AlbumItemView view, String album) {
        AlbumInfo info = new AlbumInfo();
        info.setName(album);
        // Rows match the bucket display name exactly and are sorted newest first, so the first row
        // is the cover.
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?", new String[]{album},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // On a null cursor, count and cover are never set, and the view gets whatever AlbumInfo
        // starts with.
        if (cursor != null) {
            info.setCount(cursor.getCount());
            // An empty album gives count 0 and leaves the cover unset.
            if (cursor.moveToFirst()) {
                info.setCoverPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            }
            cursor.close();
        }
        view.setCount(info.getCount());
        view.setAlbumImage(info.getCoverPath());
    }
}
