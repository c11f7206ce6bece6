// Stands in for the push SDK's PushPacketHandler (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.protocol.push.handler;

import android.content.Context;

import cn.jiguang.api.JResponse;
import cn.jiguang.connection.SessionManager;
import cn.jiguang.core.protocol.response.codec.CommandResponse;

/** Frames that arrive on the open connection: the heartbeat ack and other commands go to the session. */
public class PushPacketHandler {
    public static void handle(Context context, byte[] frame) {
        JResponse response = CommandResponse.parse(frame);
        if (response != null) {
            SessionManager.getInstance().handleResponse(response, cn.jiguang.connection.ConnectionWorker.connId.get());
        }
    }
}
