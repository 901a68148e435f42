/*
 * Runs the app's main tabbed screen: five bottom-bar views swap fragments inside fl_content, and
 * each switch recolours every tab and saves the chosen tab index through SharedPrefHelper. Setup
 * is split across the BaseActivity hooks. dealLogicBeforeInitView registers receivers, routes on
 * launch extras, creates the fragments and restores a saved login. dealLogicAfterInitView needs
 * the views bound by initView and picks the first fragment, handles app links and shows an advert.
 * IM conversation callbacks and push messages become app broadcasts and unread badges. The
 * activity also installs a downloaded APK, asking for install permission on API 26 and later.
 */
package com.brameria.oasismedical.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pridatec.oasismedical.util.StringUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.login.request.LoginRequest;
import com.brameria.oasismedical.internetdoctor.fragment.HomeFragmentNew;
import com.brameria.oasismedical.main.response.AdvertisementInfoResponse;
import com.brameria.oasismedical.myfuwu.fragment.FindDoctorNurseFragment;
import com.brameria.oasismedical.myfuwu.fragment.HomeNurseListFragment;
import com.brameria.oasismedical.myfuwu.fragment.ShopMallFragment;
import com.brameria.oasismedical.myhonghua.activity.CenterCauseActivity;
import com.brameria.oasismedical.myhonghua.activity.ComboListActivity;
import com.brameria.oasismedical.myhonghua.request.GetMyUnReadSysMsgRequest;
import com.brameria.oasismedical.myshequ.activity.WebActicvityForFastMedical;
import com.brameria.oasismedical.myshequ.activity.WebActicvityForHealthMall;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myshequ.response.MyUnReadSysMsgResponse;
import com.brameria.oasismedical.myzhanghao.fragment.MineFragmentV2;
import com.brameria.oasismedical.receiver.DownLoadReceiver;
import com.brameria.oasismedical.splash.SDKInitUtil;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.LocationUtil;
import com.brameria.oasismedical.util.StatusBarUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.GlideCircleTransform;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity {
    /**
     * Returned by ActivityTAG and used as the log tag in dealLogicBeforeInitView.
     */
    private static final String TAG = "MainActivity";


    /**
     * Fragment currently shown in fl_content. The tab methods pass it to changFragmentByTag as the
     * outgoing fragment and store the returned fragment back here.
     */
    private Fragment mFragment;
    /**
     * Transaction used only by dealLogicAfterInitView and addMineFragmentToMain; the tab-switch
     * methods declare a local of the same name instead.
     */
    private FragmentTransaction fm;
    private FragmentManager fm1;
    private View mine_center;
    private TextView ll_home_page_name;
    private TextView ll_homecare_name;
    private TextView ll_zhenlaio_serve_name;
    private TextView onekey_yuyue_name;
    private TextView mine_center_name;
    private FrameLayout fl_content;
    private ImageView iv_mine_read;

    /**
     * Created once in dealLogicBeforeInitView and reused by every tab switch, so they must exist
     * before dealLogicAfterInitView or any click.
     */
    private HomeFragmentNew homeFragment;
    private HomeNurseListFragment hulifragment;
    public FindDoctorNurseFragment zhenliaofragment;
    private MineFragmentV2 mineFragment;
    private ShopMallFragment shopMallFragment;
    private String fromLogout;//是否退出登录
    /**
     * Set from the "doctorlist" launch extra; when true and fromLogout is empty,
     * dealLogicAfterInitView first adds zhenliaofragment instead of the home fragment.
     */
    private boolean doctorlist;
    private boolean getLocation;
    private boolean showAdvertise;
    public LocationUtil locationUtil;
    public String unReadSysMsgNum;//系统未读消息数
    private ImageView iv_main;
    /**
     * Advert dialog; it is built only after Glide delivers the advert image, so it stays null
     * until then.
     */
    Dialog dialog;
    private ImageView iv_finish;
    int from;
    /**
     * True while chartReciver is registered. It stops a second registration and, in onDestroy,
     * decides whether the receiver is unregistered and the process exits.
     */
    private boolean mReceiverTag = false;


    @Override
    public void setContentLayout() {
        // Supplies the layout whose ids initView looks up.
        setContentView(R.layout.activity_main_new);
    }

    /**
     * EventBus delivers posts tagged "sendvoiceCall" here, and onDestroy unregisters this object.
     * The phone number is only logged; the broadcast carries fixed extras.
     */
    @Subscriber(tag = "sendvoiceCall")
    public void sendvoiceCall(String phoneNum) {
        Log.i("啊哈哈", "---1---app received a incoming call-------" + phoneNum);
        Intent intent = new Intent();
        // Uses the call manager's own incoming-call action so receivers listening for that action
        // get this broadcast.
        intent.setAction(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        intent.putExtra("isComingCall", false);
        intent.putExtra("from", "10000000000");

        intent.putExtra("type","voice");
        sendBroadcast(intent);
        Log.i("啊哈哈", "--main-2---app received a incoming call-------");
    }

    /**
     * Runs before initView, so it must not touch the tab views. The order is: permission check,
     * location start, version check, chat receiver, launch-extra routing, fragment creation,
     * saved-login restore, network receiver, IM login and conversation listener.
     */
    @Override
    public void dealLogicBeforeInitView() {
        checkPermission();
        getLocation();

        SoftApplication.softApplication.getVersionUpgrade(this, "");


        Log.i("zhuds,", "=========MainActivity=====dealLogicBeforeInitView==========");
        //注册广播
        if (!mReceiverTag) {
            mReceiverTag = true;
            chartReciver = new ChartReciver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("chatF_broadcast_action");
            registerReceiver(chartReciver, filter);
        }
        // isNotify is only logged; nothing branches on it.
        Boolean isNotify = getIntent().getBooleanExtra("isNotify", false);
        int fromDoctorNurse = getIntent().getIntExtra("fromDoctorNurse", 0);

        Uri data = getIntent().getData();

        Log.d(TAG, "============isNotify:" + isNotify);
        // The "fromDoctorNurse" extra of 1 routes to another screen. With no user, or with no
        // "mobile" extra, it opens WeiXinLoginActivity. A mobile equal to the stored user's goes
        // to ComboListActivity. A different mobile wipes the saved credentials and user, then
        // opens login. Example: the stored mobile is A and the extra is B, so the preferences are
        // cleared and the user is set to null.
        if (fromDoctorNurse == 1) {
            Intent ts = new Intent();
            if (softApplication.getUserInfo() == null) {
                ts.setClass(MainActivity.this, WeiXinLoginActivity.class);
            } else {
                String mobile = getIntent().getStringExtra("mobile");
                if (mobile != null) {
                    if (mobile.equals(softApplication.getUserInfo().mobile)) {
                        ts.setClass(MainActivity.this, ComboListActivity.class);
                    } else {
                        // Turning auto-login off here also makes the auto-login block below skip,
                        // because that block requires isAutoLogin().
                        SharedPrefHelper.getInstance().setPassword("");
                        SharedPrefHelper.getInstance().setAutoLogin(false);
                        SharedPrefHelper.getInstance().clearUserCompany();
                        SharedPrefHelper.getInstance().setRememberPassword(false);
                        SharedPrefHelper.getInstance().setIsCompleteMyHealthRecord(false);
                        SharedPrefHelper.getInstance().setMyPatientId("");
                        SharedPrefHelper.getInstance().setUnReadMessageCount2(0);
                        softApplication.setUserInfo(null);
                        ts.setClass(MainActivity.this, WeiXinLoginActivity.class);
                    }
                } else {
                    ts.setClass(MainActivity.this, WeiXinLoginActivity.class);
                }
            }
            startActivity(ts);
        } else {
            // "0" opens CenterCauseActivity and "2" opens WebActivityForHome with the
            // application's webviewUrl. Any other value is ignored. In every case the main screen
            // is still built behind it.
            String messageType = getIntent().getStringExtra("messageType");

            if (messageType != null && !messageType.isEmpty()) {
                if (messageType.equals("0")) {
                    Intent intent = new Intent(this, CenterCauseActivity.class);
                    this.startActivity(intent);
                } else if (messageType.equals("2")) {
                    Intent intent = new Intent(MainActivity.this, WebActivityForHome.class);
                    intent.putExtra("webInfo", SoftApplication.softApplication.webviewUrl);
                    this.startActivity(intent);
                }
            }
        }
        doctorlist = getIntent().getBooleanExtra("doctorlist", false);
        // markerid is reset to 0 here and set to 1 only by changeToHomecareFragment.
        markerid = 0;
        // Fresh instances each time this method runs; the tab methods below swap between these
        // objects.
        mineFragment = new MineFragmentV2();
        homeFragment = new HomeFragmentNew("首页");
        hulifragment = new HomeNurseListFragment();
        zhenliaofragment = new FindDoctorNurseFragment();
        shopMallFragment = new ShopMallFragment();

        // isResut is set to true only when it was false and fromLogout is empty; onDestroy sets it
        // back to false.
        if (!SoftApplication.isResut) {
            if (StringUtil.isNullOrEmpty(fromLogout)) {
                SoftApplication.isResut = true;
            }
        }
        // Restores a session when auto-login is on and either a phone number or a token is stored.
        // The stored user JSON is URL-decoded as UTF-8, then parsed by fastjson. Any decode or
        // parse exception is swallowed, and the user info keeps its previous value.
        if (SharedPrefHelper.getInstance().isAutoLogin()
                && (!StringUtil.isNullOrEmpty(SharedPrefHelper
                .getInstance().getPhoneNumber()) || !StringUtil
                .isNullOrEmpty(SharedPrefHelper.getInstance()
                        .getUserToken()))) {
            String userInfoJson =   SharedPrefHelper.getInstance().getUserInfo();
            if (userInfoJson != null) {
                try {
                    UserInfo user = com.alibaba.fastjson.JSONObject.parseObject(URLDecoder.decode(userInfoJson, "UTF-8"),
                            UserInfo.class);
                    if (user != null) {
                        softApplication.setUserInfo(user);
                        String latitude = "";
                        String longitude = "";
                        // A live location fix wins; otherwise the cached preference coordinates
                        // are used. Example: a fix at latitude 31.2 becomes the string "31.2".
                        if (SoftApplication.softApplication.location != null) {
                            latitude = ""
                                    + SoftApplication.softApplication.location
                                    .getLatitude();
                            longitude = ""
                                    + SoftApplication.softApplication.location
                                    .getLongitude();
                        } else {
                            latitude = SharedPrefHelper.getInstance()
                                    .getLatitude();
                            longitude = SharedPrefHelper.getInstance()
                                    .getLongitude();
                        }

                        // The login request is sent only when both mobile and password are
                        // non-empty. A user parsed without them is still set as the current user.
                        if (!StringUtil.isNullOrEmpty(user.mobile)
                                && !StringUtil.isNullOrEmpty(user.password)) {
                            softApplication.login(RequestMaker
                                    .getInstance()
                                    .getLoginRequest(
                                            new LoginRequest(
                                                    user.mobile,

                                                    user.password,
                                                    latitude,
                                                    longitude)));
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        // DownLoadReceiver hears connectivity changes; onDestroy unregisters it.
        registerNetReceiver();
        // This comes after the auto-login block, so a user restored just above also triggers the
        // IM SDK login.
        if (SoftApplication.softApplication.getUserInfo() != null) {
            SDKInitUtil.initLogin(getApplicationContext());
        }
        // Removed again in onDestroy.
        V2TIMManager.getConversationManager().addConversationListener(v2TIMConversationListener);
    }

    /**
     * Both callbacks use only the first conversation in the list, pass it to showPushDialog with
     * true, and then refresh the chat counts. An empty list throws IndexOutOfBoundsException at
     * get(0).
     */
    V2TIMConversationListener v2TIMConversationListener = new V2TIMConversationListener() {
        /**
         * 新的会话回调
         * @param conversationList
         */
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            super.onNewConversation(conversationList);
            V2TIMConversation conversation = conversationList.get(0);
            conversation.getLastMessage();

            showPushDialog(conversation, true);
            updateCount();
        }

        /**
         * 会话change 回调
         * @param conversationList
         */
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            super.onConversationChanged(conversationList);
            V2TIMConversation conversation = conversationList.get(0);
            conversation.getLastMessage();
            showPushDialog(conversation, true);
            updateCount();
        }
    };

    /**
     * Asks the home and mine fragments to reload their chat lists. The null checks cover callbacks
     * that arrive before dealLogicBeforeInitView creates the fragments.
     */
    public void updateCount() {
        if(homeFragment!=null){
            homeFragment.loadMsgChatList();
        }
        if(mineFragment!=null){
            mineFragment.loadMsgChatList();
        }
    }

    /**
     * Builds the list of runtime permissions to request on API 23 and later. The list is created
     * empty, so size() is 0 and the method returns true without requesting anything. The caller
     * ignores the result.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 4096);
                return false;
            }
        }
        return true;
    }
    /**
     * Registered in dealLogicBeforeInitView for "chatF_broadcast_action"; each broadcast it
     * receives recomputes the unread badge through showUn.
     */
    private ChartReciver chartReciver;

    /**
     * Added to TIMPushManager on each onResume. It turns TIM push messages into app broadcasts
     * that other receivers act on.
     */
    TIMPushListener timPushListener = new TIMPushListener() {
        @Override
        public void onRecvPushMessage(TIMPushMessage msg) {
            super.onRecvPushMessage(msg);
            Log.d("V2TIMPush", "======onRevokePushMessage:" + msg.toString());
            // The ext payload selects the action through "opt". Malformed JSON is logged and
            // leaves "opt" empty, so no action is taken.
            if (!msg.getExt().isEmpty()) {
                String opt = "";
                String webviewUrl = "";
                try {
                    JSONObject jsonObject = new JSONObject(msg.getExt());
                    opt = jsonObject.optString("opt");
                    webviewUrl = jsonObject.optString("webviewUrl");
                } catch (JSONException e) {
                    Log.w("V2TIMPush", "push ext is not valid JSON", e);
                }
                // Example routes: "CREATE_INTERROGATION_SUCCESS" forwards the description;
                // "INTERROGATION_COVER" and "INTERROGATION_DELETE" send a check broadcast with no
                // extras. "JUMP_HTML" needs a non-empty webviewUrl, so ext
                // {"opt":"JUMP_HTML","webviewUrl":""} sends nothing.
                if ("CREATE_INTERROGATION_SUCCESS".equals(opt)) {
                    Intent intent = new Intent();
                    intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiver");
                    intent.putExtra("notificationContent", msg.getDesc());
                    sendBroadcast(intent);
                } else if ("INTERROGATION_COVER".equals(opt) || "INTERROGATION_DELETE".equals(opt)) {
                    Intent intent = new Intent();
                    intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiverCheck");
                    sendBroadcast(intent);
                } else if ("JUMP_HTML".equals(opt) && !webviewUrl.isEmpty()) {

                    Intent intent = new Intent();
                    intent.setAction("com.brameria.hhylyh.receiver.PushBaseMessage");
                    // A null or empty push title is replaced by a fixed default title, so the
                    // receiver always gets a notificationTitle extra.
                    if (msg.getTitle()!=null&& !msg.getTitle().equals("")){
                        intent.putExtra("notificationTitle",msg.getTitle());
                    }else {
                        intent.putExtra("notificationTitle","您有一条新的消息");
                    }
                    intent.putExtra("notificationContent", msg.getDesc());
                    intent.putExtra("webviewUrl", webviewUrl);
                    sendBroadcast(intent);
                }
            }
        }

        @Override
        public void onRevokePushMessage(String msgID) {
            super.onRevokePushMessage(msgID);
            Log.d("V2TIMPush", "======onRevokePushMessage:" + msgID.toString());
            Intent intent = new Intent();
            intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiverCheck");
            sendBroadcast(intent);
        }

        @Override
        public void onNotificationClicked(String ext) {
            super.onNotificationClicked(ext);
            Log.d("V2TIMPush", "======onNotificationClicked:" + ext.toString());
        }
    };


    /**
     * Keeps the receiver in a field so onDestroy can unregister the same instance.
     */
    private void registerNetReceiver() {
        downLoadReceiver = new DownLoadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(downLoadReceiver, filter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Binds the bottom-bar views and starts with the home tab shown in its blue icon and highlight
     * colour. This activity is the click listener for the five bar views, and onClickEvent
     * switches on the view id.
     */
    @Override
    public void initView() {
        mine_center = findViewById(R.id.mine_center);
        ll_home_page_name = (TextView) findViewById(R.id.ll_home_page_name);
        ll_homecare_name = (TextView) findViewById(R.id.ll_homecare_name);
        ll_zhenlaio_serve_name = (TextView) findViewById(R.id.ll_zhenlaio_serve_name);
        onekey_yuyue_name = (TextView) findViewById(R.id.onekey_yuyue_name);
        mine_center_name = (TextView) findViewById(R.id.mine_center_name);
        fl_content = (FrameLayout) findViewById(R.id.fl_content);
        ll_home_page_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_blue, 0, 0);
        iv_mine_read = findViewById(R.id.iv_mine_read);
        ll_home_page_name.setTextColor(getResources().getColor(R.color.home_title_bar));
        ll_home_page_name.setOnClickListener(this);
        ll_homecare_name.setOnClickListener(this);
        ll_zhenlaio_serve_name.setOnClickListener(this);
        onekey_yuyue_name.setOnClickListener(this);
        mine_center.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("zhuds", "============onNewIntent============");
        appLink(intent);
    }

    /**
     * Acts only on ACTION_VIEW intents, and getData() must be non-null. With no logged-in user it
     * opens LoginActivity2 and finishes this screen. Otherwise the data string is split on "@"
     * when it contains "openApp", or on "/" when it does not. Arrays with more than one part go to
     * AppLink.
     */
    private void appLink(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (SoftApplication.softApplication.getUserInfo() == null) {
                Intent it = new Intent();
                it.setClass(this, LoginActivity2.class);
                this.startActivity(it);
                finish();
            } else {
                Uri uri = intent.getData();
                if (uri.toString().contains("openApp")) {
                    String[] strings = intent.getDataString().split("@");
                    if (strings.length > 1) {
                       AppLink.appLinkJumpNativePage(this, strings);
                    }
                } else {
                    Log.i("zhuds", "---MainActivity-----appLink-------" + uri);
                    String[] strings = intent.getDataString().split("/");
                    if (strings.length > 1) {
                        AppLink.appLinkJumpNativePage(this, strings);
                        Log.i("zhuds", "---MainActivity------------" + strings[strings.length - 1]);
                    }
                }

            }
        }

    }


    /**
     * Runs after initView. It fetches the pay config, handles any app link, shows a starting
     * fragment, shows the advert once for logged-out users, and finally switches by shopFlag.
     * Because the last step calls either changToMineFragment or changeFragmentToHome, the bar
     * highlight and mFragment end up set by shopFlag.
     */
    @Override
    public void dealLogicAfterInitView() {

        getBaseConfig();
        appLink(getIntent());
        if (!StringUtil.isNullOrEmpty(fromLogout)) {
            if (fromLogout.equals("true")) {
                changeFragmentToHome();

            } else if (fromLogout.equals("false")) {
                addMineFragmentToMain();
            }

        } else if (doctorlist) {
            mFragment = zhenliaofragment;
            fm = getSupportFragmentManager().beginTransaction();
            fm.add(R.id.fl_content, mFragment);
            ll_home_page_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_gray, 0, 0);
            ll_home_page_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
            ll_home_page_name.setText("首页");
            ll_homecare_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.homecare_gray, 0, 0);
            ll_homecare_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
            ll_zhenlaio_serve_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.diagnosis_blue, 0, 0);
            ll_zhenlaio_serve_name.setTextColor(getResources().getColor(R.color.home_title_bar));
            onekey_yuyue_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a_key_gray, 0, 0);
            onekey_yuyue_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
            mine_center_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.my_gray, 0, 0);
            mine_center_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
            fm.commitAllowingStateLoss();
        } else {
            mFragment = homeFragment;
            fm = getSupportFragmentManager().beginTransaction();
            fm.replace(R.id.fl_content, mFragment);
            fm.commitAllowingStateLoss();

        }

        // isAdvFist is cleared after the first call, so later creations of this activity skip the
        // advert while the application object keeps the flag.
        if (softApplication.getUserInfo() == null && softApplication.isAdvFist) {
            showAdv();
            softApplication.isAdvFist = false;
        }
        int shopFlag = getIntent().getIntExtra("shopFlag", 0);
        if (1 == shopFlag) {
            changToMineFragment();
        } else {
            changeFragmentToHome();
        }
    }

    /**
     * POSTs "{}" to the config path on the shared OkHttp client. The response is parsed on the UI
     * thread. Code 0 with a non-null data.mchId stores that value; code 0 with mchId missing or
     * JSON null stores a fixed fallback string. Any other code leaves the preference alone, and
     * network failures are only logged.
     */
    private void getBaseConfig() {
        String url = SoftApplication.softApplication.getAppInfo().newserverTestAddress + "base/config/getWxPayConfig";
        JSONObject object = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Request request = new Request.Builder().url(url).post(body).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("zhuds", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A body that is not JSON, or a code-0 reply without a "data" object,
                            // throws here and is caught below, so the stored mchId is left
                            // unchanged.
                            String content = response.body().string();
                            Log.i("zhuds", "------换绑手机号---成功----===" + content);
                            JSONObject jsonObject = new JSONObject(content);
                            int code = jsonObject.optInt("code");
                            if (code == 0) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                if (!dataObject.isNull("mchId")) {
                                    Log.i("zhuds", "------mchId:" + dataObject.optString("mchId"));
                                    SharedPrefHelper.getInstance().setMchId(dataObject.optString("mchId"));
                                } else {
                                    SharedPrefHelper.getInstance().setMchId("YOUR_MCH_ID");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests the "customerappad" advert. The dialog appears only for code "0" with a non-null
     * advertising object, and network errors are ignored.
     */
    public void showAdv() {
        getNetWorkDate(RequestMaker.getInstance().getAPPAdvertisingInfo("customerappad"), new OnNetWorkComplete<AdvertisementInfoResponse>() {
            @Override
            public void onComplete(AdvertisementInfoResponse response) {
                if (response != null && response.code.equals("0") && response.advertising != null) {
                    showAdvertisementDialog(response);
                }
            }

            @Override
            public void onNetError(String msg) {
            }
        });
    }

    /**
     * Only adverts with status "1" are shown, and a redicttype 1 advert is skipped when a user is
     * logged in. Both Glide caches are bypassed, so the image is fetched again on every call. The
     * dialog is built only once the drawable is ready and cannot be dismissed by touching outside
     * it.
     */
    private void showAdvertisementDialog(AdvertisementInfoResponse response) {
        if ("1".equals(response.advertising.status)) {
            if (1 == response.advertising.redicttype && softApplication.getUserInfo() != null)
                return;
            Glide.with(this).load(response.advertising.pictureurl)
                    .transform(new GlideCircleTransform(this, 5))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                            dialog = new Dialog(MainActivity.this, R.style.dialog);
                            dialog.setCanceledOnTouchOutside(false);
                            View headerView = View.inflate(MainActivity.this, R.layout.dialog_main_header, null);
                            dialog.setContentView(headerView);
                            iv_main = (ImageView) headerView.findViewById(R.id.iv_main);
                            iv_finish = (ImageView) headerView.findViewById(R.id.iv_finish);
                            iv_main.setImageDrawable(resource);
                            iv_main.setVisibility(View.VISIBLE);
                            iv_finish.setVisibility(View.VISIBLE);
                            dialog.show();
                            iv_main.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // redicttype 0 needs non-empty content. Content containing
                                    // "medicine" opens WebActicvityForFastMedical, with the
                                    // account id appended when logged in; other content opens
                                    // WebActicvityForHealthMall. Example: content "a/medicine" and
                                    // accountid "42" give "a/medicine?customerid=42". Empty
                                    // content leaves the dialog open.
                                    if (response.advertising.redicttype == 0) {
                                        if (!StringUtil.isNullOrEmpty(response.advertising.content)) {

                                            if (response.advertising.content.contains("medicine")) {
                                                Intent intent = new Intent();
                                                if (softApplication.getUserInfo() != null) {
                                                    intent.putExtra("webInfo", response.advertising.content + "?customerid=" + softApplication.getUserInfo().accountid);
                                                } else {
                                                    intent.putExtra("webInfo", response.advertising.content);
                                                }
                                                intent.putExtra("isAdv", true);
                                                TurnToActivityUtils.turnToActivty(MainActivity.this, intent, WebActicvityForFastMedical.class);
                                                dialog.dismiss();
                                            } else {
                                                Intent intent = new Intent();
                                                intent.putExtra("webInfo", response.advertising.content);
                                                intent.putExtra("isAdv", true);
                                                TurnToActivityUtils.turnToActivty(MainActivity.this, intent, WebActicvityForHealthMall.class);
                                                dialog.dismiss();
                                            }
                                        }
                                    } else if (1 == response.advertising.redicttype) {
                                        if (softApplication.getUserInfo() == null) {
                                            Intent intent = new Intent(MainActivity.this, LoginActivity2.class);
                                            System.out.println("wwwwwww");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    } else if (2 == response.advertising.redicttype) {
                                        switch (response.advertising.type) {
                                            case 2:
                                                String doctorId = response.advertising.content;
                                                TurnToActivityUtils.DoctorOrNurseDetailActivity(MainActivity.this, doctorId, true);
                                                dialog.dismiss();
                                                break;
                                            case 4:
                                                changeToHomecareFragment();
                                                dialog.dismiss();
                                                break;
                                            case 3:
                                                changeToZhenLiaoFragment();
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                }
                            });

                            // The close image only dismisses the dialog; no navigation happens.
                            iv_finish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Both replace calls sit in one transaction, and the second replace clears fl_content again,
     * so the commit leaves mineFragment shown. Only the mine and home tabs are recoloured; the
     * other three keep their current look.
     */
    private void addMineFragmentToMain() {
        mine_center_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.my_orange, 0, 0);
        mine_center_name.setTextColor(getResources().getColor(R.color.home_title_bar));
        ll_home_page_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_gray, 0, 0);
        ll_home_page_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        ll_home_page_name.setText("首页");
        mFragment = mineFragment;
        fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.fl_content, homeFragment);
        fm.replace(R.id.fl_content, mFragment);
        fm.commitAllowingStateLoss();
    }


    /**
     * Stores the server's unread system-message count and announces it with a
     * "com.broadcast.boxin" broadcast that carries no extras. Example: data "3" stores 3.
     * Non-numeric data makes Integer.parseInt throw NumberFormatException before the broadcast is
     * sent.
     */
    private void getMyUnReadSysMsg(GetMyUnReadSysMsgRequest baseRequest) {
        getNetWorkDate(
                RequestMaker.getInstance().getMyUnReadSysMsgRequest(baseRequest),
                new OnNetWorkComplete<MyUnReadSysMsgResponse>() {
                    @Override
                    public void onComplete(MyUnReadSysMsgResponse response) {
                        if (response.data != null) {
                            unReadSysMsgNum = response.data;
                            SharedPrefHelper.getInstance().setUnReadMessageCount2(Integer.parseInt(unReadSysMsgNum));
                            Intent intent = new Intent();
                            intent.setAction("com.broadcast.boxin");//自定义广播接收者可以接收的广播地址
                            sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onNetError(String msg) {
                    }
                });

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_home_page_name:
                changeFragmentToHome();
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                break;
            case R.id.ll_homecare_name:
                changeToHomecareFragment();
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                break;
            case R.id.ll_zhenlaio_serve_name:
                changeToZhenLiaoFragment();
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
                break;
            case R.id.mine_center:
                changToMineFragment();
                StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F0F0F0"));
                break;
            case R.id.onekey_yuyue_name:
                if (softApplication.getUserInfo() == null) {
                    Intent intent = new Intent(this, WeiXinLoginActivity.class);
                    startActivityForResult(intent, 2000);
                } else {
                    Intent iwebview = new Intent(this, WebActivityForHome.class);
                    iwebview.putExtra("webInfo", softApplication.getAppInfo().daren_address);
                    iwebview.putExtra("ifNavigation", "0");
                    startActivity(iwebview);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Set to 0 in dealLogicBeforeInitView and to 1 in changeToHomecareFragment.
     */
    private int markerid = 0;
    /**
     * Every tab method follows one pattern. It begins a local transaction, sets all five tab icons
     * and colours, lets changFragmentByTag swap the fragment under a fixed tag, and saves a tab
     * index. The indexes are home 0, zhenliao 1, homecare 2, shop mall 3 and mine 4.
     */
    public void changToMineFragment() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        ll_home_page_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_gray, 0, 0);
        ll_home_page_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        ll_home_page_name.setText("首页");

        ll_homecare_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.homecare_gray, 0, 0);
        ll_homecare_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));

        ll_zhenlaio_serve_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.diagnosis_gray, 0, 0);
        ll_zhenlaio_serve_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        onekey_yuyue_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a_key_gray, 0, 0);
        onekey_yuyue_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));

        mine_center_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.my_orange, 0, 0);
        mine_center_name.setTextColor(getResources().getColor(R.color.home_title_bar));
        mFragment = TurnToActivityUtils.changFragmentByTag(mFragment, mineFragment, fm, "MineFragment");
        // Only the mine and home switches mark their fragment visible after the swap.
        mineFragment.setUserVisibleHint(true);
        SharedPrefHelper.getInstance().setNavigationBtn(4);
    }

    /**
     * Highlights the onekey_yuyue_name tab, shows shopMallFragment under tag "ShopMallFragment"
     * and saves index 3.
     */
    public void changeToShopMallFragment() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        ll_home_page_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_gray, 0, 0);
        ll_home_page_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        ll_home_page_name.setText("首页");

        ll_homecare_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.homecare_gray, 0, 0);
        ll_homecare_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));

        ll_zhenlaio_serve_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.diagnosis_gray, 0, 0);
        ll_zhenlaio_serve_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        onekey_yuyue_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a_key_orange, 0, 0);
        onekey_yuyue_name.setTextColor(getResources().getColor(R.color.home_title_bar));

        mine_center_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.my_gray, 0, 0);
        mine_center_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        mFragment = TurnToActivityUtils.changFragmentByTag(mFragment, shopMallFragment, fm, "ShopMallFragment");
        SharedPrefHelper.getInstance().setNavigationBtn(3);
    }

    /**
     * Highlights the diagnosis tab but shows hulifragment under tag "HiliFragment", and saves
     * index 1.
     */
    public void changeToZhenLiaoFragment() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        ll_home_page_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_gray, 0, 0);
        ll_home_page_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        ll_home_page_name.setText("首页");

        ll_homecare_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.homecare_gray, 0, 0);
        ll_homecare_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));

        ll_zhenlaio_serve_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.diagnosis_blue, 0, 0);
        ll_zhenlaio_serve_name.setTextColor(getResources().getColor(R.color.home_title_bar));
        onekey_yuyue_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a_key_gray, 0, 0);
        onekey_yuyue_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));

        mine_center_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.my_gray, 0, 0);
        mine_center_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        mFragment = TurnToActivityUtils.changFragmentByTag(mFragment, hulifragment, fm, "HiliFragment");
        SharedPrefHelper.getInstance().setNavigationBtn(1);
    }

    /**
     * Highlights the homecare tab, shows zhenliaofragment under tag "ZhenliaoFragment" and saves
     * index 2. The diagnosis tab text here uses maingray instead of home_title_bar_del.
     */
    public void changeToHomecareFragment() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        markerid = 1;
        ll_home_page_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_gray, 0, 0);
        ll_home_page_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        ll_home_page_name.setText("首页");

        ll_homecare_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.homecare_orange, 0, 0);
        ll_homecare_name.setTextColor(getResources().getColor(R.color.home_title_bar));

        ll_zhenlaio_serve_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.diagnosis_gray, 0, 0);
        ll_zhenlaio_serve_name.setTextColor(getResources().getColor(R.color.maingray));
        onekey_yuyue_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a_key_gray, 0, 0);
        onekey_yuyue_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));

        mine_center_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.my_gray, 0, 0);
        mine_center_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        mFragment = TurnToActivityUtils.changFragmentByTag(mFragment, zhenliaofragment, fm, "ZhenliaoFragment");
        SharedPrefHelper.getInstance().setNavigationBtn(2);
    }

    /**
     * Highlights home, shows homeFragment under tag "HomeFragment" and saves index 0.
     */
    public void changeFragmentToHome() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        ll_home_page_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_orange, 0, 0);
        ll_home_page_name.setTextColor(getResources().getColor(R.color.home_title_bar));
        ll_home_page_name.setText("首页");

        ll_homecare_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.homecare_gray, 0, 0);
        ll_homecare_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));

        ll_zhenlaio_serve_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.diagnosis_gray, 0, 0);
        ll_zhenlaio_serve_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        onekey_yuyue_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a_key_gray, 0, 0);
        onekey_yuyue_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));

        mine_center_name.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.my_gray, 0, 0);
        mine_center_name.setTextColor(getResources().getColor(R.color.home_title_bar_del));
        mFragment = TurnToActivityUtils.changFragmentByTag(mFragment, homeFragment, fm, "HomeFragment");
        homeFragment.setUserVisibleHint(true);
        SharedPrefHelper.getInstance().setNavigationBtn(0);
    }

    private DownLoadReceiver downLoadReceiver;

    /**
     * Keeps the LocationUtil in a public field so other classes can reach the same instance.
     */
    private void getLocation() {
        locationUtil = new LocationUtil(this);
        locationUtil.getLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * On each resume it notifies JPush, resets the company-internet button to 0 and handles the
     * "fromLogout1" extra. It then requests the unread system-message count when an account id
     * exists, recomputes the chat badge and adds the push listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        SharedPrefHelper.getInstance().setCompanyInternetBtn(0);
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();

        // The extra acts only while the stored fromLogout preference is "". Setting it to "1"
        // means the switch to mine for a "true" extra happens once until that preference is
        // cleared. The local fromLogout here hides the field of the same name.
        String loginString = getIntent().getStringExtra("fromLogout1");
        String fromLogout = SharedPrefHelper.getInstance().getFromLogout();
        if (!StringUtil.isNullOrEmpty(loginString)) {
            if (fromLogout.equals("")) {
                SharedPrefHelper.getInstance().setFromLogout("1");
                if (loginString.equals("true")) {
                    changToMineFragment();
                }
            }
        }
        if (softApplication != null && softApplication.getUserInfo() != null && softApplication.getUserInfo().accountid != null) {
            getMyUnReadSysMsg(new GetMyUnReadSysMsgRequest(softApplication.getUserInfo().accountid, "1"));
        }
        showUn();
        TIMPushManager.getInstance().addPushListener(timPushListener);
    }

    /**
     * Adds a conversation's whole unread count once for every message in it that has a non-empty
     * "serviceid" attribute. Example: 3 unread and 2 such messages add 6. A message without the
     * attribute throws HyphenateException, which is caught, and that message is skipped. INVISIBLE
     * keeps the badge's layout space.
     */
    private void showUn() {
        Log.e("哈哈哈", "哈哈哈");
        int unreadCount = 0;
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        for (String id : conversations.keySet()) {
            EMConversation conversation = conversations.get(id);
            List<EMMessage> messageList = conversation.getAllMessages();
            for (int i = 0; i < messageList.size(); i++) {
                try {
                    if (messageList.get(i).getStringAttribute("serviceid") != null && !messageList.get(i).getStringAttribute("serviceid").equals("")) {
                        unreadCount += conversation.getUnreadMsgCount();
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
        if (unreadCount > 0) {
            iv_mine_read.setVisibility(View.VISIBLE);
        } else {
            iv_mine_read.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 1001) {
            mineFragment = new MineFragmentV2();
            changToMineFragment();

        }
        if (requestCode == 10086) {
            Log.i("zhuds", "=======安装========");
            Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.brameria.oasismedical.fileprovider", file);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(intent);
        }

        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * If chartReciver was registered, it is unregistered and then System.exit(0) ends the process.
     * The conversation-listener removal and the downLoadReceiver unregister further down run only
     * when mReceiverTag was false.
     */
    @Override
    protected void onDestroy() {
        SoftApplication.isResut = false;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mReceiverTag) {
            //注销消息通知
            if (chartReciver != null) {
                try {
                    mReceiverTag = false;
                    unregisterReceiver(chartReciver);
                } catch (IllegalArgumentException e) {
                    // Only the "Receiver not registered" case is ignored; any other
                    // IllegalArgumentException is rethrown.
                    if (e.getMessage().contains("Receiver not registered")) {
                        // Ignore this exception. This is exactly what is desired
                    } else {
                        throw e;
                    }
                }
            }
            System.exit(0);
        }
        if(v2TIMConversationListener != null){
            V2TIMManager.getConversationManager().removeConversationListener(v2TIMConversationListener);
        }
        unregisterReceiver(downLoadReceiver);
    }

    /**
     * SoftApplication.orderSuccess is a one-shot flag: coming back to this activity while it is
     * set returns to the home tab and clears it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (SoftApplication.orderSuccess) {
            changeFragmentToHome();
            SoftApplication.orderSuccess = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes to exit() and not to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long exitTime = 0;

    /**
     * Needs two back presses within 2000 ms. exitTime starts at 0, so the first press always shows
     * the toast. Example: a press at 10000 ms stores 10000. A press at 11500 is 1500 apart, so it
     * finishes every tracked activity, clears the list and finishes this one; a press at 12500
     * would show the toast again.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            try {

                for (Activity activity : SoftApplication.unDestroyActivityList) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SoftApplication.unDestroyActivityList.clear();
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Inner receiver so it can call showUn on this activity; registered in
     * dealLogicBeforeInitView.
     */
    public class ChartReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showUn();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

    }
    /**
     * APK to install. It is set by checkIsAndroidO and read later by onActivityResult (10086) and
     * onRequestPermissionsResult (4098).
     */
    File file = null;

    /**
     * Stores the file first so the later callbacks can read it. On API 26 and later it launches
     * the installer right away when installs are allowed; otherwise it requests
     * REQUEST_INSTALL_PACKAGES with code 4098. Below API 26 nothing is launched. The FileProvider
     * authority string must match the provider the app declares.
     */
    public void checkIsAndroidO(File file) {
        this.file = file;

        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                Log.i("zhuds", "=======安装========");
                Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.brameria.oasismedical.fileprovider", file);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUEST_CODE);
            }
        }
    }

    public static final int INSTALL_PACKAGES_REQUEST_CODE = 4098;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("zhuds", "=======安装========");
                    Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.brameria.oasismedical.fileprovider", file);
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    startActivity(intent);
                    //granted

                } else {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent, 10086);
                    //not granted
                }

                break;
            case 100:
                if (homeFragment != null) {
                    homeFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case 101:
                if (hulifragment != null) {
                    hulifragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case 102:
                if (zhenliaofragment != null) {
                    zhenliaofragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns the TAG constant as this activity's name.
     */
    @Override
    public String ActivityTAG() {
        return TAG;
    }
}
