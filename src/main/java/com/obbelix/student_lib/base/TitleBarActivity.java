/*
 * Activity base that puts a title bar above a content frame. onCreate inflates the shared layout,
 * lets the subclass configure the bar through setTitleBarView, then adds the subclass's
 * getContentView result into the frame.
 */
package com.obbelix.student_lib.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.obbelix.student_lib.Layout;
import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.widget.CommTitleBarView;

public abstract class TitleBarActivity extends BaseActivity {

    private CommTitleBarView mTitleBarView;
    private FrameLayout mContentView;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_base_titlebar);
        mTitleBarView = (CommTitleBarView) findViewById(ViewIds.ctb_titlebar);
        mContentView = (FrameLayout) findViewById(ViewIds.fl_content);
        // Called after the views are looked up, so the setters below can be used inside it.
        setTitleBarView();
        View contentView = getContentView();
        // A null content view leaves the frame empty, for example for pages that put fragments
        // into fl_content.
        if (contentView != null) {
            mContentView.addView(contentView);
        }
        // Set after setTitleBarView, so a listener set there is replaced; back then finishes the
        // activity.
        mTitleBarView.setTitleBarListener(new TitleBarBackListener(this));
    }

    public void setBackVisibility(int isVisible) {
        mTitleBarView.setBackVisibility(isVisible);
    }

    public void setCustomTitle(View view) {
        mTitleBarView.setCustomView(view);
    }

    public void setMenu(String menuText) {
        mTitleBarView.setMenuText(menuText);
    }
    
    public void setMenuVisibility(int isVisible) {
        mTitleBarView.setMenuVisibility(isVisible);
    }

    public void setTitle(String title) {
        mTitleBarView.setTitle(title);
    }
    
    public void setTitleBarListener(CommTitleBarView.TitleBarListener listener) {
        mTitleBarView.setTitleBarListener(listener);
    }

    public abstract void setTitleBarView();

    public abstract View getContentView();
}
