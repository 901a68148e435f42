/*
 * Builds the account settings screen. It shows the logged-in user's name, phone and avatar, and
 * onClickEvent routes each row tap to another screen, a web page, a dialog or an action. Logging
 * out clears cookies, stored credentials and the push alias. In a non-release build, five quick
 * taps on the title open a dialog that switches between production and test environments and then
 * ends the process. The update row asks the server for its version, compares it with the installed
 * one, downloads the APK on a worker thread, checks it against this app's package name and
 * signatures, and hands it to the system installer, with background failures reaching the UI
 * through the handler as message codes.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.AppUtil;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.LogoutActivity;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.main.bean.VersionResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myzhanghao.IndividuationActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.receiver.MyReceiver;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.EnvirenmentSwitchDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 我的帐号管理
 */
public class MyZhangHaoGuanLiActivity extends BaseActivity {
    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity; the download thread posts its failure code here so the toast is shown on that
     * thread rather than the worker.
     */
    private Handler mHandler = new UpdateHandler(this);
    public Activity activity;
    /**
     * Holds the activity only through a WeakReference, so a message still queued after the screen
     * closes does not keep the activity in memory. Code 6 is what downLoadApk sends on any
     * download, verification or install failure; code 2 shows a cover-setting failure toast.
     */
    private static class UpdateHandler extends Handler {
        private final WeakReference<MyZhangHaoGuanLiActivity> mRef;
        public UpdateHandler(MyZhangHaoGuanLiActivity activity) {
            mRef = new WeakReference<MyZhangHaoGuanLiActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyZhangHaoGuanLiActivity activity = mRef.get();
            switch (msg.what) {
                case 2:
                    activity.showToast("封面设置失败");
                    break;
                case 6:
                    activity.showToast("软件更新失败");
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * These fields are filled by ViewUtils.inject in initView and stay null until that call, so
     * any code reading them must run after it.
     */
    @ViewInject(R.id.tv_name) TextView tv_name;
    @ViewInject(R.id.tv_banbenNum) TextView tv_banbenNum;
    @ViewInject(R.id.tv_phone) TextView tv_phone;
    @ViewInject(R.id.tv_button) TextView tv_button;
    @ViewInject(R.id.circleImageView1) ImageView circleImageView1;
    @ViewInject(R.id.rl_logout) RelativeLayout rl_logout;
    @ViewInject(R.id.rl_user_ys) RelativeLayout rl_user_ys;
    @ViewInject(R.id.mTvSelfStarting)
    TextView mTvSelfStarting;
    SoftApplication softApplication;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.fragment_myzhanghao);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Cached from the application singleton so onResume and onActivityResult can read the
        // current user directly.
        softApplication = SoftApplication.softApplication;
        setWhiteStatusBarBg();
    }
    @Override
    public void initView() {
        setTitle("设置");
        dealBack(this);
        findViewById(R.id.tv_bianji).setOnClickListener(this);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);
        findViewById(R.id.rl_user_homef).setOnClickListener(this);
        findViewById(R.id.rl_5).setOnClickListener(this);
        findViewById(R.id.rl_6).setOnClickListener(this);
        findViewById(R.id.ll_left).setOnClickListener(this);
        findViewById(R.id.rl_forour).setOnClickListener(this);
        findViewById(R.id.mTvIndividuation).setOnClickListener(this);
        // Must run before the lines below, which call methods on injected fields and would throw
        // NullPointerException on the still-null references otherwise.
        ViewUtils.inject(this);
        tv_button.setOnClickListener(this);
        rl_logout.setOnClickListener(this);
        rl_user_ys.setOnClickListener(this);
        tv_banbenNum.setText("当前版本："+SoftApplication.softApplication.getAppVersionName());
        // titleTextView comes from the base class; registering it sends title taps to
        // onClickEvent, where the environment-switch gesture is counted.
        titleTextView.setOnClickListener(this);
        mTvSelfStarting.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        initViewData(softApplication.getUserInfo());
    }

    /**
     * With a null user it shows the not-logged-in text and stops, leaving the phone and avatar
     * views untouched; otherwise it fills the name and phone and has RoundBitmapUtil load the
     * avatar from iconpath into the round image view.
     */
    public void initViewData(UserInfo userInfo){
        if(userInfo == null){
            tv_name.setText("您还没有登录");
            return;
        }
        tv_name.setText(userInfo.name);
        tv_phone.setText("手机号："+userInfo.mobile);

        RoundBitmapUtil.getInstance().displayImage(userInfo.iconpath,circleImageView1,this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        initViewData(softApplication.getUserInfo());
    }

    @Override
    public String ActivityTAG() {
        return "MyZhangHaoGuanLiActivity";
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // Name editing needs a logged-in user. Without one it prompts the user and opens the
            // login screen for a result, and onActivityResult then refreshes the header. With a
            // user it passes only the customer id and name to the profile screen in a
            // ChengYuanMemberBean.
            case R.id.tv_bianji:
                //	设置名字
                UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
                if(userInfo == null){
                    showToast("请先登录！");
                    TurnToActivityUtils.turnToActivtyForResult(this,WeiXinLoginActivity.class,10001);
                    return;
                }
                ChengYuanMemberBean member = new ChengYuanMemberBean();
                member.customerid = userInfo.customerid;
                member.name = userInfo.name;
                TurnToActivityUtils.turnToDetailActivty(this,
                        member,
                        GeRenXinXiGuanLiActivity.class);

                break;
            case R.id.tv_button://退出登录
                showSystemExitDialog();
                break;
            // Both agreement pages are built from the app-info e_address with "/agreement" or
            // "/appprivacy" appended and are opened in the shared web screen under the "webInfo"
            // extra.
            case R.id.rl_user_homef://用户服务协议
                Intent intent = new Intent(this, WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().e_address + "/" + "agreement");
                startActivity(intent);
                break;
            case R.id.rl_user_ys://隐私协议
                Log.d("onClickEvent", "=====appprivacy:"+SoftApplication.softApplication.getAppInfo().e_address + "/" + "appprivacy");
                intent = new Intent(this, WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().e_address + "/" + "appprivacy");
                startActivity(intent);
                break;
            // Requires a logged-in user, because the account-deletion screen receives the current
            // user's mobile number read without a null check.
            case R.id.rl_logout://注销
                intent = new Intent(this, LogoutActivity.class);
                intent.putExtra("mobile", SoftApplication.softApplication.getUserInfo().mobile);
                startActivity(intent);
                break;

            case R.id.rl_1:
                //修改密码

                TurnToActivityUtils.turnToActivty(this, new Intent(), ChangePswActivity.class);

                break;
            case R.id.rl_2:
                TurnToActivityUtils.turnToActivty(this, new Intent(), SettingActivity.class);
                break;
            case R.id.rl_3:
                TurnToActivityUtils.turnToActivty(this, new Intent(), HelpActivity.class);
                break;
            case R.id.rl_5:
                //评分五角星
                TurnToActivityUtils.turnToActivty(this, new Intent(), PingFenActivity.class);
                break;
            case R.id.rl_6:
                getVersion();
                break;
            // The about page uses shopMallAddress plus a fixed relative page, and passes
            // ifNavigation "0" to the web screen.
            case R.id.rl_forour:
                //关于我们
                String faguiUrl = SoftApplication.softApplication.getAppInfo().shopMallAddress + "Reports/aboutus.html";
                Intent intent2 = new Intent(this, WebActivityForHome.class);
                intent2.putExtra("webInfo", faguiUrl);
                intent2.putExtra("ifNavigation", "0");
                startActivity(intent2);
                break;
            case R.id.mTvIndividuation:
                //个性化设置
                startActivity(new Intent(this,IndividuationActivity.class));
                break;

            case R.id.ll_left:
                //返回
                finish();
                break;
            case R.id.mTvSelfStarting:
                //自启动
                Uri packageURI = Uri.parse("package:" + "com.brameria.oasismedical");
                Intent intent3 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent3);
                break;
            case R.id.tv_title:
                // Release builds ignore title taps entirely, so the environment dialog is
                // reachable only in other builds.
                if(AppUtil.isRelease()){
                    return;
                }
                // 1.5秒内连续点击标题5次弹出环境切换
                System.arraycopy(counts, 1, counts, 0, counts.length - 1);
                counts[counts.length - 1] = SystemClock.uptimeMillis();
                if (counts[0] > SystemClock.uptimeMillis() - 1500) {
                    showChangeEnvirenmentDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tap timestamps from uptimeMillis, oldest first; it starts as zeros, which fall outside the
     * window, so five real taps are needed.
     */
    long[] counts = new long[5];
    /**
     * Built lazily on the first gesture and reused afterwards, so its content text and button
     * handler, including the captured environment index, are fixed at first creation.
     */
    EnvirenmentSwitchDialog envirenmentSwitchDialog = null;

    /**
     * 弹出切换环境的dialog
     */
    private void showChangeEnvirenmentDialog() {
        try {
            //先判断当前环境 然后需要切换相反的环境,点击后退出系统切换环境
            if (envirenmentSwitchDialog != null) {
                envirenmentSwitchDialog.show();
            } else {
                envirenmentSwitchDialog = new EnvirenmentSwitchDialog(this);
                envirenmentSwitchDialog.setCanceledOnTouchOutside(false);
                envirenmentSwitchDialog.setTitle("环境切换");
                final int envirenmentIndex = SharedPrefHelper.getInstance().getEnvirenmentIndex();
                envirenmentSwitchDialog.setTvContent("当前环境是：" + (envirenmentIndex == 0 ? "正式环境" : "测试环境") + "V" + getVersionName());
                envirenmentSwitchDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog reports a test choice as which 2 and a production choice as
                        // 4; any other value falls through without action.
                        switch (which) {
                            case 2://表示是切换测试
                                if (envirenmentIndex == 1) {
                                    ToastUtil.showToast(MyZhangHaoGuanLiActivity.this, "当前处于测试不需要进行切换");
                                } else {
                                    envirenmentSwitchDialog.dismiss();
                                    clearAccount();
                                    SharedPrefHelper.getInstance().setEnvirenmentIndex(1);//测试
                                    quitApp();
                                }
                                break;
                            case 4://表示是切换正式
                                if (envirenmentIndex == 0) {
                                    ToastUtil.showToast(MyZhangHaoGuanLiActivity.this, "当前处于正式不需要进行切换");
                                } else {
                                    envirenmentSwitchDialog.dismiss();
                                    clearAccount();
                                    SharedPrefHelper.getInstance().setEnvirenmentIndex(0);//正式
                                    quitApp();
                                }
                                break;
                        }
                    }
                });
                envirenmentSwitchDialog.setNegativeButton("取消", null);
                envirenmentSwitchDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除cookie
     */
    private void clearAccount() {
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        sharedp.clearSP();
        SoftApplication.softApplication.logout();//退出到登陆
    }

    /**
     * 退出客户端
     */
    private void quitApp() {
        for (Activity activity : SoftApplication.unDestroyActivityList) {
            if (activity != null) {
                activity.finish();
            }
        }
        SoftApplication.unDestroyActivityList.clear();
        finish();
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * 提示退出提示框
     */
    private void showSystemExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确定退出当前帐号吗？").setTitle("退出提示").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ZhugeHelper.logOut(getApplicationContext(), "取消");
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                ZhugeHelper.logOut(getApplicationContext(), "确认退出");
                try {
                    V2TIMManager.getInstance().logout(new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            Log.i("imsdk","success");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.i("imsdk","failure, code:"+code+", desc:"+desc);
                        }
                    });
                    dialog.dismiss();

                    CookieSyncManager.createInstance(MyZhangHaoGuanLiActivity.this);
                    CookieManager.getInstance().setAcceptCookie(true);
                    CookieManager.getInstance().removeSessionCookie();
                    CookieManager.getInstance().removeAllCookie();
                    CookieSyncManager.getInstance().sync();

                    SharedPrefHelper.getInstance().setWhetherLogin(1);
                    SharedPrefHelper.getInstance().setPassword("");
                    SharedPrefHelper.getInstance().setAutoLogin(false);
                    SoftApplication.softApplication.setUserInfo(null);
                    SharedPrefHelper.getInstance().setUserInfo("");
                    SharedPrefHelper.getInstance().setUserToken("");
                    SharedPrefHelper.getInstance().setUserHeaderToken("");
                    SharedPrefHelper.getInstance().setUserTokenName("");
                    SharedPrefHelper.getInstance().setUserHeaderToken("");
                    //清除ucenter的token
                    SharedPrefHelper.getInstance().clearUserCompany();
                    SharedPrefHelper.getInstance().clearCurrentAccount();
                    SharedPrefHelper.getInstance().clearCurrentPassword();
                    SharedPrefHelper.getInstance().setRememberPassword(false);
                    //********* 清除完善了的我的健康档案*********
                    SharedPrefHelper.getInstance().setIsCompleteMyHealthRecord(false);
                    //清除我的圈ID
                    SharedPrefHelper.getInstance().setMyPatientId("");
                    //清除未读信息
                    SharedPrefHelper.getInstance().setUnReadMessageCount2(0);
                    SoftApplication.softApplication.logout();//退出到登陆
                    // An empty alias clears it in JPush (null would leave it unchanged). The
                    // callback result is ignored.
                    JPushInterface.setAliasAndTags(MyZhangHaoGuanLiActivity.this, "", null, new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {

                                }
                            }
                    );
                    // These are replaced with new empty maps rather than cleared, so any code
                    // still holding the old map objects keeps their contents.
                    MyReceiver.opt12 = new HashMap<>();
                    MyReceiver.opt14 = new HashMap<>();

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 获取版本号以判断是否更新
     */
    private void getVersion() {
        //获取版本号
        Request baseRequest = RequestMaker.getInstance().getVersionUpgradeRequest(SoftApplication.softApplication.getAppVersionName());
        showProgressDialog();
        getNetWorkDate(baseRequest, new HttpRequestAsyncTask.OnCompleteListener<VersionResponse>() {
            @Override
            public void onComplete(final VersionResponse result, String msg) {
                dismissProgressDialog();
                if (result != null) {
                    if ("0".equals(result.code)) {
                        if (result != null && result.version != null) {
                            try {
                                // A version string with non-digit characters makes parseInt throw;
                                // the catch prints the exception and the user sees no message.
                                int netVesionCode = Integer.parseInt(result.version.replace(".", ""));
                                int versionCode = Integer.parseInt(getVersionName().replace(".", ""));
                                if (versionCode >= netVesionCode) {
                                    showToast("此版本为最新版本");
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MyZhangHaoGuanLiActivity.this);
                                    builder.setTitle("是否更新版本");
                                    builder.setItems(new String[]{"更新版本", "暂不更新"}, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only item 0 starts the download; the other item just
                                            // closes the list.
                                            if (which == 0) {
                                                //下载
                                                downLoadApk(result.downloadaddr);
                                            }
                                        }
                                    });
                                    builder.create();
                                    builder.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("获取版本失败");
                        }
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast("获取版本失败");
                }
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                showToast("服务器异常");
            }
        });
    }

    /**
     * 获取版本名
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    /**
     * 下载apk
     */
    private void downLoadApk(final String filePath) {
        final ProgressDialog pd; // 进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(filePath, pd);
                    // A null file, returned when external storage is not mounted, also fails this
                    // check and so takes the failure path.
                    if (!isSignedAsInstalledApp(file)) {
                        if (file != null) {
                            file.delete();
                        }
                        throw new IllegalStateException("apk package or signature mismatch");
                    }
                    installApk(file);
                    pd.dismiss(); // 结束掉进度条对话框
                } catch (Exception e) {
                    pd.dismiss(); // 结束掉进度条对话框
                    Message msg = new Message();
                    msg.what = 6;
                    mHandler.sendMessage(msg);
                    e.printStackTrace();

                }
            }
        }.start();
    }

    /**
     * 判断下载的apk与当前应用包名及签名一致
     */
    private boolean isSignedAsInstalledApp(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] a = archive.signatures;
            Signature[] b = installed.signatures;
            if (a == null || b == null || a.length == 0 || b.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(a)).equals(new HashSet<Signature>(Arrays.asList(b)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 下载apk文件
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            // 获取到文件的大小
            int length = conn.getContentLength();
            // The maximum is fixed at 100 because progress is reported below as a percentage, not
            // as a byte count.
            pd.setMax(100);
            InputStream is = conn.getInputStream();
            // 下载到getExternalFilesDir返回的路径上
            File file = new File(SoftApplication.softApplication.getExternalFilesDir(null), "ibo.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                pd.setProgress((total * 100) / length);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            // 存储不可用时直接返回null
            return null;
        }
    }

    /**
     * 安装apk
     *
     * @param file
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);

    }
}
