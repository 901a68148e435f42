package com.ralvevan.jianyansdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept by the one-key login SDK (pre-login results and their times, counters).
 */
public class PrefsStore {

    private static PrefsStore instance;

    private final SharedPreferences preferences;

    private PrefsStore(Context context) {
        // The application context is used so that the singleton does not keep the first caller's
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences("jysdk_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Once the instance exists, the context passed in later calls is ignored.
     */
    public static synchronized PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    /**
     * "" when nothing is stored under the key.
     */
    public String get(String key) {
        // A stored "" and a missing key look the same to callers.
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        preferences.edit().putString(key, value).apply();
    }

    public void putString(String key, String value) {
        // This is the same as put.
        put(key, value);
    }
}
