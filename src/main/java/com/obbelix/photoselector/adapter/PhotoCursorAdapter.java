/*
 * Feeds a photo grid from a media-store cursor, binding each row's image id and file path to a
 * recycled PhotoItemView, along with the click listener and the row's position. getView stores the
 * position in a field just before delegating to CursorAdapter. CursorAdapter's getView moves the
 * cursor and calls bindView, so bindView reads the position of the row it is binding.
 */
package com.obbelix.photoselector.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obbelix.photoselector.listener.PhotoItemListener;
import com.obbelix.photoselector.views.PhotoItemView;

public class PhotoCursorAdapter extends CursorAdapter {
    private PhotoItemListener listener;
    /**
     * Position of the row currently being bound; it is meaningful only between a getView call and
     * the bindView it triggers.
     */
    private int position;

    public PhotoCursorAdapter(Context context, Cursor cursor, PhotoItemListener listener) {
        super(context, cursor);
        this.listener = listener;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        PhotoItemView v = (PhotoItemView) view;
        view.setTag(id);
        v.setImageId(id);
        v.setPosition(position);
        v.setListener(listener);
        v.setCheckStatus();
        v.loadThumbnail(id, path);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new PhotoItemView(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.position = position;
        return super.getView(position, convertView, parent);
    }
}
