// Stands in for the push SDK's TagAliasCallback (the SDK is not served): only the members the tree calls.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
