// Stand-in for the Baidu map SDK (not served by any registry): BMapManager only hands out the
// application context that SDKInitializer was given; here it is the running application.
package com.baidu.mapapi;

import android.app.Application;
import android.content.Context;

public class BMapManager {

    public static Context getContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
