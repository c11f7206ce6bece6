/*
 * Shows one web page in a WebFragment under a title bar. start() puts a name and a URL into the
 * intent, and onCreate reads them back, sets the title and adds the fragment to ViewIds.fl_content
 * unless a restored one is already there. Activity results, the back key and destruction are all
 * passed on to that fragment.
 */
package com.obbelix.student_lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.obbelix.student_lib.ViewIds;
import com.obbelix.student_lib.base.TitleBarActivity;
import com.obbelix.student_lib.base.WebFragment;
import com.obbelix.student_lib.util.CommonUtils;

public class CommonWebActivity extends TitleBarActivity {
    private WebFragment webFragment;

    /**
     * Both extras are read back under these same keys in onCreate.
     */
    public static void start(Context context, String name, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        // This check comes before anything else, so an empty or missing url finishes the screen
        // while webFragment is still null.
        if (TextUtils.isEmpty(url)) {
            CommonUtils.showToast("url is empty");
            finish();
            return;
        }
        setTitle(name);
        // After recreation the fragment manager has already re-added the fragment, and looking it
        // up here keeps a second copy from being stacked on top.
        if (bundle != null) {
            this.webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(ViewIds.fl_content);
        }
        if (this.webFragment == null) {
            this.webFragment = WebFragment.newInstance(name, url);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ViewIds.fl_content, this.webFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web page's file chooser (request codes 1003/1004) is started on this activity.
        if (this.webFragment != null) {
            this.webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // webFragment is null when onCreate finished early on an empty url.
        if (this.webFragment != null) {
            this.webFragment.destroyWebView();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK, and every other key gets the default handling.
        if (keyEvent.getKeyCode() != 4) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Back steps through the page history first and closes the screen only when there is no
        // history left; returning true stops the default back handling either way.
        if (!this.webFragment.goBackIfPossible()) {
            finish();
        }
        return true;
    }

    @Override
    public void setTitleBarView() {
    }
}
