/*
 * Supplies the common logging tag to the base logger. The tag is unmasked once when the class
 * loads, and every call to getCommonTag returns that same interned string without further work.
 */
package cn.jiguang.log;

import cn.jiguang.api.BaseLogger;

public final class SdkLogger extends BaseLogger {
    private static final String COMMON_TAG = decode("");

    // Reverses the XOR masking of the string constant.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 100;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                case 3:
                    mask = 122;
                    break;
                default:
                    mask = 9;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    @Override
    public final String getCommonTag() {
        return COMMON_TAG;
    }
}
