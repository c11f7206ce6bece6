// Stands in for the push SDK's PayloadDecoder (the SDK is not served): only the members the tree calls.
package cn.jpush.android.data;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PayloadDecoder {
    /** The payload is Base64 text; null when it isn't. */
    public static String decode(Context context, String payload) {
        if (payload == null) return null;
        try {
            return new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
