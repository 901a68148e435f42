// Stand-in for the Alipay SDK (not served by any registry): no payment can be made, so every
// order answers unpaid, as when the user leaves the cashier: resultStatus 6001.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
