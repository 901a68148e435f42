/*
 * Call screen packed into a draggable view: the constructors inflate the video call layout into
 * this LinearLayout, look up its controls, and expose them through getters so the screen running
 * the call can wire buttons and video surfaces. setParams must be given the window layout params
 * before the first drag, because each move writes x and y into that object and passes it to
 * updateViewLayout. setShow picks the touch mode: when false, a press that stays within 10 px is
 * reported as a click and larger movement drags the window; when true, every release is a click.
 */
package com.brameria.oasismedical.im.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.media.EMCallSurfaceView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.im.util.ScreenUtil;

public class ViewRootView extends LinearLayout {

    private boolean isTouch;// 布局是否在拖动状态
    /**
     * Set once a move passes the 10 px threshold; at release it decides between drag and click,
     * and is cleared after a drag.
     */
    private boolean isMove;// 布局是否在移动

    private boolean isShow = false;// 音视频是否以悬浮窗模式显示
    public static final int HIDE = 0;// 音视频是否已悬浮窗模式隐藏
    private View view;
    /**
     * Shared with whoever added the view to the window; null until setParams, so a drag before
     * then throws NullPointerException.
     */
    private WindowManager.LayoutParams mParams;// 小窗口的布局参数
    private WindowManager windowManager;// 窗口管理者
    /**
     * Raw coordinates, measured from the screen origin rather than from this view.
     */
    private int x;// 当前手指触摸到屏幕上的横坐标
    private int y;// 当前手指触摸到屏幕上的纵坐标
    /**
     * Finger position inside this view at press time; subtracting it from the raw position keeps
     * the grabbed point under the finger.
     */
    private int startX;
    private int startY;
    private int endX;

    /**
     * Integer division rounds down, e.g. 1081 px wide gives 540.
     */
    private int halfScreenWidth;
    private int screenWidth;

    /**
     * Filled by initVideoView; nickTextView, changeBtn, rootContainer, topContainer,
     * bottomContainer, toggleVideoBtn, switchCameraBtn and p2pTextView are never looked up and
     * stay null until their setters run.
     */
    private TextView callStateTextView;
    private LinearLayout comingBtnContainer;
    private TextView p2pTextView;
    private Button refuseBtn;
    private Button answerBtn;
    private Button hangupBtn;
    private Button changeBtn;
    private ImageView muteImage;
    private ImageView handsFreeImage;
    /**
     * Surface for the other party's video; local_surface shows this device's camera.
     */
    private EMCallSurfaceView oppositeSurface;
    private EMCallSurfaceView local_surface;// 自己
    private TextView nickTextView;
    private Chronometer chronometer;
    private LinearLayout voiceContronlLayout;
    private LinearLayout ll_video_control;
    private RelativeLayout rootContainer;
    private LinearLayout topContainer;
    private LinearLayout bottomContainer;
    private TextView netwrokStatusVeiw;
    private Button toggleVideoBtn;
    private Button switchCameraBtn;

    private LinearLayout ll_mute;// 静音
    private ImageView iv_handup;// 挂断
    private LinearLayout ll_handsfree;
    private ImageView iv_handup_video;// 视频中的挂断
    private LinearLayout ll_switch_carema;
    private LinearLayout ll_switch_videovoice;
    private LinearLayout ll_handup_video;
    private RelativeLayout rl_btns;
    private ImageView iv_switch;
    
    /**
     * Every constructor runs initView, so the view works whether built in code or inflated from
     * XML.
     */
    public ViewRootView(Context context) {
        super(context);
        initView(context);
    }

    public ViewRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Measures the screen, fetches the WindowManager and inflates the layout, then looks up the
     * child views; the lookups need the inflated layout to exist.
     */
    private void initView(Context context) {
        // 屏幕的宽度
        this.screenWidth = ScreenUtil.getScreenWidth(context);
        this.halfScreenWidth = this.screenWidth / 2;
        // 获取WindowManager
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // With a non-null root the layout is attached to this view and inflate returns that root,
        // so view refers to this object.
        view = LayoutInflater.from(context).inflate(R.layout.em_activity_video_call, this);
        initVideoView();
    }

    /**
     * Finds every control by id in the inflated layout; a missing id leaves that field null.
     */
    private void initVideoView() {
        // 依次初始化语音视频中的各个组件
        // 接听邀请相关的按钮容器
        comingBtnContainer = (LinearLayout) findViewById(R.id.ll_coming_call);
        refuseBtn = (Button) findViewById(R.id.btn_refuse_call);
        answerBtn = (Button) findViewById(R.id.btn_answer_call);
        hangupBtn = (Button) findViewById(R.id.btn_hangup_call);
        muteImage = (ImageView) findViewById(R.id.iv_mute);
        handsFreeImage = (ImageView) findViewById(R.id.iv_handsfree);
        callStateTextView = (TextView) findViewById(R.id.tv_call_state);
        TextView tv_nick = (TextView) findViewById(R.id.tv_nick);
        TextView tv_calling_duration = (TextView) findViewById(R.id.tv_calling_duration);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        voiceContronlLayout = (LinearLayout) findViewById(R.id.ll_voice_control);
        ll_video_control = (LinearLayout) findViewById(R.id.ll_video_control);
        netwrokStatusVeiw = (TextView) findViewById(R.id.tv_network_status);

        iv_switch = (ImageView) findViewById(R.id.iv_switch);
        iv_handup = (ImageView) findViewById(R.id.iv_handup);
        ll_mute = (LinearLayout) findViewById(R.id.ll_mute);
        iv_handup_video = (ImageView) findViewById(R.id.iv_handup_video);
        ll_handsfree = (LinearLayout) findViewById(R.id.ll_handsfree);
        ll_switch_carema = (LinearLayout) findViewById(R.id.ll_switch_carema);
        ll_switch_videovoice = (LinearLayout) findViewById(R.id.ll_switch_videovoice);

        oppositeSurface = (EMCallSurfaceView) view.findViewById(R.id.opposite_surface);
        local_surface = (EMCallSurfaceView) view.findViewById(R.id.local_surface);
        ll_handup_video = (LinearLayout) findViewById(R.id.ll_handup_video);
        rl_btns = (RelativeLayout) findViewById(R.id.rl_btns);

        // Draws the local preview surface above the remote surface, which otherwise can cover it;
        // applied only to the surface found here.
        local_surface.setZOrderMediaOverlay(true);
        local_surface.setZOrderOnTop(true);
    }

    /**
     * Held here instead of in View, so the standard click dispatch never sees it and onTouchEvent
     * calls it directly.
     */
    private OnClickListener onClickListener;

    /**
     * Always returns true, so this view consumes the whole gesture and receives every move and
     * release after the press.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When isShow is false the view handles dragging and taps itself. Otherwise each finger
        // release is passed straight to the click listener.
        if (!isShow) {
            isTouch = true;
            // 获取手指移动的位置相对于手机屏幕原点坐标x和y
            x = (int) event.getRawX();
            y = (int) event.getRawY();
            switch (event.getAction()) {
                // 手指按下屏幕时
                case MotionEvent.ACTION_DOWN:
                    // Offset of the finger inside the view, used as the grab point for the whole
                    // drag.
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    break;
                // 手指移动屏幕时
                case MotionEvent.ACTION_MOVE:

                    // 不断更新浮动窗口的参数拖动悬浮窗跟随手指滑动而滑动
                    mParams.x = x - startX;
                    // Example with window coordinates from the top-left: press at (30, 20) inside
                    // the view, finger now at raw (500, 800), so the window goes to (470, 780) and
                    // the grabbed point stays under the finger.
                    mParams.y = y - startY;
                    // 移动超过阈值时更新悬浮窗位置

                    int cha = (int) (event.getX() - startX);
                    // Distance of the finger from its grab point inside the view, which moves with
                    // the window, so each step is measured since the last window update.
                    int cha2 = (int) (event.getY() - startY);
                    // More than 10 px on either axis counts as a drag, e.g. a step of (6, 12)
                    // does. Smaller steps still update mParams and take effect on the next larger
                    // step or at release.
                    if (Math.abs(cha) > 10 || Math.abs(cha2) > 10) {
                        isMove = true;
                        // After this update the window has followed the finger, so later small
                        // movements fall under the threshold again.
                        windowManager.updateViewLayout(this, mParams);
                    }
                    break;
                // 手指离开屏幕时
                case MotionEvent.ACTION_UP:
                    isTouch = false;
                    endX = (int) event.getRawX();
                    if (!isMove) {
                        if (onClickListener != null) {
                            // A press that never crossed the threshold counts as a click; the
                            // listener receives this view.
                            onClickListener.onClick(view);
                        }
                    } else {
                        isMove = false;
                        // Applies the last position, which may include steps smaller than the
                        // threshold.
                        windowManager.updateViewLayout(this, mParams);
                    }
                // ACTION_UP falls through to this break.
                case MotionEvent.ACTION_CANCEL:
                    break;
                default:
                    break;
            }
        } else {
            // In this mode the window never moves, and each release fires the listener whether or
            // not the finger travelled.
            if (event.getAction() == MotionEvent.ACTION_UP && onClickListener != null) {
                onClickListener.onClick(view);
            }
        }
        return true;
    }
    
    /**
     * Does not call super, so the listener is stored only in this class's field.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Must be the object the view was added with, because drags change its x and y and pass it
     * back to the WindowManager.
     */
    public void setParams(WindowManager.LayoutParams mParams) {
        this.mParams = mParams;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * true sends each finger release to the click listener, and false enables dragging and tap detection.
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    // 对方的画面
    public EMCallSurfaceView getOppositeSurface() {
        return oppositeSurface;
    }

    /**
     * This setter and those below only replace the stored reference; the view already in the
     * inflated layout stays where it is.
     */
    public void setOppositeSurface(EMCallSurfaceView oppositeSurface) {
        this.oppositeSurface = oppositeSurface;
    }

    public TextView getCallStateTextView() {
        return callStateTextView;
    }

    public void setCallStateTextView(TextView callStateTextView) {
        this.callStateTextView = callStateTextView;
    }

    public LinearLayout getComingBtnContainer() {
        return comingBtnContainer;
    }

    public void setComingBtnContainer(LinearLayout comingBtnContainer) {
        this.comingBtnContainer = comingBtnContainer;
    }

    public Button getRefuseBtn() {
        return refuseBtn;
    }

    public void setRefuseBtn(Button refuseBtn) {
        this.refuseBtn = refuseBtn;
    }

    public Button getAnswerBtn() {
        return answerBtn;
    }

    public void setAnswerBtn(Button answerBtn) {
        this.answerBtn = answerBtn;
    }

    public Button getHangupBtn() {
        return hangupBtn;
    }

    public void setHangupBtn(Button hangupBtn) {
        this.hangupBtn = hangupBtn;
    }

  /**
   * Returns null unless setChangeBtn has assigned a button, since initVideoView never looks one
   * up.
   */
  public Button getChangeBtn() {
        return changeBtn;
    }

    public void setChangeBtn(Button btn) {
        this.changeBtn = btn;
    }

    public ImageView getMuteImage() {
        return muteImage;
    }

    public void setMuteImage(ImageView muteImage) {
        this.muteImage = muteImage;
    }

    public ImageView getHandsFreeImage() {
        return handsFreeImage;
    }

    public void setHandsFreeImage(ImageView handsFreeImage) {
        this.handsFreeImage = handsFreeImage;
    }

    /**
     * Returns the surface found at construction, with the z-order already set; a surface passed to
     * setLocal_surface gets no such setting.
     */
    public EMCallSurfaceView getLocal_surface() {
        return local_surface;
    }

    public void setLocal_surface(EMCallSurfaceView local_surface) {
        this.local_surface = local_surface;
    }

    /**
     * Returns null unless setNickTextView ran; the layout's tv_nick is never stored in this field.
     */
    public TextView getNickTextView() {
        return nickTextView;
    }

    public void setNickTextView(TextView nickTextView) {
        this.nickTextView = nickTextView;
    }

    /**
     * Chronometer from the layout; starting, stopping and its base are left to the caller.
     */
    public Chronometer getChronometer() {
        return chronometer;
    }

    public void setChronometer(Chronometer chronometer) {
        this.chronometer = chronometer;
    }

    public LinearLayout getVoiceContronlLayout() {
        return voiceContronlLayout;
    }

    public void setVoiceContronlLayout(LinearLayout voiceContronlLayout) {
        this.voiceContronlLayout = voiceContronlLayout;
    }

    public LinearLayout getLl_video_control() {
        return ll_video_control;
    }

    public void setLl_video_control(LinearLayout ll_video_control) {
        this.ll_video_control = ll_video_control;
    }

    /**
     * Returns null unless setRootContainer ran; the same holds for the top and bottom containers
     * below.
     */
    public RelativeLayout getRootContainer() {
        return rootContainer;
    }

    public void setRootContainer(RelativeLayout rootContainer) {
        this.rootContainer = rootContainer;
    }

    public LinearLayout getTopContainer() {
        return topContainer;
    }

    public void setTopContainer(LinearLayout topContainer) {
        this.topContainer = topContainer;
    }

    public LinearLayout getBottomContainer() {
        return bottomContainer;
    }

    public void setBottomContainer(LinearLayout bottomContainer) {
        this.bottomContainer = bottomContainer;
    }

    public TextView getNetwrokStatusVeiw() {
        return netwrokStatusVeiw;
    }

    public void setNetwrokStatusVeiw(TextView netwrokStatusVeiw) {
        this.netwrokStatusVeiw = netwrokStatusVeiw;
    }

    /**
     * Returns null unless setToggleVideoBtn ran; switchCameraBtn below behaves the same.
     */
    public Button getToggleVideoBtn() {
        return toggleVideoBtn;
    }

    public void setToggleVideoBtn(Button toggleVideoBtn) {
        this.toggleVideoBtn = toggleVideoBtn;
    }

    public Button getSwitchCameraBtn() {
        return switchCameraBtn;
    }

    public void setSwitchCameraBtn(Button switchCameraBtn) {
        this.switchCameraBtn = switchCameraBtn;
    }

    public LinearLayout getLl_mute() {
        return ll_mute;
    }

    public void setLl_mute(LinearLayout ll_mute) {
        this.ll_mute = ll_mute;
    }

    public ImageView getIv_handup() {
        return iv_handup;
    }

    public void setIv_handup(ImageView iv_handup) {
        this.iv_handup = iv_handup;
    }

    public LinearLayout getLl_handsfree() {
        return ll_handsfree;
    }

    public void setLl_handsfree(LinearLayout ll_handsfree) {
        this.ll_handsfree = ll_handsfree;
    }

    public ImageView getIv_handup_video() {
        return iv_handup_video;
    }

    public void setIv_handup_video(ImageView iv_handup_video) {
        this.iv_handup_video = iv_handup_video;
    }

    public LinearLayout getLl_switch_carema() {
        return ll_switch_carema;
    }

    public void setLl_switch_carema(LinearLayout ll_switch_carema) {
        this.ll_switch_carema = ll_switch_carema;
    }

    public LinearLayout getLl_switch_videovoice() {
        return ll_switch_videovoice;
    }

    public void setLl_switch_videovoice(LinearLayout ll_switch_videovoice) {
        this.ll_switch_videovoice = ll_switch_videovoice;
    }

    public LinearLayout getLl_handup_video() {
        return ll_handup_video;
    }

    public void setLl_handup_video(LinearLayout ll_handup_video) {
        this.ll_handup_video = ll_handup_video;
    }

    public RelativeLayout getRl_btns() {
        return rl_btns;
    }

    public void setRl_btns(RelativeLayout rl_btns) {
        this.rl_btns = rl_btns;
    }

	/**
	 * Returns null unless setP2pTextView ran, since initVideoView never looks this view up.
	 */
	public TextView getP2pTextView() {
		return p2pTextView;
	}

	public void setP2pTextView(TextView p2pTextView) {
		this.p2pTextView = p2pTextView;
	}

}
