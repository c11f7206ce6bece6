/*
 * Opens course data from a note path and an audio URL on a background thread. It shows unzip text
 * first and passes the result to the player afterwards. Because the player is held weakly, a
 * running task does not keep it alive.
 */
package com.obbelix.courseplay.model;

import android.os.AsyncTask;

import com.obbelix.courseplayback.entities.CourseData;

import java.lang.ref.WeakReference;

class PlaybackLoadTask extends AsyncTask<String, Void, CourseData> {
    private WeakReference<CoursePlayer> presenterRef;

    PlaybackLoadTask(CoursePlayer presenter) {
        this.presenterRef = new WeakReference(presenter);
    }

    protected CourseData loadPlayback(String... strings) {
        // Expects exactly two arguments, the note path and then the audio URL, in the order
        // startPlay passes them.
        CourseData courseData = CourseData.open(strings[0], strings[1]);
        return courseData;
    }

    @Override
    protected CourseData doInBackground(String... strings) {
        return loadPlayback(strings);
    }

    /**
     * Runs on the main thread before doInBackground, so touching the loading view is allowed here.
     */
    protected void onPreExecute() {
        if (presenterRef.get() != null) {
            presenterRef.get().callShowUnzipProgress();
        }
    }

    @Override
    protected void onPostExecute(CourseData courseData) {
        onLoaded(courseData);
    }

    protected void onLoaded(CourseData courseData) {
        // If the player has been collected, the loaded data is simply dropped.
        if (presenterRef.get() != null) {
            presenterRef.get().callShowPlayback(courseData);
        }
        cancel(true);
    }
}
