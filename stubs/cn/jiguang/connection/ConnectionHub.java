// Stands in for the push SDK's ConnectionHub (the SDK is not served): only the members the tree calls.
package cn.jiguang.connection;

import android.content.Context;
import android.os.Handler;

import cn.jiguang.service.Protocol;

/** Shares the session's connection with the SDK's parts: its state, its events, and sending on it. */
public class ConnectionHub {
    private static final ConnectionHub INSTANCE = new ConnectionHub();
    private volatile Context context;
    private volatile Handler handler;
    private volatile boolean connected;

    public static ConnectionHub getInstance() { return INSTANCE; }

    public void init(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void onConnected() { connected = true; }

    public void onDisconnected() { connected = false; }

    public void dispatchEvent(String event, Object data) {
        android.util.Log.d("push", "event " + event + ": " + data);
    }

    public void sendData(byte[] data, String sdkType, int timeout) {
        if (connected && data != null) Protocol.SendData(ConnectionWorker.connId.get(), data, timeout);
    }
}
