/*
 * Settings screen with three notification switches whose states live in SharedPrefHelper, plus a
 * logout confirmation dialog. initView finds the switches, makes this activity their listener and
 * then loads the saved states through initCommenView. After that, each toggle writes straight back
 * to preferences in onCheckedChanged. The third switch also sets or clears the JPush alias.
 * Confirming logout clears the stored password and the auto-login flag, empties the JPush alias,
 * replaces MyReceiver's two static maps and opens WeiXinLoginActivity.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.receiver.MyReceiver;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Set;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public String ActivityTAG() {
        return "SettingActivity";
    }

    @Override
    public void initView() {
        setTitle("设置");

        sb_1 = (SwitchButton) findViewById(R.id.sb_1);
        sb_2 = (SwitchButton) findViewById(R.id.sb_2);
        sb_3 = (SwitchButton) findViewById(R.id.sb_3);

        sb_1.setOnCheckedChangeListener(this);
        sb_2.setOnCheckedChangeListener(this);
        sb_3.setOnCheckedChangeListener(this);

        // The saved states are loaded only after all three switches are found. The two rows after
        // this are hidden, so their content never shows.
        initCommenView();

        ((RelativeLayout) findViewById(R.id.rl_1)).setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.rl_2)).setVisibility(View.GONE);
    }

    /**
     * Copies each saved flag from the SharedPrefHelper singleton into its matching switch; it
     * needs sb_1 to sb_3 to be assigned already.
     */
    public void initCommenView() {
        sb_1.setChecked(SharedPrefHelper.getInstance().getZiXunHuiFu());
        sb_2.setChecked(SharedPrefHelper.getInstance().getYiHuanXiaoXi());
        sb_3.setChecked(SharedPrefHelper.getInstance().getJianKangZhuanTi());
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void showSystemExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage("您确定退出当前帐号吗？")
                .setTitle("退出提示")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Runs in this order: quit the application state, dismiss the
                                    // dialog, empty the stored password, then turn auto-login off
                                    // before leaving for the login screen.
                                    SoftApplication.softApplication.quit();
                                    dialog.dismiss();
                                    SharedPrefHelper.getInstance().setPassword("");
                                    SharedPrefHelper.getInstance().setAutoLogin(
                                            false);
                                    Intent intent2 = new Intent();
                                    intent2.putExtra("from", 2);

                                    // 激光推送 退出清空别名
                                    JPushInterface.setAliasAndTags(SettingActivity.this, "", null, mTagAliasCallback);
                                    // Replacing both static maps drops whatever MyReceiver kept
                                    // across screens for this account.
                                    MyReceiver.opt12 = new HashMap<>();
                                    MyReceiver.opt14 = new HashMap<>();
                                    TurnToActivityUtils.turnToActivty(SettingActivity.this, intent2,
                                            WeiXinLoginActivity.class);
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }).create().show();
    }

    /**
     * Package-private fields assigned in initView and read by initCommenView; onCheckedChanged
     * separates them by id.
     */
    SwitchButton sb_1, sb_2, sb_3;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch saves its new state at once, so the stored value always follows the last
        // toggle.
        switch (buttonView.getId()) {
            case R.id.sb_1:
                SharedPrefHelper.getInstance().setZiXunHuiFu(isChecked);
                break;
            case R.id.sb_2:
                SharedPrefHelper.getInstance().setYiHuanXiaoXi(isChecked);
                break;
            case R.id.sb_3:
                SharedPrefHelper.getInstance().setJianKangZhuanTi(isChecked);

                // 激光推送 设置别名
                UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
                if (isChecked) {
                    JPushInterface.setAliasAndTags(SettingActivity.this, userInfo.mobile, null, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                } else {
                    JPushInterface.setAliasAndTags(SettingActivity.this, "", null, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Only logs: code 0 as success, 6002 as a timeout, and any other code as an error with its
     * number. Nothing is retried here.
     */
    private final TagAliasCallback mTagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    // 设置别名成功
                    Log.i("RotateBitmap", "Set tag and alias success");
                    break;
                case 6002:
                    // 延迟操作
                    Log.i("RotateBitmap", "Failed to set alias and tags due to timeout. "
                            + "Try again after 60s.");
                    break;
                default:
                    Log.e("RotateBitmap", "Failed with errorCode = " + code);
                    break;
            }
        }
    };

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {
    }
}
