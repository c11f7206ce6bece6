// Stands in for the push SDK's AckResponse (the SDK is not served): only the members the tree calls.
package cn.jpush.protocol;

import cn.jiguang.api.JResponse;

import java.nio.ByteBuffer;

/** A tag/alias reply frame (cmd 10): u16 code, then the u16-length content. */
public class AckResponse extends JResponse {
    private int code;
    private String content = "";

    public AckResponse(Object head, ByteBuffer body) {
        super(head, body);
        if (body != null && body.remaining() >= 2) {
            code = body.getShort() & 0xffff;
            content = readString(body);
        }
    }

    public int getCode() { return code; }
    public String getContent() { return content; }
}
