package com.ralvevan.jianyansdk.callback;

import android.content.Context;

/**
 * Click handler of a custom view on the authorisation page.
 */
public interface JianYanCustomInterface {

    /**
     * Implementations are kept in JianYanRegistListener, keyed by the custom view's id name.
     */
    void onClick(Context context);
}
