/*
 * The cache screen has two rows showing the sizes of the course-ware and image caches. Each size
 * is read through CacheManager and formatted for display. A tap on either row opens a confirm
 * dialog, and both of its listeners receive the dialog and a cache type, 0 or 1, that tells which
 * cache was tapped.
 */
package com.obbelix.xbjtutor.activity;

import android.view.View;

import com.obbelix.student_lib.base.TitleBarActivity;
import com.obbelix.student_lib.util.CacheManager;
import com.obbelix.student_lib.widget.CommFuctionEntryBar;
import com.obbelix.student_lib.widget.CommObbelixDialog;
import com.obbelix.xbjtutor.R;

/**
 * Cache: the sizes of the course-ware and image caches, each cleared after a confirm dialog.
 */
public class SettingCacheActivity extends TitleBarActivity implements View.OnClickListener {
    private View rootView;
    private CommFuctionEntryBar coursewareBar;
    private CommFuctionEntryBar otherBar;

    static void refreshCacheSize(SettingCacheActivity a) {
        // One try covers both reads, so if the course-ware read throws, the image size is not
        // shown either; the error is only printed.
        try {
            a.coursewareBar.setHintMessage(CacheManager.formatSize(CacheManager.getCoursewareSize(a)));
            a.otherBar.setHintMessage(CacheManager.formatSize(CacheManager.getImageCacheSize(a)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTitleBarView() {
        setTitle(getString(R.string.setting_cache));
    }

    @Override
    public View getContentView() {
        this.rootView = View.inflate(this, R.layout.activity_setting_cache, null);
        this.coursewareBar = (CommFuctionEntryBar) this.rootView.findViewById(R.id.ll_cache_courseware);
        this.otherBar = (CommFuctionEntryBar) this.rootView.findViewById(R.id.ll_cache_other);
        this.coursewareBar.setOnClickListener(this);
        this.otherBar.setOnClickListener(this);
        // This runs after both bars are found. Before that the fields are null, and the caught
        // NullPointerException would leave both hints unset.
        refreshCacheSize(this);
        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        // Type 0 is the course-ware cache, 1 the image cache.
        int type = v.getId() == R.id.ll_cache_courseware ? 0 : 1;
        CommObbelixDialog dialog = createDialog(getString(R.string.setting_clear_cache),
                getString(R.string.setting_clear_cache_hint), false);
        dialog.setLeftListener(new SettingCacheCancelListener(this, dialog, type));
        dialog.setRightListener(new SettingCacheConfirmListener(this, dialog, type));
        dialog.show();
    }
}
