// Stands in for the push SDK's login ConnectResponse (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.protocol.response;

import cn.jiguang.core.protocol.command.CommandResponse;

import java.nio.ByteBuffer;

/** Login reply body: u16 code, u32 sid, u16 heartbeat seconds. */
public class ConnectResponse extends CommandResponse {
    public int code;
    private int sid;
    private int heartbeat;

    public ConnectResponse(Object head, ByteBuffer body) {
        super(head, body);
        code = body.getShort() & 0xffff;
        if (code == 0) {
            sid = body.getInt();
            heartbeat = body.getShort() & 0xffff;
        }
    }

    public int getSid() { return sid; }
    public int getHeartbeat() { return heartbeat; }

    @Override
    public String toString() { return "ConnectResponse[code=" + code + ", sid=" + sid + ", heartbeat=" + heartbeat + "]"; }
}
