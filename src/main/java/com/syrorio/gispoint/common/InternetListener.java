/*
 * Reports whether a network is connected right now, using the system's connectivity service from
 * the supplied context.
 */
package com.syrorio.gispoint.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class InternetListener {

    private Context context;

    public InternetListener(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null result means there is no active network. A network that is still connecting also
        // returns false.
        return info != null && info.isConnected();
    }
}
