// Stands in for the push SDK's SdkType (the SDK is not served): only the members the tree calls.
package cn.jiguang.api;

public enum SdkType {
    JPUSH, JANALYTICS, JSHARE
}
