package com.obbelix.rtc;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small helpers of the RTC library.
 */
public class AppUtil {

    /** Closes quietly: null is allowed and a failure to close is ignored. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed; a RuntimeException thrown by close still
                // propagates.
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
