/*
 * Confirmation page after paying for a private doctor service: it reads the paid amount from the
 * starting intent and shows it to two decimal places. Its return button and the back key run
 * finishToMain, which marks the order as done in SoftApplication and closes the activities
 * collected in yuYueOkDestroyList. The other button opens MyIndentActivity and closes only this
 * page.
 */
package com.brameria.oasismedical.myshequ.activity;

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

/**
 * 预约私人医生成功页面
 */
public class PrivateDoctorPaySuccessActivity extends BaseActivity {

    private TextView tv_show_sub_pay_suc_price;
    private String payPrice;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_yuyue_private_doctor_ok);
    }

    public void finishThis() {

    }

    @Override
    public void dealLogicBeforeInitView() {
        payPrice = getIntent().getStringExtra("payPrice");
        setTitle("支付成功");
    }

    @Override
    public void initView() {
        findViewById(R.id.bt_return_sub_pay_suc).setOnClickListener(this);
        findViewById(R.id.btn_ok_sub_pay_suc).setOnClickListener(this);
        findViewById(R.id.ll_left).setVisibility(View.INVISIBLE);
        tv_show_sub_pay_suc_price = (TextView) findViewById(R.id.tv_show_sub_pay_suc_price);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Extra digits are cut, not rounded: "12.345" becomes "12.34" and "12" becomes "12.00".
        // payPrice must be a decimal string, since new BigDecimal throws on null or non-numeric
        // text.
        String payPriceFormat = new BigDecimal(payPrice).setScale(2, BigDecimal.ROUND_DOWN).toString();
        String orderPrice = "您已成功支付" + payPriceFormat + "元私人医生服务费";
        tv_show_sub_pay_suc_price.setText(orderPrice);
    }

    /**
     * When the user has a company and its internet button value is 1, tracked activities other
     * than InternetDoctorActivity and MainActivity are finished, and an InternetDoctorActivity
     * goes to its home tab. Otherwise every non-null one except MainActivity is finished. Clearing
     * the list afterwards keeps finished activities from being handled again.
     */
    public void finishToMain() {
        SoftApplication.orderSuccess = true;
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
        if (sharedPrefHelper.getUserCompany() != null && sharedPrefHelper.getCompanyInternetBtn() == 1) {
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
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bt_return_sub_pay_suc:
                finishToMain();
                break;
            case R.id.btn_ok_sub_pay_suc:
                // Leaves yuYueOkDestroyList and orderSuccess untouched.
                startActivity(new Intent(this, MyIndentActivity.class));
                finish();
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super is skipped for back, so only finishToMain decides what closes.
            finishToMain();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public String ActivityTAG() {
        return getResources().getString(R.string.yuyueok);
    }

}
