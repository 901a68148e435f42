/*
 * Runs a two-party video consultation screen. It reads call parameters from the launching Intent,
 * then takes one of two routes into a TRTC room: with servantType 11 it enters directly using the
 * Intent's credentials; otherwise it first asks the backend to initialise a room for a meeting ID
 * and enters with the credentials that come back. Once in the room it registers the room with the
 * backend, starts a 5-second heartbeat on the main handler, plays a looping ring and runs a
 * countdown, a waiting-text animation and a 30-second queue prompt. Those timers stop when the
 * remote user's video appears, and the remote stream is moved into the main view. Text and image
 * messages go to the single remote user through the IM SDK, and images are also uploaded and
 * recorded against the room. Leaving goes through a backend quit request, TRTC teardown and either
 * a plain finish or a web record page; a heartbeat reply can force the record-page exit directly.
 */
package com.brameria.oasismedical.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.LogUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.glide.GlideCircleTransform;
import com.google.gson.Gson;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.framework.uploadimage.FormFile;
import com.brameria.oasismedical.framework.uploadimage.UpLoadImageHelper;
import com.brameria.oasismedical.main.bean.DoctorInfo;
import com.brameria.oasismedical.myhonghua.response.updateImageResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.model.BussinessConstants;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.response.LoadFileResponse;
import com.brameria.oasismedical.tengxuncallvideo.ui.adapter.TupianAadapter;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.GsonUtil;
import com.brameria.oasismedical.util.NoDoubleClickUtils;
import com.brameria.oasismedical.util.SoftKeyBoardListener;
import com.brameria.oasismedical.video.adapter.MsgAdapter;
import com.brameria.oasismedical.video.entity.MsgEntity;
import com.brameria.oasismedical.video.entity.RoomInfoEntity;
import com.brameria.oasismedical.video.widget.MaxLimitRecyclerView;
import com.brameria.oasismedical.video.widget.ZoomImageView;
import com.lannorio.imagecaptcha.utils.DisplayUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 类描述：问诊配套视频聊天界面
 */
public class VideoCallActivity extends TRTCBaseActivity {
    private static final String TAG = "VideoCallActivity";

    private static final int OVERLAY_PERMISSION_REQ_CODE = 1001;
    /**
     * Passed to the Album picker and matched in onActivityResult, so the chosen picture is routed
     * to sendImageMessage.
     */
    private static final int REQUEST_PHOTO_CODE = 1000;
    private TextView mTvVideoTips;//匹配中提示语
    /**
     * Shared by showPaiDuiDialog and showHangUpDialog; each call replaces the reference, and the
     * button handlers dismiss whichever dialog was built last.
     */
    private Dialog dlg1;

    /******** xml view***********/
    private RelativeLayout mRlViewBg;
    private RelativeLayout mRlCallBg;
    private RelativeLayout mRlVideoViewBg;
    private TextView mTvBgHandUp;
    private TextView mTvCallStatus;
    private TextView mTvSwitchover;
    private TextView mTvMute;
    private ImageView mIvHangup;
    private TXCloudVideoView mTXCloudVideoView;  // 远端用户画面的 View
    private TXCloudVideoView mTXCVVLocalPreviewView;  // 本地预览的 View
    private RelativeLayout mLlEdit;
    private EditText mEditText;
    private TXDeviceManager mTXDeviceManager;

    private TextView mTvPicture;//图片
    private TextView mTvMessage;//消息
    private TextView mTvSendMessage;//发送
    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * activity; used only to delay the ringtone by 500 ms after entering the room.
     */
    private Handler handler = new Handler();
    private Dialog mSelectPicTypeDialog;
    /**
     * Set to the code of the picture type tapped in the bottom sheet, and read later as imgType
     * when the uploaded picture is recorded against the room.
     */
    private String itemCode;//图片类型

    private Boolean isBack = false;

    /**
     * Contains only the small remote view added in initView, so refreshRemoteVideoViews can bind
     * at most one remote user.
     */
    private List<TXCloudVideoView> mRemoteViewList;
    /**
     * Kept in the order in which users' video became available; entry i is rendered in
     * mRemoteViewList entry i.
     */
    private List<String> mRemoteUidList;  // 远端用户 userId 列表

    private int mUserCount = 0;

    /******** 变量 ***********/
    private String mUserId;        // 用户ID
    private int sdkAppID;            // 应用ID
    private String privateMapKey;   // 权限位
    private String userSig;
    /**
     * Kept as a string but passed through Integer.parseInt in enterRoom, so it must be a decimal
     * number within int range.
     */
    private String mRoomId;    // 房间号
    /**
     * Chooses the camera for the first local preview and is flipped by the camera-switch button
     * before being passed to the device manager.
     */
    private boolean mIsFrontCamera = true;       // 是否开启前置摄像头
    /**
     * Null until enterRoom obtains the shared instance, and set back to null by exitRoom.
     */
    private TRTCCloud mTRTCCloud;                // SDK 核心类

    private MediaPlayer mediaPlayer;
    /**
     * Backs msgAdapter; received texts, sent texts and sent images are all appended here, and the
     * list is scrolled to the last entry after each append.
     */
    private List<MsgEntity> msgListData = new ArrayList<>();
    private MaxLimitRecyclerView mRvMsg;
    /**
     * Toggled by the message button and reset to false whenever the soft keyboard hides, so the
     * next tap opens the input bar again.
     */
    private boolean isShowMessage = false;//是否展示消息输入框
    private TextView mTvNick;
    private TextView mTvDoctorName;
    private TextView mTvDoctorTitle;
    private ImageView mIvDoctorHead;
    private String userName;
    private String videoTypeName;
    /**
     * Read from the Intent; 11 means enter the room with the supplied credentials, any other value
     * means create the room from meetingID first.
     */
    private int servantType;    // 服务类型
    private String meetingID;
    private String accountType;

    // 是否进行了初始化小窗口大小和位置
    private volatile boolean initSmallPosition = true;
    // 小窗口是不是大图模式
    private volatile boolean localIsBig = false;
    // 计时器
    private Timer timer;
    private TimerTask timerTask;
    private MsgAdapter msgAdapter;
    // 患者id
    private String parientsid;
    // 进入房间的对方用户id
    private String joinUserId;

    /**
     * Null extras for this field, institutionsName and supplierId are replaced with "" in
     * handleIntent; institutions equal to "1" with a non-empty supplierId adds supplierId to the
     * record page URL.
     */
    private String institutions = "";
    private String institutionsName = "";
    private String supplierId;

    /**
     * Overwritten from the Intent in both branches of handleIntent, so it can become null; it
     * chooses the waiting labels and is sent to the room-create and doctor-info requests.
     */
    private String enterType = "1005";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_video_call);
    }

    /**
     * Keeps the screen on for the whole call, then loads the Intent extras that the room-entry
     * path reads.
     */
    @Override
    public void dealLogicBeforeInitView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handleIntent();
    }

    /**
     * Binds the layout views; the small remote view starts as the only entry of the remote view
     * list, and tapping it swaps which stream is shown where.
     */
    @Override
    public void initView() {
        mRlViewBg = findViewById(R.id.mRlViewBg);
        mRlCallBg = findViewById(R.id.mRlCallBg);
        mRlVideoViewBg = findViewById(R.id.mRlVideoViewBg);
        mIvDoctorHead = findViewById(R.id.mIvDoctorHead);
        mTvDoctorName = findViewById(R.id.mTvDoctorName);
        mTvDoctorTitle = findViewById(R.id.mTvDoctorTitle);
        mTvNick = findViewById(R.id.tv_nick);
        mRvMsg = findViewById(R.id.mRvMsg);
        mEditText = findViewById(R.id.mEditText);
        mTvBgHandUp = findViewById(R.id.mTvBgHandUp);
        mTvCallStatus = findViewById(R.id.mTvCallStatus);
        mTvVideoTips = findViewById(R.id.mTvVideoTips);

        mTvSwitchover = findViewById(R.id.mTvSwitchover);
        mTvMute = findViewById(R.id.mTvMute);
        mIvHangup = findViewById(R.id.mIvHangup);

        mTvPicture = findViewById(R.id.mTvPicture);
        mTvMessage = findViewById(R.id.mTvMessage);
        mTvSendMessage = findViewById(R.id.mTvSendMessage);

        mTXCVVLocalPreviewView = findViewById(R.id.mMainTXCloudVideoView);
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.mTXCloudVideoView);
        // switchListener is an instance field initialised during construction, so it is already
        // set when this runs.
        mTXCloudVideoView.setOnClickListener(switchListener);

        mRemoteUidList = new ArrayList<>();
        mRemoteViewList = new ArrayList<>();
        mRemoteViewList.add(mTXCloudVideoView);
    }

    /**
     * Starts the call only when checkPermission returns true; otherwise onPermissionGranted later
     * repeats the same sequence. The room is entered or created first, then the message list,
     * listeners and waiting animation are set up.
     */
    @Override
    public void dealLogicAfterInitView() {
        Log.d(TAG, "============dealLogicBeforeInitView");
        //动态获取权限
        if (checkPermission()) {
            // Type 11 already carries room credentials in the Intent, so they are wrapped in a
            // DataBean and used directly instead of asking the backend.
            if (servantType == 11) {
                RoomInfoEntity.DataBean bean = new RoomInfoEntity.DataBean();
                bean.setPrivateMapKey(privateMapKey);
                bean.setRoomID(mRoomId);
                bean.setSdkAppID(sdkAppID);
                bean.setUserID(mUserId);
                bean.setUserSig(userSig);
                enterRoom(bean);
            } else {
                createRoom(meetingID);
            }
            initAdapter();
            initListener();
            callStatusAnimation();
        }
    }

    /**
     * Shrinks the full-size remote view by scaling instead of changing its layout size. Scaling
     * works around the view's centre, so the X and Y offsets make up for the shrink. Example at
     * 1080x1920 px and density 3: the small size is 270x480, x = 405, trueX = 1080 - 45 - 270 -
     * 405 = 360, so the visible left edge is 360 + 405 = 765 and the right edge is 1035, 45 px
     * from the screen edge. y = 720 and setY(240 - 720), so the visible top is 240.
     */
    private void initSmallVideoView(){
        // 计算比例
        int width = DisplayUtil.getScreenWidth(this);
        int height = DisplayUtil.getScreenHeight(this);
        int videoWidth = DisplayUtil.dip2px(this, 90);
        int videoHeight = DisplayUtil.dip2px(this, 160);
        mTXCloudVideoView.setScaleX((float)videoWidth / (float) width);
        mTXCloudVideoView.setScaleY((float)videoHeight / (float) height);
        if (initSmallPosition){
            int marginRight = DisplayUtil.dip2px(this, 15);
            int x = (width - videoWidth) / 2;
            int trueX = width - marginRight - videoWidth - x;
            int y = (height - videoHeight) / 2;
            int marginTop = DisplayUtil.dip2px(this, 80);
            mTXCloudVideoView.setX(trueX);
            mTXCloudVideoView.setY(marginTop - y);
            initSmallPosition = false;
        }
    }

    /**
     * Swaps the local preview and the remote stream between the two views, using the tags to tell
     * which view holds which. The tag "local" on the small view means the remote user id sits on
     * the main view's tag, and the reverse. onUserVideoAvailable sets both tags before the first
     * call, and a null tag on the small view makes this a no-op.
     */
    private void selectVideoView() {
        if (mTXCloudVideoView.getTag() != null) {
            if (mTXCloudVideoView.getTag().toString().equals("local")) {
                //本地切换到大屏幕
                String userId = mTXCVVLocalPreviewView.getTag().toString();   //销毁前记住标志
                // Both views are torn down and given fresh TextureViews so the SDK renders into
                // new surfaces rather than reusing the old ones.
                mTXCloudVideoView.onDestroy();
                mTXCVVLocalPreviewView.onDestroy();
                TextureView textureView = new TextureView(this);
                mTXCVVLocalPreviewView.addVideoView(textureView);
                mTRTCCloud.updateLocalView(mTXCVVLocalPreviewView);
                mTXCVVLocalPreviewView.setTag("local");

                TextureView textureView2 = new TextureView(this);
                mTXCloudVideoView.addVideoView(textureView2);
                // The remote user's big stream is bound to the view that held the local preview,
                // and the tags are updated so the next call swaps back.
                mTRTCCloud.updateRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mTXCloudVideoView);
                mTXCloudVideoView.setTag(userId);
            } else {
                //大屏幕切换到本地
                String userId = mTXCloudVideoView.getTag().toString();   //销毁前记住标志
                mTXCloudVideoView.onDestroy();
                mTXCVVLocalPreviewView.onDestroy();

                TextureView textureView = new TextureView(this);
                mTXCloudVideoView.addVideoView(textureView);
                // The else branch mirrors the first: the local preview moves into the small view
                // and the remote big stream moves into the main view.
                mTRTCCloud.updateLocalView(mTXCloudVideoView);
                mTXCloudVideoView.setTag("local");

                TextureView textureView2 = new TextureView(this);
                mTXCVVLocalPreviewView.addVideoView(textureView2);
                mTRTCCloud.updateRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mTXCVVLocalPreviewView);
                mTXCVVLocalPreviewView.setTag(userId);
            }
        }
    }

    /**
     * Swaps the two view objects themselves instead of rebinding streams: the small view is reset
     * to full scale at the origin, and the other view is shrunk into the small-window position. It
     * does nothing before any remote user's video is available.
     */
    private void switchVideoView() {
        if (mRemoteUidList.isEmpty()) {
            return;
        }
        float oldMTXCloudVideoViewX = mTXCloudVideoView.getX();
        float oldMTXCloudVideoViewY = mTXCloudVideoView.getY();
        mTXCloudVideoView.setScaleX(1.0f);
        mTXCloudVideoView.setScaleY(1.0f);
        mTXCloudVideoView.setX(0);
        mTXCloudVideoView.setY(0);

        // 计算比例
        int width = DisplayUtil.getScreenWidth(this);
        int height = DisplayUtil.getScreenHeight(this);
        int videoWidth = DisplayUtil.dip2px(this, 90);
        int videoHeight = DisplayUtil.dip2px(this, 160);
        mTXCVVLocalPreviewView.setScaleX((float) videoWidth / (float) width);
        mTXCVVLocalPreviewView.setScaleY((float) videoHeight / (float) height);
        // On the first swap the default corner position is computed as in initSmallVideoView;
        // later swaps put the newly small view where the previously small view had been dragged or
        // placed.
        if (initSmallPosition) {
            int marginRight = DisplayUtil.dip2px(this, 15);
            int x = (width - videoWidth) / 2;
            int trueX = width - marginRight - videoWidth - x;
            int y = (height - videoHeight) / 2;
            int marginTop = DisplayUtil.dip2px(this, 80);
            mTXCVVLocalPreviewView.setX(trueX);
            mTXCVVLocalPreviewView.setY(marginTop - y);
            initSmallPosition = false;
        } else {
            mTXCVVLocalPreviewView.setX(oldMTXCloudVideoViewX);
            mTXCVVLocalPreviewView.setY(oldMTXCloudVideoViewY);
        }
        // The fields are exchanged so mTXCloudVideoView always names the small view; the tap
        // listener moves with it and is removed from the now-large view.
        TXCloudVideoView temp = mTXCloudVideoView;
        mTXCloudVideoView = mTXCVVLocalPreviewView;
        mTXCVVLocalPreviewView = temp;
        mTXCVVLocalPreviewView.setOnClickListener(null);
        mTXCloudVideoView.setOnClickListener(switchListener);
        localIsBig = !localIsBig;
        // Brings the video container to the front so the swapped views are not covered by the
        // calling background.
        mRlVideoViewBg.bringToFront();
    }

    View.OnClickListener switchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rapid repeated taps are dropped so two swaps cannot run back to back.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            selectVideoView();
        }
    };



    /**
     * 云IM消息监听
     */
    V2TIMSimpleMsgListener v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);
            if (sender.getUserID().equals(mUserId)){
                return;
            }
            if (TextUtils.isEmpty(joinUserId)) {
                return;
            }
            if (!sender.getUserID().equals(joinUserId)) {
                return;
            }
            // Type 1 marks a text entry; initAdapter treats type 2 as an image entry.
            msgListData.add(new MsgEntity(text, "", sender.getNickName(), 1));
            msgAdapter.notifyDataSetChanged();
            mRvMsg.scrollToPosition(msgListData.size() - 1);
        }
    };

    /**
     * Wires the call controls and registers the IM text listener, which onDestroy removes. The
     * background hang-up button goes through the backend quit with isBack 1 (leave and finish);
     * the hang-up icon calls quitRoomSuccess directly, with no quit request.
     */
    private void initListener() {
        //点击挂断
        mTvBgHandUp.setOnClickListener(v -> {
            quitRoom(mRoomId, 1);
        });

        mTvSwitchover.setOnClickListener(v -> {
            // 切换前后置摄像头
            mTXDeviceManager.switchCamera(mIsFrontCamera = !mIsFrontCamera);
        });

        mTvMute.setOnClickListener((v) -> {

            // The selected state tracks the mute state: not selected means audio is live, so the
            // tap mutes it and swaps the icon and label; the selected state is then inverted.
            boolean muted = mTvMute.isSelected();
            if (!muted) {
                mTRTCCloud.muteLocalAudio(true);
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_jinying_close);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvMute.setCompoundDrawables(null, drawable, null, null);
                mTvMute.setText("静音");
            } else {
                mTRTCCloud.muteLocalAudio(false);
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_jinying);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvMute.setCompoundDrawables(null, drawable, null, null);
                mTvMute.setText("开启");
            }
            mTvMute.setSelected(!muted);
        });

        mIvHangup.setOnClickListener((view) -> quitRoomSuccess());

        // The picture-type sheet is built once on the first tap and reused afterwards.
        mTvPicture.setOnClickListener((view) -> {
            if (mSelectPicTypeDialog == null) {
                showSelectPicDialog();
            }
            mSelectPicTypeDialog.show();
        });
        // Looked up here rather than in initView; the message button, send callback and keyboard
        // listener all use it later.
        mLlEdit = findViewById(R.id.mLlEdit);
        mTvMessage.setOnClickListener((view) -> {

            isShowMessage = !isShowMessage;
            //点击输入消息的时候打开或者关闭软键盘
            if (isShowMessage) {
                changeChatStatus(true);
                mLlEdit.setVisibility(View.VISIBLE);
            } else {
                mLlEdit.setVisibility(View.GONE);
            }
        });

        // Whitespace-only input is trimmed to empty and ignored.
        mTvSendMessage.setOnClickListener(v -> {
            String text = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            sendMessage(mEditText.getText().toString().trim());
        });
        // 注册一个监听器
        V2TIMManager.getInstance().addSimpleMsgListener(v2TIMSimpleMsgListener);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            public void keyBoardShow(int height) {
                //显示软键盘时
            }

            // Hiding the keyboard by any means closes the input bar and clears the focus, keeping
            // isShowMessage in step with what is on screen.
            public void keyBoardHide(int height) {
                //隐藏软键盘时
                isShowMessage = false;
                mLlEdit.setVisibility(View.GONE);
                changeChatStatus(false);
            }
        });
    }

    /**
     * On each finger-down, hides the keyboard when the touch falls outside the focused EditText;
     * the event is still dispatched normally, so the tapped view also receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its box in
     * window coordinates. The checks are strict, so a touch exactly on an edge counts as outside.
     * Example: a field at (40,1700) of size 800x120 covers (40,1700)-(840,1820); a touch at
     * (900,1750) returns true.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Builds a full-width bottom sheet listing seven fixed picture-type codes. Tapping one stores
     * the code in itemCode, closes the sheet and opens the Album picker for a single picture
     * without the camera; the result comes back through onActivityResult.
     */
    private void showSelectPicDialog() {
        mSelectPicTypeDialog = new Dialog(this, R.style.dialog_bottom_full);
        mSelectPicTypeDialog.setCanceledOnTouchOutside(true);
        mSelectPicTypeDialog.setCancelable(true);
        Window window = mSelectPicTypeDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        View view = View.inflate(this, R.layout.dialog_video_picture, null);
        GridView gridView = view.findViewById(R.id.gridView);
        // These codes are shown by TupianAadapter, and the code picked is later sent unchanged as
        // imgType.
        List<String> commentPicTypeEntityList = new ArrayList<>();
        commentPicTypeEntityList.add("7401");
        commentPicTypeEntityList.add("7402");
        commentPicTypeEntityList.add("7403");
        commentPicTypeEntityList.add("7404");
        commentPicTypeEntityList.add("7405");
        commentPicTypeEntityList.add("7406");
        commentPicTypeEntityList.add("7407");

        TupianAadapter mTupianAadapter = new TupianAadapter(this, commentPicTypeEntityList);
        gridView.setAdapter(mTupianAadapter);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mSelectPicTypeDialog != null && mSelectPicTypeDialog.isShowing()) {
                mSelectPicTypeDialog.dismiss();
            }
        });

        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            if (mSelectPicTypeDialog != null && mSelectPicTypeDialog.isShowing()) {
                mSelectPicTypeDialog.dismiss();
            }
            TupianAadapter adapter = (TupianAadapter) parent.getAdapter();
            itemCode = (String) adapter.getItem(position);

            //打开相册
            Album.album(VideoCallActivity.this)
                    .requestCode(REQUEST_PHOTO_CODE)
                    .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                    .title("图库")
                    .selectCount(1)
                    .columnCount(3)
                    .camera(false)
                    .start();
        });

        // The content view is set after the listeners are attached; setLayout forces full width
        // with height fitted to content.
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 改变软键盘状态
     *
     * @param data true 显示软键盘，false 隐藏软键盘
     */
    private void changeChatStatus(boolean data) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (data) {
            // Focus is requested before showSoftInput because the input method ignores the show
            // request for an unfocused view.
            mEditText.requestFocus();
            inputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            mEditText.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * 发送文字消息
     *
     * @param sendText 消息内容
     */
    private void sendMessage(String sendText) {
        if (TextUtils.isEmpty(joinUserId)) {
            return;
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(sendText);
        String id = joinUserId;
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, id, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, true, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.showToast(VideoCallActivity.this, "发送消息失败" + code + desc);

            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                changeChatStatus(false);
                mEditText.setText("");
                mLlEdit.setVisibility(View.GONE);
                msgListData.add(new MsgEntity(sendText, "", v2TIMMessage.getNickName(), 1));
                msgAdapter.notifyDataSetChanged();
                mRvMsg.scrollToPosition(msgListData.size() - 1);
            }
        });
    }

    /**
     * 发送图片消息
     *
     * @param imagePath
     */
    private void sendImageMessage(String imagePath) {
        if (TextUtils.isEmpty(joinUserId)) {
            return;
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(imagePath);
        String id = joinUserId;
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, id, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.showToast(VideoCallActivity.this, "发送图片失败" + code + desc);
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                msgListData.add(new MsgEntity("", imagePath, v2TIMMessage.getNickName(), 2));
                msgAdapter.notifyDataSetChanged();
                mRvMsg.scrollToPosition(msgListData.size() - 1);
                try {
                    //创建文件流
                    List<InputStream> streams = new ArrayList<>();
                    // If the file cannot be opened, the exception is printed and no upload
                    // happens, but the chat entry added above stays.
                    InputStream stream1 = new FileInputStream(imagePath);
                    streams.add(stream1);
                    Request request = RequestMaker.getInstance().loadFileImage();
                    // The file is sent as the multipart field named imgs.
                    FormFile formFile = new FormFile("imgs", streams, "picture");
                    UpLoadImageHelper.getInstance(VideoCallActivity.this).LoadForImage(request, formFile, new UpLoadImageHelper.OnUploadForImageCompleteListener() {
                        @Override
                        public void onUploadForImageSuccess(updateImageResponse imageResponse, String resultString) {

                        }

                        @Override
                        public void onUploadForImageArrayFailed() {

                        }

                        @Override
                        public void LoadForImageSuccess(LoadFileResponse loadFileResponse, String resultString) {
                            // Only status "0" goes on to record the picture; any other status is
                            // dropped without a message.
                            if (loadFileResponse.status.equals("0")) {
                                String url = loadFileResponse.data;
                                // Room, patient and type are read when the upload completes, not
                                // when the picture was chosen.
                                String roomId = mRoomId;
                                String parientsi = parientsid;
                                String itemcod = itemCode;

                                uploadImage(url, roomId, parientsi, itemcod);
                            }
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * 上传到服务器
     *
     * @param url
     * @param roomId
     */
    private void uploadImage(String url, String roomId, String parientsi, String itemcod) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("parientsID", parientsi);
            jsonObject.put("roomID", roomId);
            jsonObject.put("imgType", itemcod);
            jsonObject.put("imgUrl", url);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(SoftApplication.softApplication.getAppInfo().room_service_Videoroom + "addParientsImg")
                    .addHeader(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                    .post(requestBody)
                    .build();
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp calls back on a worker thread, so each toast is posted to the UI
                    // thread.
                    runOnUiThread(() -> {
                        ToastUtil.showToast(VideoCallActivity.this, "上传失败");
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        runOnUiThread(() -> {
                            ToastUtil.showToast(VideoCallActivity.this, "上传失败");
                        });
                    } else {
                        runOnUiThread(() -> {
                            ToastUtil.showToast(VideoCallActivity.this, "上传成功");
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建MsgAdapter
     */
    private void initAdapter() {
        mRvMsg.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new MsgAdapter(msgListData);
        mRvMsg.setAdapter(msgAdapter);
        msgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (msgListData.get(position).getItemType() == 2 && view.getId() == R.id.iv_chat_image) {
                // 查看大图
                String imagePath = msgListData.get(position).getImagePath();
                View viewDialog = getLayoutInflater().inflate(R.layout.layout_view, null);
                ZoomImageView show = viewDialog.findViewById(R.id.image);
                Glide.with(this).load(imagePath).into(show);
                // show() runs as this line is evaluated, and the method reference binds dismiss of
                // that shown dialog, so selecting the image closes it.
                show.setOnImageSelectListener(new AlertDialog.Builder(this).setView(viewDialog).show()::dismiss);
            }
        });
    }

    /**
     * 创建房间
     */
    public void createRoom(String meetingID) {
        try {
            showProgressDialog();
            ZhugeHelper.startEnterRoom(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("meetingID", meetingID);
            jsonObject.put("userID", SoftApplication.softApplication.getUserInfo().accountid);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .header(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                    .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "interrogation/account/video/room/init")
                    .post(requestBody)
                    .build();
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> {
                        dismissProgressDialog();
                        ToastUtil.showToast(VideoCallActivity.this, "创建房间失败");
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String body = null;
                    if (response.isSuccessful()) {
                        try {
                            // The body can be read only once and reading it blocks, so it is read
                            // here on the OkHttp thread before switching threads.
                            body = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    final String string = body;
                    runOnUiThread(() -> {
                        // OkHttp calls back on a worker thread, so the body is read there and the
                        // UI work is moved to the main thread. A failed network call closes the
                        // progress dialog and shows a message.
                        if (!response.isSuccessful()) {//回调的方法执行在子线程。
                            ToastUtil.showToast(VideoCallActivity.this, response.code() + response.message());
                        } else if (string != null) {
                            LogUtil.log(string);
                            RoomInfoEntity roomInfoEntity = new Gson().fromJson(string, RoomInfoEntity.class);
                            // A response that parses to null or has no data enters no room.
                            if (roomInfoEntity != null && roomInfoEntity.getData() != null) {
                                enterRoom(roomInfoEntity.getData());
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any failure while building the JSON or request shows the same message as a network
            // failure.
            ToastUtil.showToast(this, "创建房间失败");
        }
    }

    /**
     * 进入房间
     *
     * @param dataBean
     */
    private void enterRoom(RoomInfoEntity.DataBean dataBean) {
        Log.d(TAG, "=============enterRoom.userId" + dataBean.getUserID());
        // Only whether the signature is empty is logged, never its value.
        Log.d(TAG, "=============enterRoom.userSig" + (TextUtils.isEmpty(dataBean.getUserSig()) ? "empty" : "***"));
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setNickname(userName);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        mTXDeviceManager = mTRTCCloud.getDeviceManager();
        mRoomId = dataBean.getRoomID();
        mUserId = dataBean.getUserID();
        privateMapKey = dataBean.getPrivateMapKey();
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = dataBean.getSdkAppID();
        trtcParams.userId = dataBean.getUserID();
        trtcParams.roomId = Integer.parseInt(dataBean.getRoomID());
        trtcParams.userSig = dataBean.getUserSig();
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor;
        trtcParams.privateMapKey = privateMapKey;
        // The preview starts in the main view before entering the room, so the user sees
        // themselves while waiting for the other party.
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mTXCVVLocalPreviewView);
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    /**
     * 清空聊天记录
     */
    private void clearRoomChatMessage() {
        // A one-to-one conversation is addressed as "c2c_" followed by the peer's user id, e.g.
        // "c2c_u_42" for user "u_42".
        String id = String.format("c2c_%s", joinUserId);
        V2TIMManager.getConversationManager().deleteConversation(id, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("cd=====", "删除消息success");
            }

            @Override
            public void onError(int i, String s) {
                Log.i("cd=====", "failure, code:" + i + ", desc:" + s);
            }
        });
    }

    /**
     * 进入房间成功，调用接口
     */
    private void enterRoomSuccess() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("meetingid", meetingID);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .header(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                    .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "interrogation/account/video/room/enterSuccess")
                    .post(requestBody)
                    .build();
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ZhugeHelper.endRoomCreate(mRoomId, e.getMessage(), false);

                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        LogUtil.log("加入房间成功");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始心跳连接
     *
     * @param userId
     * @param roomId
     */
    public void heartBeat(String userId, String roomId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("roomID", roomId);
            jsonObject.put("userType", "0");
            jsonObject.put("creatorID", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("creatorType", "user");
            jsonObject.put("applicationSource", "app");
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(BussinessConstants.HEART_PATH + "interrogation/heartbeat/connection")
                    .header(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                    .post(requestBody)
                    .build();
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ZhugeHelper.heartBeat(roomId, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String body = null;
                    if (response.isSuccessful()) {
                        try {
                            body = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    final String data = body;
                    runOnUiThread(() -> {
                        if (!response.isSuccessful()) {//回调的方法执行在子线程。
                            ZhugeHelper.heartBeat(roomId, response.code() + "|" + response.message());
                        } else if (data != null) {
                            parseHeartBeat(data, roomId);
                        }
                    });
                }
            });
        } catch (Exception e) {
            Log.i(TAG, "heartBeat->exception: " + e.toString());
        }
    }

    //处理心跳连接的返回值
    private void parseHeartBeat(String data, String roomId) {
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            int code = jsonObject.getInt("code");
            JSONObject data1 = jsonObject.getJSONObject("data");
            String isNeedToHangUp = data1.getString("isNeedToHangUp");
            String msg = data1.getString("msg");
            if ("1".equals(isNeedToHangUp)) {
                quitRoomSuccess();
            }
            ZhugeHelper.heartBeat(roomId, "code : " + code + " , isNeedToHangUp : " + isNeedToHangUp + " , msg : " + msg);
        } catch (Exception e) {
            Log.i(TAG, "parseHeartBeat->exception: " + e.toString());
        }
    }

    /**
     * 开启音乐
     */
    private void startMusic() {
        mediaPlayer = MediaPlayer.create(this, R.raw.callring);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.selectTrack(0);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    /**
     * 停止音乐
     */
    private void stopMusic() {
        // Stops and releases only while playing. A later call can make isPlaying() throw
        // IllegalStateException on the released player, and the catch absorbs it.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
        }
    }

    // 退出房间
    private void exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    /**
     * Stops the heartbeat loop, the ringtone and all three timers, and removes the IM listener.
     * Both cancel methods are called because each covers a different set of timers. The TRTC room
     * is not left here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        mainHandler.removeCallbacks(heartBeatRun);
        stopMusic();
        cancleTask();
        cancelTask();
        if (v2TIMSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(v2TIMSimpleMsgListener);
        }
    }

    /**
     * Takes only the first path returned by the Album picker and sends its absolute path; a
     * cancelled pick, null data or an empty result sends nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO_CODE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // 取相册选中的第一张图片发送
            List<String> pathList = Album.parseResult(data);
            if (pathList.size() == 0) {
                return;
            }
            sendImageMessage(new File(pathList.get(0)).getAbsolutePath());
        }
    }

    /**
     * Inner class, so the callbacks read and change the activity's fields directly; the weak
     * reference is used only in onError.
     */
    private class TRTCCloudImplListener extends TRTCCloudListener {

        private final WeakReference<VideoCallActivity> mContext;

        public TRTCCloudImplListener(VideoCallActivity activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onEnterRoom(long result) {
            Log.i("TRTC_Activity", "onEnterRoom --> result = " + result);
            super.onEnterRoom(result);
            // The backend is told about entry before the result is checked, so this request is
            // also sent when entry fails.
            enterRoomSuccess();
            if (result > 0) {
                // result 代表加入房间所消耗的时间，单位是毫秒(ms)
                //加入成功 调用创建房间接口并开启心跳连接
                dismissProgressDialog();
                if(handler !=null){
                    handler.postDelayed(() -> {
                        DialogUtils.dismissDialog();
                        startMusic();
                    }, 500);
                }
                netRoomService();
                showTips();
                countTime();
            } else if (result < 0) {
                // result 代表进房失败的错误码
                try {
                    exitRoom();
                    finish();
                    ToastUtil.showToast(VideoCallActivity.this, "进入房间失败");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            quitRoom(mRoomId, 0);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            joinUserId = userId;
            stopMusic();
            clearRoomChatMessage();
            try {
                String[] str = userId.split("_");
                if (str.length > 0) {
                    String s = str[str.length - 1];
                    getDoctorVideoInfo(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            quitRoom(mRoomId, 0);
            ToastUtil.showToast(VideoCallActivity.this, "对方已挂断");
        }

        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {
            Log.d(TAG, "onUserVideoAvailable userId " + userId + ", mUserCount " + mUserCount + ",available " + available);
            int index = mRemoteUidList.indexOf(userId);
            if (available) {
                if (index != -1) {
                    return;
                }
                mRemoteUidList.add(userId);
                refreshRemoteVideoViews();
                if (mRemoteUidList.size() > 0) {
                    mRlViewBg.setVisibility(View.VISIBLE);
                    mRlCallBg.setVisibility(View.GONE);
                    cancelTask();
                    cancleTask();
                }
                // refreshRemoteVideoViews has just bound the remote stream to the small view;
                // these tags record that, so selectVideoView takes its else branch and moves the
                // remote user to the main view and the local preview to the small view.
                mTXCloudVideoView.setTag(userId);
                mTXCVVLocalPreviewView.setTag("local");
                selectVideoView();
            } else {
                if (index == -1) {
                    return;
                }
                mTRTCCloud.stopRemoteView(userId);
                mRemoteUidList.remove(index);
                refreshRemoteVideoViews();
            }
        }

        /**
         * Pairs each remote user with the view at the same index and hides views that have no
         * user. With one registered view, only the first user in the list is shown.
         */
        private void refreshRemoteVideoViews() {
            for (int i = 0; i < mRemoteViewList.size(); ++i) {
                if (i < mRemoteUidList.size()) {
                    String userId = mRemoteUidList.get(i);
                    mRemoteViewList.get(i).setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mRemoteViewList.get(i));
                } else {
                    // 停止显示
                    mRemoteViewList.get(i).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onError");
            // The progress dialog is closed first so that an error during room creation or entry
            // does not leave it on screen.
            dismissProgressDialog();
            final VideoCallActivity activity = mContext.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // 进房失败
                if (errCode == -3301) {
                    activity.exitRoom();
                }
            }
        }
    }

    TimerTask tipsTask;
    Timer tipsTimer;
    /**
     * Starts at 16 because the first tick runs at once and decrements first. Ticks 0-14 s show 15
     * down to 1, with values below 10 padded, e.g. "09". From the tick at 15 s on, the count is 0
     * or less and the waiting text is shown each second.
     */
    int tipsCount = 16;

    /**
     * 请等待匹配 xx提示
     */
    private void showTips() {
        //默认医生
        mTvNick.setText("1006".equals(enterType) ? "康源护士" : "1008".equals(enterType) ? "心理咨询师" : "康源医生");
        String type = "1006".equals(enterType) ? "护士"
        : "1008".equals(enterType) ? "心理咨询师"
        : "医生";

        mTvVideoTips.setVisibility(View.VISIBLE);
        // A daemon timer, so it cannot keep the process alive; each tick changes the UI only
        // through runOnUiThread.
        tipsTimer = new Timer(true);
        tipsTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    tipsCount--;
                    if (tipsCount > 0) {
                        String tipsCountStr = "";
                        if (tipsCount < 10) {
                            tipsCountStr = "0" + tipsCount;
                        } else {
                            tipsCountStr = "" + tipsCount;
                        }
                        mTvVideoTips.setText(MessageFormat.format("{0}将在15s内接诊  {1}s", type, tipsCountStr));
                    } else {
                        mTvVideoTips.setText("正在匹配" + type + "，请耐心等待...");
                    }
                });
            }
        };
        tipsTimer.schedule(tipsTask, 0, 1000);
    }

    /**
     * Runs the waiting-dots animation; only cancelTask stops it.
     */
    private Timer awaitTimer;

    /**
     * Stops the countdown and the waiting animation and nulls them out, so repeated calls do
     * nothing more.
     */
    public void cancelTask() {
        if (tipsTimer != null) {
            tipsTimer.cancel();
            tipsTimer = null;
        }
        if (tipsTask != null) {
            tipsTask.cancel();
            tipsTask = null;
        }

        if (awaitTimer != null) {
            awaitTimer.cancel();
            awaitTimer = null;
        }
    }

    /**
     * Cycles the status text through one, two and three dots every 600 ms after a 500 ms delay;
     * the counter is a one-element array so the lambda can change it.
     */
    private void callStatusAnimation() {
        // 通话等待中文字动画
        final int[] count = {0};
        awaitTimer = new Timer();
        awaitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (count[0] % 3 == 0) {
                        mTvCallStatus.setText("正在等待对方接听.");
                    } else if (count[0] % 3 == 1) {
                        mTvCallStatus.setText("正在等待对方接听..");
                    } else if (count[0] % 3 == 2) {
                        mTvCallStatus.setText("正在等待对方接听...");
                    }
                    count[0]++;
                });
            }
        }, 500, 600);
    }

    /**
     * servantType 12 reads only meeting-based extras; any other value, including the default 0,
     * also reads the TRTC credentials. Null values that StringUtil.isNotNull rejects are replaced
     * with "" only for the three institution and supplier fields.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            servantType = getIntent().getIntExtra("servantType", 0);
            institutions = getIntent().getStringExtra("institutions");
            institutionsName = getIntent().getStringExtra("institutionsName");
            supplierId = getIntent().getStringExtra("supplierId");
            if (!StringUtil.isNotNull(institutions)) {
                institutions = "";
            }
            if (!StringUtil.isNotNull(institutionsName)) {
                institutionsName = "";
            }
            if (!StringUtil.isNotNull(supplierId)) {
                supplierId = "";
            }
            if (servantType == 12) {
                parientsid = getIntent().getStringExtra("parientsid");
                meetingID = getIntent().getStringExtra("meetingID");
                enterType = getIntent().getStringExtra("enterType");
                userName = getIntent().getStringExtra("userName");
                videoTypeName = getIntent().getStringExtra("videoTypeName");
            } else {
                sdkAppID = getIntent().getIntExtra("sdkAppID", 0);
                accountType = getIntent().getStringExtra("accountType");
                mUserId = getIntent().getStringExtra("userID");
                userSig = getIntent().getStringExtra("userSig");
                mRoomId = getIntent().getStringExtra("roomID");
                privateMapKey = getIntent().getStringExtra("privateMapKey");
                parientsid = getIntent().getStringExtra("parientsid");
                userName = getIntent().getStringExtra("userName");
                meetingID = getIntent().getStringExtra("meetingID");
                videoTypeName = getIntent().getStringExtra("videoTypeName");
                enterType = getIntent().getStringExtra("enterType");
            }
        }
    }

    /**
     * Bound to the main looper, so heartBeatRun can be posted from the OkHttp thread in
     * netRoomService and still run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onBackPressed() {
        if (mRemoteUidList.size() == 0) {
            quitRoom(mRoomId, 1);
        } else {
            showHangUpDialog();
        }
    }

    /**
     * Cancels only the 30-second queue timer and its task.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Cancels the 30-second timer and the countdown but not the waiting animation; onDestroy and
     * onUserVideoAvailable call cancelTask as well for that.
     */
    public void cancleTask() {
        cancelTimer();
        if (tipsTimer != null) {
            tipsTimer.cancel();
            tipsTimer = null;
        }
        if (tipsTask != null) {
            tipsTask.cancel();
            tipsTask = null;
        }
    }


    /**
     * Restarts the one-shot 30-second queue timer, cancelling any earlier one first so only one
     * prompt can be pending.
     */
    private void countTime() {
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> showPaiDuiDialog());
            }
        };
        timer.schedule(timerTask, 30 * 1000);
    }
    // 排队提示弹框
    private void showPaiDuiDialog() {
        dlg1 = new Dialog(this, R.style.dialog_cancle_order);
        View view = View.inflate(this, R.layout.dialog_paidui, null);
        dlg1.setContentView(view);
        Window window = dlg1.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The fully qualified name selects the app's own DisplayUtil, because the imported
        // DisplayUtil is the captcha library's class.
        params.width = com.brameria.oasismedical.util.DisplayUtil.dip2px(this, 300);
        params.height = com.brameria.oasismedical.util.DisplayUtil.dip2px(this, 190);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        TextView tv_jixu = (TextView) view.findViewById(R.id.tv_jixu);
        TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        tv_jixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg1.dismiss();
                countTime();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg1.dismiss();
                cancleTask();
                quitRoom(mRoomId,1);
            }
        });
        try {
            // The timer can fire after the activity has begun finishing, when adding the dialog
            // window throws; the exception is only printed.
            dlg1.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出房间弹窗
     */
    private void showHangUpDialog() {
        dlg1 = new Dialog(this, R.style.dialog_cancle_order);
        View view = View.inflate(this, R.layout.dialog_hang_up, null);
        dlg1.setContentView(view);
        Window window = dlg1.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DisplayUtil.dip2px(this, 270);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        TextView tv_jixu = view.findViewById(R.id.tv_jixu);
        TextView tv_quxiao = view.findViewById(R.id.tv_quxiao);
        tv_jixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg1.dismiss();
                quitRoom(mRoomId, 0);
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg1.dismiss();
            }
        });

        dlg1.show();
    }

    /**
     * 退出房间
     *
     * @param roomId
     */
    public void quitRoom(String roomId, int isBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("creatorID", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("creatorType", "user");
            jsonObject.put("roomID", roomId);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .header(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                    .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "interrogation/tencent/double/video/room/quit")
                    .post(requestBody)
                    .build();
            Log.i(TAG, "quitRoom->url: " + request.url().toString());
            Log.i(TAG, "quitRoom======参数======: " + jsonObject.toString());
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ToastUtil.showToast(VideoCallActivity.this, "退出房间失败");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    runOnUiThread(() -> {
                        if (!response.isSuccessful()) {//回调的方法执行在子线程。
                            ToastUtil.showToast(VideoCallActivity.this, response.code() + response.message());
                        } else {
                            if (isBack == 1) {
                                exitRoom();
                                finish();
                            } else {
                                quitRoomSuccess();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast(this, "退出房间异常");
        }
    }

    /**
     * Deletes the peer conversation, leaves TRTC and opens the record page for this meeting,
     * flagged with isBackHome "1", then finishes. Example: meetingID "M1", institutions "1" and
     * supplierId "S9" give a URL ending in "video/recordDetail?meetingID=M1&&supplierId=S9".
     */
    private void quitRoomSuccess() {
        clearRoomChatMessage();
        exitRoom();
        Intent intent = new Intent(this, WebActivityForHome.class);
        if ("1".equals(institutions) && !TextUtils.isEmpty(supplierId)) {
            String info = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "video/recordDetail?meetingID=" + meetingID + "&&supplierId=" + supplierId;
            intent.putExtra("webInfo", info);
        } else {
            String info = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "video/recordDetail?meetingID=" + meetingID;
            intent.putExtra("webInfo", info);
        }
        intent.putExtra("isBackHome", "1");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPermissionGranted() {
        initView();
        if (servantType == 11) {
            RoomInfoEntity.DataBean bean = new RoomInfoEntity.DataBean();
            bean.setPrivateMapKey(privateMapKey);
            bean.setRoomID(mRoomId);
            bean.setSdkAppID(sdkAppID);
            bean.setUserID(mUserId);
            bean.setUserSig(userSig);
            enterRoom(bean);
        } else {
            createRoom(meetingID);
        }
        initAdapter();
        initListener();
        callStatusAnimation();
    }

    /**
     * Registers the room with the backend using the current account, room, meeting and enterType.
     * The heartbeat loop starts only when this request succeeds, and each outcome is recorded
     * through ZhugeHelper. A JSONException is printed and the request is sent with whatever fields
     * were added.
     */
    private void netRoomService() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomCreator", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("roomCreatorPhone", SoftApplication.softApplication.getUserInfo().mobile);
            jsonObject.put("roomCreatorType", "user");
            jsonObject.put("roomID", mRoomId);
            jsonObject.put("roomType", "1");
            jsonObject.put("meetingID", meetingID);
            jsonObject.put("enterType", enterType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header(SharedPrefHelper.getInstance().getUserTokenName(), SharedPrefHelper.getInstance().getUserHeaderToken())
                .url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "interrogation/account/video/room/create")
                .post(requestBody)
                .build();

        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ZhugeHelper.endRoomCreate(mRoomId, e.getMessage(), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    ZhugeHelper.endRoomCreate(mRoomId, "response not successful", false);
                } else {
                    // The heartbeat is posted to the main handler because this callback runs on an
                    // OkHttp thread.
                    mainHandler.post(heartBeatRun);
                    ZhugeHelper.endRoomCreate(mRoomId, "", true);
                }
            }
        });
        // Runs right after the request is queued, so it is recorded before any response arrives.
        ZhugeHelper.startRoomCreate();
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Fetches the doctor's public details with a plain GET, passing enterType as staffType and no
     * token header. The body is read whatever the HTTP status; code 0 fills the name, title and
     * round avatar, with the placeholder image used while loading and on error. Network failures
     * are ignored.
     */
    public void getDoctorVideoInfo(String doctor) {
        String doctorInfoUrl = SoftApplication.softApplication.getAppInfo().newserverTestAddress + "/doctors/snapshot/getDoctorCertificate?doctorid=" + doctor + "&&staffType=" + enterType;
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(doctorInfoUrl)
                .get()
                .build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                final String string = body;
                runOnUiThread(() -> {
                    DoctorInfo doctorInfo = GsonUtil.getGsonInfo().fromJson(string, DoctorInfo.class);
                    if (doctorInfo.code == 0) {
                        DoctorInfo.DataBean dataBean = doctorInfo.data;
                        mTvDoctorName.setText(dataBean.doctor.name);
                        mTvDoctorTitle.setText(dataBean.doctor.prof);
                        Glide.with(VideoCallActivity.this)
                                .load(dataBean.doctor.head)
                                .placeholder(R.drawable.weidenglu_head)
                                .error(R.drawable.weidenglu_head)
                                .transform(new GlideCircleTransform(VideoCallActivity.this))
                                .into(mIvDoctorHead);
                    }
                });
            }
        });
    }

    /**
     * Sends one heartbeat and schedules itself again 5000 ms later, so it repeats until onDestroy
     * removes it. It reads mUserId and mRoomId on each run.
     */
    private Runnable heartBeatRun = new Runnable() {

        @Override
        public void run() {
            heartBeat(mUserId, mRoomId);
            // 每隔5s进行一次心跳检测
            mainHandler.postDelayed(heartBeatRun, 5000);
        }
    };
}
