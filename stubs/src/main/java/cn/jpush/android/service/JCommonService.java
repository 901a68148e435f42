// Stand-in for the JPush SDK (not served by any registry): the service that the app extends so
// the push SDK can run in its process. No push arrives, so it has nothing to serve.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
