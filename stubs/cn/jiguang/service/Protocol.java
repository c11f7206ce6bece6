// Stands in for the push SDK's native socket layer Protocol (the SDK is not served): only the members the tree calls.
package cn.jiguang.service;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The SDK's connection calls over plain java.net sockets. Frames start with their u16 total length.
 * Codes: 0 ok; -991 send failed or stopped; -994 receive timed out; other values below 1 closed.
 */
public class Protocol {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Socket> SOCKETS = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> STOPPED = new ConcurrentHashMap<>();

    public static long InitConn() {
        long handle = NEXT.getAndIncrement();
        STOPPED.remove(handle);
        return handle;
    }

    public static int InitPush(long handle, String host, int port) {
        if (host == null || host.isEmpty() || port <= 0) return -1;
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), 10000);
            Socket old = SOCKETS.put(handle, socket);
            closeQuietly(old);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static int SendData(long handle, byte[] data, int flag) {
        Socket socket = SOCKETS.get(handle);
        if (socket == null || STOPPED.containsKey(handle) || data == null) return -991;
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
            return 0;
        } catch (IOException e) {
            return -991;
        }
    }

    /** Reads one frame into buf; returns its length, -994 on timeout, or a value below 1 once closed. */
    public static int RecvPush(long handle, byte[] buf, int timeoutSec) {
        Socket socket = SOCKETS.get(handle);
        if (socket == null || STOPPED.containsKey(handle)) return -1;
        try {
            socket.setSoTimeout(timeoutSec <= 0 ? 0 : (int) Math.min(Integer.MAX_VALUE, timeoutSec * 1000L));
            DataInputStream in = new DataInputStream(socket.getInputStream());
            int length = in.readUnsignedShort();
            if (length < 2 || length > buf.length) return -1;
            buf[0] = (byte) (length >> 8);
            buf[1] = (byte) length;
            in.readFully(buf, 2, length - 2);
            return length;
        } catch (SocketTimeoutException e) {
            return -994;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Sends the login frame and reads the reply into reply: 0 when a reply arrived. */
    public static int LogPush(long handle, byte[] reply, byte[] data, int flag) {
        int sent = SendData(handle, data, flag);
        if (sent != 0) return sent;
        int read = RecvPush(handle, reply, 30);
        return read > 0 ? 0 : read;
    }

    public static long Close(long handle) {
        closeQuietly(SOCKETS.remove(handle));
        return 0L;
    }

    public static int Stop(long handle) {
        STOPPED.put(handle, Boolean.TRUE);
        closeQuietly(SOCKETS.remove(handle));
        return 0;
    }

    private static void closeQuietly(Socket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
