/*
 * Opens an HTTP connection to a given URL over a cellular network instead of the default route.
 * The constructor asks ConnectivityManager for a cellular network with internet capability. When
 * the system reports one available, the callback opens the connection on that network and stores
 * it in a volatile field. getConnection then waits up to two seconds for that field to be set, so
 * it must follow construction and blocks its calling thread while it waits.
 */
package com.sdk.base.framework.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.framework.utils.log.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkConnection {

    private static final String TAG = "com.sdk.base.framework.a.a";

    private static Boolean debug = SdkConfig.isDebug;

    /**
     * Written on the callback thread and read by the polling loop, hence volatile.
     */
    private volatile HttpURLConnection connection;

    /**
     * One per instance, so each request's callback stays reachable for release.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager cm;
    public boolean ready = false;

    public NetworkConnection(Context context, final URL url) {
        try {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            NetworkRequest request = builder.build();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    try {
                        // If opening fails, the field stays null and getConnection ends by
                        // returning null after the timeout.
                        connection = (HttpURLConnection) network.openConnection(url);
                    } catch (IOException e) {
                        return;
                    }
                }
            };
            cm.requestNetwork(request,networkCallback);
        } catch (Exception e) {
            Logger.error(TAG,e.toString(), debug);
        }
    }

    // Polls until the cellular network callback has opened a connection or the timeout expires.
    public HttpURLConnection getConnection() {
        // The 1500 ms default in Timeout is always replaced by the constructor argument, here 2000
        // ms; the loop checks without sleeping.
        Timeout timeout = new Timeout(2000);
        while (!timeout.isExpired()){
            if (connection != null){
                return connection;
            }
        }
        // No connection came in time: the cellular request ends here and its callback is released.
        try {
            cm.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            Logger.error(TAG,e.toString(), debug);
        }
        return null;
    }

    class Timeout {

        private long timeoutMs = 1500;
        private long startTime;

        public Timeout(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            this.startTime = System.currentTimeMillis();
        }

        public boolean isExpired() {
            // Expired only once strictly more than timeoutMs milliseconds have passed since
            // construction.
            return System.currentTimeMillis() - startTime > timeoutMs;
        }
    }

}
