// Stands in for the push SDK's HttpResponse2 (the SDK is not served): only the members the tree calls.
package cn.jiguang.report.device;

import java.util.List;
import java.util.Map;

public class HttpResponse2 {
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final String body;

    public HttpResponse2(int statusCode, Map<String, List<String>> headers, String body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }
}
