/*
 * Shows the final screen after the account has been frozen, with the formatted mobile number. The
 * back area is hidden and the back key is swallowed, so the confirm button is the only way out.
 * That button runs clearAccount, which wipes cookies, stored login and profile data, the in-memory
 * user and the push alias. It then opens WeiXinLoginActivity as a new task with earlier screens
 * cleared.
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

public class LogoutSuccessActivity extends BaseActivity {
    public TextView tv_title;
    public LinearLayout ll_left;
    public TextView tv_phone;
    public Button btn_commit;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_logout_success);

    }

    @Override
    public void dealLogicBeforeInitView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        // INVISIBLE hides the back area but keeps its space in the layout; it also gets no click
        // listener here.
        ll_left.setVisibility(View.INVISIBLE);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {

        // The mobile comes from the freeze screen's "mobile" extra and may be null if it was not
        // sent.
        String mobile = getIntent().getStringExtra("mobile");

        String phone = StringUtil.getPhone(mobile);

        tv_title.setText("注销账号");
        tv_phone.setText("您" + phone + ",");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_commit) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                clearAccount();
                finish();
            }

        }
    }

    private void clearAccount() {
        // createInstance must run before CookieSyncManager.getInstance() in the sync call below,
        // which throws IllegalStateException when no instance exists.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieManager.getInstance().removeSessionCookie();// 移除
        // Session cookies are removed first, then every remaining cookie, so WebView pages no
        // longer carry the old login.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();


        SharedPrefHelper.getInstance().setWhetherLogin(1);// 退出
        SharedPrefHelper.getInstance().setPassword("");
        SharedPrefHelper.getInstance().setAutoLogin(false);

        // The in-memory user is set to null as well as the stored copy being blanked, so code that
        // reads getUserInfo() after this sees no user.
        SoftApplication.softApplication.setUserInfo(null);
        SharedPrefHelper.getInstance().setUserInfo("");
        SharedPrefHelper.getInstance().setUserToken("");
        SharedPrefHelper.getInstance().setUserHeaderToken("");
        SharedPrefHelper.getInstance().setUserTokenName("");
        SharedPrefHelper.getInstance().setUserHeaderToken("");
        SharedPrefHelper.getInstance().clearUserCompany();
        //清理当前切换过的账号
        SharedPrefHelper.getInstance().clearCurrentAccount();
        SharedPrefHelper.getInstance().clearCurrentPassword();
        SharedPrefHelper.getInstance().setRememberPassword(false);
        SharedPrefHelper.getInstance().setIsCompleteMyHealthRecord(false);
        //清除当前选中的病人
        SharedPrefHelper.getInstance().setMyPatientId("");
        // The unread message count is reset to 0 along with the rest of the user's state.
        SharedPrefHelper.getInstance().setUnReadMessageCount2(0);


        // An empty alias clears the push alias for this device; the result is ignored.
        JPushInterface.setAliasAndTags(this, "", null, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });

        Intent intent = new Intent(LogoutSuccessActivity.this,
                WeiXinLoginActivity.class);
        // The login screen receives "from" set to 4.
        intent.putExtra("from", 4);
        // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK starts the login screen as a fresh
        // entry point with no earlier screens left behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // This finish() closes the screen, and onClickEvent calls finish() again after
        // clearAccount returns.
        finish();

    }

    @Override
    public String ActivityTAG() {
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击返回键不起作用
            return true;
        }
        // Only the back key is consumed; every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
