// Stand-in for the old Umeng social SDK (not served by any registry): settings of the share service. No sign-in is
// ever started, so there is never an SSO handler waiting for a request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    private SHARE_MEDIA[] platformOrder;

    public void setPlatformOrder(SHARE_MEDIA... platforms) {
        this.platformOrder = platforms;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
