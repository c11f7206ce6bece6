/*
 * Contract for looking up a photo by position and for recording a check-state change for a
 * position and image id.
 */
package com.obbelix.photoselector.listener;

import com.obbelix.photoselector.model.PhotoBean;

public interface PhotoProvider {

    void updateCheckState(int position, boolean isChecked, int imageId);

    PhotoBean getPhoto(int position);
}
