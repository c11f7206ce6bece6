/*
 * Callbacks that PhotoItemView raises for taps on its checkbox or thumbnail, with the checkbox
 * state at tap time.
 */
package com.obbelix.photoselector.listener;

import com.obbelix.photoselector.views.PhotoItemView;

public interface PhotoItemListener {

    void onCheckboxClick(PhotoItemView v, int position, boolean isChecked);

    void onThumbnailClick(PhotoItemView v, int position, boolean isChecked);

}
