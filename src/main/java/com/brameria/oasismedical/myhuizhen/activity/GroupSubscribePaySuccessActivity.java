/*
 * Confirmation screen after paying for a group consultation. It reads the consultation id, amount
 * and transaction type from the intent and picks the message wording by transaction type. It
 * offers two exits: the confirm button opens GroupOrderDetailActivity for that consultation, while
 * the return button and the back key run finishToMain to close the activities in
 * SoftApplication.yuYueOkDestroyList.
 */
package com.brameria.oasismedical.myhuizhen.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.main.MainActivity;

import java.math.BigDecimal;

public class GroupSubscribePaySuccessActivity extends BaseActivity {
    private String consultationId;
    private String payPrice;
    /**
     * Transaction type: "1" selects the application-fee wording and "2" the consultation-fee
     * wording.
     */
    private String trantype_Data;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_subscribe_pay_success);

    }

    @Override
    public void dealLogicBeforeInitView() {
        consultationId = getIntent().getStringExtra("consultationId");
        payPrice = getIntent().getStringExtra("payPrice");
        trantype_Data = getIntent().getStringExtra("trantype_Data");
    }

    @Override
    public void initView() {
        setTitle("支付成功");
        TextView tv_show_sub_pay_suc_price = (TextView) findViewById(R.id.tv_show_sub_pay_suc_price);
        // Any other or missing type leaves the layout's own text in place. payPrice is parsed only
        // inside a matching branch, so a null amount throws only when the type is 1 or 2. Amounts
        // are truncated to two places, so "300.456" gives 300.45.
        if ("1".equals(trantype_Data)) {
            tv_show_sub_pay_suc_price.setText("您已成功支付" + new BigDecimal(payPrice).setScale(2, BigDecimal.ROUND_DOWN) + "元会诊申请费");
        } else if ("2".equals(trantype_Data)) {
            tv_show_sub_pay_suc_price.setText("您已成功支付" + new BigDecimal(payPrice).setScale(2, BigDecimal.ROUND_DOWN) + "元会诊费");
        }

    }

    public void finishThis() {

    }

    /**
     * Sets orderSuccess, then finishes the listed activities. With a company set and internet
     * button flag 1, InternetDoctorActivity is sent to its home fragment and kept along with
     * MainActivity; otherwise only MainActivity is kept. Null entries are skipped and the list is
     * cleared at the end.
     */
    public void finishToMain() {
        SoftApplication.orderSuccess = true;
        if (SharedPrefHelper.getInstance().getUserCompany() != null &&
                SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1) {
            for (Activity activity : SoftApplication.yuYueOkDestroyList) {
                if (activity != null && !(activity instanceof InternetDoctorActivity) && !(activity instanceof MainActivity)) {
                    activity.finish();
                } else if (activity instanceof InternetDoctorActivity) {
                    ((InternetDoctorActivity) activity).changeFragmentToHome();
                }
            }
        } else {
            for (Activity activity : SoftApplication.yuYueOkDestroyList) {
                if (activity != null && !(activity instanceof MainActivity)) {
                    activity.finish();
                }
            }
        }
        SoftApplication.yuYueOkDestroyList.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key never reaches super.onKeyDown; it only runs the unwind.
                finishToMain();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dealLogicAfterInitView() {
        findViewById(R.id.btn_ok_sub_pay_suc).setOnClickListener(this);
        findViewById(R.id.bt_return_sub_pay_suc).setOnClickListener(this);
        findViewById(R.id.ll_left).setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bt_return_sub_pay_suc:
                finishToMain();
                break;
            case R.id.btn_ok_sub_pay_suc:
                // Without a consultation id the button does nothing and the screen stays open.
                if (consultationId != null) {
                    Intent intent = new Intent(GroupSubscribePaySuccessActivity.this, GroupOrderDetailActivity.class);
                    // back_main is stored as the string "true", not a boolean, so reading it with
                    // getBooleanExtra would give the default.
                    intent.putExtra("back_main", "true");
                    intent.putExtra("consultationId", consultationId);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public String ActivityTAG() {
        return null;
    }

}
