/*
 * A Handler bound to the given Looper, used to run poll results on that looper's thread.
 */
package com.obbelix.xbjtutor.polling;

import android.os.Handler;
import android.os.Looper;

class PollHandler extends Handler {

    PollHandler(Looper looper) {
        super(looper);
    }
}
