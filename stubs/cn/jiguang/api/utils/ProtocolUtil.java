// Stands in for the push SDK's ProtocolUtil (the SDK is not served): only the members the tree calls.
package cn.jiguang.api.utils;

public class ProtocolUtil {
    /** Writes value big-endian as 4 bytes at offset. */
    public static void fillIntData(byte[] buf, int value, int offset) {
        buf[offset] = (byte) (value >>> 24);
        buf[offset + 1] = (byte) (value >>> 16);
        buf[offset + 2] = (byte) (value >>> 8);
        buf[offset + 3] = (byte) value;
    }

    /** Copies the string's bytes to offset (as many as fit). */
    public static void fillStringData(byte[] buf, String value, int offset) {
        if (value == null) return;
        byte[] bytes = value.getBytes();
        System.arraycopy(bytes, 0, buf, offset, Math.min(bytes.length, buf.length - offset));
    }
}
