/*
 * Shows a confirmation screen for a newly verified phone number and then signs the user out. The
 * number arrives as the "phone" intent extra and is shown after passing through
 * StringUtil.getPhone. The left header button is hidden and the back key is consumed, so the
 * commit button is the only way off this screen. Pressing it clears cookies, stored credentials
 * and profile preferences, and the JPush alias. It then opens WeiXinLoginActivity with "from" set
 * to 4 and finishes this activity.
 */
package com.brameria.oasismedical.login.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.util.NoDoubleClickUtils;

import java.util.Set;

public class PhoneSuccessActivity extends BaseActivity {

    /**
     * Raw number from the intent; it is only read in initView.
     */
    private String phone;
    public TextView tv_new_phone;
    public Button btn_commit;
    public TextView tv_title;
    public LinearLayout ll_left;

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_phone_successful);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // These views are bound here because initView dereferences them, so this method must run
        // before initView or the fields are still null.
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_new_phone = (TextView) findViewById(R.id.tv_new_phone);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // INVISIBLE keeps the header layout's space while hiding the button.
        ll_left.setVisibility(View.INVISIBLE);
        // If the extra is missing this is null, and it is passed to StringUtil.getPhone as is.
        phone = getIntent().getStringExtra("phone");
        String phoneNumber = StringUtil.getPhone(phone);
        tv_title.setText("验证手机号");
        tv_new_phone.setText(phoneNumber);

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Drops a rapid second tap so the logout and the login launch run only once.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                clearAccount();
                break;
            default:
                break;
        }
    }

    private void clearAccount() {
        // CookieSyncManager.getInstance throws unless createInstance was called first, so this
        // line must stay ahead of the sync call below.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Every stored login value is reset before the login screen starts, so that screen reads
        // the logged-out state.
        SharedPrefHelper.getInstance().setWhetherLogin(1);
        SharedPrefHelper.getInstance().setPassword("");
        SharedPrefHelper.getInstance().setAutoLogin(false);
        SoftApplication.softApplication.setUserInfo(null);
        SharedPrefHelper.getInstance().setUserInfo("");
        SharedPrefHelper.getInstance().setUserToken("");
        SharedPrefHelper.getInstance().setUserHeaderToken("");
        // 名字
        SharedPrefHelper.getInstance().setUserTokenName("");
        SharedPrefHelper.getInstance().setUserHeaderToken("");
        SharedPrefHelper.getInstance().clearUserCompany();
        SharedPrefHelper.getInstance().clearCurrentAccount();
        SharedPrefHelper.getInstance().clearCurrentPassword();
        SharedPrefHelper.getInstance().setRememberPassword(false);
        // 更新用户是否已完善个人信息
        SharedPrefHelper.getInstance().setIsCompleteMyHealthRecord(false);
        // 用户的真实id
        SharedPrefHelper.getInstance().setMyPatientId("");
        // 清除消息数量
        SharedPrefHelper.getInstance().setUnReadMessageCount2(0);
        // An empty alias clears the alias JPush holds for this device, and null tags leaves the
        // tags as they are; the result code is ignored.
        JPushInterface.setAliasAndTags(PhoneSuccessActivity.this,
                "",
                null,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                    }
                }
        );
        Intent intent = new Intent(PhoneSuccessActivity.this, WeiXinLoginActivity.class);
        intent.putExtra("from", 4);
        // NEW_TASK together with finish() leaves the login screen in place of this one rather than
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键失效
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press so it never reaches the default handler;
            // every other key still goes to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
