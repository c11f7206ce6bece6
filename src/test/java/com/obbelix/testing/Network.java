/*
 * Lets tests switch the simulated device between network types, such as TYPE_MOBILE and TYPE_WIFI,
 * through Robolectric's ConnectivityManager shadow.
 */
package com.obbelix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Puts the device on a connected network of the given ConnectivityManager type. */
public final class Network {
    private Network() {
    }

    public static void use(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Subtype 0, marked available, and both detailed and plain state CONNECTED. Each call
        // replaces the previous active network, so the last call wins.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
