/*
 * Runs one push connection on a worker thread. run() opens a native connection whose id is kept in
 * the static connId, fetches the server config and stores its extra addresses, and initializes
 * ConnectionManager. It then registers and logs in through tryConnect and, on success, receives
 * push packets in a loop and hands each to PushPacketHandler. The loop ends when stop() is called
 * from outside or a receive fails, and the connection is then closed. Progress is reported to the
 * handler as message codes.
 */
package cn.jiguang.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jiguang.core.SdkState;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.device.DeviceInfo;
import cn.jiguang.connect.ConnectionManager;
import cn.jiguang.connect.ConnectionState;
import cn.jiguang.connect.ReportSender;
import cn.jiguang.core.protocol.push.handler.PushPacketHandler;
import cn.jiguang.log.Logger2;
import cn.jiguang.service.Protocol;
import cn.jiguang.device2.DeviceUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class ConnectionWorker implements Runnable {
    /**
     * Native connection id shared by all instances. Zero means there is no open connection, so
     * closeConnection and the receive loop check for it. Protocol.InitConn sets it, and it is
     * replaced by the value that Protocol.Close returns.
     */
    public static AtomicLong connId = new AtomicLong(0);

    /**
     * True while Protocol.Close is running inside closeConnection.
     */
    public static AtomicBoolean closing = new AtomicBoolean(false);

    /**
     * Set in the constructor; cleared by closeConnection and stop.
     */
    private boolean running;

    private Context context;
    private Handler handler;

    private static final String[] _tmp;

    // Decodes the obfuscated log strings (XOR with a repeating five-value key).
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""};
        char[] key = {99, 102, 1, 118, 120};
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                chars[pos] = (char) (key[pos % key.length] ^ chars[pos]);
            }
            encoded[i] = new String(chars).intern();
        }
        _tmp = encoded;
    }

    /**
     * Volatile so that a stop() call made on another thread is seen by the while loops in run and
     * tryConnect.
     */
    private volatile boolean stopped = false;

    public ConnectionWorker(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.running = true;
    }

    /**
     * Registers the device if needed, then reports device info. It returns true only when the
     * report code is 0, connId is nonzero and ConnectionState accepts the login. connTryTimes goes
     * down only on code 108, which repeats the loop. For example, starting from 2, two results of
     * 108 bring it to 0, and the next pass returns false.
     */
    private boolean tryConnect(int connTryTimes) {
        while (!stopped) {
            if (connTryTimes > 0) {
                Logger2.debug(_tmp[0], _tmp[26] + connTryTimes);
                boolean flag = false;
                // A failed registration optionally schedules a retry (1001) and closes the
                // connection. flag then stays false, so the method returns false. A successful
                // registration while ConnectionManager is active shuts it down and posts 1031.
                if (!SdkConfig.isRegistered()) {
                    flag = ConnectionManager.registerDevice(this.context, connId.get());
                    if (!flag) {
                        if (!SdkConfig.shouldRetryRegister()) {
                            Logger2.verbose(_tmp[0], _tmp[25]);
                        } else {
                            Logger2.verbose(_tmp[0], _tmp[23]);
                            this.handler.sendEmptyMessageDelayed(1001, 100L);
                        }
                        closeConnection();
                    }
                    else if(ConnectionManager.isActive()) {
                        ConnectionManager.shutdown();
                        handler.sendEmptyMessageDelayed(1031, 100L);
                    }
                } else {
                    flag = true;
                }

                if(flag) {
                    // A negative code fails silently. A positive code is sent to the handler as
                    // 7306, and zero proceeds to login.
                    int infoCode = ConnectionManager.reportDeviceInfo(context, connId.get());
                    if(infoCode >= 0) {
                        if(infoCode > 0) {
                            long connId = ConnectionWorker.connId.get();
                            Logger2.verbose(_tmp[0], _tmp[29] + infoCode);
                            ConnectionManager.sendMessageWithData(Message.obtain(handler, 7306), connId);
                            // Code 108 resets the device state and retries, using up one attempt.
                            // Code 102 clears the stored registration and posts 1003. Every other
                            // positive code fails at once.
                            if(infoCode == 108) {
                                DeviceUtils.resetState(context);
                                --connTryTimes;
                            } else {
                                if(infoCode == 102) {
                                    SdkConfig.clearRegistration();
                                    handler.sendEmptyMessageDelayed(1003, 100L);
                                }
                                return false;
                            }
                        } else if(0 != ConnectionWorker.connId.get()) {
                            long connId = ConnectionWorker.connId.get();
                            Logger2.verboseInternal(_tmp[0], _tmp[28] + connId);
                            ConnectionManager.sendMessageWithData(Message.obtain(handler, 7304), connId);
                            if (ConnectionState.getInstance().onLoggedIn(context)) {
                                return true;
                            } else {
                                Logger2.debugInternal(_tmp[0], _tmp[27]);
                                return false;
                            }
                        } else {
                            Logger2.warn(_tmp[0], _tmp[24]);
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return flag;
                }
            } else {
                Logger2.debugInternal(_tmp[0], _tmp[22]);
                return false;
            }
        }

        return false;
    }

    /**
     * Does nothing when connId is zero. Otherwise connId takes the value returned by Close. The
     * 7301 message is sent only if ConnectionState still reports a login.
     */
    private void closeConnection() {
        Logger2.debugInternal(_tmp[0], _tmp[20] + connId.get());
        if (0 != connId.get()) {
            try {
                closing.set(true);
                connId.set(Protocol.Close(connId.get()));
                Logger2.debugInternal(_tmp[0], _tmp[18] + connId.get());
                closing.set(false);
            } catch (Exception e) {
                Logger2.debug(_tmp[0], _tmp[21], e);
            }
            running = false;
            if (ConnectionState.getInstance().isLoggedIn()) {
                ConnectionManager.sendMessageWithData(Message.obtain(handler, 7301), connId.get());
            }
        } else {
            Logger2.debug(_tmp[0], _tmp[19]);
        }
    }

    /**
     * The flags are set before the native stop, so the loops in run and tryConnect exit on their
     * next check.
     */
    public final void stop() {
        Logger2.debugInternal(_tmp[0], _tmp[1] + connId.get());
        stopped = true;
        running = false;
        Protocol.Stop(connId.get());
    }

    public final boolean isStopped() {
        return stopped;
    }

    public final boolean isRunning() {
        return running;
    }

    @Override
    public final void run() {
        // tryConnect's attempt budget, which is used up only by code 108.
        int connTryTimes = 2;
        Logger2.infoInternal(_tmp[0], _tmp[4] + Thread.currentThread().getId());
        DeviceInfo.getInstance().init(context);
        // An UnsatisfiedLinkError from the native call ends the thread at once, without a server
        // request or close.
        try {
            connId.set(Protocol.InitConn());
            Logger2.debug(_tmp[0], _tmp[15] + connId.get());
        } catch (UnsatisfiedLinkError e1) {
            Logger2.infoInternal(_tmp[0], _tmp[14], e1);
            return;
        }
        // Address index 1 becomes the alternate host and port, and index 2 becomes the report
        // address. A shorter list only logs a warning. A null config or an empty address list
        // skips all of this but still reaches initWithConfig.
        ServerConfig serverConfig = ConnectionManager.requestServerAddress(context);

        if (serverConfig != null) {
            int addrCount = serverConfig.addresses.size();
            if (addrCount != 0) {

                SdkConfig.setServerFlags(serverConfig.flags);

                if (addrCount <= 1) {
                    Logger2.warnInternal(_tmp[6], _tmp[17]);
                } else {
                    try {
                        // A parse failure is logged, and the alternate host is left unchanged.
                        HostAndPort addr = new HostAndPort(serverConfig.addresses.get(1));
                        SdkConfig.setAlternateHost(addr.host);
                        SdkConfig.setAlternatePort(addr.port);
                    } catch (Exception e) {
                        Logger2.debugInternal(_tmp[6], _tmp[2], e);
                    }
                }

                if (addrCount <= 2) {
                    Logger2.warnInternal(_tmp[6], _tmp[12]);
                } else {
                    ReportSender.setAddress(serverConfig.addresses.get(2));
                    SdkConfig.setReportAddress(serverConfig.addresses.get(2));
                }

                if (serverConfig.extra != null) {
                    SdkConfig.setServerExtra(serverConfig.extra);
                }
            }
        }

        // A stop during setup skips the login and closes the connection directly.
        if (!this.stopped) {
            if(!ConnectionManager.initWithConfig(this, connId.get(), serverConfig)) {
                closeConnection();
                return;
            }
            if (tryConnect(connTryTimes)) {

                // One buffer is reused for every receive. Each packet is copied into an array of
                // its exact length, so the handler never sees bytes that a later receive
                // overwrites.
                byte[] bufFPush = new byte[8192];

                while (!this.stopped) {
                    Logger2.debugInternal(_tmp[0], _tmp[7]);
                    int lenFPush = Protocol.RecvPush(connId.get(), bufFPush, 86400);
                    Logger2.debugInternal(_tmp[0], _tmp[9] + lenFPush + _tmp[3] + connId.get() + _tmp[16]
                            + SdkState.state);
                    // A zero id means the connection was already closed. The method returns
                    // without closing a second time.
                    if (0 == connId.get()) {
                        Logger2.warnInternal(_tmp[0], _tmp[13]);
                        return;
                    }
                    if (lenFPush > 0) {
                        byte[] msgBufFPush = new byte[lenFPush];
                        System.arraycopy(bufFPush, 0, msgBufFPush, 0, lenFPush);
                        PushPacketHandler.handle(context, msgBufFPush);
                    } else if (lenFPush != -994) {
                        Logger2.debugInternal(_tmp[0], _tmp[8] + lenFPush);
                        break;
                    }else {
                        Logger2.debug(_tmp[0], _tmp[11]);
                    }
                }
                if (this.stopped) {
                    Logger2.debugInternal(_tmp[0], _tmp[10] + connId.get());
                }
                // Runs whether the loop ended through stop() or through a receive error.
                closeConnection();
            } else {
                closeConnection();
                return;
            }
        } else {
            Logger2.warn(_tmp[0], _tmp[5]);
            closeConnection();
            return;
        }
    }
}
