// Stands in for the push SDK's JAnalyticsAction (the SDK is not served): only the members the tree calls.
package cn.jiguang.api;

public class JAnalyticsAction {
}
