/*
 * Resolves resource IDs in the app's own package by name, for strings, views, layouts, drawables
 * and animations. Each typed getter passes its type to getResourceId and turns a 0 result, which
 * means no match, into Resources.NotFoundException carrying the name.
 */
package com.ralvevan.jianyansdk.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResourceIdUtils {
    public static int getStringId(Context context, String name) {
        int i = getResourceId(context, name, "string");
        if (i == 0) {
            throw new Resources.NotFoundException(name);
        }
        return i;
    }

    /**
     * Arguments come as name then type, the reverse of ResourceHelper.getResourceId. Swapping them
     * finds nothing and returns 0.
     */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        int i = getResourceId(context, name, "id");
        if (i == 0) {
            throw new Resources.NotFoundException(name);
        }
        return i;
    }

    public static int getLayoutId(Context context, String name) {
        int i = getResourceId(context, name, "layout");
        if (i == 0) {
            throw new Resources.NotFoundException(name);
        }
        return i;
    }

    public static int getDrawableId(Context context, String name) {
        int i = getResourceId(context, name, "drawable");
        if (i == 0) {
            throw new Resources.NotFoundException(name);
        }
        return i;
    }

    /**
     * For example, getAnimId(ctx, "fade_in") resolves anim/fade_in, or throws if no such animation
     * exists.
     */
    public static int getAnimId(Context context, String name) {
        int i = getResourceId(context, name, "anim");
        if (i == 0) {
            throw new Resources.NotFoundException(name);
        }
        return i;
    }
}
