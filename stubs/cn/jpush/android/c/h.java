// Stands in for the push SDK's h (the SDK is not served): only the members the tree calls.
package cn.jpush.android.c;

import java.util.Set;
import java.util.regex.Pattern;

/** Tag and alias checks: letters, digits and _!@#$&*+=.|, at most 40 bytes each, at most 1000 tags. */
public class h {
    private static final Pattern VALID = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean a(String tag) {
        return tag != null && VALID.matcher(tag).matches();
    }

    /** 0 when the tags are fine, else an error code. */
    public static int a(Set<String> tags) {
        if (tags == null) return 0;
        if (tags.size() > 1000) return 3;
        for (String t : tags) {
            if (!a(t)) return 1;
            if (t.getBytes().length > 40) return 2;
        }
        return 0;
    }

    /** 0 when the alias is fine (empty clears it), else an error code. */
    public static int b(String alias) {
        if (alias == null || alias.isEmpty()) return 0;
        if (!a(alias)) return 1;
        return alias.getBytes().length > 40 ? 2 : 0;
    }
}
