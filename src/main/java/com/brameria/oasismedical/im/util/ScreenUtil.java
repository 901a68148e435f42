/*
 * Reads screen size and the system navigation bar height, in pixels, from the context's resources.
 * Each method is a stateless lookup.
 */
package com.brameria.oasismedical.im.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 底部导航栏高度（像素），没有时为0
     */
    public static int getNavigationBottomHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform defines no dimen named navigation_bar_height.
        // The check then falls through to 0 instead of reading an invalid resource id.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
