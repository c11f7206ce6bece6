// Stands in for the push SDK's HttpRequest (the SDK is not served): only the members the tree calls.
package cn.jiguang.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    public final String url;
    public final Map<String, String> properties = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setRequestProperty(String key, String value) {
        if (key != null && !key.isEmpty()) properties.put(key, value);
    }
}
