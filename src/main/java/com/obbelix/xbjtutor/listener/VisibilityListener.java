/*
 * Callbacks for hide and show; CourseWarePreviewActivity implements them to raise its timeout and
 * teacher-in dialogs.
 */
package com.obbelix.xbjtutor.listener;

public interface VisibilityListener {
    void onHide();

    void onShow();
}
