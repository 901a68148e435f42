/*
 * Delivers request events on the looper it is built with by mapping message codes to
 * ResponseCallback hooks: 0 headers with ResponseInfo, 1 start, 2 finish, 3 success with a byte
 * array, 4 failure with a String. Other codes are ignored.
 */
package com.ralvevan.jianyansdk.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {
    ResponseCallback callback = null;

    public CallbackHandler(Looper looper, ResponseCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                callback.onStart();
                break;
            }
            case 2: {
                callback.onFinish();
                break;
            }
            case 4: {
                // msg.obj has to hold the type each case casts to, or the cast throws
                // ClassCastException.
                callback.onFailure((String) msg.obj);
                break;
            }
            case 3: {
                callback.onSuccess((byte[]) msg.obj);
                break;
            }
            case 0: {
                callback.onHeaders((ResponseInfo) msg.obj);
                break;
            }
            default:
                break;
        }
    }

}
