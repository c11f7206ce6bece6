// Stands in for the push SDK's ConnectHandler (the SDK is not served): only the members the tree calls.
package cn.jiguang.connection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The session's handler: turns the connection's messages into SessionManager calls. */
public class ConnectHandler extends Handler {
    /** ConnectionManager.sendMessageWithData puts the connection handle under this (blank) key. */
    private static final String HANDLE_KEY = "";
    private final SessionManager session;

    public ConnectHandler(SessionManager session, Looper looper) {
        super(looper);
        this.session = session;
    }

    @Override
    public void handleMessage(Message msg) {
        long handle = msg.peekData() == null ? ConnectionWorker.connId.get() : msg.getData().getLong(HANDLE_KEY);
        switch (msg.what) {
            case 7304: SessionManager.onConnected(session, handle); break;
            case 7301: SessionManager.onDisconnected(session, handle); break;
            case 7303: SessionManager.onHeartbeatAck(session, handle); break;
            case 1004:
            case 1005: SessionManager.sendHeartbeat(session, false); break;
            case 1006: SessionManager.sendHeartbeat(session, true); break;
            case 1022: SessionManager.onRetry(session); break;
            case 7306: SessionManager.logEvent(session, handle, msg.arg1); break;
            case 1001:
            case 1003:
            case 1011: session.tryConnect(); break;
            default: break;
        }
    }
}
