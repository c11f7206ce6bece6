/*
 * Callback reporting a selected photo together with two integers, emptyIndex and size.
 */
package com.obbelix.photoselector.listener;

import com.obbelix.photoselector.model.PhotoBean;

public interface PhotoSelectListener {
    void onPhotoSelected(PhotoBean photo, int emptyIndex, int size);
}
