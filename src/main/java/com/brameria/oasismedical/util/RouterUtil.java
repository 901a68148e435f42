/*
 * Starts activities from an Activity, optionally with Serializable extras, and can close the
 * caller afterwards. Every overload builds or receives an Intent and funnels into jump(Activity,
 * Class, Intent, boolean).
 */
package com.brameria.oasismedical.util;

import android.app.Activity;
import android.content.Intent;

import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;

import java.io.Serializable;

public class RouterUtil {
    public static void jump(Activity context, Class cls, Intent intent, boolean isFinish) {
        // setClass replaces any component already set on the passed Intent, and finish runs only
        // after the start request has been issued.
        intent.setClass(context, cls);
        context.startActivity(intent);
        if (isFinish) context.finish();
    }

    public static void jump(Activity ctx, Class cls) {
        jump(ctx, cls, false);
    }

    public static void jump(Activity ctx, Class cls, boolean isFinish) {
        jump(ctx, cls, new Intent(), isFinish);
    }



    public static void jump(Activity ctx, Class cls, String key, Serializable obj, boolean isFinish) {
        Intent intent = new Intent();
        intent.putExtra(key, obj);
        jump(ctx, cls, intent, isFinish);
    }

    public static void jump(Activity ctx, Class cls, String key1, Serializable obj1, String key2, Serializable obj2, boolean isFinish) {
        Intent intent = new Intent();
        intent.putExtra(key1, obj1);
        intent.putExtra(key2, obj2);
        jump(ctx, cls, intent, isFinish);
    }


    public static void jumpWeb(Activity ctx, String url, String ifNavigation) {
        // Opens WebActivityForHome with the url under "webInfo" and the flag under "ifNavigation",
        // and leaves the calling activity open.
        jump(ctx, WebActivityForHome.class, "webInfo",url,"ifNavigation",ifNavigation,false);
    }



}
