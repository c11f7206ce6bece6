// Stands in for the push SDK's SdkState (the SDK is not served): only the members the tree calls.
package cn.jiguang.core;

public class SdkState {
    public static int state;
}
