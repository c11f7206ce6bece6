// Stands in for the push SDK's ConnectAction (the SDK is not served): only the members the tree calls.
package cn.jiguang.connection;

/** a: connected; b: disconnected. */
public enum ConnectAction {
    a, b
}
