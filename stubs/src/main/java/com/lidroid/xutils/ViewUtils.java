// Stand-in for xUtils 2 (not served by any registry): fills the activity's @ViewInject fields,
// declared in its class or any superclass, with the views of their ids, by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

import com.lidroid.xutils.view.annotation.ViewInject;

public class ViewUtils {

    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = activity.findViewById(inject.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(activity, view);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("cannot inject " + field, e);
                }
            }
        }
    }
}
