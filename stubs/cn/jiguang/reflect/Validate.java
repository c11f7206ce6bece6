// Stands in for the push SDK's Validate (the SDK is not served): only the members the tree calls.
package cn.jiguang.reflect;

public class Validate {
    public static void isTrue(boolean expression, String message, Object... values) {
        if (!expression) throw new IllegalArgumentException(String.format(message == null ? "" : message, values));
    }
}
