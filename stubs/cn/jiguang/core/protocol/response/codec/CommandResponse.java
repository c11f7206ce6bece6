// Stands in for the push SDK's codec CommandResponse (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.protocol.response.codec;

import cn.jiguang.api.JResponse;
import cn.jiguang.core.protocol.response.ConnectResponse;
import cn.jiguang.core.protocol.response.RegisterResponse;

import java.nio.ByteBuffer;

public class CommandResponse {
    /** Reads a frame: cmd 0 a register reply, cmd 1 a login reply, others a plain command; null if too short. */
    public static JResponse parse(byte[] frame) {
        if (frame == null || frame.length < JResponse.HEAD_LENGTH) return null;
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        JResponse.Head head = JResponse.readHead(buffer);
        int end = Math.min(frame.length, Math.max(head.length, JResponse.HEAD_LENGTH));
        ByteBuffer body = ByteBuffer.wrap(frame, JResponse.HEAD_LENGTH, end - JResponse.HEAD_LENGTH).slice();
        try {
            switch (head.command) {
                case 0: return new RegisterResponse(head, body);
                case 1: return new ConnectResponse(head, body);
                default: return new cn.jiguang.core.protocol.command.CommandResponse(head, body);
            }
        } catch (RuntimeException e) {
            return null;
        }
    }
}
