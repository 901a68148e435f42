// Stand-in for the old Umeng social SDK (not served by any registry): finishes a platform sign-in from its activity result.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
