package com.almetor.latestnews.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * No active network. The other values are ConnectivityManager's network types.
     */
    public static final int TYPE_NOT_CONNECTED = -1;

    public static int getConnectivityStatus(Context context) {
        NetworkInfo activeNetwork = getActiveNetwork(context);
        return activeNetwork == null ? TYPE_NOT_CONNECTED : activeNetwork.getType();
    }

    /**
     * 1 when the active network is connected, 0 when it is not or there is none.
     */
    public static int getConnectivityStatusString(Context context) {
        NetworkInfo activeNetwork = getActiveNetwork(context);
        return activeNetwork != null && activeNetwork.isConnected() ? 1 : 0;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }
}
