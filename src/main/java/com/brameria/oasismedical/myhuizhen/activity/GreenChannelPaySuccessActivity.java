/*
 * Shows the confirmation screen after a green-channel purchase, with the paid amount from the
 * "payPrice" intent extra truncated to two decimals. From here the user can open the combo list,
 * call customer service through a confirm dialog, or press back, which runs finishToMain to close
 * the activities gathered in SoftApplication.yuYueOkDestroyList and set
 * SoftApplication.orderSuccess. The amount must be read in dealLogicBeforeInitView before initView
 * formats it.
 */
package com.brameria.oasismedical.myhuizhen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.brameria.oasismedical.myhonghua.activity.ComboListActivity;
import com.brameria.oasismedical.util.PhoneCallUtil;

import java.math.BigDecimal;

public class GreenChannelPaySuccessActivity extends BaseActivity {
    private String payPrice;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_green_channel_pay_success);

    }

    @Override
    public void dealLogicBeforeInitView() {
        payPrice = getIntent().getStringExtra("payPrice");

    }

    @Override
    public void initView() {
        setTitle("支付成功");
        TextView tv_show_sub_pay_suc_price = (TextView) findViewById(R.id.tv_show_sub_pay_suc_price);
        // payPrice must be a decimal string, because null or non-numeric text makes the BigDecimal
        // constructor throw. ROUND_DOWN truncates, so "12.349" shows as 12.34 and "5" as 5.00.
        tv_show_sub_pay_suc_price.setText("您已成功购买" + new BigDecimal(payPrice).setScale(2, BigDecimal.ROUND_DOWN) + "元绿色通道");

    }

    @Override
    public void dealLogicAfterInitView() {
        findViewById(R.id.btn_ok_sub_pay_suc).setOnClickListener(this);
        findViewById(R.id.bt_return_sub_pay_suc).setOnClickListener(this);
        // INVISIBLE rather than GONE keeps this view's space in the layout, so the header does not
        // shift.
        findViewById(R.id.ll_left).setVisibility(View.INVISIBLE);
    }

    /**
     * Unwinds the ordering flow. When the user has a company and its internet button flag is 1,
     * every listed activity is finished except MainActivity and InternetDoctorActivity, and
     * InternetDoctorActivity is switched to its home fragment instead. Otherwise every activity
     * but MainActivity is finished. Null entries are skipped in both branches. The list is cleared
     * afterwards so that finished activities are not held or finished again.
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
                // Back runs the unwind and returns false without calling super, so the base
                // class's back handling is bypassed for this key only.
                finishToMain();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bt_return_sub_pay_suc:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否拨打示例客服电话 ").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // The dialog is dismissed before dialing. Any exception from the call
                            // is only printed, which leaves the user on this screen.
                            dialog.dismiss();
                            PhoneCallUtil.call(GreenChannelPaySuccessActivity.this, "400-000-0000");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                Dialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.btn_ok_sub_pay_suc:
                // Going on to the combo list closes only this screen. finishToMain is not run, so
                // the destroy list and orderSuccess stay untouched.
                startActivity(new Intent(GreenChannelPaySuccessActivity.this, ComboListActivity.class));
                finish();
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
