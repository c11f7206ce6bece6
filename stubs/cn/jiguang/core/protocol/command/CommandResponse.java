// Stands in for the push SDK's command CommandResponse (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.protocol.command;

import cn.jiguang.api.JResponse;

import java.nio.ByteBuffer;

/** A command frame; the parsed responses extend it. */
public class CommandResponse extends JResponse {
    public CommandResponse(Object head, ByteBuffer body) {
        super(head, body);
    }

    public static class PacketCodec {
        public static byte[] encode(byte[] data, int type) {
            return cn.jiguang.core.protocol.response.codec.PacketCodec.encode(data, type);
        }
    }
}
