package io.telvolin.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

/**
 * What the app asks of the device.
 */
public final class AndroidUtil {

    private AndroidUtil() {
    }

    /**
     * Whether the device has a network connection now.
     */
    public static boolean isOnline(@NonNull Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }
}
