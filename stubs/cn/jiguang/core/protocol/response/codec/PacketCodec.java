// Stands in for the push SDK's PacketCodec (the SDK is not served): only the members the tree calls.
package cn.jiguang.core.protocol.response.codec;

/** Frames go as they are: the stand-in server reads them plainly. */
public class PacketCodec {
    public static byte[] encode(byte[] data, int type) {
        return data;
    }
}
