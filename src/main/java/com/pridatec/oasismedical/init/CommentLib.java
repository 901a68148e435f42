/*
 * Keeps the Application passed to init in a static field for later shared access.
 */
package com.pridatec.oasismedical.init;

import android.app.Application;

public class CommentLib {

    public static Application applications;

    public static void init(Application app){
        applications = app;
    }

    private void initIM() {
    }


}
