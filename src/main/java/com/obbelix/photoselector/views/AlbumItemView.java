/*
 * One album row. The constructor inflates the album layout into this LinearLayout and caches the
 * cover image, name and count views, which the setters then fill. The cover is drawn through
 * ImageDisplayer's default display call.
 */
package com.obbelix.photoselector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbelix.photoselector.Layouts;
import com.obbelix.photoselector.ViewIds;
import com.obbelix.photoselector.loader.ImageDisplayer;

public class AlbumItemView extends LinearLayout {
    private ImageView thumbnail;
    private TextView nameView;
    private TextView countView;

    public AlbumItemView(Context context) {
        this(context, null);
    }

    public AlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(Layouts.photoselector_album, this, true);
        thumbnail = (ImageView) findViewById(ViewIds.photoselector_album_thumbnail);
        nameView = (TextView) findViewById(ViewIds.photoselector_album_name);
        countView = (TextView) findViewById(ViewIds.photoselector_album_counts);
    }

    public void setAlbumImage(String path) {
        ImageDisplayer.displayDefault(path, thumbnail);
    }

    public void setCount(int count) {
        // The count is wrapped in parentheses, so a count of 12 shows as (12).
        countView.setText("(" + count + ")");
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
    }
}
