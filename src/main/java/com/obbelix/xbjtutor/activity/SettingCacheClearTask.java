/*
 * Clears one kind of cache off the main thread. Loading shows first, then the courseware or image
 * cache is removed in the background. Afterwards loading hides, a toast confirms the clearing, and
 * the displayed size is refreshed.
 */
package com.obbelix.xbjtutor.activity;

import android.os.AsyncTask;

import com.obbelix.student_lib.util.CacheManager;
import com.obbelix.student_lib.util.CommonUtils;

import org.ebookdroid.R;

final class SettingCacheClearTask extends AsyncTask<Void, Void, Void> {
    final SettingCacheConfirmListener listener;
    /**
     * 0 clears courseware and 1 clears images. Any other value clears nothing but still ends with
     * the toast.
     */
    final int type;

    SettingCacheClearTask(SettingCacheConfirmListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void onPreExecute() {
        listener.activity.showLoading();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Exceptions are printed and swallowed, so onPostExecute still shows the cleared toast and
        // refreshes the size.
        try {
            if (type == 0) {
                CacheManager.clearCourseware(listener.activity.getApplicationContext());
            } else if (type == 1) {
                CacheManager.clearImageCache(listener.activity.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.activity.hideLoading();
        CommonUtils.showToast(listener.activity.getString(R.string.setting_cache_cleared));
        SettingCacheActivity.refreshCacheSize(listener.activity);
    }
}
