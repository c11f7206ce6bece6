// Stands in for the push SDK's PushBinder (the SDK is not served): only the members the tree calls.
package cn.jpush.android.action;

import android.os.Binder;

public class PushBinder extends Binder {
}
