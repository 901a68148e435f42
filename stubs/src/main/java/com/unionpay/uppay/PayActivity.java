// Stand-in for the UnionPay payment control's screen (com.unionpay.uppay.PayActivity of the UnionPay SDK, not served by
// any registry). No card can be paid with: it answers at once through its activity result, extra pay_result
// "cancel" for an order number (as when the user leaves the control), "fail" without one; never "success".
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tn = getIntent().getStringExtra("paydata");
        Intent result = new Intent();
        result.putExtra("pay_result", tn == null || tn.trim().length() == 0 ? "fail" : "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}
