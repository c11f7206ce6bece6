// Stands in for the push SDK's HostRecord (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.dns;

public class HostRecord {
    private final String target;
    private final int port;

    public HostRecord(String target, int port) {
        this.target = target;
        this.port = port;
    }

    public Object getTarget() { return target; }
    public int getPort() { return port; }
}
