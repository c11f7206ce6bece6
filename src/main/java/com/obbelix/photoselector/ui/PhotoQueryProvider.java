/*
 * Re-queries the media store for images whose album name equals the filter text, newest first, and
 * serves as a cursor adapter's filter query provider. It also stores the row count of each
 * non-null result in the owning PhotoSelectFragment's currentIndex.
 */
package com.obbelix.photoselector.ui;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.FilterQueryProvider;

class PhotoQueryProvider implements FilterQueryProvider
{
    final PhotoSelectFragment fragment;
    PhotoQueryProvider(PhotoSelectFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public Cursor runQuery(CharSequence constraint) {
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // The constraint must not be null, because toString is called on it directly; the album
        // name is bound as a selection argument, not pasted into the SQL.
        String bucket = constraint.toString();
        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
        String[] selectionArgs = new String[]{bucket};
        Cursor cursor = fragment.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if(cursor != null) {
            fragment.currentIndex = cursor.getCount();
        }
        return cursor;
    }

}
