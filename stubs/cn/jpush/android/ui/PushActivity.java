// Stands in for the push SDK's PushActivity (the SDK is not served): only the members the tree calls.
package cn.jpush.android.ui;

import android.app.Activity;

public class PushActivity extends Activity {
    /** The page's action is done: the page closes. */
    public void handleAction() {
        finish();
    }
}
