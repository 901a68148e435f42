/*
 * Reads basic device facts as text: the SIM's operator code through TelephonyManager, and the
 * platform name and release string from Build. Each method is static and keeps no state.
 */
package com.ralvevan.jianyansdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    /**
     * MCC+MNC of the SIM, e.g. "46000"; "" when there is no SIM or no telephony.
     */
    public static String getSimOperator(Context context) {
        // A context without telephony gives null here, which maps to "" just like a missing
        // operator.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        String operator = tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
