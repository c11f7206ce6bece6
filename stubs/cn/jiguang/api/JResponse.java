// Stands in for the push SDK's JResponse (the SDK is not served): only the members the tree calls.
package cn.jiguang.api;

import java.nio.ByteBuffer;

/** A frame read from the server: its 24-byte head (u16 length, u8 version, u8 cmd, u64 rid, u32 sid, u64 juid) and body. */
public class JResponse {
    public static final int HEAD_LENGTH = 24;

    public static class Head {
        public int length;
        public int version;
        public int command;
        public long rid;
        public int sid;
        public long juid;

        public void setRequestId(long rid) { this.rid = rid; }
    }

    protected final Head head;
    protected final ByteBuffer body;

    public JResponse(Object head, ByteBuffer body) {
        this.head = head instanceof Head ? (Head) head : new Head();
        this.body = body;
    }

    public static Head readHead(ByteBuffer buffer) {
        Head head = new Head();
        head.length = buffer.getShort() & 0xffff;
        head.version = buffer.get() & 0xff;
        head.command = buffer.get() & 0xff;
        head.rid = buffer.getLong();
        head.sid = buffer.getInt();
        head.juid = buffer.getLong();
        return head;
    }

    protected static String readString(ByteBuffer buffer) {
        if (buffer.remaining() < 2) return "";
        int length = buffer.getShort() & 0xffff;
        byte[] bytes = new byte[Math.min(length, buffer.remaining())];
        buffer.get(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    public Head getHead() { return head; }
    public int getCommand() { return head.command; }
    public long getRid() { return head.rid; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[cmd=" + head.command + ", rid=" + head.rid + "]";
    }
}
