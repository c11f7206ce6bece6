/*
 * Handler bound to the given Looper; LegacyScanCallback uses it with the main looper.
 */
package com.obbelix.student_lib.ble.scan;

import android.os.Handler;
import android.os.Looper;

/* package */
class ScanHandler extends Handler {
    public ScanHandler(Looper looper) {
        super(looper);
    }
}
