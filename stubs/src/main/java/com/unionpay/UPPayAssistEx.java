// Stand-in for the UnionPay payment control's entry (com.unionpay.UPPayAssistEx of the UnionPay SDK, not served by any
// registry). startPay opens the control's screen (PayActivity) for request 10, as the control does; that screen
// answers through the activity result, and no payment is ever made.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    private UPPayAssistEx() {
    }

    /** Opens the control for the order number (tn) in the mode given ("00" live, "01" test); 0 once it is opened. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("paydata", orderInfo);
        intent.putExtra("ex_mode", mode);
        ((Activity) context).startActivityForResult(intent, 10);
        return 0;
    }
}
