// Stand-in for ZLoading (not served by any registry): the loading animation styles.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    /**
     * This stub has only one style, while ZLoading has many.
     */
    DOUBLE_CIRCLE
}
