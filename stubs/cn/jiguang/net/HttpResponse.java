// Stands in for the push SDK's HttpResponse (the SDK is not served): only the members the tree calls.
package cn.jiguang.net;

public class HttpResponse {
    private final int responseCode;
    private final byte[] body;

    public HttpResponse(int responseCode, byte[] body) {
        this.responseCode = responseCode;
        this.body = body;
    }

    public int getResponseCode() { return responseCode; }

    public byte[] getBody() { return body; }
}
