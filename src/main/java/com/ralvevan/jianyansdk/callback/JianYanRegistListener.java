package com.ralvevan.jianyansdk.callback;

import java.util.HashMap;

/**
 * Custom views of the authorisation page, keyed by their view id name.
 */
public class JianYanRegistListener {

    private static JianYanRegistListener instance;

    /**
     * A second put under the same id name replaces the earlier handler.
     */
    private final HashMap<String, JianYanCustomInterface> customViews = new HashMap<String, JianYanCustomInterface>();

    /**
     * The method is synchronized so that two first calls cannot create two instances.
     */
    public static synchronized JianYanRegistListener getInstance() {
        if (instance == null) {
            instance = new JianYanRegistListener();
        }
        return instance;
    }

    /**
     * This returns the live, unsynchronized map, so callers register views by putting into it
     * directly.
     */
    public HashMap<String, JianYanCustomInterface> get() {
        return customViews;
    }
}
