// Stands in for the push SDK's ConnectResponse (the SDK is not served): only the members the tree calls.
package cn.jpush.protocol;

import cn.jiguang.api.JResponse;

import java.nio.ByteBuffer;

/** A push message frame (cmd 3): u16 code, u64 message id, then the u16-length content. */
public class ConnectResponse extends JResponse {
    private int code;
    private long messageId;
    private String content = "";

    public ConnectResponse(Object head, ByteBuffer body) {
        super(head, body);
        if (body != null && body.remaining() >= 10) {
            code = body.getShort() & 0xffff;
            messageId = body.getLong();
            content = readString(body);
        }
    }

    public int getCode() { return code; }
    public long getMessageId() { return messageId; }
    public String getContent() { return content; }
}
