// Stands in for the push SDK's ServerConfig (the SDK is not served): only the members the tree calls.
package cn.jiguang.connection;

import java.util.ArrayList;
import java.util.List;

/** Server addresses as "host:port" entries separated by commas or spaces. */
public class ServerConfig {
    public List<String> addresses = new ArrayList<>();
    public int flags;
    public String extra;
    private final List<String> hosts = new ArrayList<>();
    private final List<Integer> ports = new ArrayList<>();

    public void parseHosts(String text) {
        addresses.clear();
        hosts.clear();
        if (text == null) return;
        for (String entry : text.split("[,\\s]+")) {
            if (entry.isEmpty()) continue;
            addresses.add(entry);
            int colon = entry.lastIndexOf(':');
            hosts.add(colon < 0 ? entry : entry.substring(0, colon));
        }
    }

    public void parsePorts(String text) {
        ports.clear();
        if (text == null) return;
        for (String entry : text.split("[,\\s]+")) {
            if (entry.isEmpty()) continue;
            int colon = entry.lastIndexOf(':');
            int port = 0;
            try {
                port = colon < 0 ? 0 : Integer.parseInt(entry.substring(colon + 1));
            } catch (NumberFormatException ignored) {
            }
            ports.add(port);
        }
    }

    public boolean isInvalid() { return hosts.isEmpty() || ports.size() != hosts.size() || ports.get(0) <= 0; }
    public String getHost() { return hosts.isEmpty() ? null : hosts.get(0); }
    public int getPort() { return ports.isEmpty() ? 0 : ports.get(0); }
    public List<String> getHosts() { return hosts; }
    public List<Integer> getPorts() { return ports; }
}
