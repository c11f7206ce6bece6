/*
 * Click handler for a CourseCompleteFragment that asks the fragment's presenter for the course
 * file and then calls showRetry. It does nothing once the fragment has been collected or has no
 * presenter.
 */
package com.obbelix.xbjtutor.fragment;

import android.view.View;

import java.lang.ref.WeakReference;

final class WeakClickListener implements View.OnClickListener {
    private final WeakReference<CourseCompleteFragment> ref;

    WeakClickListener(CourseCompleteFragment fragment) {
        this.ref = new WeakReference<>(fragment);
    }

    @Override
    public void onClick(View v) {
        if ((this.ref.get() == null) || (CourseCompleteFragment.getPresenter(this.ref.get()) == null)) {
            return;
        }
        CourseCompleteFragment.getPresenter(this.ref.get()).requestCourseFile(CourseCompleteFragment.getCourseId(this.ref.get()));
        CourseCompleteFragment.showRetry(this.ref.get());
    }
}
