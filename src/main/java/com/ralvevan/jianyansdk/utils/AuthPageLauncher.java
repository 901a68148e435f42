package com.ralvevan.jianyansdk.utils;

import android.content.Context;
import android.content.Intent;

import com.ralvevan.jianyansdk.activity.JianYanOneKeyLoginActivity;

/**
 * Opens the China Telecom authorisation page with a pre-fetched number and access code.
 */
public class AuthPageLauncher {

    /**
     * outTime is the login timeout in seconds.
     */
    public static void launch(Context context, String appId, String appKey, String accessCode, String number,
                              String pubKey, String reqKey, String reqId, int outTime) {
        // The extra keys below must match the names the activity reads them by.
        Intent intent = new Intent(context, JianYanOneKeyLoginActivity.class);
        intent.putExtra("appid", appId);
        intent.putExtra("appkey", appKey);
        intent.putExtra("accessCode", accessCode);
        intent.putExtra("number", number);
        intent.putExtra("pubKey", pubKey);
        intent.putExtra("reqKey", reqKey);
        intent.putExtra("reqId", reqId);
        // outTime is put as an int, so it must be read back with getIntExtra.
        intent.putExtra("outTime", outTime);
        // The context may be the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
