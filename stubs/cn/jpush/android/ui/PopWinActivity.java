// Stands in for the push SDK's PopWinActivity (the SDK is not served): only the members the tree calls.
package cn.jpush.android.ui;

import android.app.Activity;

public class PopWinActivity extends Activity {
    public void update(String data) {
        setTitle(data);
    }
}
