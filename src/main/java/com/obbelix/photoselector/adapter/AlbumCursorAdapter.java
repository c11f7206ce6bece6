/*
 * Binds each row of an image-bucket cursor to an AlbumItemView. newView creates a bare item that
 * CursorAdapter can recycle. bindView writes the row's bucket display name into the view, then
 * asks the shared ImageManager to load that album's other details into the same view, looked up by
 * that name.
 */
package com.obbelix.photoselector.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obbelix.photoselector.loader.ImageManager;
import com.obbelix.photoselector.views.AlbumItemView;

public class AlbumCursorAdapter extends CursorAdapter {

    public AlbumCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
        AlbumItemView v = (AlbumItemView) view;
        v.setName(name);
        ImageManager.getInstance().loadAlbumInfo(v, name);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new AlbumItemView(context);
    }
}
