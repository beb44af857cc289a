/*
 * Keeps one lazily created shared instance that subscribes a caller's BroadcastReceiver to
 * connectivity-change broadcasts on a Context and later removes it.
 */
package pellevan.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class NetworkAvailability {
    private static NetworkAvailability networkAvailability;

    public static NetworkAvailability getInstance() {
        if (networkAvailability == null) {
            networkAvailability = new NetworkAvailability();
        }
        return networkAvailability;
    }

    public void registerNetworkAvailability(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterNetworkAvailability(Context context, BroadcastReceiver receiver) {
        // Android throws IllegalArgumentException here if the receiver is not currently registered
        // on this context.
        context.unregisterReceiver(receiver);
    }
}
