/*
 * Answers three yes/no questions from system services: whether the SIM is ready, whether mobile
 * data is on, and whether Wi-Fi is switched on. A missing service counts as false in each.
 */
package com.ralvevan.jianyansdk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetworkChecker {

    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than ready, such as absent or locked, gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Whether mobile data is switched on. A null manager is taken from the context.
     */
    public static boolean isDataEnabled(Context context, TelephonyManager telephonyManager) {
        TelephonyManager tm = telephonyManager;
        if (tm == null) {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (tm == null) {
            return false;
        }
        // isDataEnabled can throw SecurityException without the required permission; that is
        // logged and read as data off.
        try {
            return tm.isDataEnabled();
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isWifiEnabled(Context context) {
        // Taken from the application context so the Wi-Fi manager is not tied to an activity.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }
}
