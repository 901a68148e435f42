/*
 * Runs the patient-side chat screen with a private doctor, built on the Hyphenate chat client. It
 * reads the chat partner from the launching intent, builds the message list and input menu, and
 * sends text, voice and image messages that all carry the same profile and serviceid attributes.
 * On start it asks the server for the partner's user info, then uses the returned doctor id to
 * fetch the service record. That second reply sets the title, the days-left banner and the expired
 * banner, and either removes the partner from the block list or starts a timer that keeps adding
 * them to it. The message listener is added in onResume and removed in onPause; both broadcast
 * receivers and the timer are released in onDestroy.
 */
package com.brameria.oasismedical.im.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridatec.im.activity.BaseChatActivity;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.vo.ChatActivityType;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.widget.EaseChatExtendMenu;
import com.pridatec.im.widget.EaseChatInputMenu;
import com.pridatec.im.widget.EaseChatMessageList;
import com.pridatec.im.widget.EaseVoiceRecorderView;
import com.pridatec.im.widget.chatrow.EaseCustomChatRowProvider;
import com.pridatec.im.widget.emojicon.EaseEmojicon;
import com.pridatec.oasismedical.util.CommonUtil;
import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.im.bean.PrivateDoctorGetUserInfoBean;
import com.brameria.oasismedical.im.bean.PrivateDoctorUserServiceDataBean;
import com.brameria.oasismedical.im.response.CallDoctorResponse;
import com.brameria.oasismedical.im.response.PrivateDoctorGetUserInfoResponse;
import com.brameria.oasismedical.im.response.PrivateDoctorUserServiceDataResponse;
import com.brameria.oasismedical.im.weight.ViewRootView;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.MyButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 私人医生chat
 */

public class PrivateDoctorChatActivityWithVoice extends BaseChatActivity implements View.OnClickListener {

    private Context context;

    private static final int SWITCHVIDEOVOICE = 18;
    public static final String TAG = "CallActivity";

    protected final int MSG_CALL_MAKE_VIDEO = 0;
    protected final int MSG_CALL_MAKE_VOICE = 1;
    protected final int MSG_CALL_ANSWER = 2;
    protected final int MSG_CALL_REJECT = 3;
    protected final int MSG_CALL_END = 4;
    protected final int MSG_CALL_RELEASE_HANDLER = 5;
    protected final int MSG_CALL_SWITCH_CAMERA = 6;
    protected final int connecting = 7;
    protected final int connected = 8;
    protected final int accepted = 9;
    protected final int network_unstable = 10;
    protected final int network_normal = 11;
    protected final int voice_pause = 12;
    protected final int voice_resume = 13;
    protected final int disconnected = 14;
    protected final int voice_connected_pro = 15;
    protected final int voice_disconnected = 16;

    private AgainBuyReciver againBuyReciver;
    private ChartReciver chartReciver;
    private Button answerBtn;
    private Button hangupBtn;
    private Button refuseBtn;
    private AudioManager audioManager;
    protected String callDruationText;
    private EMVideoCallHelper callHelper;
    private EMCallStateChangeListener callStateListener;
    private EMCallStateChangeListener.CallError errors;
    /**
     * Card number from the launch intent; it is only overwritten when the cardno extra is present,
     * so it stays null otherwise.
     */
    private String cardno;
    /**
     * Chat partner and own profile data; setChatVo is the only place that assigns it, and nearly
     * every method here dereferences it.
     */
    private IntoChatVo chatvo;
    /**
     * Optional host hooks installed through setChatFragmentListener; every call site checks it for
     * null, so the screen runs without one.
     */
    protected EaseChatListener chatListener;
    /**
     * Last long-pressed message, stored in onBubbleLongClick before the host is told.
     */
    private EMMessage contextMenuMessage;
    private MyItemClickListener extendMenuItemClickListener;
    private EaseChatInputMenu input_menu;
    private String head;
    private String msgid;
    private String name;
    private boolean isHandsfreeState;
    private boolean isInComingCall;
    private boolean isMuteState;
    private boolean mHasShown;
    private EMCallSurfaceView local_surface;
    private EMCallSurfaceView oppositeSurface;
    private int outgoing;
    private Ringtone ringtone;
    private SoundPool soundPool;
    private int streamID;
    private ImageView swing_card;
    private TextView tv_title;
    private String voice_connected_pro1;
    private int voice_connected_pro_code;
    private boolean endCallTriggerByMe = false;
    private boolean monitor = false;
    protected boolean isAnswered = false;
    protected int callType = 0;
    private CallingState callingState = CallingState.CANCELLED;
    protected boolean isRefused = false;
    private boolean isChangefreeState = false;
    /**
     * Page size used by onConversationInit when topping up history from the local database.
     */
    private final int pagesize = 20;
    // 标示listview是否已经初始化完成
    private boolean isMessageListInited = false;

    // 服务剩余时间
    private LinearLayout tv_show_service_days_linearLayout;
    private TextView tv_show_service_days;
    // 超时显示
    private LinearLayout service_pass_data_LinearLayout;
    private RelativeLayout rl_btns;
    private TextView tv_guanbi;
    private TextView tv_right;
    private EaseChatMessageList chatList;
    // listView
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout fl_window;
    // 语音
    private EaseVoiceRecorderView voice_recorder;
    // webView
    private WebView webview;
    private LinearLayout ll_left;
    private ImageView iv_switch,iv_handup_video,muteImage,handsFreeImage;
    private TextView callStateTextView,netwrokStatusVeiw;
    private LinearLayout comingBtnContainer,ll_switch_videovoice,ll_mute
    ,ll_video_control,voiceContronlLayout,ll_switch_carema,ll_voice_control,ll_handup_video,ll_handsfree;
    private Chronometer chronometer;

    private String jsonString;
    private String obj_ename;

    private String from;

    private String type;
    String st1;
    private MyButton mbtn;
    private WindowManager mWindowManager;
    WindowManager.LayoutParams wmParams;
    private ViewRootView mFloatLayout;
    /**
     * Service record from the second server call; null until that reply arrives, and the menu
     * actions, the banners and the serviceid attribute all check it before use.
     */
    private PrivateDoctorUserServiceDataBean mPrivateDoctorUserServiceDataBean;
    /**
     * User info from the first server call; kept only when it carries a doctor id, and used by the
     * avatar click to build the doctor page address.
     */
    private PrivateDoctorGetUserInfoBean mPrivateDoctorGetUserInfoBean;
    private SoftApplication softApplication;

    public void selectPicFromCamera() {
        // Stops with a toast when CommonUtil reports no SD card; otherwise the created file is
        // kept in cameraFile so onActivityResult can send it under REQUEST_CODE_CAMERA.
        if (!CommonUtil.isExitsSdcard()) {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
            return;
        }

        // The photo name joins the current username with the time in milliseconds, so each capture
        // gets a new file. The camera app writes it in the app's picture folder, through the
        // FileProvider address.
        cameraFile = TurnToActivityUtils.turnToCamera(this, chatvo.getCurrentUsername()
                + System.currentTimeMillis() + ".jpg", REQUEST_CODE_CAMERA);
    }

    @Override
    public IntoChatVo setChatVo() {
        // Reads the serialized IntoChatVo extra from the launch intent; initView and all the
        // senders read chatvo, so they depend on this having run first.
        chatvo = (IntoChatVo) getIntent().getExtras().getSerializable("IntoChatVo");

        return chatvo;
    }

    private String privateDoctorVoice;

    @Override
    public void initView() {
        softApplication = (SoftApplication) getApplicationContext();
        // The saved privateDoctorVoice flag picks the screen mode: "1" turns the right button into
        // a video guide link, and "2" lets afterInitView title the screen with the partner name.
        privateDoctorVoice = SharedPrefHelper.getInstance().getPrivateDoctorVoice();

        chartReciver = new ChartReciver();
        IntentFilter intentFilter_chartReciver = new IntentFilter();
        // ChartReciver handles in-app broadcasts about one message, identified by the msgId and
        // username extras.
        intentFilter_chartReciver.addAction("chatF_broadcast_action");
        // Both receivers are registered as not exported (below API 33 through the signature
        // permission that the manifest declares), so only broadcasts from this app reach them.
        // They are unregistered in onDestroy.
        String notExported = getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(chartReciver, intentFilter_chartReciver,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chartReciver, intentFilter_chartReciver, notExported, null);
        }

        againBuyReciver = new AgainBuyReciver();
        IntentFilter intentFilter_againBuyReciver = new IntentFilter();
        // AgainBuyReciver opens the doctor detail page whenever this action arrives.
        intentFilter_againBuyReciver.addAction("sendBuyserviceF_broadcast_action");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(againBuyReciver, intentFilter_againBuyReciver,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(againBuyReciver, intentFilter_againBuyReciver, notExported, null);
        }

        // 软键盘会挤压布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_doctor_chat);

        // Starts the two-step server lookup (user info, then service record); its callbacks update
        // the banners and title views bound in initChatView.
        getPrivateDoctorGetUserInfo();
        if (getIntent().getStringExtra("cardno") != null) {
            cardno = getIntent().getStringExtra("cardno");
        }
        // 初始化控件
        initChatView();
        NotificationManager notificationManager = (NotificationManager) BaseApplication.appContext
                .getSystemService(NOTIFICATION_SERVICE);
        String username = chatvo.getObjUserName();
        int notifyID = 1; // 通知id取对方用户名，无法解析时为1
        try {
            // Integer.parseInt also throws for a null name, so a missing partner name ends at id 1
            // as well.
            notifyID = Integer.parseInt(username);
        } catch (Exception e) {
        }
        // Clears the status-bar notification for this partner so it does not stay up while the
        // chat is open.
        notificationManager.cancel(notifyID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered once in initView, so each is unregistered once here.
        unregisterReceiver(chartReciver);
        unregisterReceiver(againBuyReciver);
        // Cancelling stops the repeating block-list task started for an expired service; without
        // this the timer thread would keep running after the screen closes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Tracks whether fl_window is shown; each click on the message list flips it.
     */
    private boolean isOpen = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.message_list:
                // The first click on the message list shows the overlay frame, the next hides it,
                // and so on.
                if(!isOpen){
                    isOpen=true;
                    fl_window.setVisibility(View.VISIBLE);
                }else {
                    isOpen=false;
                    fl_window.setVisibility(View.GONE);
                }

                break;
            case R.id.service_pass_data_LinearLayout:

                // Needs the service record for the doctor id; before it arrives, a click on the
                // expired banner does nothing.
                if (mPrivateDoctorUserServiceDataBean != null) {
                    Intent intent2 = new Intent(PrivateDoctorChatActivityWithVoice.this, WebActivityForHome.class);
                    // The doctor detail address carries the doctor id, the signed-in account id
                    // and the mobile number as query parameters.
                    intent2.putExtra("webInfo", SoftApplication.appInfo.doctororder_address
                            + "personaldoctor/html/doctorDetail.html?doctorid=" + mPrivateDoctorUserServiceDataBean.getDoctorid() + "&accountid="
                            + softApplication.getUserInfo().accountid + "&mobile=" + softApplication.getUserInfo().mobile);
                    intent2.putExtra("ifNavigation", "1");
                    startActivity(intent2);
                    return;
                }
                break;
            case R.id.tv_guanbi:
                finish();
                break;
            case R.id.tv_right:
                // 服务记录
                if (privateDoctorVoice.equals("1")) {
                    String doctororder_address = SoftApplication.appInfo.doctororder_address;
                    Intent intent3 = new Intent(PrivateDoctorChatActivityWithVoice.this, WebActivityForHome.class);
                    intent3.putExtra("webInfo", SoftApplication.appInfo.shopMallAddress + "appuser/html/live/live_question.html");
                    startActivity(intent3);
                } else {
                    if (mPrivateDoctorUserServiceDataBean != null) {
                        String doctororder_address = SoftApplication.appInfo.doctororder_address;
                        Intent intent3 = new Intent(PrivateDoctorChatActivityWithVoice.this, WebActivityForHome.class);
                        intent3.putExtra("webInfo",
                                doctororder_address + "personaldoctor/html/serviceRecord.html?serviceid=" + mPrivateDoctorUserServiceDataBean.getId());
                        startActivity(intent3);
                    }
                }
                break;
        }
    }

    /**
     * Builds emoji resource names from ee_1 to ee_getSum: for getSum 3 the list is ee_1, ee_2,
     * ee_3, and 0 or a negative value gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    private void getCallDoctor() {
        // Asks the server for the service phone of the loaded service and offers to dial it;
        // without a service record nothing happens.
        if (mPrivateDoctorUserServiceDataBean != null) {
            // The loading dialog is dismissed in both callbacks, and getNetWorkDate dismisses it
            // itself when there is no network, so it never stays up.
            DialogUtils.showLoadingDialog(this);
            Log.i("那你呢", mPrivateDoctorUserServiceDataBean.getId() + "");
            getNetWorkDate(RequestMaker.getInstance().getCallDoctor(mPrivateDoctorUserServiceDataBean.getId() + ""), new HttpRequestAsyncTask.OnCompleteListener<CallDoctorResponse>() {
                @Override
                public void onComplete(final CallDoctorResponse t, String resultString) {
                    DialogUtils.dismissDialog();
                    // Offers to dial only on error code 0 with a non-null phone; any other reply
                    // shows the server's error text instead.
                    if (t.errorCode == 0 && t.callDoctorBean != null && t.callDoctorBean.servicePhone != null) {
                        new AlertDialog.Builder(PrivateDoctorChatActivityWithVoice.this)
                                .setMessage("是否拨打电话 " + t.callDoctorBean.servicePhone)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        try {
                                            dialog.dismiss();
                                            PhoneCallUtil.call(PrivateDoctorChatActivityWithVoice.this, t.callDoctorBean.servicePhone);
                                        } catch (Exception e) {

                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        ToastUtil.showToast(PrivateDoctorChatActivityWithVoice.this, t.error);
                    }
                }

                @Override
                public void onError() {
                    DialogUtils.dismissDialog();
                }
            });

        }
    }

    private void initChatView() {
        // Binds the views and wires the input menu; the right button's text follows the same
        // privateDoctorVoice test that onClick uses to choose its page.
        tv_show_service_days_linearLayout = (LinearLayout) findViewById(R.id.tv_show_service_days_linearLayout);
        service_pass_data_LinearLayout = (LinearLayout) findViewById(R.id.service_pass_data_LinearLayout);
        service_pass_data_LinearLayout.setOnClickListener(this);
        tv_show_service_days = (TextView) findViewById(R.id.tv_show_service_days);
        tv_guanbi = (TextView) findViewById(R.id.tv_guanbi);
        fl_window = (FrameLayout) findViewById(R.id.fl_window);
        tv_guanbi.setVisibility(View.GONE);
        // 初始语音按钮
        voice_recorder = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        chatList = (EaseChatMessageList) findViewById(R.id.message_list);
        tv_right = (TextView) findViewById(R.id.tv_right);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        listView = chatList.getListView();
        // 绑定点击事件
        chatList.setOnClickListener(this);

        tv_right.setVisibility(View.VISIBLE);
        if (privateDoctorVoice.equals("1")) {
            tv_right.setText("视频说明");
        } else {
            tv_right.setText("服务记录");
        }
        tv_right.setOnClickListener(this);
        ll_left.setOnClickListener(this);

        // The listener must exist before registerExtendMenuItem, which hands it to every menu
        // entry.
        extendMenuItemClickListener = new MyItemClickListener();
        input_menu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        registerExtendMenuItem();
        input_menu.init(null);
        input_menu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                // 隐藏软键盘
                hideKeyboard();
                // 发送消息
                sendText(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view handles recording; when it reports a finished file, the path
                // and length go straight to sendVoiceMessage.
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }

        });
        chatList.setVisibility(View.VISIBLE);
        input_menu.setVisibility(View.VISIBLE);
        swipeRefreshLayout = chatList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        setRefreshLayoutListener();
        // 隐藏软键盘
        hideKeyboard();
    }

    private void setRefreshLayoutListener() {
        // Pull-to-refresh does not load older history here: after 600 ms it re-selects the last
        // message and stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chatList.refreshSelectLast();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }

    /**
     * Loads a page of history into the conversation before the list is bound to it, then marks the
     * list ready. The refresh calls in onResume, in the message listener and in sendVoiceMessage
     * check isMessageListInited, so they do nothing before this.
     */
    @Override
    public void initIm() {
        // 初始化消息列表,设置消息列表对话
        onConversationInit();
        // 初始化消息列表
        chatList.init(chatvo, chatvo.getObjUserName(), 1001,
                chatListener != null ? chatListener.onSetCustomChatRowProvider() : null);
        // 设置MessageList item click listener
        setListItemClickListener();
        // Touching the list hides the keyboard and the extend menu; returning false lets the list
        // still handle the touch itself.
        chatList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                input_menu.hideExtendMenuContainer();
                return false;
            }
        });
        // 标示listview是否已经初始化完成
        isMessageListInited = true;
    }

    /**
     * 设置消息列表item点击事件
     */
    protected void setListItemClickListener() {
        chatList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onUserAvatarClick(String username) {
                // 头像点击事件
                if (chatListener != null) {
                    chatListener.onAvatarClick(username);
                }

                // The avatar page uses the doctor id from the user-info reply, so it opens only
                // after that first call succeeded; the host listener is told first either way.
                if (mPrivateDoctorGetUserInfoBean != null) {

                    Intent intent2 = new Intent(PrivateDoctorChatActivityWithVoice.this, WebActivityForHome.class);
                    intent2.putExtra("webInfo", softApplication.getAppInfo().doctororder_address
                            + "personaldoctor/html/doctorDetail.html?doctorid=" + mPrivateDoctorGetUserInfoBean.getDoctorId()
                            + "&accountid=" + softApplication.getUserInfo().accountid + "&mobile=" + softApplication.getUserInfo().mobile);
                    intent2.putExtra("ifNavigation", "1");
                    startActivity(intent2);
                }

            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                // 消息框长按事件
                contextMenuMessage = message;
                // The message is stored before the host is called, so the host can read
                // contextMenuMessage afterwards.
                if (chatListener != null) {
                    chatListener.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                // 消息框点击事件
                if (chatListener != null) {
                    // A host that returns true claims the click; with no host the method returns
                    // false.
                    return chatListener.onMessageBubbleClick(message);
                }
                return false;
            }

            @Override
            public void onResendClick(EMMessage message) {

            }
        });
    }

    /**
     * 发送语音文件的消息
     */
    private void sendVoiceMessage(String voiceFilePath, int voiceTimeLength) {
        // 创建发送消息
        EMMessage message = EMMessage.createVoiceSendMessage(voiceFilePath, voiceTimeLength, chatvo.getObjUserName());
        // 自定义消息头
        message.setAttribute("avatar", "" + intoChatVo.getAvatar());
        // Profile fields come from intoChatVo and are joined to an empty string, so a null field
        // is stored as the text "null"; the recipient comes from chatvo instead.
        message.setAttribute("ename", "" + intoChatVo.getEname());
        message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
        message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
        message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
        message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
        // serviceid falls back to an empty string while the service record is missing, so the
        // attribute is always present on the message.
        if (mPrivateDoctorUserServiceDataBean != null && mPrivateDoctorUserServiceDataBean.getId() != null) {
            message.setAttribute("serviceid", mPrivateDoctorUserServiceDataBean.getId());
        } else {
            message.setAttribute("serviceid", "");
        }
        // 发送消息
        sendVoiceMessage(message);
    }

    /**
     * 为消息设置扩展属性并发送
     */
    private void sendVoiceMessage(EMMessage message) {
        // The host's attributes are applied after the defaults set by the caller, so a host can
        // overwrite any of them before sending.
        if (chatListener != null) {
            chatListener.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Refreshes only once initIm has bound the list; an earlier send is still handed to the
        // chat manager.
        if (isMessageListInited) {
            chatList.refreshSelectLast();
        }
    }

    public void setChatFragmentListener(EaseChatListener chatListener) {
        this.chatListener = chatListener;
    }

    private void registerExtendMenuItem() {
        // Registers one menu entry for each itemStrings element, paired with the drawable and id
        // at the same index, so itemdrawables and itemIds must be at least as long.
        for (int i = 0; i < itemStrings.length; i++) {
            input_menu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }

    @Override
    public ChatActivityType setChartType() {
        return ChatActivityType.ObjChart;
    }

    /**
     * 从本地相册获取图片
     */
    public void selectPicFromLocal() {
        Intent intent;
        // Below API 19 a generic image content picker is used, and from 19 the MediaStore image
        // picker; either reply returns under REQUEST_CODE_LOCAL.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    private void sendPicByUri(Uri selectedImage) {
        // A content URI is resolved to a file path through the _data column; when the query
        // returns no cursor, the URI's own path is treated as a file path, which fits file URIs.
        Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String picturePath = cursor.getString(cursor.getColumnIndex("_data"));
            cursor.close();

            // A missing path, or one stored as the text "null", ends with a centred toast instead
            // of a send.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(PrivateDoctorChatActivityWithVoice.this, "未找到图片",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendPicture(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(PrivateDoctorChatActivityWithVoice.this, "未找到图片",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendPicture(file.getAbsolutePath());
        }
    }

    private void sendPicture(final String filePath) {
        String to = chatvo.getObjUserName();
        // create and add image message in view
        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.setTo(to);
        // The image body wraps the local file at filePath, and the same profile and serviceid
        // attributes as text and voice messages follow.
        EMImageMessageBody body = new EMImageMessageBody(new File(filePath));
        message.addBody(body);
        message.setAttribute("avatar", "" + intoChatVo.getAvatar());
        message.setAttribute("ename", "" + intoChatVo.getEname());
        message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
        message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
        message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
        message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
        if (mPrivateDoctorUserServiceDataBean != null && mPrivateDoctorUserServiceDataBean.getId() != null) {
            message.setAttribute("serviceid", mPrivateDoctorUserServiceDataBean.getId());
        } else {
            message.setAttribute("serviceid", "");
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        chatList.refreshSelectLast();
        // Reports RESULT_OK to whoever started this screen once an image has been sent.
        setResult(RESULT_OK);

    }

    // 发送文字消息
    public void sendText(String content) {
        // Empty text is ignored, so pressing send on a blank input sends nothing.
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);

            EMTextMessageBody textMessageBody = new EMTextMessageBody(content);
            // 设置消息body
            message.addBody(textMessageBody);
            // 自定义消息头
            message.setAttribute("avatar", "" + intoChatVo.getAvatar());
            message.setAttribute("ename", "" + intoChatVo.getEname());
            message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
            message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
            message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
            message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
            if (mPrivateDoctorUserServiceDataBean != null && mPrivateDoctorUserServiceDataBean.getId() != null) {
                message.setAttribute("serviceid", mPrivateDoctorUserServiceDataBean.getId());
            } else {
                message.setAttribute("serviceid", "");
            }
            // 发送消息的对象
            message.setTo(chatvo.getObjUserName());
            // 发送消息
            EMClient.getInstance().chatManager().sendMessage(message);
            // 刷新最后消息
            chatList.refreshSelectLast();

        }
    }

    protected void onConversationInit() {
        // Marks everything read, then tops up memory from the database only when fewer messages
        // are loaded than are stored and less than one page is loaded.
        conversation.markAllMessagesAsRead();
        final List<EMMessage> msgs = conversation.getAllMessages();
        int count = msgs != null ? msgs.size() : 0;
        if (count < conversation.getAllMsgCount() && count < pagesize) {
            // Loading starts before the oldest loaded message, and with none loaded the id stays
            // null. Example: 3 in memory and 50 stored loads 20 more before msgs[0]; 25 in memory
            // loads nothing, because 25 is not below 20.
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 19 is the gallery pick, 18 the camera, 88 the phone-appointment page, and
        // 10000 and 1 the WebView file choosers. The first three form one if/else chain, and the
        // two chooser checks below run on their own.
        if (requestCode == REQUEST_CODE_LOCAL) {
            hideKeyboard();
            // 发送本地图片
            if (data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    sendPicByUri(selectedImage);
                }
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // Sends only if the camera file exists, so a capture that produced no file sends
            // nothing.
            if (cameraFile != null && cameraFile.exists())
                sendPicture(cameraFile.getAbsolutePath());
        } else {
            // The appointment page returns id, desc and expect_time. These become a text message
            // whose body joins time and description around AAA (10:00 and cough give
            // 10:00AAAcough), marked by messagetype 9 and the applyId attribute rather than the
            // type attribute.
            if (requestCode == 88) {
                if (data != null) {
                    String applyId = data.getStringExtra("id");
                    String desc = data.getStringExtra("desc");
                    String time = data.getStringExtra("expect_time");
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                    EMTextMessageBody textMessageBody = new EMTextMessageBody(time + "AAA" + desc);
                    // 设置消息body
                    message.addBody(textMessageBody);
                    // 自定义消息头
                    message.setAttribute("avatar", "" + intoChatVo.getAvatar());
                    message.setAttribute("ename", "" + intoChatVo.getEname());
                    message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
                    message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
                    message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
                    message.setAttribute("messagetype", "9");
                    message.setAttribute("applyId", applyId);
                    if (mPrivateDoctorUserServiceDataBean != null && mPrivateDoctorUserServiceDataBean.getId() != null) {
                        message.setAttribute("serviceid", mPrivateDoctorUserServiceDataBean.getId());
                    } else {
                        message.setAttribute("serviceid", "");
                    }
                    // 发送消息的对象
                    message.setTo(chatvo.getObjUserName());
                    // 发送消息
                    EMClient.getInstance().chatManager().sendMessage(message);
                    // 刷新最后消息
                    chatList.refreshSelectLast();
                }
            }
        }
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // When neither chooser callback is waiting, the result is dropped.
            if (null == this.uploadMessage && null == uploadMessageAboveL)
                return;
            // A cancelled chooser or a reply with no data gives null here.
            Uri result = data == null || resultCode != RESULT_OK ? null : data
                    .getData();
            // The array callback takes precedence; the single-URI callback gets the picked URI, or
            // imageUri when nothing was picked.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                if (result == null) {
                    uploadMessage.onReceiveValue(imageUri);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }

        // Result of take(): a camera told to write to EXTRA_OUTPUT returns no data, so null data
        // means the photo is at imageUri.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == uploadMessageAboveL)
                return;
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    results = new Uri[]{imageUri};
                } else {
                    // Several picks arrive as ClipData, but a non-null data string then replaces
                    // that array with a single URI.
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // Any case that leaves results null, including a cancel, hands imageUri to the
            // callback instead; either way the callback is cleared after one delivery.
            if (results != null) {
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            } else {
                results = new Uri[]{imageUri};
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            }
        }
    }

    @Override
    public void afterInitView() {
        // Mode "2" titles the screen with the partner name, masking the middle when it passes the
        // mobile check (13800001234 becomes 138****1234-服务中); other modes use a fixed title. The
        // service-data reply can replace this title later.
        if (privateDoctorVoice.equals("2")) {
            if (VerifyCheck.isMobilePhoneVerify(chatvo.getObjUserEname())) {
                setTitle(chatvo.getObjUserEname().substring(0, 3)
                        + "****"
                        + chatvo.getObjUserEname().substring(7) + "-服务中");
            } else {
                setTitle(chatvo.getObjUserEname());
            }
        } else {
            setTitle("视频门诊");
        }

    }

    /**
     * 刷新页面
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on return so messages that arrived while paused are shown; the listener added
        // here is removed in onPause, so there is one registration per visible period.
        if (isMessageListInited) {
            chatList.refresh();
        }
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    /**
     * Only the partner's own messages move the list to the end. Changes, command messages and
     * delivery reports redraw it once the list exists, and read receipts and recalls are ignored.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Refreshes once for each message from the partner, so a batch with three of them
            // gives three refreshes.
            for (EMMessage message : messages) {
                // 只处理当前聊天对象发来的消息
                if (message.getFrom().equals(chatvo.getObjUserName())) {
                    chatList.refreshSelectLast();
                }
            }
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if (isMessageListInited) {
                chatList.refresh();
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            if (isMessageListInited) {
                chatList.refresh();
            }
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            if (isMessageListInited) {
                chatList.refresh();
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
    };


    /**
     * Hooks a host can install through setChatFragmentListener to extend this screen. Each call
     * site checks for a host first; onExtendMenuItemClick and onMessageBubbleClick can take over
     * an action by returning true, and onSetMessageAttributes can change a voice message before it
     * is sent.
     */
    public interface EaseChatListener {
        /**
         * 输入框扩展菜单栏点击事件
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * 设置CustomChatRowProvider
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /**
         * 进入到聊天详情页面
         */
        void onEnterToChatDetails();

        /**
         * 设置消息 的扩展属性
         */
        void onSetMessageAttributes(EMMessage message);

        /**
         * 头像点击事件
         */
        void onAvatarClick(String username);

        /**
         * 消息框点击事件
         *
         * @return true:消息框点击事件被拦截，false:未拦截
         */
        boolean onMessageBubbleClick(EMMessage message);

        /**
         * 消息框长按事件
         */
        void onMessageBubbleLongClick(EMMessage message);
    }

    /**
     * Call outcomes; the callingState field starts at CANCELLED.
     */
    enum CallingState {
        CANCELLED, NORMAL, REFUSED, BEREFUSED, UNANSWERED, OFFLINE, NO_RESPONSE,
        BUSY, VERSION_NOT_SAME,
    }

    public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
        // Sends the request through the application only when a network is present. Otherwise it
        // closes any loading dialog the caller opened and shows a no-network toast, and neither
        // callback runs.
        if (NetUtil.isNetDeviceAvailable(softApplication)) {
            softApplication.requestNetWork(request, onCompleteListener);
        } else {
            DialogUtils.dismissDialog();
            ToastUtil.showToast(softApplication, R.string.network_is_not_available);
        }
    }

    /**
     * 获取获取用户信息
     */
    private void getPrivateDoctorGetUserInfo() {
        // Runs only when the partner user name is set; the lookup key is the partner display name
        // with _1005 removed, so abc_1005 becomes abc.
        if (chatvo.getObjUserName() != null) {
            String objEnamestr = chatvo.getObjUserEname();
            objEnamestr = objEnamestr.replace("_1005", "");
            DialogUtils.showLoadingDialog(this);
            getNetWorkDate(RequestMaker.getInstance().getDoctorGetPatientDetails(objEnamestr),
                    new HttpRequestAsyncTask.OnCompleteListener<PrivateDoctorGetUserInfoResponse>() {

                        @Override
                        public void onComplete(PrivateDoctorGetUserInfoResponse t, String resultString) {
                            // A null reply only closes the dialog, and a reply without a doctor id
                            // ends the chain, so the service record never loads.
                            if (t != null) {
                                DialogUtils.dismissDialog();
                                if (t.privateDoctorGetUserInfoBean != null && t.privateDoctorGetUserInfoBean.getDoctorId() != null) {
                                    mPrivateDoctorGetUserInfoBean = t.privateDoctorGetUserInfoBean;
                                    // Second step: the doctor id and the signed-in account id
                                    // fetch the service record.
                                    getPrivateDoctorUserServiceData(t.privateDoctorGetUserInfoBean.getDoctorId(), softApplication.getUserInfo().accountid);
                                }
                            } else {
                                DialogUtils.dismissDialog();
                            }
                        }

                        @Override
                        public void onError() {
                            DialogUtils.dismissDialog();
                        }
                    });
        }
    }

    /**
     * 服务过期后定时将对方加入黑名单
     */
    private Timer timer;

    /**
     * 获取用户的服务信息
     *
     * @param doctorId 医生id
     * @param userId 用户id
     */
    private void getPrivateDoctorUserServiceData(String doctorId, String userId) {
        // An empty or null doctor id skips the call.
        if (!TextUtils.isEmpty(doctorId)) {
            DialogUtils.showLoadingDialog(this);
            getNetWorkDate(RequestMaker.getInstance().getDoctorGetPatientServiceData(doctorId, userId),
                    new HttpRequestAsyncTask.OnCompleteListener<PrivateDoctorUserServiceDataResponse>() {

                        @Override
                        public void onComplete(PrivateDoctorUserServiceDataResponse t, String resultString) {
                            if (t != null) {
                                DialogUtils.dismissDialog();
                                if (t.privateDoctorUserServiceDataBean != null) {
                                    mPrivateDoctorUserServiceDataBean = t.privateDoctorUserServiceDataBean;
                                    // Non-empty display text shows the days banner with that text;
                                    // otherwise the text is cleared and the banner hidden.
                                    if (t.privateDoctorUserServiceDataBean.getDisplay() != null && !t.privateDoctorUserServiceDataBean.getDisplay().equals("")) {
                                        tv_show_service_days_linearLayout.setVisibility(View.VISIBLE);
                                        tv_show_service_days.setText(t.privateDoctorUserServiceDataBean.getDisplay());
                                    } else {
                                        tv_show_service_days.setText("");
                                        tv_show_service_days_linearLayout.setVisibility(View.GONE);
                                    }
                                    // While the service is active, the title gets 服务中, the expired
                                    // banner hides and the partner is taken off the block list; a
                                    // block-list error is only printed.
                                    if (t.privateDoctorUserServiceDataBean.isIsServing()) {
                                        if (VerifyCheck.isMobilePhoneVerify(chatvo.getObjUserEname())) {
                                            setTitle(chatvo.getObjUserEname().substring(0, 3)
                                                    + "****"
                                                    + chatvo.getObjUserEname().substring(7) + "-服务中");
                                        } else {
                                            setTitle(chatvo.getObjUserEname() + "-服务中");
                                        }
                                        service_pass_data_LinearLayout.setVisibility(View.GONE);
                                        try {
                                            EMClient.getInstance().contactManager().removeUserFromBlackList(chatvo.getObjUserName());
                                        } catch (HyphenateException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Once the service has expired, the title gets 已过期 and the
                                        // expired banner shows, which links to the doctor page
                                        // through onClick.
                                        if (VerifyCheck.isMobilePhoneVerify(chatvo.getObjUserEname())) {
                                            setTitle(chatvo.getObjUserEname().substring(0, 3)
                                                    + "****"
                                                    + chatvo.getObjUserEname().substring(7) + "-已过期");
                                        } else {
                                            setTitle(chatvo.getObjUserEname() + "-已过期");
                                        }
                                        service_pass_data_LinearLayout.setVisibility(View.VISIBLE);
                                        // The helper thread only creates the timer; the task then
                                        // runs on the timer's own thread, first at once and again
                                        // every 5000 ms, until onDestroy cancels it.
                                        new Thread(new Runnable() {
                                            public void run() {
                                                timer = new Timer();
                                                timer.schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            EMClient.getInstance().contactManager().addUserToBlackList(chatvo.getObjUserName(), false);
                                                        } catch (HyphenateException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }, 0, 5000);
                                            }
                                        }).start();

                                    }
                                }
                            } else {
                                // A null reply still sets a title: the masked name with 服务中 for a
                                // phone-number name, or the plain name otherwise.
                                if (VerifyCheck.isMobilePhoneVerify(chatvo.getObjUserEname())) {
                                    setTitle(chatvo.getObjUserEname().substring(0, 3)
                                            + "****"
                                            + chatvo.getObjUserEname().substring(7) + "-服务中");
                                } else {
                                    setTitle(chatvo.getObjUserEname());
                                }
                                DialogUtils.dismissDialog();
                            }
                        }

                        @Override
                        public void onError() {
                            DialogUtils.dismissDialog();
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed here so the listener does not run while the screen is in the background.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        hideKeyboard();
    }

    @Override
    public void hideKeyboard() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when a view holds focus, because its window token is needed; the mode check
        // skips windows already set to SOFT_INPUT_STATE_HIDDEN.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && this.getWindow().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    private void ShowPickDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);

        TextView title = (TextView) dialog.findViewById(R.id.textView2);
        title.setText("提示");

        TextView content = (TextView) dialog.findViewById(R.id.textView1);
        content.setText("请选择上传方式");

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is five sixths of the screen width, for example 900 px on a 1080 px screen.
        lp.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
        window.setAttributes(lp);

        TextView xc = (TextView) dialog.findViewById(R.id.textView3);
        // The album choice replies under FILE_CHOOSER_RESULT_CODE (10000) and the camera choice
        // under FILECHOOSER_RESULTCODE (1); both close the dialog first.
        xc.setText("相册");
        xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openImageChooserActivity();
            }
        });

        TextView zx = (TextView) dialog.findViewById(R.id.textView4);
        zx.setText("照相");
        zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                take();
            }
        });

        dialog.show();
    }

    /**
     * Ids given to extend-menu entries and matched in MyItemClickListener.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int TIEM_DIANHUA = 3;
    static final int TIEM_HUIBO = 4;
    static final int TIEM_tousu = 5;

    /**
     * File the camera writes for selectPicFromCamera, read back in onActivityResult.
     */
    private File cameraFile;

    /**
     * Labels, icons and ids are matched by index: entries 0 to 2 are take picture, picture and
     * TIEM_tousu.
     */
    protected int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture, R.string.attach_tousu
    };
    protected int[] itemdrawables = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector
            , R.drawable.tousu
    };
    /**
     * Only the first three ids are paired with a label, because registration loops over
     * itemStrings.
     */
    protected int[] itemIds = {ITEM_TAKE_PICTURE, ITEM_PICTURE, TIEM_tousu, TIEM_DIANHUA, TIEM_HUIBO
    };

    private void openImageChooserActivity() {
        // An openable image picker wrapped in a system chooser; its reply comes back under code
        // 10000.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * File URI that the camera apps started by take() write to; onActivityResult falls back to it
     * when a chooser returns no URI.
     */
    private Uri imageUri;

    private void take() {
        // Photos go to a MyApp folder under the public Pictures directory, created on first use,
        // with a name from the current time such as IMG_1700000000000.jpg.
        final File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(file);
        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        // One explicit intent for each installed camera activity, each told to write to imageUri,
        // is offered beside the gallery picker in a single chooser.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    public class AgainBuyReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the doctor detail page for the loaded service's doctor with the account id and
            // mobile, the same page the expired banner opens.
            Intent intent2 = new Intent(PrivateDoctorChatActivityWithVoice.this, WebActivityForHome.class);
            intent2.putExtra("webInfo", SoftApplication.appInfo.doctororder_address
                    + "personaldoctor/html/doctorDetail.html?doctorid=" + mPrivateDoctorUserServiceDataBean.getDoctorid() + "&accountid="
                    + softApplication.getUserInfo().accountid + "&mobile=" + softApplication.getUserInfo().mobile);
            intent2.putExtra("ifNavigation", "1");
            startActivity(intent2);
        }
    }
    public class ChartReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Looks the message up in the local chat store by the msgId extra and forwards it,
            // with the username extra and the inherited chattype, to onMessageGetListener.
            String msgId = intent.getStringExtra("msgId");
            String username = intent.getStringExtra("username");
            EMMessage EMmessage = EMClient.getInstance().chatManager().getMessage(msgId);
            onMessageGetListener(msgId, username, EMmessage, chattype);

        }
    }

    /**
     * 输入框扩展菜单点击事件
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            // A host that handles the item stops the default action here.
            if (chatListener != null && chatListener.onExtendMenuItemClick(itemId, view)) {
                return;
            }
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    selectPicFromCamera();
                    break;
                case ITEM_PICTURE:
                    selectPicFromLocal();
                    break;
                case TIEM_DIANHUA:
                    getCallDoctor();
                    break;
                case TIEM_HUIBO:
                    // Needs a loaded, active service: the applyPhone page opens for the service id
                    // with request code 88, and onActivityResult turns its reply into an
                    // appointment message. An expired service only shows a toast.
                    if (mPrivateDoctorUserServiceDataBean != null) {
                        if (mPrivateDoctorUserServiceDataBean.isIsServing()) {
                            String url = softApplication.getAppInfo().doctororder_address
                                    + "personaldoctor/html/applyPhone.html?serviceid=" + mPrivateDoctorUserServiceDataBean.getId();
                            Intent intent = new Intent();
                            intent.setClass(PrivateDoctorChatActivityWithVoice.this, WebActivityForHome.class);
                            intent.putExtra("webInfo", url);
                            intent.putExtra("ifNavigation", "0");
                            startActivityForResult(intent, 88);
                        } else {
                            ToastUtil.showToast(PrivateDoctorChatActivityWithVoice.this, "服务已过期");
                        }
                    }
                    break;
                case TIEM_tousu:
                    // Asks before dialling the fixed number in Constants.keFuPhone; a dialling
                    // error is printed, not shown.
                    new AlertDialog.Builder(PrivateDoctorChatActivityWithVoice.this)
                            .setMessage("是否拨打电话 " + Constants.keFuPhone)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        dialog.dismiss();
                                        PhoneCallUtil.call(PrivateDoctorChatActivityWithVoice.this, Constants.keFuPhone);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .create()
                            .show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * No action here for messages forwarded by ChartReciver.
     */
    @Override
    public void onMessageGetListener(String msgId, String username, EMMessage message,ChatActivityType chatType) {
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Fills the array callback from the chooser reply: ClipData items first, replaced by the
        // single data string when present. A cancel or empty reply passes null, and the callback
        // is cleared after one delivery.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Request codes: 10000 for the album chooser, 1 for the camera-and-gallery chooser from
     * take(), 18 for the camera and 19 for the local pick, while 88 is used directly for the
     * appointment page.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Pending WebView file-chooser callbacks in single-URI and array forms; onActivityResult
     * answers whichever is set and then clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private static final int FILECHOOSER_RESULTCODE = 1;
    public static final int REQUEST_CODE_CAMERA      = 18;
    public static final int REQUEST_CODE_LOCAL       = 19;
}
