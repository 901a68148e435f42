/*
 * Confirmation page after paying for a private doctor service that shows a fixed layout without
 * the amount and keeps the header back area visible. Its button, the header back area and the back
 * key all run finishToMain. finishToMain sets SoftApplication.orderSuccess, closes the activities
 * gathered in yuYueOkDestroyList and then empties that list.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.internetdoctor.InternetDoctorActivity;
import com.brameria.oasismedical.main.MainActivity;

/**
 * 预约私人医生成功页面
 */
public class PrivateDoctorPaySuccessTwoActivity extends BaseActivity {
    private String payPrice;
    private TextView tv_show_sub_pay_suc_price;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_yuyue_private_doctor_two_ok);
    }

    public void finishThis() {

    }

    @Override
    public void dealLogicBeforeInitView() {
        setTitle("支付成功");
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_ok_sub_pay_suc).setOnClickListener(this);
        findViewById(R.id.ll_left).setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {

    }


    /**
     * Follows the same rules as PrivateDoctorPaySuccessActivity. With a company set and its
     * internet button value 1, an InternetDoctorActivity goes home and only the other non-main
     * activities close. Otherwise all tracked activities except MainActivity close,
     * InternetDoctorActivity included.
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
            case R.id.btn_ok_sub_pay_suc:
                finishToMain();
                break;
            case R.id.ll_left:
                finishToMain();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back skips super, so the default back handling does not run.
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
