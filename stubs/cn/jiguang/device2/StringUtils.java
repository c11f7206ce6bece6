// Stands in for the push SDK's StringUtils (the SDK is not served): only the members the tree calls.
package cn.jiguang.device2;

import java.security.MessageDigest;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Never null; trimmed, without surrounding quotes (as Wi-Fi SSIDs come). */
    public static String sanitize(String s) {
        if (s == null) return "";
        String t = s.trim();
        if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) t = t.substring(1, t.length() - 1);
        return t;
    }

    /** MD5 of the text, as 32 lower-case hex digits. */
    public static String toHexHash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Never null, trimmed. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }
}
