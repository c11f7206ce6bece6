// Stands in for the push SDK's StatusCodes (the SDK is not served): only the members the tree calls.
package cn.jiguang.device2;

/** Where a device id came from (the callers store the code minus one). */
public class StatusCodes {
    public static final int GENERATED = 1;
    public static final int FROM_FILE = 2;
    public static final int FROM_SETTINGS = 3;
    public static final int FROM_CACHE = 4;
}
