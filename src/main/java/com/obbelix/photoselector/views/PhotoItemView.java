/*
 * A square photo grid cell holding a rounded thumbnail and a checkbox. An adapter sets the image
 * id, position and listener. setCheckStatus() then reads the selection state for that id from the
 * shared ImageManager, and loadThumbnail asks it to draw the image, so setImageId must be called
 * first. Taps on either child come back through onClick to the listener, carrying the image id and
 * the checkbox's current state.
 */
package com.obbelix.photoselector.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.obbelix.photoselector.Dimens;
import com.obbelix.photoselector.Layouts;
import com.obbelix.photoselector.ViewIds;
import com.obbelix.photoselector.listener.PhotoItemListener;
import com.obbelix.photoselector.loader.ImageManager;

public class PhotoItemView extends LinearLayout implements View.OnClickListener {
    private CommRoundAngleImageView thumbnail;
    private CheckBox checkBox;
    private PhotoItemListener listener;

    private int position;
    private int imageId;

    public PhotoItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(Layouts.photoselector_photoitem, this, true);
        thumbnail = (CommRoundAngleImageView) findViewById(ViewIds.photoselector_photo_thumbnail);
        // The corner radius is the dp5 dimension resource, converted to pixels by getDimension;
        // the second argument is passed as zero.
        thumbnail.setRadiusAndSpaceSize(getResources().getDimension(Dimens.dp5), 0);
        checkBox = (CheckBox) findViewById(ViewIds.photoselector_photo_checkbox);

        thumbnail.setOnClickListener(this);
        checkBox.setOnClickListener(this);
    }

    public void loadThumbnail(int imageId, String originalPath) {
        ImageManager.getInstance().displayImage(thumbnail, imageId, originalPath);
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onClick(View v) {
        // Both children share this click handler, so the clicked view's id picks the callback. A
        // CheckBox toggles itself before onClick runs, so isChecked already shows the new state.
        if (v.getId() == ViewIds.photoselector_photo_checkbox) {
            if (listener != null) {
                listener.onCheckboxClick(this, imageId, checkBox.isChecked());
            }
        } else if (v.getId() == ViewIds.photoselector_photo_thumbnail) {
            if (listener != null) {
                listener.onThumbnailClick(this, imageId, checkBox.isChecked());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the width spec's size, in EXACTLY mode, for both dimensions, so each cell is
        // square. For example, a 300 px wide column gives a 300 x 300 item whatever height spec
        // was passed in.
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCheckStatus() {
        // Depends on imageId already holding the current row's id, because this view may have been
        // recycled from another row.
        checkBox.setChecked(ImageManager.getInstance().isSelected(imageId));
    }

    public void setCheckStatus(boolean status) {
        this.checkBox.setChecked(status);
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setListener(PhotoItemListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
