// Stand-in for Tencent TIMPush (not served by any registry): the screen a push notification
// opens; it starts the app's launcher screen and closes.
package com.tencent.qcloud.tim.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TIMPushOpenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
