/*
 * Formats the current moment as text with one of two stored patterns. Each call builds a new
 * SimpleDateFormat, so no formatter instance is shared between calls or threads.
 */
package cn.jiguang.device;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {
    /**
     * Index 0 is the pattern nowDate uses and index 1 the one nowTime uses; both are fixed once
     * class initialization finishes.
     */
    private static final String[] patterns = {decode(""), decode("")};
    public static String label = decode("");

    // Strings are stored XOR-encoded and decoded once when the class loads.
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        int index = 0;
        do {
            int key;
            // The key repeats every five characters, so position 7 is XORed with the same key as
            // position 2 (115).
            switch (index % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 76;
                    break;
            }
            cs[index] = (char) (key ^ cs[index]);
            index++;
        } while (index < cs.length);
        // Interning makes every equal decoded value share one String instance.
        return new String(cs).intern();
    }

    public static String nowDate() {
        return new SimpleDateFormat(patterns[0]).format(new Date());
    }

    public static String nowTime() {
        return new SimpleDateFormat(patterns[1]).format(new Date());
    }
}
