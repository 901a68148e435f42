/*
 * Shows the user's wallet: one row each for balance, VIP cards, package cards, health coupons,
 * insurance, invoices and a company-network balance, and each row opens its own screen or shows a
 * toast. The company-network row is shown only when a user company is stored and its button flag
 * is 1. After the views are set up, one user-info request fills the amount and count labels, each
 * only when the reply carries that value.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.response.UserInfoResponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;

public class VipActivity extends BaseActivity {
    private String balance = "0";
    private TextView tv_banlance, tv_vip, tv_packge_card, tv_health_stamp,tv_banlance_company_internet;
    private RelativeLayout rl_company_internet_yue;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vip_qianbao);

    }

    @Override
    public String ActivityTAG() {
        // The tag is the localized string resource vipqianbao, so it changes with the app's
        // language.
        return getResources().getString(R.string.vipqianbao);
    }

    @Override
    public void dealLogicBeforeInitView() {
        this.setWhiteStatusBarBg();
    }

    @Override
    public void initView() {
        setTitle(StringUtil.getIdString(R.string.wodeqianbao));
        // All rows register this activity as their listener, so onClickEvent dispatches on the
        // clicked view's id.
        findViewById(R.id.rl_yue).setOnClickListener(this);
        findViewById(R.id.rl_vip).setOnClickListener(this);
        findViewById(R.id.rl_packge_card).setOnClickListener(this);
        findViewById(R.id.rl_health_stamp).setOnClickListener(this);
        findViewById(R.id.ll_baoxian).setOnClickListener(this);
        findViewById(R.id.rl_fapiao).setOnClickListener(this);

        tv_banlance = (TextView) findViewById(R.id.tv_banlance);
        tv_vip = (TextView) findViewById(R.id.tv_vip);
        tv_packge_card = (TextView) findViewById(R.id.tv_packge_card);
        tv_health_stamp = (TextView) findViewById(R.id.tv_health_stamp);

        rl_company_internet_yue = (RelativeLayout) findViewById(R.id.rl_company_internet_yue);
        rl_company_internet_yue.setOnClickListener(this);
        tv_banlance_company_internet = (TextView) findViewById(R.id.tv_banlance_company_internet);
        // Both conditions must hold; otherwise the row keeps the visibility its layout gives it.
        if(SharedPrefHelper.getInstance().getUserCompany() != null) {
            if(SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1){
                rl_company_internet_yue.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_yue:
                startActivity(new Intent(VipActivity.this, BalanceActivity.class));
                break;
            case R.id.rl_vip:
                startActivity(new Intent(VipActivity.this, MyVipCardActivity.class));
                break;
            case R.id.rl_packge_card:
                startActivity(new Intent(VipActivity.this, ComboListActivity.class));
                break;
            case R.id.rl_health_stamp:
                startActivity(new Intent(VipActivity.this, MyHealthStampActivity.class));
                break;
            case R.id.ll_baoxian:
                // 我的保险
                TurnToActivityUtils.turnToActivty(this, new Intent(), VipInfoActivity.class);

                break;
            case R.id.rl_fapiao: // 我的发票
                // The invoice row opens no screen; it only shows a toast.
                showToast("暂未开通");
                break;
            case R.id.rl_company_internet_yue: // 企业网络余额
                startActivity(new Intent(this, CompanyBalanceActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        getUserInfo();
    }

    private void getUserInfo() {
        // Requires a logged-in user, since getUserInfo() is dereferenced without a null check.
        String accid = softApplication.getUserInfo().accountid;
        getNetWorkDate(RequestMaker.getInstance().getUserInfo(accid), new OnNetWorkComplete<UserInfoResponse>() {

            @Override
            public void onComplete(UserInfoResponse infoResponse) {
                // A null response or a code other than "0" leaves every label unchanged and shows
                // nothing; only onNetError shows a toast.
                if (infoResponse != null && "0".equals(infoResponse.code)) {
                    if (infoResponse.balance != null) {
                        // Each label gets its value plus a unit suffix, e.g. a balance of "12.5"
                        // shows as "12.5元".
                        tv_banlance.setText(infoResponse.balance + "元");
                    }
                    if (infoResponse.packCardCount != null) {
                        tv_packge_card.setText(infoResponse.packCardCount + "张");
                    }
                    if (infoResponse.couponCount != null) {
                        tv_health_stamp.setText(infoResponse.couponCount + "张");
                    }
                    if (infoResponse.vipLevel != null) {
                        // vipLevel is shown with the same 张 suffix as the card and coupon counts.
                        tv_vip.setText(infoResponse.vipLevel+ "张");
                    }
                    if(infoResponse.companybalance !=null){
                        // This label is updated even when its row is hidden.
                        tv_banlance_company_internet.setText(infoResponse.companybalance + "元");
                    }
                }
            }

            @Override
            public void onNetError(String error) {
                showToast("服务器异常");
            }
        });
    }

}
