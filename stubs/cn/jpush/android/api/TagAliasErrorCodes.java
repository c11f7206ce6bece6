// Stands in for the push SDK's TagAliasErrorCodes (the SDK is not served): only the members the tree calls.
package cn.jpush.android.api;

/** Tag/alias result codes (the letters are the names the tree uses). */
public class TagAliasErrorCodes {
    public static final int DEFAULT_ERROR_CODE = -1;
    public static final int a = 1;
    public static final int h = 2;
    public static final int i = 3;
    public static final int k = 4;
    public static final int l = 5;
}
