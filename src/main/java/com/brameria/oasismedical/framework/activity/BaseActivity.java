/*
 * Gives the app's screens a common lifecycle, title bar, network and IM handling, built on
 * FragmentActivity. onCreate runs a fixed sequence: a conflict check on restored state,
 * registration of IM listeners, adding itself to SoftApplication.unDestroyActivityList, window
 * setup, setContentLayout, title-bar lookup and then the three subclass hooks; onDestroy undoes
 * these registrations. Chat events from V2TIMManager, connection events from EMClient and an
 * in-app broadcast become dialogs built by DialogUtils. The account-conflict dialog can clear
 * stored login data and open WeiXinLoginActivity. getNetWorkDate checks connectivity, closes the
 * loading dialog and updates the empty view of an attached list adapter; other helpers cover the
 * title bar, toasts, keyboard hiding, carousel pagers, location upload and forwarding activity
 * results to nested fragments.
 */
package com.brameria.oasismedical.framework.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.ProgressUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.db.AppDataBaseHelper;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.main.bean.PagerItemBean;
import com.brameria.oasismedical.main.response.PictureResponse;
import com.brameria.oasismedical.myfuwu.adapter.MyShopMallCarouselIconAdapter;
import com.brameria.oasismedical.myfuwu.adapter.MyViewPagerAdapter;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCarouselIconBean;
import com.brameria.oasismedical.myfuwu.response.MyDingZhiFuWuResponse;
import com.brameria.oasismedical.myfuwu.response.SearchConditionResponse;
import com.brameria.oasismedical.myfuwu.response.ShopMallCarouselIconResponse;
import com.brameria.oasismedical.myfuwu.response.ZhenSuoCommResponse;
import com.brameria.oasismedical.myhonghua.activity.CenterCauseActivity;
import com.brameria.oasismedical.myhonghua.response.VipCardResponse;
import com.brameria.oasismedical.myzhanghao.response.GetChengYuanZiLiaoResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.splash.SDKInitUtil;
import com.brameria.oasismedical.splash.SplashActivity;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.BuryingPointUtil;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.LocationUtil;
import com.brameria.oasismedical.util.StatusBarUtil;
import com.brameria.oasismedical.video.VideoCallActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Subclasses implement the abstract hooks. onCreate calls setContentLayout before it looks up
 * tv_title, ll_right, tv_right and img_right, so those fields are non-null only when that layout
 * contains the ids. It then calls dealLogicBeforeInitView, initView and dealLogicAfterInitView in
 * that order. Because the class is its own View.OnClickListener, every click routed here goes to
 * onClickEvent.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Log tag used by showPushDialog; other log calls in the class use literal tags.
     */
    private String TAG = "BaseActivity";
    /**
     * Inflated by initEmputyView and added as a header of the list passed to setListView.
     */
    protected View emputyView;
    public TextView titleTextView;
    public SoftApplication softApplication;
    protected SharedPrefHelper sharedp;
    protected AppDataBaseHelper appDataBaseHelper;
    protected SQLiteDatabase db;
    protected Resources resources;
    /**
     * The right-hand title-bar views are looked up once in onCreate; each setRight* helper checks
     * them for null and does nothing when the layout lacks them.
     */
    LinearLayout rightLayout;
    TextView rightTextView;
    ImageView rightImageView;
    LinearLayout ll_emputyView;
    TextView emputyTextView;
    ListView listView;
    GridView gridView;
    /**
     * Set only through setAdapter. isShowEmputyView reads its count to decide between the empty
     * view and the list, and hides the empty view while it is null.
     */
    BaseAdapter adapter;
    /**
     * Read inside onCreate before setContentLayout. A subclass must therefore set it before
     * super.onCreate runs, for example in a field initializer, for full screen to take effect.
     */
    public boolean isAllowFullScreen;
    public boolean hasMenu;

    /**
     * Passed as the "from" extra only by the button in the second branch of showConflictDialog;
     * the first branch always sends 0.
     */
    private int type;//type=1说明帐号已被移除，type=2说明帐号在其他设备登录
    /**
     * Set at the start of every showConflictDialog call. onCreate skips the intent-requested
     * dialog while it is already true.
     */
    private boolean isConflictDialogShow;//标示正在显示冲突对话框
    /**
     * Non-null while a conflict dialog exists. showConflictDialog builds a new one only when this
     * is null, so repeated disconnect events do not stack dialogs; the dialog's button sets it
     * back to null.
     */
    private Dialog conflictBuilder;	//冲突对话框
    /**
     * Holds the latest chat popup from showPushDialog. It is dismissed in onPause and in
     * onDestroy; a newer popup replaces the reference.
     */
    Dialog imDialog;//对话框


    /**
     * 自定义的连接监听器
     */
    MyConnectionListener myConnectionListener = new MyConnectionListener();
    /**
     * Registered with V2TIMManager by initIMListener (VideoCallActivity excepted) and removed in
     * onDestroy. Being kicked offline shows the conflict dialog as type 2, and an expired
     * signature triggers getUserSigExpired to fetch a new one and log in again.
     */
    V2TIMSDKListener v2TIMSDKListener = new V2TIMSDKListener() {
        @Override
        public void onKickedOffline() {
            super.onKickedOffline();
            // Goes through runOnUiThread, so the dialog is built on the UI thread whichever thread
            // delivers this callback.
            checkIMLoginFailure();
        }

        @Override
        public void onUserSigExpired() {
            super.onUserSigExpired();
            getUserSigExpired();
        }

        @Override
        public void onConnectFailed(int code, String error) {
            // A connection failure only reaches the superclass; no dialog or retry starts from
            // here.
            super.onConnectFailed(code, error);

        }
    };

    /**
     * Receives the in-app push broadcast. Any push dialog already showing is dismissed first, so
     * only the newest one stays visible; the new one is built from three string extras. It is
     * registered at the end of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("BaseActivity", "============BaseActivity收到推送=============" + "action:" + action);
            // The filter registered in onCreate contains only this action, so every broadcast
            // delivered to this receiver passes the test.
            if (action.equals("com.brameria.hhylyh.receiver.PushBaseMessage")) {
                if (basePushDialog != null && basePushDialog.isShowing()) {
                    basePushDialog.dismiss();
                }
                String notificationTitle = intent.getStringExtra("notificationTitle");
                String notificationContent = intent.getStringExtra("notificationContent");
                String webviewUrl = intent.getStringExtra("webviewUrl");

                // Extras that are absent arrive as null and are passed on unchanged to
                // DialogUtils.
                setBasePushDialog(notificationTitle, notificationContent, webviewUrl);
            }

        }
    };
    /**
     * onDestroy checks this before unregistering, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered.
     */
    private boolean receiversRegistered;//onCreate can return before registering

    //负责监控联接的建立
    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

        }

        /**
         * EMClient calls this off the UI thread, so each branch switches threads before it touches
         * type or the dialog. Error codes other than the two handled ones are ignored.
         */
        @Override
        public void onDisconnected(final int error) {
            if (error == EMError.USER_REMOVED) {
                // 显示帐号已经被移除
                runOnUiThread(new Runnable() {
                    public void run() {
                        // type is set before the dialog is built, so the second-branch button in
                        // showConflictDialog sends 1 as the "from" extra.
                        type = 1;
                        showConflictDialog();
                    }
                });
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                //显示帐号在其他设备登陆
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Same order as above, so the login screen receives 2 from the second
                        // branch.
                        type = 2;
                        showConflictDialog();
                        Log.i("zhuds", "========显示帐号已经被移除=======");
                    }
                });
            }
        }


    }

    /**
     * Keeps the latest broadcast-driven dialog so the receiver can dismiss it before it shows the
     * next one.
     */
    Dialog basePushDialog = null;

    private void setBasePushDialog(String notificationTitle, String notificationContent, String webviewUrl) {
        // Only replaces the reference; the receiver dismisses the previous dialog before calling
        // this.
        basePushDialog = DialogUtils.createPushTopDialog(this, notificationTitle, notificationContent, webviewUrl);
    }

    /**
     * Registered in every activity except MainActivity and VideoCallActivity. Each new or changed
     * batch passes its first conversation to showPushDialog with isFromMainActivity false, so the
     * foreground check there applies.
     */
    V2TIMConversationListener v2TIMConversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            super.onNewConversation(conversationList);
            // Only index 0 is examined; other conversations in the same batch produce no popup.
            V2TIMConversation conversation = conversationList.get(0);
            showPushDialog(conversation, false);
        }

        @Override
        public void onConversationChanged(final List<V2TIMConversation> conversationList) {
            super.onConversationChanged(conversationList);
            V2TIMConversation conversation = conversationList.get(0);
            showPushDialog(conversation, false);
        }
    };

    /**
     * 控制通知
     */
    public Boolean isShowNotify = true;

    /**
     * 通讯签名过期，重新获取签名并登录通讯
     */
    public void getUserSigExpired() {
        // Posts an empty JSON object to uc/getTencentUserSign with the stored header token. A
        // response with code 0 stores "data" as the new IM signature and calls
        // SDKInitUtil.initLogin; any other code shows the server's "message" as a toast.
        String url = SoftApplication.softApplication.getAppInfo().newserverTestAddress + "uc/getTencentUserSign";
        JSONObject jsonBody = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonBody.toString());
        // The header name and value both come from the login token saved in SharedPrefHelper, the
        // same pair the conflict-dialog logout clears.
        Request request = new Request.Builder()
                .addHeader(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken()).url(url).post(body).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                // A transport failure is only logged; no retry is made, so the SDK keeps the
                // expired signature until the next expiry callback.
                Log.i("zhuds", "------getUserSigExpired----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The response body is read here on OkHttp's thread; only the handling of the
                // result runs on the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A body that is not JSON throws here and is only printed by the catch
                            // below.
                            JSONObject jsonObject = new JSONObject(result);
                            Log.i("zhuds", "------getUserSigExpired----===" + jsonObject.optInt("code"));
                            // optInt returns 0 when "code" is absent, so such a body also takes
                            // this branch; getString then throws JSONException when "data" is
                            // missing, and the catch below swallows it.
                            if (jsonObject.optInt("code") == 0) {
                                String userSign = jsonObject.getString("data");
                                sharedp.setTencentImUserSign(userSign);
                                SDKInitUtil.initLogin(getApplicationContext());
                            } else {
                                ToastUtil.showToast(BaseActivity.this, jsonObject.optString("message"));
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
     * 通讯失败
     */
    private void checkIMLoginFailure() {
        // Shared by the kicked-offline callback; type 2 gives the second dialog branch its "from"
        // value, the same as a login from another device.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                type = 2;
                showConflictDialog();
            }
        });

    }

    /**
     * 显示聊天通知弹框
     *
     * @param v2TIMConversation
     */
    public void showPushDialog(V2TIMConversation v2TIMConversation, Boolean isFromMainActivity) {
        // The last message is read before any checks run. A conversation with no last message
        // (e.g. after its history was cleared) shows no popup.
        V2TIMMessage msg = v2TIMConversation.getLastMessage();
        // isShowNotify lets subclasses or callers turn popups off. It is checked after the last
        // message has been read.
        if (!isShowNotify) {
            return;
        }
        Log.d(TAG, "=============showPushDialog" + SoftApplication.unDestroyActivityList.size());
        // && binds tighter than ||, so a call from MainActivity passes even when the activity list
        // is empty; otherwise the list must hold at least one entry.
        if (SoftApplication.unDestroyActivityList != null && SoftApplication.unDestroyActivityList.size() > 0
                || isFromMainActivity) {
            Log.d(TAG, "=============showPushDialog:" + getClass());
            // Each registered activity receives the conversation callback. Only an instance whose
            // class equals the last entry of unDestroyActivityList continues. onCreate appends and
            // onDestroy removes, so for a list [MainActivity, A, B] only instances of B's class
            // show the popup.
            if (isFromMainActivity || SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass() == this.getClass()) {
                //界面在前台显示
                //判断显示新消息弹窗
                Log.d(TAG, "=============showPushDialog1");
                // These two screens never show chat popups, even when they are on top.
                if (this instanceof CenterCauseActivity || this instanceof VideoCallActivity) {
                    return;
                }

                // Messages already marked read produce no popup.
                if (msg == null || msg.isRead()) {
                    return;
                }

                // Looks up one group, the message's, to read the custom info that decides the
                // title and which path builds the popup.
                List<String> groupList = new ArrayList<String>();
                groupList.add(msg.getGroupID());

                V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        Log.d(TAG, "=============v2TIMGroupInfoResults" + v2TIMGroupInfoResults);

                        // A null or empty result ends the flow without a popup.
                        if (v2TIMGroupInfoResults != null && v2TIMGroupInfoResults.size() > 0) {

                            // Text wins over the media checks; a message that is neither text,
                            // sound nor image keeps this default wording.
                            String notificationContent = "您收到一条消息";
                            if (msg.getTextElem() != null && msg.getTextElem().getText() != null) {
                                notificationContent = msg.getTextElem().getText();
                            } else if (msg.getElemType() == V2TIMElem.V2TIM_ELEM_TYPE_SOUND) {
                                notificationContent = "[语音]";
                            } else if (msg.getElemType() == V2TIMElem.V2TIM_ELEM_TYPE_IMAGE) {
                                notificationContent = "图片";
                            }

                            //获取头像
                            TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
                            if (bean == null) {
                                return;
                            }

                            String faceUrl = bean.getFaceUrl();
                            // Only the first result is used, which matches the single ID requested
                            // above.
                            V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                            // Both custom-info entries are byte arrays decoded as UTF-8 below.
                            byte[] groupTypeByte = v2TIMGroupInfo.getCustomInfo().get("group_type");
                            byte[] groupNameByte = v2TIMGroupInfo.getCustomInfo().get("group_name");//咨询对象 ，团队成员
                            String content = notificationContent;
                            try {

                                Log.d(TAG, "=============groupNameByte" + groupNameByte);

                                // A group with no group_type entry never produces a popup.
                                if (groupTypeByte == null) {
                                    return;
                                }
                                String groupType = "";
                                if (groupTypeByte != null) {
                                    groupType = new String(groupTypeByte, "UTF-8");
                                }
                                String groupName = "";
                                if (groupNameByte != null) {
                                    groupName = new String(groupNameByte, "UTF-8");
                                }

                                // For "guests" groups the conversation's display name replaces the
                                // custom group name.
                                if (groupType.equals("guests")) {
                                    groupName = v2TIMConversation.getShowName();
                                }

                                //判断医生催单信息
                                String customData = msg.getCloudCustomData();
                                if (!customData.isEmpty()) {
                                    try {
                                        JSONObject Jobj = new JSONObject(customData);
                                        if (!Jobj.isNull("finish") && (Jobj.optBoolean("finish") ||
                                                Jobj.optString("finish").equals("1"))) {//结束本次对话，申请评价
                                            if (!msg.isSelf()) {
                                                content = "医生发起了【结束本次对话】的申请!";
                                            }
                                        }
                                        if (!Jobj.isNull("docter_receive_order") && Jobj.optString("docter_receive_order").equals("1")) {//确认接诊
                                            content = "医生已接诊，您可到诊室查看";
                                        }
                                        if (!Jobj.isNull("appraise") && (Jobj.optBoolean("appraise")
                                                || Jobj.optString("appraise").equals("1"))) {//本次就诊已结束，点击前往评价
                                            if (!msg.isSelf()) {
                                                content = "邀约评价,您的满意是对医生最好的感谢!";
                                            }
                                        }
                                        if (!Jobj.isNull("check") && (Jobj.optBoolean("check")
                                                || Jobj.optString("check").equals("1"))) {//有检查单
                                            content = "医生已开具线上检验单,您可到诊室查看";
                                        }
                                        if (!Jobj.isNull("result") && (Jobj.optBoolean("result")
                                                || Jobj.optString("result").equals("1"))) {//已出具病例
                                            content = "医生已出具病例,您可到诊室查看病历";
                                        }
                                        if (!Jobj.isNull("suggest") && (Jobj.optBoolean("suggest")
                                                || Jobj.optString("suggest").equals("1"))) {//已开具处方
                                            if (!msg.isSelf()) {
                                                content = "医生已为您开具线上处方,您可到诊室查看处方";
                                            }
                                        }
                                    } catch (Exception e) {
                                    }

                                }

                                // Non-guest groups show a popup titled with the custom group name,
                                // and only for messages sent by someone else.
                                if (!groupType.equals("guests")) {//为通知，或患者的消息
                                    if (!msg.isSelf()) {
                                        //查看列表实现@
                                        List<V2TIMGroupAtInfo> atInfoList = v2TIMConversation.getGroupAtInfoList();
                                        boolean atMe = false;
                                        boolean atAll = false;
                                        // The conversation's @ records decide the prefix: an @-me
                                        // record, an @-all record, both or neither. For example,
                                        // one TIM_AT_ME record and no TIM_AT_ALL record gives the
                                        // first label, and no records give an empty prefix.
                                        for (V2TIMGroupAtInfo v2timGroupAtInfo : atInfoList) {
                                            if (v2timGroupAtInfo.getAtType() == V2TIMGroupAtInfo.TIM_AT_ME) {
                                                atMe = true;
                                            } else if (v2timGroupAtInfo.getAtType() == V2TIMGroupAtInfo.TIM_AT_ALL) {
                                                atAll = true;
                                            }
                                        }

                                        String atText = "";
                                        if (atMe && !atAll) {
                                            atText = "[有人@我]";
                                        } else if (!atMe && atAll) {
                                            atText = "[@所有人]";
                                        } else if (atMe && atAll) {
                                            atText = "[有人@我][@所有人]";
                                        }

                                        Log.d(TAG, "=============groupNameByte" + !msg.isSelf());
                                        // Replaces any earlier popup reference; onPause and
                                        // onDestroy dismiss whatever is held here.
                                        imDialog = DialogUtils.createIMTopDialog(BaseActivity.this, groupName, atText, content, faceUrl);
                                    }

                                } else {
                                    // For guests groups, every group conversation is fetched
                                    // (offset 0, count Integer.MAX_VALUE) and searched for the one
                                    // whose group ID matches the message; its show name becomes
                                    // the title.
                                    V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
                                    filter.setConversationType(V2TIMConversation.V2TIM_GROUP);
                                    // content is reassigned above, so the anonymous callback needs
                                    // this effectively-final copy.
                                    String finalContent = content;
                                    V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
                                        @Override
                                        public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                                            List<V2TIMConversation> v2TIMConversationList = v2TIMConversationResult.getConversationList();
                                            Log.d("loadMsgChatList", "========v2TIMConversationList:" + v2TIMConversationList.size());
                                            // Conversations with a null group ID are skipped; each
                                            // match whose message was not sent by this user builds
                                            // a popup using the same prefix logic as the non-guest
                                            // path.
                                            for (V2TIMConversation item : v2TIMConversationList) {
                                                if (item != null && item.getGroupID() != null) {
                                                    if (item.getGroupID().equals(msg.getGroupID())) {//从咨询申请店铺通知消息
                                                        String groupName = item.getShowName();
                                                        if (!msg.isSelf()) {
                                                            List<V2TIMGroupAtInfo> atInfoList = item.getGroupAtInfoList();
                                                            boolean atMe = false;
                                                            boolean atAll = false;
                                                            for (V2TIMGroupAtInfo v2timGroupAtInfo : atInfoList) {
                                                                if (v2timGroupAtInfo.getAtType() == V2TIMGroupAtInfo.TIM_AT_ME) {
                                                                    atMe = true;
                                                                } else if (v2timGroupAtInfo.getAtType() == V2TIMGroupAtInfo.TIM_AT_ALL) {
                                                                    atAll = true;
                                                                }
                                                            }

                                                            String atText = "";
                                                            if (atMe && !atAll) {
                                                                atText = "[有人@我]";
                                                            } else if (!atMe && atAll) {
                                                                atText = "[@所有人]";
                                                            } else if (atMe && atAll) {
                                                                atText = "[有人@我][@所有人]";
                                                            }


                                                            Log.d(TAG, "=============groupNameByte" + !msg.isSelf());
                                                            imDialog = DialogUtils.createIMTopDialog(BaseActivity.this, groupName, atText, finalContent, faceUrl);
                                                        }
                                                    }
                                                }
                                            }

                                        }

                                        // A failed conversation fetch shows nothing and is not
                                        // logged.
                                        @Override
                                        public void onError(int code, String desc) {

                                        }
                                    });
                                }
                            } catch (UnsupportedEncodingException e) {
                                // Every Java platform must support UTF-8, so this wrapping throw
                                // is not expected to run.
                                throw new RuntimeException(e);
                            }

                        }

                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failed group lookup is only logged; no popup appears.
                        Log.d("V2TIMMessage", "======code:" + code);
                    }
                });
            }

        }

    }

    /**
     * Builds one notification that opens CenterCauseActivity. On Android O and later, channel
     * "001" is created before posting.
     */
    public void setNotifications(Context context, String title, String text) {
        Intent intent = new Intent(context, CenterCauseActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same PendingIntent
        // and overwrites its extras.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        // The channel-ID constructor is used only where channels exist; older versions use the
        // constructor without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //只在Android O之上需要渠道
            builder = new NotificationCompat.Builder(context, "001");
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("001", "示例健康", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);//显示角标
            // Creating a channel whose ID already exists does not duplicate it, so calling this on
            // every notification is harmless.
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId("001");
        }
        builder.setContentTitle(title)  // 标题
                .setContentText(text)  // 内容
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setAutoCancel(true)
                .setShowWhen(true)
                .setNumber(999)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_MAX)

                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pi);
        // The fixed ID 1 means each call replaces the notification posted before it instead of
        // adding another.
        manager.notify(1, builder.build());



    }

    public void setNotification1(Context context, String title, String content, String imageUrl) {
    }

    public void setWhiteStatusBarBg() {
        // Applies an opaque white status bar through StatusBarUtil.
        StatusBarUtil.setStatusBarColor(BaseActivity.this, Color.parseColor("#FFFFFF"));
    }

    @Override
    protected void onRestart() {
        // Setting scaledDensity to density makes sp convert like dp, so the system font-size
        // setting does not enlarge text. With density 3.0 and a user font scale of 1.3,
        // scaledDensity drops from 3.9 to 3.0 and 14sp becomes 42px. onCreate applies the same
        // step.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        dm.scaledDensity = dm.density;
        super.onRestart();
    }

    /**
     * 初始化布局之前对数据的处理,如果没有数据初始化，在setContentLayout()前使用null
     */
    public abstract void dealLogicBeforeInitView();

    /**
     * 初始化强控件(必须实现)
     */
    public abstract void initView();

    /**
     * 界面赋值操作之后的操作(如果没有,请在initLinstener()后使用null)
     */
    public abstract void dealLogicAfterInitView();

    /**
     * 设置布局文件，用于代替setContentView
     */
    public abstract void setContentLayout();

    /**
     * Receives every click routed through onClick, such as taps on rightLayout after setRightText
     * or setRightTextBG.
     */
    public abstract void onClickEvent(View view);

    /**
     * The page name passed to MobclickAgent in onResume and onPause.
     */
    public abstract String ActivityTAG();

    /**
     * Defaults to 0; this class only stores and returns it.
     */
    private int guideResourceId = 0;

    public int getGuideResourceId() {
        return guideResourceId;
    }

    public void setGuideResourceId(int guideResourceId) {
        this.guideResourceId = guideResourceId;
    }

    /**
     * Read on every ACTION_DOWN, so a subclass can change it at any time.
     */
    protected Boolean IS_AUTO_HIDE_SOFT_INPUT = true;//点击空白隐藏软键盘 默认开启，单独关闭

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored state records a login conflict, the activity opens the login screen and
        // finishes at once. Everything below is skipped, including list registration and receiver
        // registration; the receiver flag lets onDestroy cope with the latter.
        if (savedInstanceState != null) {
            boolean isConflict = savedInstanceState.getBoolean("isConflict", false);
            if (isConflict) {
                startActivity(new Intent(BaseActivity.this, WeiXinLoginActivity.class));
                finish();
                return;
            }
        }

        Log.i("zhuds", "======BaseActivity====onCreate=======");
        // The EMClient listener is added only outside SplashActivity and after the first run;
        // onDestroy removes it under the same two checks.
        if (!(this instanceof SplashActivity)) {//如果不是启动页面
            if (!SharedPrefHelper.getInstance().getIsFirstRun()) {//如果不是第一次运行
                EMClient.getInstance().addConnectionListener(myConnectionListener);
                Log.i("zhuds", "========= EMClient.getInstance()======connected=====" + EMClient.getInstance().isConnected());
            }
        }

        resources = getResources();
        softApplication = (SoftApplication) getApplicationContext();
        // unDestroyActivityList is what the foreground checks in showPushDialog and
        // showConflictDialog read; onDestroy removes every entry except MainActivity's.
        SoftApplication.unDestroyActivityList.add(this);

        // setFullScreen calls requestWindowFeature, which must come before any content is set, so
        // this step has to stay ahead of setContentLayout.
        if (isAllowFullScreen)//允许全屏
        {
            setFullScreen(true);
        } else {
            setFullScreen(false);
        }
        setContentLayout();
        // Dark status-bar icons are requested; when StatusBarUtil reports failure, a
        // semi-transparent black background (alpha 0x55) is set instead.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);

        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        // These helpers and the database are assigned only after setContentLayout, so subclasses
        // must not use sharedp, appDataBaseHelper or db inside setContentLayout.
        sharedp = SharedPrefHelper.getInstance();
        appDataBaseHelper = AppDataBaseHelper.getInstance(this);
        db = appDataBaseHelper.getWritableDatabase();


        // Looked up after the layout is set; the title helpers do nothing when the layout has no
        // tv_title.
        titleTextView = (TextView) findViewById(R.id.tv_title);

        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        rightImageView = (ImageView) findViewById(R.id.img_right);


        // The hooks run after the title-bar fields are filled, so subclasses can call setTitle or
        // setRightText from any of them.
        dealLogicBeforeInitView();
        initView();
        dealLogicAfterInitView();

        // A launcher can put a true "conflict" extra on the intent to show the conflict dialog
        // right after the views are built.
        if (getIntent().getBooleanExtra("conflict", false)
                && !isConflictDialogShow) {
            showConflictDialog();
            Log.i("zhuds", "========isConflictDialogShow=======");
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        dm.scaledDensity = dm.density;
        initIMListener();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brameria.hhylyh.receiver.PushBaseMessage");
        // The receiver is registered as not exported (below API 33 through the signature permission
        // that the manifest declares), so only broadcasts sent from inside this app reach the push dialog.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receivers, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receivers, intentFilter,
                    getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        receiversRegistered = true;
    }

    /**
     * VideoCallActivity registers neither listener; MainActivity registers only the SDK listener,
     * so it gets no conversation popups from this class.
     */
    public void initIMListener() {
        if (this instanceof VideoCallActivity) {
            return;
        }

        V2TIMManager.getInstance().addIMSDKListener(v2TIMSDKListener);
        if (!(this instanceof MainActivity)) {
            V2TIMManager.getConversationManager().addConversationListener(v2TIMConversationListener);
        }

    }

    /**
     * 点击空白 隐藏键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN while an EditText has focus and the touch lies outside it. The
        // event is always passed to super, so the touched view still receives it.
        if (IS_AUTO_HIDE_SOFT_INPUT) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isHideKeyboard(v, ev)) {
                    // A detached view has no window token, and the keyboard is then left as is.
                    if (v.getWindowToken() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isHideKeyboard(View v, MotionEvent ev) {
        if ((v instanceof EditText)) {
            // Bounds come from getLocationInWindow and are compared with the event's coordinates
            // using strict inequalities. For an EditText at (40,200) measuring 300x100, touches
            // with 40<x<340 and 200<y<300 keep the keyboard; a touch exactly on an edge counts as
            // outside and hides it.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];// 获取输入框当前的location位置
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }

        return false;// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
    }

    public void setMyTitle(Activity curActivity, Boolean isshowback, Boolean isshowsetting, Boolean isshowtitle,
                           Boolean isshowsetimage, int back_imageid, String back_txt, String title_txt, String setting_txt, int setting_imageid) {
        // Views are looked up in curActivity, not in this activity, and none is null-checked, so
        // that activity's layout must contain all six ids.
        TextView tv_title = (TextView) curActivity.findViewById(R.id.tv_title);
        LinearLayout ll_left = (LinearLayout) curActivity.findViewById(R.id.ll_left);
        LinearLayout ll_right = (LinearLayout) curActivity.findViewById(R.id.ll_right);
        ImageView iv_left = (ImageView) curActivity.findViewById(R.id.iv_left);
        ImageView iv_right = (ImageView) curActivity.findViewById(R.id.iv_right);
        TextView tv_count = (TextView) curActivity.findViewById(R.id.tv_count);
        // Hidden sides use INVISIBLE rather than GONE, so they keep their space and the title does
        // not shift sideways.
        if (isshowback) {
            ll_left.setVisibility(View.VISIBLE);
            // An image ID of 0 keeps the image set in the layout.
            if (back_imageid != 0) {
                iv_left.setImageResource(back_imageid);
            }
        } else {
            ll_left.setVisibility(View.INVISIBLE);
        }
        if (isshowsetting) {
            ll_right.setVisibility(View.VISIBLE);
            // The right side shows either the image or the count text, never both.
            if (isshowsetimage) {
                iv_right.setVisibility(View.VISIBLE);
                tv_count.setVisibility(View.GONE);
                if (setting_imageid != 0)
                    iv_right.setImageResource(setting_imageid);
            } else {
                iv_right.setVisibility(View.GONE);
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(setting_txt);
            }
        } else {
            ll_right.setVisibility(View.INVISIBLE);
        }
        if (isshowtitle) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title_txt);
        } else {
            tv_title.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置右按钮的文字、图片
     *
     * @param text
     * @return
     */
    public TextView setRightText(String text) {
        // Returns null when the layout lacks the right-hand views; otherwise it makes the area
        // visible and routes its clicks to onClickEvent.
        if (rightTextView != null && rightLayout != null) {
            rightLayout.setVisibility(View.VISIBLE);
            rightTextView.setText(text);
            rightLayout.setOnClickListener(this);
            return rightTextView;
        }
        return null;
    }

    /**
     * Changes only the colour; visibility and the click listener are left as they are.
     */
    public TextView setRightTextColor(int color) {
        if (rightTextView != null && rightLayout != null) {
            rightTextView.setTextColor(color);
            return rightTextView;
        }
        return null;
    }

    public TextView setRightTextBG(int drawableId) {
        if (rightTextView != null && rightLayout != null) {
            rightLayout.setVisibility(View.VISIBLE);

            // The text view is resized to 26x26 dp; at density 3.0 that is 78x78 pixels.
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 26), DensityUtil.dip2px(this, 26));
            rightTextView.setLayoutParams(l);
            rightTextView.setBackgroundResource(drawableId);
            rightLayout.setOnClickListener(this);
            return rightTextView;
        }
        return null;
    }

    /**
     * Like setRightTextBG, but keeps the text view's current size.
     */
    public TextView setRightTextBG1(int drawableId) {
        if (rightTextView != null && rightLayout != null) {
            rightLayout.setVisibility(View.VISIBLE);
            rightTextView.setBackgroundResource(drawableId);
            rightLayout.setOnClickListener(this);
            return rightTextView;
        }
        return null;
    }

    public void setRightImageView(int resId) {
        if (rightImageView != null) {
            rightImageView.setImageResource(resId);
        }
    }


    /**
     * 设置Titlebar的标题
     */
    public void setTitle(String title) {
        // Besides setting the text, the title is reported through BuryingPointUtil; nothing
        // happens when the layout has no title view.
        if (titleTextView != null) {
            titleTextView.setText(title);
            BuryingPointUtil.setBuryingPoint(title);
        }
    }

    /**
     * 设置Titlebar的标题
     */
    @Override
    public void setTitle(int resId) {
        if (titleTextView != null) {
            // Resolves the string twice, once for the text and once for the tracking call.
            titleTextView.setText(getResources().getString(resId));
            BuryingPointUtil.setBuryingPoint(getResources().getString(resId));
        }
    }

    /**
     * Reads the default display's current metrics into a fresh DisplayMetrics on each call.
     */
    public int getScreenWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;// 屏幕高度（像素）
    }

    /**
     * Both branches remove the title bar; only true also sets FLAG_FULLSCREEN.
     * requestWindowFeature throws AndroidRuntimeException once content has been set, so this must
     * run before setContentLayout.
     */
    public void setFullScreen(boolean isAllowFullScreen) {
        if (isAllowFullScreen) {

            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        }
    }

    /**
     * 显示Toast短提示
     *
     * @param resId
     */
    public void showToast(String resId) {
        // Despite its name, the parameter is the message text itself.
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示Toast长提示
     *
     * @param resId
     */
    public void showToastLong(String resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示Toast短提示
     *
     * @param resId
     */
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示Toast长提示
     *
     * @param resId
     */
    public void showToastLong(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    // 发起网络请求
    public void getNetWorkDate(com.brameria.oasismedical.framework.network.Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
        // When the device is offline, a toast is shown and the listener is never called. Any
        // exception thrown while sending is printed and swallowed.
        try {
            if (NetUtil.isNetDeviceAvailable(softApplication)) {
                softApplication.requestNetWork(request, onCompleteListener);
            } else {
                showToast(R.string.network_is_not_available);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发起网络请求
    @SuppressWarnings("unchecked")
    public <T> void getNetWorkDate(com.brameria.oasismedical.framework.network.Request request, final OnNetWorkComplete<T> onCompleteListener) {
        // Wraps the caller's listener. Each completion first closes the loading dialog. A
        // BaseResponse whose code is non-null goes to onComplete; a null code goes to onNetError
        // with its msg; a null result goes to onNetError with a fixed text. A non-null result that
        // is not a BaseResponse reaches neither callback.
        try {
            if (NetUtil.isNetDeviceAvailable(softApplication)) {
                softApplication.requestNetWork(request, new HttpRequestAsyncTask.OnCompleteListener<T>() {

                    @Override
                    public void onError() {
                        // A transport error sends a fixed message to the listener and shows a
                        // toast; this path does not close the loading dialog.
                        onCompleteListener.onNetError("网络错误！");
                        showToast("服务器异常");
                    }

                    @Override
                    public void onComplete(T result, String resultString) {
                        dismissProgressDialog();

                        if (result != null) {
                            if (result instanceof BaseResponse) {
                                BaseResponse baseResponse = (BaseResponse) result;
                                if (baseResponse.code != null) {
                                    onCompleteListener.onComplete(result);
                                    // After success, the listed response types leave the empty
                                    // view untouched; every other type refreshes it, which shows
                                    // the default placeholder if the adapter is empty.
                                    if (!(result instanceof SearchConditionResponse)
                                            && !(result instanceof MyDingZhiFuWuResponse)
                                            && !(result instanceof ZhenSuoCommResponse)
                                            && !(result instanceof VipCardResponse)
                                            && !(result instanceof GetChengYuanZiLiaoResponse)) {

                                        isShowEmputyView(null);
                                    }
                                } else {
                                    // A response without a code counts as failure, and its msg is
                                    // passed on.
                                    onCompleteListener.onNetError(baseResponse.msg);
                                    if (!(result instanceof SearchConditionResponse)
                                            && !(result instanceof VipCardResponse)) {
                                        isShowEmputyView(null);
                                    }
                                }
                            }
                        } else {
                            onCompleteListener.onNetError("网络错误！");
                            isShowEmputyView(
                                    "网络错误！");
                        }
                    }

                });

            } else {
                // Offline: both loading-dialog helpers are closed, the empty view shows the
                // not-available text, and the listener is not called.
                showToast(R.string.network_is_not_available);
                dismissProgressDialog();
                ProgressUtil.dismissProgressDialog();
                isShowEmputyView(
                        getResources().getString(R.string.network_is_not_available));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取网络请求返回的反馈
    public interface OnNetWorkComplete<T> {
        // 失败的动作
        void onNetError(String errorMsg);

        // 成功或者不为null的动作
        void onComplete(T t);

    }

    @Override
    public void onClick(View v) {
        // Delegates so that subclasses handle clicks only through onClickEvent.
        onClickEvent(v);
    }

    /**
     * 注销通讯监听器
     */
    @Override
    protected void onDestroy() {
        // The chat popup is closed before super.onDestroy so its window does not outlive the
        // activity.
        if (imDialog != null && imDialog.isShowing()) {
            imDialog.dismiss();
        }
        super.onDestroy();
        // Uses the same two checks as the add in onCreate, so the EMClient listener is removed
        // only where it was added.
        if (!(this instanceof SplashActivity)) {
            if (!SharedPrefHelper.getInstance().getIsFirstRun()) {
                EMClient.getInstance().removeConnectionListener(myConnectionListener);
            }
        }

        // Every other activity removes itself, keeping the list's last entry the most recently
        // created screen still alive; MainActivity's entry stays in place.
        if (!(this instanceof MainActivity)) {
            SoftApplication.unDestroyActivityList.remove(this);
        }


        // Both IM listeners are removed unconditionally, including in activities where
        // initIMListener did not add them.
        if (v2TIMSDKListener != null) {
            V2TIMManager.getInstance().removeIMSDKListener(v2TIMSDKListener);
        }

        if (v2TIMConversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(v2TIMConversationListener);
        }

        if (receiversRegistered) {
            unregisterReceiver(receivers);
        }
    }

    private View mLoading;
    private TextView mNoData;
    private ProgressBar mProgressbar;
    private TextView txt_no_data_list;

    /**
     * 显示进度数据
     */
    public void showProgressbar() {
        // These views are never assigned in this class, so each is null-checked.
        if (mNoData != null) mNoData.setVisibility(View.GONE);
        if (mProgressbar != null) mProgressbar.setVisibility(View.VISIBLE);
        if (txt_no_data_list != null) txt_no_data_list.setVisibility(View.GONE);
    }

    /**
     * 显示网络访问中的进度条
     */
    public void showProgressDialog() {
        // Opens the shared DialogUtils loading dialog; getNetWorkDate closes it when a request
        // completes or when the device is offline.
        DialogUtils.showLoadingDialog(this);
    }

    public void showProgressDialog(String message) {
        DialogUtils.showLoadingDialog(this, message);
    }

    /**
     * 自定义创建progressDialog
     *
     * @param
     * @return
     */
    public ProgressDialog createProgressDialog(String message) {
        // Only builds and configures the dialog; the caller must show and dismiss it.
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(message);
        return mProgressDialog;
    }

    /**
     * 销毁网络访问中的进度条
     */
    public void dismissProgressDialog() {
        // Called by getNetWorkDate on every completion and in the offline path.
        DialogUtils.dismissDialog();
    }

    /**
     * 返回按钮
     *
     * @param v
     */
    public void back(View v) {
        // Takes a View so it fits a click-handler signature; it only finishes this activity.
        finish();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding is skipped only when softInputMode equals 2 exactly; any other value, including 2
        // combined with adjust bits, still hides. onPause calls this on every pause.
        if (getWindow().getAttributes().softInputMode != 2) {
            if (getWindow().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置标题
     */
    public void showTitle(Activity curActivity, String Titles) {
        // 标题
        TextView tv_title = (TextView) curActivity.findViewById(R.id.tv_title);
        // Null or empty titles are ignored and are not reported through BuryingPointUtil.
        if (tv_title != null && !StringUtil.isNullOrEmpty(Titles)) {
            tv_title.setText(Titles);
            BuryingPointUtil.setBuryingPoint(Titles);
        }
    }

    /**
     * 设置标题
     */
    public void showTitle(Activity curActivity, int stringId) {
        // 标题
        TextView tv_title = (TextView) curActivity.findViewById(R.id.tv_title);
        // Unlike the String variant, this one does not report the title through BuryingPointUtil.
        if (tv_title != null) {
            tv_title.setText(stringId);
        }

    }

    /**
     * 处理返回事件
     *
     * @param curActivity
     */
    public void dealBack(Activity curActivity) {
        // 返回
        final Activity curActivityTemp = curActivity;
        // Makes ll_left visible in curActivity and binds it to finish that activity, which need
        // not be this one.
        final View ll_left = curActivity.findViewById(R.id.ll_left);
        if (ll_left != null) {
            ll_left.setVisibility(View.VISIBLE);
            ll_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    curActivityTemp.finish();
                }
            });
        }
    }

    /**
     * 隐藏软键盘
     */
    public void dismissSoftKeyboard(Activity context) {
        // When nothing has focus, getCurrentFocus returns null and the resulting
        // NullPointerException is printed and swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics run only after the first run and when the environment index is 0. onPause
        // checks the same pair, so page start and end calls come in matching pairs while those
        // settings stay unchanged.
        if (!SharedPrefHelper.getInstance().getIsFirstRun() && SharedPrefHelper.getInstance().getEnvirenmentIndex() == 0) {//只在正式服统计
            MobclickAgent.onResume(this);//umeng
            MobclickAgent.onPageStart(ActivityTAG());//umeng
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The chat popup is closed whenever the screen pauses, so it does not stay over the next
        // screen.
        if (imDialog != null) {
            imDialog.dismiss();
        }
        hideKeyboard();
        if (!SharedPrefHelper.getInstance().getIsFirstRun() && SharedPrefHelper.getInstance().getEnvirenmentIndex() == 0) {//只在正式服统计
            MobclickAgent.onPause(this);//umeng
            MobclickAgent.onPageEnd(ActivityTAG());//umeng
        }
    }

    /**
     * 获取本地软件版本号
     */
    public static int getVersionCode(Context cxt) {
        // Returns 0 when the package lookup throws NameNotFoundException.
        int versionCode = 0;
        try {
            versionCode = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void initViewPagerHight(View view) {
        view.findViewById(R.id.ll_viewPager);
    }

    /**
     * 轮播图方面参数
     */
    public String iconUrl;
    /**
     * Index of the dot that is currently highlighted. Both carousel listeners share this field.
     */
    int beforePosition = 0;

    /**
     * 获取首页轮播图
     *
     * @param request
     */
    public void getPictureAll(BaseRequest request, LinearLayout id_ll_point, MyViewPager id_viewpager, MyViewPagerAdapter pagerAdapter) {
        try {
            // Failures are ignored. On success, the first image's URL is kept in iconUrl and the
            // pager is built from all beans; an empty list changes nothing.
            getNetWorkDate(RequestMaker.getInstance().getPictureAllRequest(request), new OnNetWorkComplete<PictureResponse>() {
                @Override
                public void onNetError(String errorMsg) {

                }

                @Override
                public void onComplete(PictureResponse pictureResponse) {
                    //图片逻辑
                    if (pictureResponse.beans != null && pictureResponse.beans.size() > 0) {
                        iconUrl = pictureResponse.beans.get(0).img;
                        initViewPagerData(id_ll_point, id_viewpager, pagerAdapter, pictureResponse.beans);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getShopMallCarouselIcon(LinearLayout id_ll_point, MyViewPager id_viewpager, MyShopMallCarouselIconAdapter pagerAdapter) {
        try {
            // Same flow as getPictureAll for the shop carousel, without saving an icon URL.
            getNetWorkDate(RequestMaker.getInstance().getShopMallCarouselIcon(), new OnNetWorkComplete<ShopMallCarouselIconResponse>() {
                @Override
                public void onNetError(String errorMsg) {
                }

                @Override
                public void onComplete(ShopMallCarouselIconResponse carouselIconResponse) {
                    //图片逻辑
                    if (carouselIconResponse.list != null && carouselIconResponse.list.size() > 0) {
                        initCarouselIconViewPagerData(id_ll_point, id_viewpager, pagerAdapter, carouselIconResponse.list);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化viewpager数据
     */
    public void initViewPagerData(final LinearLayout id_ll_point, MyViewPager id_viewpager, MyViewPagerAdapter pagerAdapter, List<PagerItemBean> list) {
        // Builds one disabled dot per item, enables the first, and then attaches the list to the
        // adapter and the pager. A null or empty list, or a null dot container, leaves everything
        // as it was.
        if (list == null || list.size() == 0 || id_ll_point == null) {
            return;
        }
        id_ll_point.removeAllViews();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin is in raw pixels, not dp.
        mParams.leftMargin = 20;
        for (int i = 0; i < list.size(); i++) {
            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.adv_background);
            point.setLayoutParams(mParams);
            point.setEnabled(false);
            id_ll_point.addView(point);
        }
        id_ll_point.getChildAt(0).setEnabled(true);

        pagerAdapter.setList(list);
        id_viewpager.setAdapter(pagerAdapter);

        id_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                if (id_ll_point != null) {
                    try {
                        // The modulo maps pager positions past the item count back onto the dots;
                        // with 3 dots, position 7 highlights dot 1. The new dot is enabled before
                        // the previous one is disabled, and beforePosition then records the new
                        // index.
                        position = position % id_ll_point.getChildCount();
                        id_ll_point.getChildAt(position).setEnabled(true);
                        id_ll_point.getChildAt(beforePosition).setEnabled(false);
                        beforePosition = position;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * 初始化viewpager数据
     */
    public void initCarouselIconViewPagerData(final LinearLayout id_ll_point, MyViewPager id_viewpager, MyShopMallCarouselIconAdapter pagerAdapter, List<ShopMallCarouselIconBean> list) {
        // Same dot and page-listener logic as initViewPagerData, applied to
        // ShopMallCarouselIconBean lists.
        if (list == null || list.size() == 0 || id_ll_point == null) {
            return;
        }
        id_ll_point.removeAllViews();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams.leftMargin = 20;
        for (int i = 0; i < list.size(); i++) {
            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.adv_background);
            point.setLayoutParams(mParams);
            point.setEnabled(false);
            id_ll_point.addView(point);
        }
        id_ll_point.getChildAt(0).setEnabled(true);

        pagerAdapter.setList(list);
        id_viewpager.setAdapter(pagerAdapter);

        id_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                if (id_ll_point != null) {
                    try {
                        position = position % id_ll_point.getChildCount();
                        id_ll_point.getChildAt(position).setEnabled(true);
                        id_ll_point.getChildAt(beforePosition).setEnabled(false);
                        beforePosition = position;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Written to the saved state in onSaveInstanceState; a restored true value makes onCreate go
     * straight to the login screen.
     */
    public boolean isConflict;//标示登录冲突


    private void showConflictDialog() {
        // Set first, so even a call that ends up showing nothing marks the dialog as requested.
        isConflictDialogShow = true;

        // With a non-empty activity list, only an instance of the top entry's class shows the
        // dialog, and its button runs the full logout. With an empty list, a dialog is shown whose
        // button only opens the login screen, passing type as "from".
        if (SoftApplication.unDestroyActivityList != null && SoftApplication.unDestroyActivityList.size() > 0) {
            if (SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass() == this.getClass()) {
                try {
                    // Dialogs are not shown on a finishing activity; any exception while building
                    // or showing one is swallowed by the empty catch.
                    if (!isFinishing()) {
                        if (conflictBuilder == null) {
                            Log.i("zhuds", "========showConflictDialog=======");
                            conflictBuilder = new Dialog(this, R.style.Theme_dialog);
                            conflictBuilder.setCancelable(false);
                            conflictBuilder.setContentView(R.layout.dialog_exit);

                            Window window = conflictBuilder.getWindow();
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            // The dialog is 5/6 of the screen width; a 1080-pixel screen gives 900
                            // pixels.
                            attributes.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
                            window.setAttributes(attributes);

                            Button button = conflictBuilder.findViewById(R.id.btn_ok);
                            button.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Log.i("zhuds", "========显示帐号已经被移除=======1");
                                    conflictBuilder.dismiss();
                                    conflictBuilder = null;
                                    // The IM logout runs asynchronously; the stored IM app ID,
                                    // user ID and signature are cleared only on success, and the
                                    // rest of the cleanup does not wait for it.
                                    V2TIMManager.getInstance().logout(new V2TIMCallback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.i("imsdk", "success");
                                            SharedPrefHelper.getInstance().setTencentImAppId("");
                                            SharedPrefHelper.getInstance().setTencentImUserId("");
                                            SharedPrefHelper.getInstance().setTencentImUserSign("");
                                        }

                                        @Override
                                        public void onError(int code, String desc) {
                                            Log.i("imsdk", "failure" + ", code:" + code + ", desc:" + desc);
                                        }
                                    });
                                    Log.i("zhuds", "========显示帐号已经被移除=======2");
                                    // Session and persistent cookies are removed and synced,
                                    // followed by a 500 ms sleep on the UI thread before stored
                                    // data is cleared.
                                    CookieSyncManager.createInstance(BaseActivity.this);
                                    Log.i("zhuds", "========显示帐号已经被移除=======3");
                                    CookieManager.getInstance().setAcceptCookie(true);
                                    CookieManager.getInstance().removeSessionCookie();
                                    CookieManager.getInstance().removeAllCookie();
                                    Log.i("zhuds", "========显示帐号已经被移除=======4");
                                    CookieSyncManager.getInstance().sync();
                                    SystemClock.sleep(500);
                                    Log.i("zhuds", "========显示帐号已经被移除=======5");
                                    // Clears the stored login state: the login flag is set to 1,
                                    // the password and auto-login cleared, the in-memory and saved
                                    // user info dropped, and the token fields emptied.
                                    SharedPrefHelper.getInstance().setWhetherLogin(1);
                                    SharedPrefHelper.getInstance().setPassword("");
                                    SharedPrefHelper.getInstance().setAutoLogin(false);
                                    SoftApplication.softApplication.setUserInfo(null);
                                    SharedPrefHelper.getInstance().setUserInfo("");
                                    SharedPrefHelper.getInstance().setUserToken("");
                                    SharedPrefHelper.getInstance().setUserHeaderToken("");
                                    SharedPrefHelper.getInstance().setUserTokenName("");
                                    SharedPrefHelper.getInstance().setUserHeaderToken("");

                                    Log.i("zhuds", "========显示帐号已经被移除=======6");
                                    // Company, account, password, health-record and patient fields
                                    // are reset along with the unread-message count.
                                    SharedPrefHelper.getInstance().clearUserCompany();
                                    SharedPrefHelper.getInstance().clearCurrentAccount();
                                    // 清空密码
                                    SharedPrefHelper.getInstance().clearCurrentPassword();
                                    SharedPrefHelper.getInstance().setRememberPassword(false);
                                    SharedPrefHelper.getInstance().setIsCompleteMyHealthRecord(false);

                                    SharedPrefHelper.getInstance().setMyPatientId("");
                                    SharedPrefHelper.getInstance().setUnReadMessageCount2(0);
                                    Log.i("zhuds", "========显示帐号已经被移除=======7");
                                    Intent intent = new Intent(BaseActivity.this, WeiXinLoginActivity.class);
                                    intent.putExtra("from", 0);
                                    // The login screen opens in a new task; this branch finishes
                                    // no activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    BaseActivity.this.startActivity(intent);
                                    Log.i("zhuds", "========显示帐号已经被移除=======8");

                                }
                            });
                            // Set before show so a later onSaveInstanceState records the conflict
                            // and onCreate can act on it after a restore.
                            isConflict = true;
                            conflictBuilder.show();
                        }

                    }
                } catch (Exception e) {
                }

            }

        } else {
            // Reached only when the activity list is empty.
            if (!isFinishing()) {
                if (conflictBuilder == null) {
                    Log.i("zhuds", "========showConflictDialog2=======");

                    conflictBuilder = new Dialog(this, R.style.Theme_dialog);
                    conflictBuilder.setCancelable(false);
                    conflictBuilder.setContentView(R.layout.dialog_exit);

                    Window window = conflictBuilder.getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
                    window.setAttributes(attributes);
                    Button button = conflictBuilder.findViewById(R.id.btn_ok);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            conflictBuilder.dismiss();
                            conflictBuilder = null;
                            Intent intent = new Intent(BaseActivity.this, WeiXinLoginActivity.class);
                            // Sends the value the triggering callback stored in type.
                            intent.putExtra("from", type);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseActivity.this.startActivity(intent);
                        }
                    });
                    isConflict = true;
                    conflictBuilder.show();
                }
            }
        }
    }

    /**
     * Inflates the empty view, adds it to the list as a selectable header and hides it at once;
     * later isShowEmputyView calls toggle it.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
        if (listView != null) {
            initEmputyView();
            listView.addHeaderView(emputyView, null, true);
            hideEmputyView();
        }
    }

    public void initEmputyView() {
        // Inflated with a null parent, so the root's layout parameters from XML are not applied.
        emputyView = LayoutInflater.from(this).inflate(R.layout.emputy_view, null);
        ll_emputyView = (LinearLayout) emputyView.findViewById(R.id.ll_emputyView);
        emputyTextView = (TextView) emputyView.findViewById(R.id.tv_emputy_view);
    }

    /**
     * Guarded only by ll_emputyView, which exists only after initEmputyView; setListView, the
     * caller shown here, has already stored a non-null listView by then.
     */
    public void hideEmputyView() {
        if (ll_emputyView != null) {
            ll_emputyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void showEmputyView(String text) {
        // Null or empty text falls back to the default placeholder.
        if (StringUtil.isNullOrEmpty(text)) {
            text = "暂无数据...";
        }
        if (ll_emputyView != null) {
            ll_emputyView.setVisibility(View.VISIBLE);
            emputyTextView.setText(text);
            listView.setVisibility(View.GONE);
        }
    }

    public void isShowEmputyView(
            String text) {
        // An adapter with zero items shows the empty view with the given text, otherwise the view
        // is hidden; the adapter is then notified either way. With no adapter set, the empty view
        // is hidden.
        if (adapter != null) {
            if (adapter.getCount() == 0) {
                showEmputyView(text);
            } else {
                hideEmputyView();
            }
            adapter.notifyDataSetChanged();
        } else {
            hideEmputyView();
        }
    }

    /**
     * Only stores the adapter for isShowEmputyView; it does not attach it to any list.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void upLocationPositonInfo() {
        // getLocation() is started, but the coordinates are read from SharedPrefHelper right after
        // it returns. The upload therefore uses whatever latitude and longitude are stored at that
        // moment.
        UserInfo userInfo = softApplication.getUserInfo();
        GeoCoder mCoder = GeoCoder.newInstance();
        // 初始化百度地图定位功能
        LocationUtil locationUtil = new LocationUtil(this);
        locationUtil.getLocation();
        // 纬度
        String latitude = SharedPrefHelper.getInstance().getLatitude();
        // 经度
        String longitude = SharedPrefHelper.getInstance().getLongitude();
        // Without both stored coordinates, no geocode runs and nothing is uploaded.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // The address is split at its province, city and district markers. "X省Y市Z区路"
                    // gives "X省", "Y市" and "Z区". Without a province marker, indexOf gives -1, so
                    // province becomes "" and city starts at index 0. When a substring call
                    // throws, the values not yet assigned stay null.
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                        // 获取点击的坐标地址
                        String address = result.getAddress();
                        String province = null;
                        String city = null;
                        String district = null;
                        if (!TextUtils.isEmpty(address)) {
                            try {
                                province = address.substring(0,
                                        address.indexOf("省") + 1);
                                city = address.substring(address.indexOf("省") + 1,
                                        address.indexOf("市") + 1);
                                district = address.substring(address.indexOf("市") + 1,
                                        address.indexOf("区") + 1);
                            } catch (Exception e) {
                            }

                        }

                        // The upload runs only for a logged-in user; whatever the outcome, the
                        // response only closes the loading dialog.
                        if (userInfo != null) {
                            com.brameria.oasismedical.framework.network.Request request = RequestMaker.getInstance().upPositonInfo(userInfo.accountid,
                                    longitude, latitude, province, city, district);
                            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

                                @Override
                                public void onError() {
                                    dismissProgressDialog();
                                    showToast("服务器异常");
                                }

                                @Override
                                public void onComplete(SubBaseResponse result, String resultString) {
                                    if (result != null) {
                                        if (result.code != null && result.code.equals("0")) {
                                            dismissProgressDialog();
                                        } else {
                                            dismissProgressDialog();
                                        }
                                    } else {
                                        dismissProgressDialog();
                                    }
                                }

                            });
                        }
                    }
                }

                // 地理编码查询结果回调函数
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    // Forward-geocode results are not used here.
                    if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                    }
                }
            });

            try {
                // A coordinate string that does not parse throws, and the catch ends the attempt
                // without a lookup.
                double latitudeD = Double.parseDouble(latitude);
                double longitudeD = Double.parseDouble(longitude);
                LatLng ptCenter = new LatLng(latitudeD, longitudeD);
                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            } catch (Exception e) {
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // androidx 把 Fragment 发起的请求交给 ActivityResultRegistry，由 super 分发回 Fragment
        super.onActivityResult(requestCode, resultCode, data);
        // The upper 16 bits of requestCode carry a 1-based fragment index and the lower 16 bits
        // the fragment's own code. For 0x20005, index 2 selects the fragment at position 1, which
        // receives code 5 along with all its nested fragments. Codes below 0x10000 are handled by
        // super only.
        FragmentManager fm = getSupportFragmentManager();
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            if (fm.getFragments() == null || index < 0
                    || index >= fm.getFragments().size()) {
                return;
            }
            Fragment frag = fm.getFragments().get(index);
            if (frag != null) {
                handleResult(frag, requestCode, resultCode, data);
            }
            return;
        }

    }

    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        // Delivers the lower 16 bits, then recurses into every child fragment, so the whole nested
        // tree receives the same result.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    handleResult(f, requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the conflict flag is written here; onCreate reads it back under the same key.
        outState.putBoolean("isConflict", isConflict);
    }

    /**
     * Returns false when softApplication is not yet set, before onCreate has assigned it, or when
     * there is no active network.
     */
    public boolean isNetworkConnected() {
        if (softApplication != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) softApplication
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 禁止 系统字体调节大小对APP影响
     *
     * @return
     */
    @Override
    public Resources getResources() {
        // Each call applies a default Configuration, whose fontScale is 1, to the shared Resources
        // before returning. Resource lookups therefore ignore the user's font-size setting, and
        // the update repeats on every call, including the many made from this class.
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

}
