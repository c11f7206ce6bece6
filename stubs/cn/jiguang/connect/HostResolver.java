// Stands in for the push SDK's HostResolver (the SDK is not served): only the members the tree calls.
package cn.jiguang.connect;

import java.net.InetAddress;

/** Resolves a host name on its own thread (the caller waits with join). */
public class HostResolver extends Thread {
    private final String host;
    private volatile InetAddress address;

    public HostResolver(String host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            address = InetAddress.getByName(host);
        } catch (Exception ignored) {
        }
    }

    public InetAddress getAddress() { return address; }
}
