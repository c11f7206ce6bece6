// Stands in for the push SDK's DnsClient (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.dns;

import java.util.ArrayList;
import java.util.List;

/** No DNS service records can be asked for here: the list is empty. */
public class DnsClient {
    public static List<HostRecord> lookup(String name) {
        return new ArrayList<>();
    }
}
