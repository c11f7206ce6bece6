// Stands in for the push SDK's OutputDataUtil (the SDK is not served): only the members the tree calls.
package cn.jiguang.api.utils;

import java.nio.ByteBuffer;

/** Big-endian frame writer over a fixed buffer. */
public class OutputDataUtil {
    private final ByteBuffer buffer;

    public OutputDataUtil(int capacity) {
        buffer = ByteBuffer.allocate(capacity);
    }

    public void writeU8(int value) { buffer.put((byte) value); }
    public void writeU16(int value) { buffer.putShort((short) value); }
    public void writeU16At(int value, int pos) { buffer.putShort(pos, (short) value); }
    public void writeU32(long value) { buffer.putInt((int) value); }
    public void writeU64(long value) { buffer.putLong(value); }
    public void writeByteArray(byte[] data) { buffer.put(data); }

    /** A u16 length, then the bytes. */
    public void writeByteArrayincludeLength(byte[] data) {
        writeU16(data.length);
        buffer.put(data);
    }

    public int current() { return buffer.position(); }

    public byte[] toByteArray() {
        byte[] out = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, out, 0, out.length);
        return out;
    }
}
