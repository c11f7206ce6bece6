/*
 * A PhotoBean that also holds an ImageView reference; the inherited writeToParcel does not write
 * that reference.
 */
package com.obbelix.photoselector.model;

import android.widget.ImageView;

public class PhotoInfo extends PhotoBean {
    private ImageView imageView;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
