// Stands in for the push SDK's HostAndPort (the SDK is not served): only the members the tree calls.
package cn.jiguang.connection;

/** "host:port". */
public class HostAndPort {
    public final String host;
    public final int port;

    public HostAndPort(String address) {
        int colon = address.lastIndexOf(':');
        if (colon < 0) throw new IllegalArgumentException("no port in " + address);
        host = address.substring(0, colon);
        port = Integer.parseInt(address.substring(colon + 1));
    }
}
