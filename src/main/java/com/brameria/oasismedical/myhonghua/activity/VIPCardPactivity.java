/*
 * Takes a VIP card number and password and submits them as a card payment for one booking. A
 * caller starts it through toVIPCardPactivity with request code 1001, putting the staff and
 * booking ids in the intent. dealLogicBeforeInitView reads those ids before initView wires the
 * submit button. Tijiao requires both inputs to be non-empty, then sends payByCard2 with the
 * logged-in account id. A reply code of "0" sets RESULT_OK and closes the screen; any other reply
 * shows a toast and leaves the screen open. With no logged-in user it opens the login screen
 * instead.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VIPCardPactivity extends BaseActivity {
    public EditText edt_kh, edt_mm;
    public Button btn_tj;
    public String staffid,bookedid;



    /**
     * Uses request code 1001 so the caller can tell this screen's RESULT_OK, set only after a
     * successful payment, from its other child results.
     */
    public static void toVIPCardPactivity(BaseActivity baseActivity,String staffid,String bookedid){
        Intent intent = new Intent(baseActivity,VIPCardPactivity.class);
        intent.putExtra("staffid",staffid);
        intent.putExtra("bookedid",bookedid);
        baseActivity.startActivityForResult(intent,1001);
    }



    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vipcard_pay);
    }

    @Override
    public String ActivityTAG() {
        return "VIPCardPactivity";
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Requires the launching intent to carry extras, as toVIPCardPactivity provides them. A
        // missing key simply yields null ids.
        staffid = getIntent().getExtras().getString("staffid");
        bookedid = getIntent().getExtras().getString("bookedid");
    }



    /**
     * True only when the whole string is one character from the bracket class followed by exactly
     * seven digits. For example, "A1234567" matches, while "A123456" (six digits) and "B1234567"
     * do not.
     */
    public static boolean isCardNO(String cardNO) {
        String regPhone = "^[F|A|L|M|N]\\d{7}$";
        Pattern pEmail = Pattern.compile(regPhone);
        Matcher mEmail = pEmail.matcher(cardNO);
        System.out.println(mEmail.matches() + "---");
        return mEmail.matches();
    }


    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void initView() {
        setTitle("VIP卡");
        edt_kh = (EditText) findViewById(R.id.edt_kh);
        edt_mm = (EditText) findViewById(R.id.edt_mm);
        btn_tj = (Button) findViewById(R.id.btn_tj);
        btn_tj.setOnClickListener(this);
    }
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_tj:
                // Passes the raw field text, so validation and submission both see exactly what
                // the user typed.
                Tijiao(edt_kh.getText().toString(), edt_mm.getText().toString());
                break;
        }
    }
    //提交支付
    public void Tijiao(String vipKh, String vipMm) {
        if (StringUtil.isNullOrEmpty(vipKh)) {
            showToast("请输入VIP卡号");
            return;
        }
        if (StringUtil.isNullOrEmpty(vipMm)) {
            showToast("请输入VIP卡密码");
            return;
        }
        showProgressDialog();
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        if (userInfo != null) {
            // Sends the account id from the current user, the ids taken from the intent, the
            // constant "1133", and the typed card number and password.
            getNetWorkDate(RequestMaker.getInstance().payByCard2(userInfo.accountid,staffid,bookedid,"1133",vipKh,vipMm), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
                @Override
                public void onComplete(SubBaseResponse result, String error) {
                    // Success requires a non-null result whose code is exactly "0". A null result
                    // or a null code falls through to the failure branch.
                    if (result != null && result.code != null && result.code.equals("0")) {
                        dismissProgressDialog();
                        showToast("支付成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        dismissProgressDialog();
                        // Prefers the server's own message. The generic failure toast is used only
                        // when there is no result or no message.
                        if(result!=null && result .msg != null){
                            showToast(result.msg);
                        }else{
                            showToast("支付失败");
                        }
                    }
                }
                @Override
                public void onError() {
                    dismissProgressDialog();
                    showToast("服务器异常");
                }
            });
        } else {
            showToast("请先登录！");
            // The login result comes back with request code 10001, which onActivityResult ignores,
            // so after logging in the user must press submit again.
            TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity2.class, 10001);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful child result closes this screen as paid, except a login returning with
        // request code 10001.
        if (resultCode != RESULT_OK || requestCode == 10001)
            return;
        setResult(RESULT_OK);
        finish();
    }
}
