/*
 * Runs a doctor chat screen with a full-screen overlay window on top for a voice or video call
 * with the peer named in the intent. Call actions (dial, answer, reject, end, camera switch) go as
 * messages to `handler` on a background HandlerThread. SDK call-state callbacks become message
 * codes for `handlerForVoice` on the main thread, which updates the overlay, runs 36-second busy
 * timers and closes the call. Fields such as errors, callingState, isAnswered and
 * endCallTriggerByMe are shared by both handlers and decide the end-of-call text, the saved call
 * record and the video-record status sent to the server.
 */
package com.brameria.oasismedical.im.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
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
import com.pridatec.oasismedical.util.ProgressUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.glide.GlideRoundTransform;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.hyphenate.util.EMLog;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.im.DemoHelper;
import com.brameria.oasismedical.im.bean.PrivateDoctorGetUserInfoBean;
import com.brameria.oasismedical.im.bean.PrivateDoctorUserServiceDataBean;
import com.brameria.oasismedical.im.response.AddVideoRecordResponse;
import com.brameria.oasismedical.im.response.CallDoctorResponse;
import com.brameria.oasismedical.im.response.PrivateDoctorGetUserInfoResponse;
import com.brameria.oasismedical.im.response.PrivateDoctorUserServiceDataResponse;
import com.brameria.oasismedical.im.response.UpdateVideoRecordResponse;
import com.brameria.oasismedical.im.response.VideoStaffMobileResponse;
import com.brameria.oasismedical.im.util.ScreenUtil;
import com.brameria.oasismedical.im.weight.ViewRootView;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.util.PhoneCallUtil;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.widget.MyButton;
import com.superrtc.sdk.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Handles clicks for the renew banner, back button, right title button, message list and local
 * preview surface, all of which register this activity as their listener in initChatView or
 * createFloatView. Call buttons inside the overlay use their own anonymous listeners instead.
 */
public class NewPrivateVideoActivity extends BaseChatActivity implements
		View.OnClickListener {
	/**
	 * 聊天会话内容
	 */
	private EaseChatMessageList chatList;
	private EaseChatInputMenu input_menu;
	private EaseVoiceRecorderView voice_recorder;
	private LinearLayout ll_left;
	private ListView listView;
	private boolean isOpen;
	private EMMessage contextMenuMessage;
	private IntoChatVo chatvo;
	private TextView tv_title, tv_right;
	/**
	 * Ids of the extend-menu items, dispatched by MyItemClickListener. registerExtendMenuItem
	 * registers only the first two (camera and album) unless the screen is in private-doctor mode
	 * "2".
	 */
	static final int ITEM_TAKE_PICTURE = 1;
	static final int ITEM_PICTURE = 2;
	static final int TIEM_DIANHUA = 3;
	static final int TIEM_HUIBO = 4;
	static final int TIEM_tousu = 5;
	private File cameraFile;
	private MyItemClickListener extendMenuItemClickListener;
	protected EaseChatListener chatListener;
	private boolean isMessageListInited = false;
	private SwipeRefreshLayout swipeRefreshLayout;
	private ChartReciver chartReciver;
	private LinearLayout tv_show_service_days_linearLayout;// 是否隐藏服务日期
	private TextView tv_show_service_days;// 日期赋值
	private PrivateDoctorGetUserInfoBean mPrivateDoctorGetUserInfoBean;// 医生的用户信息
	private SoftApplication softApplication;
	private LinearLayout service_pass_data_LinearLayout;
	private PrivateDoctorUserServiceDataBean mPrivateDoctorUserServiceDataBean;
	private AgainBuyReciver againBuyReciver;
	/**
	 * Read from SharedPrefHelper in initView. "1" selects the video-clinic layout and help page,
	 * and "2" selects private-doctor mode, which loads doctor info and service data and shows all
	 * five menu items. getVideoMobile stores "1" before launching a video call.
	 */
	private String privateDoctorVoice;// 判断是否为私人医生
	/**
	 * Taken from the intent extra of the same name. When it is non-null, initView calls getMo to
	 * add a video record, and getVideoMobile does nothing while it is null.
	 */
	private String cardno;

	/**
	 * 视频切换语音
	 */
	private static final int SWITCHVIDEOVOICE = 0x12;
	/**
	 * Request codes matched in onActivityResult. The apply-phone page uses the literal 88 as its
	 * request code.
	 */
	public static final int REQUEST_CODE_LOCAL = 19;
	public static final int REQUEST_CODE_CAMERA = 18;
	private WindowManager mWindowManager;
	WindowManager.LayoutParams wmParams;
	private ViewRootView mFloatLayout;
	public static final String TAG = "CallActivity";
	private EMVideoCallHelper callHelper;
	private EMCallStateChangeListener callStateListener;
	/**
	 * Random UUID made once per overlay in createFloatView and set as the id of the call-record
	 * message in saveCallRecord, so every save in one activity uses the same id.
	 */
	private String msgid;
	private TextView callStateTextView;
	private TextView netwrokStatusVeiw;
	private LinearLayout comingBtnContainer;

	private ImageView iv_switch;
	/**
	 * Defaults to true when the intent has no "isComingCall" extra. It decides whether name and
	 * head come from the call session's ext JSON or from intent extras, and whether the overlay
	 * dials or rings.
	 */
	private boolean isInComingCall;
	private Button hangupBtn;
	private Button refuseBtn;
	private Button answerBtn;
	private boolean isMuteState;
	private boolean isHandsfreeState;
	/**
	 * Set when the local user ends the call. The disconnected branch for an answered call checks
	 * it, so the "other side hung up" text and close message appear only when the remote side
	 * ended the call.
	 */
	private boolean endCallTriggerByMe = false;
	private ImageView muteImage;
	private ImageView handsFreeImage;
	private Chronometer chronometer;
	/**
	 * Assigned only for an outgoing voice call. The connecting and connected cases show it before
	 * the connected case replaces it with its own text.
	 */
	String st1;
	private String from;
	private LinearLayout voiceContronlLayout;
	private String name;
	private String head;
	private LinearLayout ll_video_control;
	private LinearLayout ll_switch_videovoice;
	private LinearLayout ll_switch_carema;
	private LinearLayout ll_voice_control;
	private ImageView iv_handup_video;
	private ImageView iv_handup;
	private LinearLayout ll_handsfree;
	private ImageView swing_card;
	/**
	 * JSON ext string holding the current user's name, avatar path and meetingid, passed to
	 * makeVideoCall or makeVoiceCall. On an incoming call, initView reads "name" and "head" back
	 * out of the session ext in the same format.
	 */
	private String jsonString;
	private EMCallSurfaceView oppositeSurface;
	private EMCallSurfaceView local_surface;
	private LinearLayout ll_mute;
	private boolean switch_videovoce;
	private RelativeLayout rl_btns;
	private LinearLayout ll_handup_video;
	/**
	 * "video" selects the video layout and video-record updates. Any other value, including null,
	 * is treated as a voice call, because every check uses "video".equals(type).
	 */
	private String type;
	private String meetingid;
	/**
	 * Created only for an outgoing video call, where it loops the ring sample `outgoing` until the
	 * accepted, disconnected or end handling stops streamID. onDestroy releases it.
	 */
	private SoundPool soundPool;
	private int outgoing;

	private boolean monitor = false;
	private AudioManager audioManager;
	private Timer timer;
	private Timer timerDialog;
	private TimerTask timerTaskDialog;
	/**
	 * -1 until the accepted case sets it to 0. changeCallView then toggles it between 0 and 1 to
	 * swap which surface shows the local camera, and while it is still -1 taps on the preview do
	 * nothing.
	 */
	private int surfaceState = -1;
	private boolean isCangetVideoMobile = false;

	/**
	 * 通话处理消息
	 */
	protected final int MSG_CALL_MAKE_VIDEO = 0;
	/**
	 * Message codes for the background `handler`, numbered 0 to 6. SWITCHVIDEOVOICE (0x12, that is
	 * 18) and MSG_VIDEO_FINISH (17) share the same handler, so the numbers must stay distinct.
	 */
	protected final int MSG_CALL_MAKE_VOICE = MSG_CALL_MAKE_VIDEO + 1;
	protected final int MSG_CALL_ANSWER = MSG_CALL_MAKE_VOICE + 1;
	protected final int MSG_CALL_REJECT = MSG_CALL_ANSWER + 1;
	protected final int MSG_CALL_END = MSG_CALL_REJECT + 1;
	protected final int MSG_CALL_RELEASE_HANDLER = MSG_CALL_END + 1;
	protected final int MSG_CALL_SWITCH_CAMERA = MSG_CALL_RELEASE_HANDLER + 1;

	/**
	 * 最近的一次通话状态变动，和其他事件,
	 */
	protected final int connecting = 7;
	/**
	 * Codes for handlerForVoice count up from 7 (connecting) to 16 (voice_disconnected), and
	 * MSG_VIDEO_FINISH follows at 17. None of them collide with the 0 to 6 call-action codes.
	 */
	protected final int connected = connecting + 1;
	protected final int accepted = connected + 1;
	protected final int network_unstable = accepted + 1;
	protected final int network_normal = network_unstable + 1;
	protected final int voice_pause = network_normal + 1;
	protected final int voice_resume = voice_pause + 1;
	protected final int disconnected = voice_resume + 1;
	protected final int voice_connected_pro = disconnected + 1;
	protected final int voice_disconnected = voice_connected_pro + 1;
	// 视频结束判断
	protected final int MSG_VIDEO_FINISH = voice_disconnected + 1;

	/**
	 * Error passed with the most recent state callback. handlerForVoice reads it when it processes
	 * a message, so the value seen is whatever the latest callback stored at that moment.
	 */
	private EMCallStateChangeListener.CallError errors;
	/**
	 * Becomes true only after answerCall succeeds for an incoming call. The disconnected case uses
	 * it to treat the end as the close of an answered call.
	 */
	protected boolean isAnswered = false;
	/**
	 * Stream id returned by playMakeCallSounds: 0 when SoundPool could not play the sample, -1
	 * when an exception was caught. Each stop call passes it back to soundPool.
	 */
	private int streamID;
	/**
	 * Set on the ACCEPTED state. The video hang-up button finishes the activity at once while it
	 * is still false.
	 */
	boolean isAcceted = false;
	/**
	 * createFloatView sets it to 0. saveCallRecord tags the record with "is_voice_call" for 0 and
	 * "is_video_call" for any other value.
	 */
	protected int callType = 0;
	/**
	 * Text and error code from an EMServiceNotReadyException thrown while dialing. The
	 * voice_connected_pro case replaces the text for five known codes and otherwise toasts the
	 * exception message as it is.
	 */
	private String voice_connected_pro1;
	private int voice_connected_pro_code;
	private boolean bluetoothA2dpOn;

	private BluetoothAdapter mBluetoothAdapter;
	private Ringtone ringtone;
	private MyButton mbtn;
	private String obj_ename;
	private Context context;
	private final int pagesize = 20;

	/**
	 * 处理通话状态消息
	 */
	Handler handlerForVoice = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// ERROR_NO_DATA shows the "no call data" text. Every other error with this state shows
			// "network unstable", and network_normal hides the label again.
			case network_unstable:
				netwrokStatusVeiw.setVisibility(View.VISIBLE);
				if (errors == EMCallStateChangeListener.CallError.ERROR_NO_DATA) {
					netwrokStatusVeiw.setText(R.string.no_call_data);
				} else {
					netwrokStatusVeiw.setText(R.string.network_unstable);
				}
				break;

			case network_normal:
				netwrokStatusVeiw.setVisibility(View.INVISIBLE);
				break;

			case connecting:
				// Mute and handsfree stay hidden while connecting. The accepted case shows them
				// again for voice calls.
				callStateTextView.setText(st1);
				ll_mute.setVisibility(View.GONE);
				ll_handsfree.setVisibility(View.GONE);
				break;
			case voice_pause:
				Toast.makeText(NewPrivateVideoActivity.this, "VOICE_PAUSE",
						Toast.LENGTH_SHORT).show();
				break;
			case voice_resume:
				Toast.makeText(NewPrivateVideoActivity.this, "VOICE_RESUME",
						Toast.LENGTH_SHORT).show();
				break;
			// Once the call is connected, a 36000 ms timer starts. If accepted does not cancel it
			// first, the call is ended, the overlay removed and a busy dialog shown whose button
			// finishes the activity.
			case connected: {
				callStateTextView.setText(st1);
				String st = getResources().getString(R.string.have_connected_with);
				callStateTextView.setText(st);
				timerDialog = new Timer();
				timerTaskDialog = new TimerTask() {

					@Override
					public void run() {
						// TimerTask runs on the Timer's own thread, so the view changes and the
						// dialog are moved to the UI thread.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								isCangetVideoMobile = false;
								chronometer.stop();
								endCallTriggerByMe = true;
								callStateTextView
										.setText(getResources().getString(
												R.string.hanging_up));
								// Ending goes through the background handler because it calls
								// endCall on the SDK.
								handler.sendEmptyMessage(MSG_CALL_END);
								if (timerDialog != null) {
									timerDialog.cancel();
									timerDialog = null;
								}
								if (timerTaskDialog != null) {
									timerTaskDialog.cancel();
									timerTaskDialog = null;
								}
								// WindowManager.removeView throws IllegalArgumentException for a
								// view that is not attached, so the overlay is removed only while
								// isAttachedToWindow reports true. Every removal path in this
								// class repeats this check.
								if (mFloatLayout != null
										&& mFloatLayout.isAttachedToWindow()) {
									mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
									mWindowManager.removeView(mFloatLayout);
								}
								AlertDialog dialog = new AlertDialog.Builder(
										NewPrivateVideoActivity.this)
										.setMessage("医生正在忙线中，请稍后再拨打视频")
										.setNegativeButton("取消",
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
														finish();
													}
												}).create();
								// Skips showing the dialog when the activity is already finishing,
								// for example when the user backed out before the timer fired.
								if (!isFinishing()) {
									dialog.show();
								}
							}
						});

					}
				};
				// 36秒后未接通则挂断
				timerDialog.schedule(timerTaskDialog, 36000);
				break;
			}
			// On accept, the pending 36-second busy timer is cancelled, the ring loop stopped and
			// surfaceState set to 0 so the preview can be swapped. A video call then shows its
			// surfaces and switch buttons and reports video-record status "1". A voice call shows
			// mute and handsfree.
			case accepted: {
				iv_switch.setVisibility(View.VISIBLE);
				if (timerDialog != null) {
					timerDialog.cancel();
					timerDialog = null;
				}
				if (timerTaskDialog != null) {
					timerTaskDialog.cancel();
					timerTaskDialog = null;
				}
				isCangetVideoMobile = true;
				surfaceState = 0;
				// Wrapped in try because streamID may be 0 or -1 when playback never started.
				try {
					if (null != soundPool) {
						soundPool.stop(streamID);
					}
				} catch (Exception e) {
				}
				if ("video".equals(type)) {
					oppositeSurface.setVisibility(View.VISIBLE);
					local_surface.setVisibility(View.VISIBLE);
					ll_video_control.setVisibility(View.VISIBLE);
					ll_voice_control.setVisibility(View.GONE);
					ll_switch_videovoice.setVisibility(View.VISIBLE);
					ll_switch_carema.setVisibility(View.VISIBLE);
					getUpdateVideoRecord("1");
				} else {
					oppositeSurface.setVisibility(View.GONE);
					local_surface.setVisibility(View.GONE);
					ll_video_control.setVisibility(View.GONE);
					ll_voice_control.setVisibility(View.VISIBLE);
					ll_mute.setVisibility(View.VISIBLE);
					ll_handsfree.setVisibility(View.VISIBLE);
				}

				chronometer.setVisibility(View.VISIBLE);
				// Basing the chronometer on elapsedRealtime at acceptance makes it show call time
				// only. The disconnected case copies its text into callDruationText for the saved
				// record.
				chronometer.setBase(SystemClock.elapsedRealtime());
				// 开始记时
				chronometer.start();
				// Marks the speaker as on, so the first tap on the handsfree button calls
				// closeSpeakerOn.
				isHandsfreeState = true;
				isAccepted = true;
				String st = getResources().getString(R.string.In_the_call);
				callStateTextView.setText(st);
				// NORMAL makes saveCallRecord write the call duration. Later, in the disconnected
				// case, it separates an outgoing call that was accepted from one cancelled before
				// acceptance.
				callingState = CallingState.NORMAL;
				break;
			}

			// Picks the end state first by SDK error, then by isRefused, isAnswered and call
			// direction. For example, if the remote side rejects an outgoing call, errors is
			// REJECTED, so the state becomes BEREFUSED, timers are cancelled, the close message is
			// posted and the activity finishes.
			case disconnected: {
				Log.e("挂了啊", "1");
				if (ringtone != null) {
					ringtone.stop();
				}
				isCangetVideoMobile = false;
				try {
					if (null != soundPool) {
						soundPool.stop(streamID);
					}
				} catch (Exception e) {
				}
				chronometer.stop();
				// Duration text is captured before any branch runs, so saveCallRecord can write it
				// when the state is NORMAL.
				callDruationText = chronometer.getText().toString();
				if ("video".equals(type)) {
					getUpdateVideoRecord("2");
				}
				String st = getResources().getString(R.string.Refused);
				final String connetionString = getResources().getString(
						R.string.Connection_failure);
				final String st2 = getResources().getString(
						R.string.The_other_party_refused_to_accept);
				final String st3 = getResources().getString(
						R.string.The_other_party_is_not_online);
				final String st4 = getResources().getString(
						R.string.The_other_is_on_the_phone_please);
				final String st5 = getResources().getString(
						R.string.The_other_party_did_not_answer_new);
				final String st6 = getResources().getString(R.string.hang_up);
				final String st7 = getResources().getString(
						R.string.The_other_is_hang_up);
				final String st8 = getResources()
						.getString(R.string.did_not_answer);
				final String st9 = getResources().getString(
						R.string.Has_been_cancelled);
				final String st10 = getResources().getString(R.string.hang_up);

				if (errors == EMCallStateChangeListener.CallError.REJECTED) {
					callingState = CallingState.BEREFUSED;
					callStateTextView.setText(st2);
					if (timerTaskDialog != null) {
						timerTaskDialog.cancel();
						timerTaskDialog = null;
					}
					if (timerDialog != null) {
						timerDialog.cancel();
						timerDialog = null;
					}
					if (timerTaskDialog != null) {
						timerTaskDialog.cancel();
						timerTaskDialog = null;
					}
					// The close message reaches handlerForVoice 200 ms later and saves the record
					// and removes the overlay. finish() follows straight away, so that work
					// happens while the activity is finishing.
					postDelayedCloseMsg();
					finish();
				} else if (errors == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
					Log.d("CallDebug", "======建立链接失败=======");
					callStateTextView.setText(connetionString);
					if (timerDialog != null) {
						timerDialog.cancel();
						timerDialog = null;
					}
					if (timerTaskDialog != null) {
						timerTaskDialog.cancel();
						timerTaskDialog = null;
					}
					postDelayedCloseMsg();
					try {
						if (null != soundPool) {
							soundPool.stop(streamID);
						}
					} catch (Exception e) {
					}
					finish();
				} else if (errors == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
					callingState = CallingState.OFFLINE;
					callStateTextView.setText(st3);
					timerDialog = new Timer();
					timerTaskDialog = new TimerTask() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									isCangetVideoMobile = false;
									chronometer.stop();
									endCallTriggerByMe = true;
									callStateTextView
											.setText(getResources()
													.getString(
															R.string.hanging_up));
									handler.sendEmptyMessage(MSG_CALL_END);
									if (timerDialog != null) {
										timerDialog.cancel();
										timerDialog = null;
									}
									if (timerTaskDialog != null) {
										timerTaskDialog.cancel();
										timerTaskDialog = null;
									}
									if (mFloatLayout != null
											&& mFloatLayout
													.isAttachedToWindow()) {
										mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
										mWindowManager
												.removeView(mFloatLayout);
									}
									AlertDialog dialog = new AlertDialog.Builder(
											NewPrivateVideoActivity.this)
											.setMessage("医生正在忙线中，请稍后再拨打视频")
											.setNegativeButton("取消",
													new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
															finish();
														}
													}).create();
									if (!isFinishing()) {
										dialog.show();
									}
								}
							});

						}
					};
					// 36秒后未接通则挂断
					timerDialog.schedule(timerTaskDialog, 36000);
				} else if (errors == EMCallStateChangeListener.CallError.ERROR_BUSY) {
					// BUSY and NO_RESPONSE only set the state and text. They cancel no timer and
					// post no close message.
					callingState = CallingState.BUSY;
					callStateTextView.setText(st4);
				} else if (errors == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
					callingState = CallingState.NO_RESPONSE;
					callStateTextView.setText(st5);
				} else if (errors == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED
						|| errors == EMCallStateChangeListener.CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
					callingState = CallingState.VERSION_NOT_SAME;
					callStateTextView
							.setText(R.string.call_version_inconsistent);
					if (timerDialog != null) {
						timerDialog.cancel();
						timerDialog = null;
					}
					if (timerTaskDialog != null) {
						timerTaskDialog.cancel();
						timerTaskDialog = null;
					}
					postDelayedCloseMsg();
				} else if (isRefused) {
					callingState = CallingState.REFUSED;
					callStateTextView.setText(st);
					if (timerDialog != null) {
						timerDialog.cancel();
						timerDialog = null;
					}
					if (timerTaskDialog != null) {
						timerTaskDialog.cancel();
						timerTaskDialog = null;
					}
					postDelayedCloseMsg();
				} else if (isAnswered) {
					callingState = CallingState.NORMAL;
					if (!endCallTriggerByMe) {
						callStateTextView.setText(st7);
						if (timerDialog != null) {
							timerDialog.cancel();
							timerDialog = null;
						}
						if (timerTaskDialog != null) {
							timerTaskDialog.cancel();
							timerTaskDialog = null;
						}
						postDelayedCloseMsg();
					}
				} else {
					if (isInComingCall) {
						callingState = CallingState.UNANSWERED;
						callStateTextView.setText(st8);
					} else {
						if (callingState != CallingState.NORMAL) {
							callingState = CallingState.CANCELLED;
							callStateTextView.setText(st9);
						} else {
							callStateTextView.setText(st10);
							if (timerDialog != null) {
								timerDialog.cancel();
								timerDialog = null;
							}
							if (timerTaskDialog != null) {
								timerTaskDialog.cancel();
								timerTaskDialog = null;
							}
							postDelayedCloseMsg();
						}
					}
				}
				// Toasts whatever text the branch left in the state label. For branches that set
				// none, that is the earlier text.
				Toast.makeText(NewPrivateVideoActivity.this,
						callStateTextView.getText(), Toast.LENGTH_SHORT).show();
				break;
			}

			// Final teardown: stops the ring, removes the call-state listener, saves the local
			// call record, fades the overlay root out over 800 ms and removes the overlay window.
			// Video calls report status "2" here again.
			case voice_disconnected:
				Log.d("AAA", "CALL DISCONNETED");
				if ("video".equals(type)) {
					getUpdateVideoRecord("2");
				}
				try {
					if (null != soundPool) {
						soundPool.stop(streamID);
					}
				} catch (Exception e) {
				}
				removeCallStateListener();
				saveCallRecord();
				Animation dismissAnimation = new AlphaAnimation(1.0f, 0.0f);
				dismissAnimation.setDuration(800);
				mFloatLayout.findViewById(R.id.root_layout).startAnimation(
						dismissAnimation);
				// 判断是否已添加
				if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
					mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					mWindowManager.removeView(mFloatLayout);
				}
				break;
			// Maps five SDK error codes from a failed dial to Chinese messages. Any other code
			// keeps the exception message stored by the background handler.
			case voice_connected_pro:
				if (voice_connected_pro_code == 802) {
					voice_connected_pro1 = "对方不在线";

				} else if (voice_connected_pro_code == 201) {
					voice_connected_pro1 = "尚未连接至服务器";

				} else if (voice_connected_pro_code == 101) {
					voice_connected_pro1 = "用户名不合法";

				} else if (voice_connected_pro_code == 801) {
					voice_connected_pro1 = "对方正在通话中";

				} else if (voice_connected_pro_code == 2) {
					voice_connected_pro1 = "连接不到聊天服务器";

				}
				Toast.makeText(NewPrivateVideoActivity.this,
						voice_connected_pro1, Toast.LENGTH_SHORT).show();

				break;
			default:
				break;
			}
			// Returning false lets the Handler's default handleMessage run after this callback.
			return false;
		}
	});

	/**
	 * The instance initializer starts this thread before the `handler` field below is initialized,
	 * because Java runs field initializers and initializer blocks in textual order and `handler`
	 * needs the thread's looper. Moving this block below `handler` would pass a null looper.
	 */
	HandlerThread callHandlerThread;

	{
		callHandlerThread = new HandlerThread("callHandlerThread");
		callHandlerThread.start();
	}

	/**
	 * 在后台线程中处理通话操作
	 */
	protected Handler handler = new Handler(callHandlerThread.getLooper()) {
		@Override
		public void handleMessage(Message msg) {
			EMLog.d("EMCallManager CallActivity",
					"handleMessage ---enter block--- msg.what:" + msg.what);
			switch (msg.what) {
			// Sent 20 seconds after getUpdateVideoRecordKill gets its response. It stops the ring
			// loop and closes the screen.
			case MSG_VIDEO_FINISH:
				try {
					if (null != soundPool) {
						soundPool.stop(streamID);
					}
				} catch (Exception e) {
				}
				finish();
				break;
			// Sent 1000 ms after MSG_CALL_END by the switch-to-voice button. It broadcasts the
			// SDK's incoming-call action with isComingCall false, type "voice" and the same peer,
			// name and head, then finishes this screen.
			case SWITCHVIDEOVOICE: {
				Log.i("啊哈哈", "---1---app received a incoming call-------");
				Intent intent = new Intent();
				intent.setAction(EMClient.getInstance().callManager()
						.getIncomingCallBroadcastAction());
				intent.putExtra("isComingCall", false);
				intent.putExtra("from", from);
				intent.putExtra("type", "voice");
				intent.putExtra("head", head);
				intent.putExtra("name", name);
				sendBroadcast(intent);
				finish();
				Log.i("啊哈哈", "---2---app received a incoming call-------");
				break;
			}
			// `from` is the peer id and jsonString the ext payload. When the service is not ready,
			// the error code goes to handlerForVoice for a toast and any ringtone stops.
			case MSG_CALL_MAKE_VIDEO:
			case MSG_CALL_MAKE_VOICE:
				try {
					if (msg.what == MSG_CALL_MAKE_VIDEO) {
						EMClient.getInstance().callManager()
								.makeVideoCall(from, jsonString);
					} else {
						EMClient.getInstance().callManager()
								.makeVoiceCall(from, jsonString);
					}
				} catch (EMServiceNotReadyException e) {
					e.printStackTrace();
					voice_connected_pro1 = e.getMessage();
					voice_connected_pro_code = e.getErrorCode();
					handlerForVoice.sendEmptyMessage(voice_connected_pro);
					if (ringtone != null) {
						ringtone.stop();
					}
				}
				break;
			// Answers only when this side is the callee. On failure it saves a call record and
			// returns, skipping the exit log.
			case MSG_CALL_ANSWER:
				EMLog.d("CallActivity", "MSG_CALL_ANSWER");
				if (ringtone != null) {
					ringtone.stop();
				}
				if (isInComingCall) {
					try {
						EMClient.getInstance().callManager().answerCall();
						isAnswered = true;
					} catch (Exception e) {
						e.printStackTrace();
						saveCallRecord();
						return;
					}
				} else {
					EMLog.d("CallActivity", "answer call isInComingCall:false");
				}
				break;
			// A rejection that throws saves the current record and returns before the state is set
			// to REFUSED.
			case MSG_CALL_REJECT:
				if (ringtone != null) {
					ringtone.stop();
				}
				try {
					EMClient.getInstance().callManager().rejectCall();
				} catch (Exception e) {
					e.printStackTrace();
					saveCallRecord();
					return;
				}
				callingState = CallingState.REFUSED;
				break;
			// Stops the outgoing ring before ending. If endCall throws, the call record is saved
			// and the method returns.
			case MSG_CALL_END:
				if (soundPool != null) {
					soundPool.stop(streamID);
				}
				EMLog.d("EMCallManager", "soundPool stop MSG_CALL_END");
				try {
					EMClient.getInstance().callManager().endCall();
				} catch (Exception e) {
					saveCallRecord();
					return;
				}
				break;
			// Ends any call, drops pending call-action messages and timeoutHangup, then quits the
			// looper. After that, messages sent to `handler` are no longer processed.
			case MSG_CALL_RELEASE_HANDLER:
				try {
					EMClient.getInstance().callManager().endCall();
				} catch (Exception e) {
				}
				handler.removeCallbacks(timeoutHangup);
				handler.removeMessages(MSG_CALL_MAKE_VIDEO);
				handler.removeMessages(MSG_CALL_MAKE_VOICE);
				handler.removeMessages(MSG_CALL_ANSWER);
				handler.removeMessages(MSG_CALL_REJECT);
				handler.removeMessages(MSG_CALL_END);
				callHandlerThread.quit();
				break;
			case MSG_CALL_SWITCH_CAMERA:
				EMClient.getInstance().callManager().switchCamera();
				break;
			default:
				break;
			}
			EMLog.d("EMCallManager CallActivity",
					"handleMessage ---exit block--- msg.what:" + msg.what);
		}
	};

	/**
	 * 超时未接通时挂断
	 */
	Runnable timeoutHangup = new Runnable() {

		@Override
		public void run() {
			// Posted with a 50000 ms delay in createFloatView and removed on ACCEPTED or
			// DISCONNECTED. It only asks the background handler to end the call.
			handler.sendEmptyMessage(MSG_CALL_END);
		}
	};

	/**
	 * Outcome of the call, which saveCallRecord turns into the text of the saved record.
	 */
	enum CallingState {
		CANCELLED, NORMAL, REFUSED, BEREFUSED, UNANSWERED, OFFLINE, NO_RESPONSE, BUSY, VERSION_NOT_SAME
	}

	/**
	 * Starts as CANCELLED, so a call that ends without any other state being set is saved as
	 * "已取消".
	 */
	private CallingState callingState = CallingState.CANCELLED;
	protected String callDruationText;
	private boolean isAccepted = false;
	/**
	 * True from ACCEPTED until DISCONNECTED or the voice hang-up button. While true, voice
	 * recording and camera capture show "正在视频通话中" instead of starting.
	 */
	private boolean isCalling = false;
	protected boolean isRefused = false;// 是否是被拒绝
	/**
	 * True while the overlay is shrunk. iv_switch shrinks it only when false, and a tap on the
	 * overlay restores it only when true.
	 */
	private boolean isChangefreeState = false;

	private HeadsetPlugReceiver headsetPlugReceiver;
	private boolean mHasShown;

	/**
	 * Returns early with a toast when there is no SD card. Otherwise the captured file comes back
	 * through onActivityResult with REQUEST_CODE_CAMERA, which sends cameraFile if it exists.
	 */
	public void selectPicFromCamera() {
		if (!CommonUtil.isExitsSdcard()) {
			String st = getResources().getString(
					R.string.sd_card_does_not_exist);
			Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// The file name joins the current user name with the millisecond time, giving each capture
		// its own file; the camera app writes it in the app's picture folder, through the
		// FileProvider address.
		cameraFile = TurnToActivityUtils.turnToCamera(this, chatvo
				.getCurrentUsername() + System.currentTimeMillis() + ".jpg",
				REQUEST_CODE_CAMERA);
	}

	@Override
	public IntoChatVo setChatVo() {
		// Requires the launching intent to carry a serializable "IntoChatVo" extra. The cast value
		// is stored in chatvo and returned.
		chatvo = (IntoChatVo) getIntent().getExtras().getSerializable(
				"IntoChatVo");
		return chatvo;
	}

	/**
	 * itemStrings, itemdrawables and itemIds are parallel arrays, where index i describes one menu
	 * item. Their order must match, because video-clinic mode registers only indexes 0 and 1.
	 */
	protected int[] itemStrings = { R.string.attach_take_pic,
			R.string.attach_picture, R.string.attach_dianhua,
			R.string.attach_huibo, R.string.attach_tousu, };

	protected int[] itemdrawables = {
			R.drawable.ease_chat_takepic_selector,
			R.drawable.ease_chat_image_selector,
			R.drawable.dianhuazixunnew,
			R.drawable.huibo,
			R.drawable.tousu,};

	protected int[] itemIds = { ITEM_TAKE_PICTURE, ITEM_PICTURE, TIEM_DIANHUA,
			TIEM_HUIBO, TIEM_tousu, };

	/**
	 * On "sendBuyserviceF_broadcast_action" it opens the doctor detail page with the doctor id,
	 * account id and mobile. It reads mPrivateDoctorUserServiceDataBean, so the service data must
	 * already be loaded when the broadcast arrives.
	 */
	public class AgainBuyReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent it = new Intent(NewPrivateVideoActivity.this,
					WebActivityForHome.class);
			it.putExtra(
					"webInfo",
					SoftApplication.appInfo.doctororder_address
							+ "personaldoctor/html/doctorDetail.html?doctorid="
							+ mPrivateDoctorUserServiceDataBean.getDoctorid()
							+ "&accountid="
							+ softApplication.getUserInfo().accountid
							+ "&mobile="
							+ softApplication.getUserInfo().mobile);
			it.putExtra("ifNavigation", "1");
			startActivity(it);
		}
	}

	/**
	 * On "chatF_broadcast_action" it looks up the message by "msgId" and forwards it to
	 * onMessageGetListener, which is empty in this class.
	 */
	public class ChartReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String msgId = intent.getStringExtra("msgId");
			String username = intent.getStringExtra("username");
			EMMessage obtain = EMClient.getInstance().chatManager()
					.getMessage(msgId);
			onMessageGetListener(msgId, username, obtain, chattype);
		}
	}

	@Override
	public void initView() {
		// Order matters: setContentView and initChatView must run before createFloatView, which
		// needs tv_right for its window token and reads type, from, name and head from the intent
		// extras read just before. The screen is kept on for the whole call.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		SharedPrefHelper.getInstance().setCilck(1);
		softApplication = (SoftApplication) getApplicationContext();
		privateDoctorVoice = SharedPrefHelper.getInstance()
				.getPrivateDoctorVoice();
		chartReciver = new ChartReciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("chatF_broadcast_action");
		registerReceiver(chartReciver, filter);

		againBuyReciver = new AgainBuyReciver();
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("sendBuyserviceF_broadcast_action");
		registerReceiver(againBuyReciver, filter1);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘监听
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_doctor_chat);// 聊天布局
		if (privateDoctorVoice.equals("2")) {
			getPrivateDoctorGetUserInfo();// 获取用户信息和日期服务
		}

		if (getIntent().getStringExtra("cardno") != null) {
			cardno = getIntent().getStringExtra("cardno");
		}
		initChatView();
		NotificationManager notificationManager = (NotificationManager) BaseApplication.appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the notification whose id is the peer user name parsed as an int. For example, a
		// peer named "12345" cancels notification 12345, and a name that does not parse leaves id
		// 1.
		int notifyID = 1;
		try {
			notifyID = Integer.parseInt(chatvo.getObjUserName());
		} catch (Exception e) {
		}
		notificationManager.cancel(notifyID);
		from = getIntent().getStringExtra("from");
		type = getIntent().getStringExtra("type");
		if (getIntent().getStringExtra("meetingid") != null) {
			meetingid = getIntent().getStringExtra("meetingid");
		}
		getIntent().getStringExtra("mobile");
		isInComingCall = getIntent().getBooleanExtra("isComingCall", true);
		if (getIntent().getStringExtra("cardno") != null) {
			cardno = getIntent().getStringExtra("cardno");
		}
		// For an incoming call, name and head come from the caller's ext JSON (see jsonString). A
		// missing key throws JSONException, which is caught, leaving the later fields unset.
		if (isInComingCall) {
			String ext = EMClient.getInstance().callManager()
					.getCurrentCallSession().getExt();
			try {
				JSONObject json = new JSONObject(ext);
				name = json.getString("name");
				head = json.getString("head");
				Log.d("CallDebug",
						"======meetingid========" + json.getString("meetingid"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			head = getIntent().getStringExtra("head");
			name = getIntent().getStringExtra("name");
		}
		String stafftype = getIntent().getStringExtra("stafftype");
		String servicetype = getIntent().getStringExtra("servicetype");
		// A video record is added only when a card number came with the intent.
		if (cardno != null) {
			getMo(stafftype, servicetype);
		}
		createFloatView(this);
		registerHeadsetPlugReceiver();
	}

	@Override
	protected void onDestroy() {
		// Restores normal audio mode, turns off Bluetooth SCO and unmutes the microphone before
		// releasing the call resources. The three receivers unregistered here are the ones
		// registered in initView, and each must be registered, or unregisterReceiver throws.
		if (audioManager != null) {
			Log.i("CallDebug", "====bluetoothA2dpOn=-==" + bluetoothA2dpOn);
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setBluetoothScoOn(false);
			audioManager.stopBluetoothSco();
			audioManager.setMicrophoneMute(false);
			audioManager = null;
		}
		Log.i("CallDebug", "====蓝牙销毁");
		unregisterReceiver(chartReciver);
		unregisterReceiver(againBuyReciver);
		unregisterReceiver(headsetPlugReceiver);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerDialog != null) {
			timerDialog.cancel();
			timerDialog = null;
		}
		if (timerTaskDialog != null) {
			timerTaskDialog.cancel();
			timerTaskDialog = null;
		}
		if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
			mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			mWindowManager.removeView(mFloatLayout);
		}
		if (null != soundPool) {
			soundPool.release();
		}
		if (ringtone != null) {
			ringtone.stop();
		}
		// Detaches the call-state listener so SDK callbacks stop reaching this activity after it
		// is destroyed.
		removeCallStateListener();

		super.onDestroy();
	}

	/**
	 * Swaps the surfaces given to the SDK as local and remote. For example, state 0 passes
	 * (opposite, local) and moves to 1, and the next tap passes (local, opposite) and returns to
	 * 0.
	 */
	private void changeCallView() {
		if (surfaceState == 0) {
			surfaceState = 1;
			EMClient.getInstance().callManager()
					.setSurfaceView(oppositeSurface, local_surface);
		} else if (surfaceState == 1) {
			surfaceState = 0;
			EMClient.getInstance().callManager()
					.setSurfaceView(local_surface, oppositeSurface);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_pass_data_LinearLayout:// 续费服务
			if (mPrivateDoctorUserServiceDataBean != null) {
				Intent it = new Intent(NewPrivateVideoActivity.this,
						WebActivityForHome.class);
				it.putExtra(
						"webInfo",
						SoftApplication.appInfo.doctororder_address
								+ "personaldoctor/html/doctorDetail.html?doctorid="
								+ mPrivateDoctorUserServiceDataBean
										.getDoctorid()
								+ "&accountid="
								+ softApplication.getUserInfo().accountid
								+ "&mobile="
								+ softApplication.getUserInfo().mobile);
				it.putExtra("ifNavigation", "1");
				startActivity(it);
			}
			break;
		// Cancels the 36-second busy timer first, so its dialog cannot appear. With the overlay
		// attached, it asks for confirmation before ending the call, reporting status "2" for
		// video, removing the overlay and finishing. Otherwise it finishes right away.
		case R.id.ll_left:
			if (timerDialog != null) {
				timerDialog.cancel();
				timerDialog = null;
			}
			if (timerTaskDialog != null) {
				timerTaskDialog.cancel();
				timerTaskDialog = null;
			}
			if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
				new AlertDialog.Builder(NewPrivateVideoActivity.this)
						.setMessage("点击返回即将退出视频，您是否确定退出视频")
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								})
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										if ("video".equals(type)) {
											getUpdateVideoRecord("2");
										}
										iv_handup.setEnabled(false);
										chronometer.stop();
										endCallTriggerByMe = true;
										callStateTextView
												.setText(getResources().getString(
														R.string.hanging_up));
										handler.sendEmptyMessage(MSG_CALL_END);
										if (mFloatLayout != null
												&& mFloatLayout.isAttachedToWindow()) {
											mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
											mWindowManager.removeView(mFloatLayout);
										}
										finish();
									}
								}).create().show();
			} else {
				finish();
			}
			break;
		case R.id.tv_right:// 右边点击跳转到视频说明或服务记录页面
			// Mode "1" opens the video help page under shopMallAddress. Otherwise it opens the
			// service record page, but only once service data with an id has loaded.
			if (privateDoctorVoice.equals("1")) {
				String url = SoftApplication.appInfo.doctororder_address;
				Intent il = new Intent(NewPrivateVideoActivity.this,
						WebActivityForHome.class);
				il.putExtra("webInfo",
						SoftApplication.appInfo.shopMallAddress
								+ "appuser/html/live/live_question.html");
				startActivity(il);
			} else {
				if (mPrivateDoctorUserServiceDataBean != null) {
					String url = SoftApplication.appInfo.doctororder_address;
					Intent il = new Intent(NewPrivateVideoActivity.this,
							WebActivityForHome.class);
					il.putExtra(
							"webInfo",
							SoftApplication.appInfo.doctororder_address
									+ "personaldoctor/html/serviceRecord.html?serviceid="
									+ mPrivateDoctorUserServiceDataBean.getId());
					startActivity(il);

				}
			}
			break;
		case R.id.local_surface:
			changeCallView();
			break;
		case R.id.message_list:
			isOpen = !isOpen;
			break;
		default:
			break;
		}
	}

	/**
	 * 获取语音视频医生的电话
	 * 
	 * @param accountid
	 */
	public void getVideoMobile(String accountid, String servicetype,
			String stafftype) {
		// Does nothing without a card number. On a response with errorCode 0 and a mobile, it
		// switches the mode to "1" and broadcasts the SDK's incoming-call action as an outgoing
		// video call to that mobile, then finishes. Head, mobile and name are added only when all
		// three are present.
		if (cardno != null) {
			ProgressUtil.showProgressDialog(this);
			getNetWorkDate(RequestMaker.getInstance().getVideoStaffMobile(
					accountid, servicetype, "1005", cardno),
					new HttpRequestAsyncTask.OnCompleteListener<VideoStaffMobileResponse>() {

						@Override
						public void onComplete(VideoStaffMobileResponse t,
								String resultString) {
							ProgressUtil.dismissProgressDialog();
							if (t.errorCode == 0) {
								if (t.mVideoStaffMobileBean != null
										&& t.mVideoStaffMobileBean.mobile != null) {
									SharedPrefHelper.getInstance()
											.setPrivateDoctorVoice("1");
									Intent intent = new Intent();
									intent.setAction(EMClient.getInstance()
											.callManager()
											.getIncomingCallBroadcastAction());
									intent.putExtra("isComingCall", false);
									intent.putExtra("from",
											t.mVideoStaffMobileBean.mobile);
									intent.putExtra("type", "video");
									if (cardno != null) {
										intent.putExtra("cardno", cardno);
									}
									if (t.mVideoStaffMobileBean.meetingid != null) {
										intent.putExtra("meetingid",
												t.mVideoStaffMobileBean.meetingid);
									}
									if (t.mVideoStaffMobileBean.icon != null
											&& t.mVideoStaffMobileBean.mobile != null
											&& t.mVideoStaffMobileBean.name != null) {
										intent.putExtra("head",
												t.mVideoStaffMobileBean.icon);
										intent.putExtra("mobile",
												t.mVideoStaffMobileBean.mobile);
										intent.putExtra("name",
												t.mVideoStaffMobileBean.name);
										// In video-clinic mode, the staff member is removed from
										// the blacklist before the call is launched. A failure is
										// only printed.
										if (privateDoctorVoice.equals("1")) {// 将对方移出黑名单
											try {
												EMClient.getInstance()
														.contactManager()
														.removeUserFromBlackList(
																t.mVideoStaffMobileBean.mobile);
											} catch (HyphenateException e) {
												e.printStackTrace();
											}
										}
									}
									sendBroadcast(intent);
									finish();
								} else {
									ToastUtil.showToast(
											NewPrivateVideoActivity.this,
											t.msg);
								}
							} else {
								ToastUtil.showToast(
										NewPrivateVideoActivity.this, t.msg);
							}
						}

						@Override
						public void onError() {
							ProgressUtil.dismissProgressDialog();

						}
					});
		}
	}

	@Override
	public void onMessageGetListener(String msgId, String username,
			EMMessage message, ChatActivityType activityType) {

	}

	public List<String> getExpressionRes(int getSum) {
		// Builds resource names "ee_1" to "ee_n". For example, getSum 3 gives ee_1, ee_2 and ee_3,
		// and 0 or less gives an empty list.
		List<String> emojis = new ArrayList<String>();
		String emojiStr = "ee_";
		for (int x = 1; x <= getSum; x++) {
			String filename = emojiStr + x;
			emojis.add(filename);
		}
		return emojis;
	}

	/** 回拨医生 **/

	private void getCallDoctor() {
		// Needs loaded service data. It asks the server for the service phone number and, on
		// errorCode 0, shows a confirm dialog that dials it through PhoneCallUtil. Otherwise it
		// toasts the server's error text.
		if (mPrivateDoctorUserServiceDataBean != null) {
			DialogUtils.showLoadingDialog(NewPrivateVideoActivity.this);
			Log.i("那你呢", "" + mPrivateDoctorUserServiceDataBean.getId());
			getNetWorkDate(RequestMaker.getInstance().getCallDoctor(
					"" + mPrivateDoctorUserServiceDataBean.getId()),
					new HttpRequestAsyncTask.OnCompleteListener<CallDoctorResponse>() {

						@Override
						public void onComplete(CallDoctorResponse t,
								String resultString) {
							DialogUtils.dismissDialog();
							if (t.errorCode == 0) {
								// 打电话进行发送
								new AlertDialog.Builder(NewPrivateVideoActivity.this)
										.setMessage("是否拨打电话 "
												+ t.callDoctorBean.servicePhone)
										.setNegativeButton("取消",
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												})
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														try {
															dialog.dismiss();
															PhoneCallUtil
																	.call(NewPrivateVideoActivity.this, t.callDoctorBean.servicePhone);
														} catch (Exception e) {
															e.printStackTrace();
														}
													}
												}).create().show();
							} else {
								ToastUtil.showToast(
										NewPrivateVideoActivity.this, t.error);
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
	 * 初始化聊天页面的
	 */
	private void initChatView() {

		// Looks up the chat views, wires this activity as click listener, labels the right button
		// by mode, registers the extend menu items before input_menu.init, and sets up voice
		// recording, which is refused while a call is active.
		tv_show_service_days_linearLayout = (LinearLayout) findViewById(R.id.tv_show_service_days_linearLayout);
		service_pass_data_LinearLayout = (LinearLayout) findViewById(R.id.service_pass_data_LinearLayout);// 私人医生过期提示
		service_pass_data_LinearLayout.setOnClickListener(this);
		tv_show_service_days = (TextView) findViewById(R.id.tv_show_service_days);// 服务日期
		voice_recorder = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
		chatList = (EaseChatMessageList) findViewById(R.id.message_list);
		tv_right = (TextView) findViewById(R.id.tv_right);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		listView = chatList.getListView();
		chatList.setOnClickListener(this);
		tv_right.setVisibility(View.VISIBLE);
		if (privateDoctorVoice.equals("1")) {// 视频门诊
			tv_right.setText("视频说明");
		} else {// 私人医生
			tv_right.setText("服务记录");
		}

		tv_right.setOnClickListener(this);
		ll_left.setOnClickListener(this);

		extendMenuItemClickListener = new MyItemClickListener();
		input_menu = (EaseChatInputMenu) findViewById(R.id.input_menu);
		registerExtendMenuItem();
		input_menu.init(null);
		input_menu
				.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

					@Override
					public void onSendMessage(String content) {
						hideKeyboard();
						sendText(content);
					}

					@Override
					public boolean onPressToSpeakBtnTouch(View v,
							MotionEvent event) {// 语音
						// Voice recording is handed to the recorder view only outside a call, and
						// a finished recording is sent through sendVoiceMessage. During a call the
						// touch is consumed with a toast and false is returned.
						if (!isCalling) {
							return voice_recorder.onPressToSpeakBtnTouch(v,
									event,
									new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

										@Override
										public void onVoiceRecordComplete(
												String voiceFilePath,
												int voiceTimeLength) {
											sendVoiceMessage(voiceFilePath,
													voiceTimeLength);
										}
									});
						} else {
							Toast.makeText(getApplicationContext(),
									"正在视频通话中", Toast.LENGTH_SHORT).show();
							return false;
						}
					}

					@Override
					public void onBigExpressionClicked(EaseEmojicon emojicon) {
					}
				});
		swipeRefreshLayout = chatList.getSwipeRefreshLayout();
		swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
				R.color.holo_green_light, R.color.holo_orange_light,
				R.color.holo_red_light);
		setRefreshLayoutListener();
		hideKeyboard();
	}

	/**
	 * 刷新获取聊天记录
	 */
	private void setRefreshLayoutListener() {
		// The refresh only waits 600 ms, scrolls to the last message and stops the spinner. It
		// loads no older history.
		swipeRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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

	@Override
	public void initIm() {
		// Loads history into the conversation before chatList.init so the first render includes
		// it. isMessageListInited is set last, so onResume and the message listener refresh the
		// list only after init.
		onConversationInit();
		chatList.init(chatvo, chatvo.getObjUserName(), 1001,
				chatListener != null ? chatListener
						.onSetCustomChatRowProvider() : null);

		setListItemClickListener();
		// Touching the list hides the keyboard and extend menu. Returning false leaves the list's
		// own scrolling intact.
		chatList.getListView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				input_menu.hideExtendMenuContainer();
				return false;
			}
		});

		isMessageListInited = true;
	}

	/**
	 * Bubble clicks and long clicks go to chatListener when one is set. An avatar click also opens
	 * the doctor detail page once doctor info has loaded.
	 */
	protected void setListItemClickListener() {
		chatList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

			@Override
			public void onUserAvatarClick(String username) {
				if (chatListener != null) {
					chatListener.onAvatarClick(username);
				}
				if (mPrivateDoctorGetUserInfoBean != null) {
					// 跳转至医生详情
					Intent il = new Intent(NewPrivateVideoActivity.this,
							WebActivityForHome.class);
					il.putExtra(
							"webInfo",
							softApplication.getAppInfo().doctororder_address
									+ "personaldoctor/html/doctorDetail.html?doctorid="
									+ mPrivateDoctorGetUserInfoBean
											.getDoctorId() + "&accountid="
									+ softApplication.getUserInfo().accountid
									+ "&mobile="
									+ softApplication.getUserInfo().mobile);
					il.putExtra("ifNavigation", "1");
					startActivity(il);
				}
			}

			@Override
			public void onBubbleLongClick(EMMessage message) {
				contextMenuMessage = message;
				if (chatListener != null) {
					chatListener.onMessageBubbleLongClick(message);
				}
			}

			@Override
			public boolean onBubbleClick(EMMessage message) {
				if (chatListener != null) {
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
	 * Adds the sender and peer profile attributes plus "serviceid" (empty text when no service
	 * data is loaded) to a new voice message, then passes it to the overload that sends it.
	 */
	private void sendVoiceMessage(String filePath, int length) {
		EMMessage message = EMMessage.createVoiceSendMessage(filePath, length,
				chatvo.getObjUserName());
		message.setAttribute("avatar", "" + intoChatVo.getAvatar());
		message.setAttribute("ename", "" + intoChatVo.getEname());
		message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
		message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
		message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
		message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
		if (mPrivateDoctorUserServiceDataBean != null
				&& mPrivateDoctorUserServiceDataBean.getId() != null) {
			message.setAttribute("serviceid",
					mPrivateDoctorUserServiceDataBean.getId());
		} else {
			message.setAttribute("serviceid", "");
		}
		sendVoiceMessage(message);
	}

	/**
	 * Lets chatListener add attributes before sending. The list is refreshed only after initIm has
	 * set it up.
	 */
	private void sendVoiceMessage(EMMessage message) {
		if (chatListener != null) {
			chatListener.onSetMessageAttributes(message);
		}
		EMClient.getInstance().chatManager().sendMessage(message);
		if (isMessageListInited) {
			chatList.refreshSelectLast();
		}
	}

	/**
	 * 扩展功能
	 */
	public void setChatFragmentListener(EaseChatListener chatListener) {
		this.chatListener = chatListener;
	}

	public interface EaseChatListener {
		void onAvatarClick(String username);

		boolean onMessageBubbleClick(EMMessage message);

		void onMessageBubbleLongClick(EMMessage message);

		boolean onExtendMenuItemClick(int itemId, View view);

		EaseCustomChatRowProvider onSetCustomChatRowProvider();

		void onSetMessageAttributes(EMMessage message);

		void onEnterToChatDetails();
	}

	/**
	 * chatListener gets the first chance at each menu click and stops further handling by
	 * returning true. Otherwise the built-in action for the item id runs.
	 */
	class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

		@Override
		public void onClick(int itemId, View view) {
			if (chatListener != null) {
				// extend menu item clicked by user
				if (chatListener.onExtendMenuItemClick(itemId, view)) {
					return;
				}
			}
			switch (itemId) {
			case ITEM_TAKE_PICTURE:// 照片
				// Camera capture is refused during a call. Album picking is still allowed.
				if (!isCalling) {
					selectPicFromCamera();
				} else {
					Toast.makeText(getApplicationContext(), "正在视频通话中",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case ITEM_PICTURE:// 从相册选择
				selectPicFromLocal();
				break;
			case TIEM_DIANHUA:// 回拨医生
				getCallDoctor();
				break;
			case TIEM_tousu:// 拨打客服电话
				new AlertDialog.Builder(NewPrivateVideoActivity.this)
						.setMessage("是否拨打电话 " + Constants.keFuPhone)
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									dialog.dismiss();
									PhoneCallUtil.call(
											NewPrivateVideoActivity.this,
											Constants.keFuPhone);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).create().show();
				break;
			case TIEM_HUIBO:// 申请电话
				// Opens the apply-phone page only while the service is active, and its result
				// comes back with request code 88. With expired service it toasts "服务已过期", and
				// with no service data it does nothing.
				if (mPrivateDoctorUserServiceDataBean != null) {
					if (mPrivateDoctorUserServiceDataBean.isIsServing()) {
						String urlC = softApplication.getAppInfo().doctororder_address
								+ "personaldoctor/html/applyPhone.html?serviceid="
								+ mPrivateDoctorUserServiceDataBean.getId();
						Intent it = new Intent()
								.setClass(NewPrivateVideoActivity.this, WebActivityForHome.class);
						it.putExtra("webInfo", urlC);
						it.putExtra("ifNavigation", "0");
						startActivityForResult(it, 88);
					} else {
						ToastUtil.showToast(NewPrivateVideoActivity.this,
								"服务已过期");
					}
				}
				break;
			default:
				break;
			}
		}
	}

	private void sendPicByUri(Uri selectedImage) {
		// Reads the file path from the "_data" column of the content query. When the resolver
		// returns no cursor, the URI's own path is treated as a file. A missing path, or the
		// literal text "null", ends with a centered "未找到图片" toast.
		Cursor cursor = getContentResolver().query(selectedImage,
				null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex("_data");
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
			cursor = null;

			if (picturePath == null || picturePath.equals("null")) {
				Toast toast = Toast.makeText(NewPrivateVideoActivity.this, "未找到图片",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			sendPicture(picturePath);
		} else {
			File file = new File(selectedImage.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(NewPrivateVideoActivity.this,
						"未找到图片", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			sendPicture(file.getAbsolutePath());
		}
	}

	/**
	 * 发送图片
	 * 
	 * @param filePath
	 */
	private void sendPicture(final String filePath) {
		// Builds an image message to the peer with the same profile and serviceid attributes as
		// text messages, sends it and scrolls to it. RESULT_OK is set for whoever started this
		// activity.
		final String to = chatvo.getObjUserName();
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.setTo(to);
		message.addBody(new EMImageMessageBody(new File(filePath)));
		message.setAttribute("avatar", "" + intoChatVo.getAvatar());
		message.setAttribute("ename", "" + intoChatVo.getEname());
		message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
		message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
		message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
		message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
		if (mPrivateDoctorUserServiceDataBean != null
				&& mPrivateDoctorUserServiceDataBean.getId() != null) {
			message.setAttribute("serviceid",
					mPrivateDoctorUserServiceDataBean.getId());
		} else {
			message.setAttribute("serviceid", "");
		}
		EMClient.getInstance().chatManager().sendMessage(message);
		chatList.refreshSelectLast();
		setResult(RESULT_OK);
	}

	/**
	 * 发送消息
	 * 
	 * @param content
	 *            消息内容
	 */
	public void sendText(String content) {

		// Empty text is ignored. Otherwise a text message with profile attributes and serviceid is
		// sent to the peer, and the list scrolls to it.
		if (content.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);

			message.addBody(new EMTextMessageBody(content));
			message.setAttribute("avatar", "" + intoChatVo.getAvatar());
			message.setAttribute("ename", "" + intoChatVo.getEname());
			message
					.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
			message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
			message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
			message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
			if (mPrivateDoctorUserServiceDataBean != null
					&& mPrivateDoctorUserServiceDataBean.getId() != null) {
				message.setAttribute("serviceid",
						mPrivateDoctorUserServiceDataBean.getId());
			} else {
				message.setAttribute("serviceid", "");
			}

			message.setTo(chatvo.getObjUserName());
			EMClient.getInstance().chatManager().sendMessage(message);
			chatList.refreshSelectLast();
		}

	}

	/**
	 * Marks everything read and loads up to 20 older messages from the database when fewer than 20
	 * are in memory and more exist. For example, with 5 in memory and 100 stored, it loads 20
	 * before the oldest in-memory message, and with none in memory it passes a null start id.
	 */
	protected void onConversationInit() {
		conversation.markAllMessagesAsRead();
		final List<EMMessage> msgs = conversation.getAllMessages();
		int msgCount = msgs != null ? msgs.size() : 0;
		if (msgCount < conversation.getAllMsgCount() && msgCount < 20) {
			String msgId = null;
			if (msgs != null && msgs.size() > 0) {
				msgId = msgs.get(0).getMsgId();
			}

			conversation.loadMoreMsgFromDB(msgId, 20);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// REQUEST_CODE_CAMERA sends the captured file if it exists, and REQUEST_CODE_LOCAL sends
		// the picked image. Request 88 builds a text message whose body joins expect_time and desc
		// with "AAA", so "10:00" and "fever" give "10:00AAAfever", tagged with messagetype "9" and
		// the applyId.
		if (requestCode == REQUEST_CODE_CAMERA) { // capture new image
			if (cameraFile != null && cameraFile.exists())
				sendPicture(cameraFile.getAbsolutePath());
		} else if (requestCode == REQUEST_CODE_LOCAL) { // send local image
			hideKeyboard();
			if (data != null) {
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					sendPicByUri(selectedImage);
				}
			}
		} else if (requestCode == 88) {
			if (data != null) {
				// 申请电话返回后发送申请消息
				String id = data.getStringExtra("id");
				String desc = data.getStringExtra("desc");
				String expect_time = data.getStringExtra("expect_time");
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);

				message.addBody(new EMTextMessageBody("" + expect_time
						+ "AAA" + desc));
				message.setAttribute("avatar", "" + intoChatVo.getAvatar());
				message.setAttribute("ename", "" + intoChatVo.getEname());
				message
						.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
				message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
				message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
				message.setAttribute("messagetype", "9");
				message.setAttribute("applyId", id);
				if (mPrivateDoctorUserServiceDataBean != null
						&& mPrivateDoctorUserServiceDataBean.getId() != null) {
					message.setAttribute("serviceid",
							mPrivateDoctorUserServiceDataBean.getId());
				} else {
					message.setAttribute("serviceid", "");
				}

				message.setTo(chatvo.getObjUserName());
				EMClient.getInstance().chatManager().sendMessage(message);
				chatList.refreshSelectLast();
			}
		}
	}

	@Override
	public void afterInitView() {
		// In private-doctor mode, a peer name that passes the mobile check is masked. For example,
		// "13812345678" becomes "138****5678-服务中".
		if (privateDoctorVoice.equals("2")) {
			if (VerifyCheck.isMobilePhoneVerify(chatvo.getObjUserEname())) {
				setTitle(chatvo.getObjUserEname().substring(0, 3) + "****"
						+ chatvo.getObjUserEname().substring(7) + "-服务中");
			} else {
				setTitle(chatvo.getObjUserEname() + "-服务中");
			}
		} else {
			setTitle("视频门诊");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isMessageListInited)
			chatList.refresh();
		EMClient.getInstance().chatManager().addMessageListener(msgListener);
	}

	@Override
	public void onPause() {
		EMClient.getInstance().chatManager().removeMessageListener(msgListener);
		super.onPause();
	}

	/**
	 * Received messages from the peer scroll the list to the end, once for each such message.
	 * Change, delivery and command events refresh the list once it has been initialized.
	 */
	EMMessageListener msgListener = new EMMessageListener() {

		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			for (EMMessage message : messages) {
				if (message.getFrom().equals(chatvo.getObjUserName())) {
					chatList.refreshSelectLast();
				}
			}
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
			if (isMessageListInited)
				chatList.refresh();
		}

		@Override
		public void onMessageDelivered(List<EMMessage> message) {
			if (isMessageListInited)
				chatList.refresh();
		}

		@Override
		public void onMessageRecalled(List<EMMessage> messages) {
		}

		@Override
		public void onMessageRead(List<EMMessage> messages) {
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
			if (isMessageListInited)
				chatList.refresh();
		}
	};

	// 菜单栏添加
	private void registerExtendMenuItem() {
		// Private-doctor mode registers all five items. Any other mode registers only the camera
		// and album entries at indexes 0 and 1.
		if (privateDoctorVoice.equals("2")) {// 私人医生
			for (int i = 0; i < itemStrings.length; i++) {
				input_menu.registerExtendMenuItem(itemStrings[i],
						itemdrawables[i], itemIds[i], extendMenuItemClickListener);
			}
		} else {// 视频门诊只有拍照和相册
			for (int i = 0; i < 2; i++) {
				input_menu.registerExtendMenuItem(itemStrings[i],
						itemdrawables[i], itemIds[i], extendMenuItemClickListener);
			}
		}
	}

	@Override
	public ChatActivityType setChartType() {
		return ChatActivityType.ObjChart;
	}

	/**
	 * 从相册选择
	 */
	public void selectPicFromLocal() {
		Intent intent;
		// Below API 19 it uses ACTION_GET_CONTENT with an image type. From 19 on it uses
		// ACTION_PICK on the external image store. Both return through REQUEST_CODE_LOCAL.
		if (Build.VERSION.SDK_INT < 19) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

		} else {
			intent = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, REQUEST_CODE_LOCAL);
	}

	/**
	 * 请求网络
	 * 
	 * @param request
	 * @param onCompleteListener
	 */
	public void getNetWorkDate(Request request,
			HttpRequestAsyncTask.OnCompleteListener onCompleteListener) {
		// When no network is available, it only toasts, and neither onComplete nor onError of the
		// listener runs.
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			softApplication.requestNetWork(request, onCompleteListener);
		} else {
			ToastUtil.showToast(softApplication, R.string.network_is_not_available);
		}
	}

	private void getPrivateDoctorGetUserInfo() {
		// First step of a two-step load: the doctor info response supplies the doctor id, which is
		// then used with the current account id to fetch the service data.
		if (chatvo.getObjUserName() != null) {
			DialogUtils.showLoadingDialog(NewPrivateVideoActivity.this);
			getNetWorkDate(
					RequestMaker.getInstance().getDoctorGetPatientDetails(
							chatvo.getObjUserName()),
					new HttpRequestAsyncTask.OnCompleteListener<PrivateDoctorGetUserInfoResponse>() {

						@Override
						public void onComplete(
								PrivateDoctorGetUserInfoResponse t,
								String resultString) {
							if (t != null) {
								DialogUtils.dismissDialog();
								if (t.privateDoctorGetUserInfoBean != null
										&& t.privateDoctorGetUserInfoBean
												.getDoctorId() != null) {
									mPrivateDoctorGetUserInfoBean = t.privateDoctorGetUserInfoBean;
									getPrivateDoctorUserServiceData(
											t.privateDoctorGetUserInfoBean
													.getDoctorId(),
											softApplication.getUserInfo().accountid);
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
	 * 服务期限
	 * 
	 * @param doctorId
	 * @param userId
	 */
	private void getPrivateDoctorUserServiceData(String doctorId, String userId) {
		// With an active service, it shows the service days, titles the screen "-服务中", hides the
		// renew banner and removes the peer from the blacklist. With an expired service, it titles
		// "-已过期", shows the banner and starts a Timer that adds the peer to the blacklist at once
		// and every 5000 ms after. onDestroy cancels that timer.
		if (!TextUtils.isEmpty(doctorId)) {
			DialogUtils.showLoadingDialog(NewPrivateVideoActivity.this);
			getNetWorkDate(
					RequestMaker.getInstance().getDoctorGetPatientServiceData(
							doctorId, userId),
					new HttpRequestAsyncTask.OnCompleteListener<PrivateDoctorUserServiceDataResponse>() {

						@Override
						public void onComplete(
								PrivateDoctorUserServiceDataResponse t,
								String resultString) {
							if (t != null) {
								DialogUtils.dismissDialog();
								if (t.privateDoctorUserServiceDataBean != null) {
									mPrivateDoctorUserServiceDataBean = t.privateDoctorUserServiceDataBean;
									if (t.privateDoctorUserServiceDataBean
											.getDisplay() != null
											&& !t.privateDoctorUserServiceDataBean
													.getDisplay().equals("")) {
										tv_show_service_days_linearLayout
												.setVisibility(View.VISIBLE);// 显示
										tv_show_service_days
												.setText(t.privateDoctorUserServiceDataBean
														.getDisplay());
									} else {
										tv_show_service_days.setText("");
										tv_show_service_days_linearLayout
												.setVisibility(View.GONE);// 隐藏
									}
									// 医生服务标题
									if (t.privateDoctorUserServiceDataBean
											.isIsServing()) {
										if (VerifyCheck
												.isMobilePhoneVerify(chatvo
														.getObjUserEname())) {
											setTitle(chatvo.getObjUserEname()
													.substring(0, 3)
													+ "****"
													+ chatvo.getObjUserEname()
															.substring(7)
													+ "-服务中");
										} else {
											setTitle(chatvo.getObjUserEname()
													+ "-服务中");
										}
										service_pass_data_LinearLayout
												.setVisibility(View.GONE);
										try {
											EMClient.getInstance()
													.contactManager()
													.removeUserFromBlackList(
															chatvo.getObjUserName());
										} catch (HyphenateException e) {
											e.printStackTrace();
										}
									} else {
										if (VerifyCheck
												.isMobilePhoneVerify(chatvo
														.getObjUserEname())) {
											setTitle(chatvo.getObjUserEname()
													.substring(0, 3)
													+ "****"
													+ chatvo.getObjUserEname()
															.substring(7)
													+ "-已过期");
										} else {
											setTitle(chatvo.getObjUserEname()
													+ "-已过期");
										}

										service_pass_data_LinearLayout
												.setVisibility(View.VISIBLE);
										new Thread(new Runnable() {

											public void run() {
												timer = new Timer();
												timer.schedule(
														new TimerTask() {
															@Override
															public void run() {
																// 服务过期后每5秒将对方加入黑名单
																try {
																	EMClient.getInstance()
																			.contactManager()
																			.addUserToBlackList(
																					chatvo.getObjUserName(),
																					false);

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
								if (VerifyCheck.isMobilePhoneVerify(chatvo
										.getObjUserEname())) {
									setTitle(chatvo.getObjUserEname().substring(
											0, 3)
											+ "****"
											+ chatvo.getObjUserEname()
													.substring(7) + "-服务中");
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

	// 创建通话悬浮窗
	public void createFloatView(Activity context) {
		Log.i("", "---5---app received a incoming call-------");
		// Returns early when the overlay is already attached, so a second call does not add a
		// second window.
		if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
			Log.i("", "---6---app received a incoming call-------");
			return;
		}
		Log.i("", "---7---app received a incoming call-------");
		wmParams = new WindowManager.LayoutParams();
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// TYPE_APPLICATION with the activity window's token places the overlay inside this
		// activity's window stack. FLAG_NOT_FOCUSABLE keeps key input, such as Back, going to the
		// activity below.
		wmParams.token = tv_right.getWindowToken();
		wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.x = 0;
		wmParams.y = 0;
		// Full screen width, and screen height minus the navigation bar, starting at the top-left
		// corner.
		wmParams.width = ScreenUtil.getScreenWidth(this);
		wmParams.height = ScreenUtil.getScreenHeight(this)
				- ScreenUtil.getNavigationBottomHeight(this);
		mFloatLayout = new ViewRootView(this, null);
		DemoHelper.getInstance().isVoiceCalling = true;
		callType = 0;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		comingBtnContainer = (LinearLayout) mFloatLayout
				.findViewById(R.id.ll_coming_call);
		refuseBtn = (Button) mFloatLayout.findViewById(R.id.btn_refuse_call);
		answerBtn = (Button) mFloatLayout.findViewById(R.id.btn_answer_call);
		muteImage = (ImageView) mFloatLayout.findViewById(R.id.iv_mute);
		handsFreeImage = (ImageView) mFloatLayout.findViewById(R.id.iv_handsfree);
		callStateTextView = (TextView) mFloatLayout.findViewById(R.id.tv_call_state);
		TextView nickView = (TextView) mFloatLayout.findViewById(R.id.tv_nick);
		TextView tv_calling_duration = (TextView) mFloatLayout
				.findViewById(R.id.tv_calling_duration);
		chronometer = (Chronometer) mFloatLayout.findViewById(R.id.chronometer);
		voiceContronlLayout = (LinearLayout) mFloatLayout
				.findViewById(R.id.ll_voice_control);
		netwrokStatusVeiw = (TextView) mFloatLayout
				.findViewById(R.id.tv_network_status);
		iv_switch = (ImageView) mFloatLayout.findViewById(R.id.iv_switch);
		iv_switch.setVisibility(View.INVISIBLE);
		swing_card = (ImageView) mFloatLayout.findViewById(R.id.swing_card);
		local_surface = mFloatLayout.getLocal_surface();
		// The local preview is drawn above the remote video surface as a small overlay.
		local_surface.setZOrderMediaOverlay(true);
		local_surface.setZOrderOnTop(true);
		local_surface.setOnClickListener(this);
		oppositeSurface = mFloatLayout.getOppositeSurface();
		oppositeSurface
				.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
		iv_handup = mFloatLayout.getIv_handup();
		ImageView iv_mute = mFloatLayout.getMuteImage();
		ImageView iv_handsfree = mFloatLayout.getHandsFreeImage();
		ll_mute = mFloatLayout.getLl_mute();
		ll_handsfree = mFloatLayout.getLl_handsfree();

		ll_video_control = mFloatLayout.getLl_video_control();
		ll_voice_control = mFloatLayout.getVoiceContronlLayout();
		iv_handup_video = mFloatLayout.getIv_handup_video();
		ll_switch_videovoice = mFloatLayout.getLl_switch_videovoice();
		ll_switch_carema = mFloatLayout.getLl_switch_carema();
		rl_btns = mFloatLayout.getRl_btns();
		rl_btns.setVisibility(View.VISIBLE);
		ll_handup_video = mFloatLayout.getLl_handup_video();

		// The switch-to-voice and switch-camera buttons start hidden for video. The accepted case
		// makes them visible.
		if ("video".equals(type)) {
			oppositeSurface.setVisibility(View.VISIBLE);
			local_surface.setVisibility(View.VISIBLE);
			ll_video_control.setVisibility(View.VISIBLE);
			ll_voice_control.setVisibility(View.GONE);
			ll_switch_videovoice.setVisibility(View.GONE);
			ll_switch_carema.setVisibility(View.GONE);
		} else {
			oppositeSurface.setVisibility(View.GONE);
			local_surface.setVisibility(View.GONE);
			ll_video_control.setVisibility(View.GONE);
			ll_voice_control.setVisibility(View.VISIBLE);
		}
		// Ends the current video call and removes the overlay. MSG_CALL_END goes now and
		// SWITCHVIDEOVOICE 1000 ms later on the same background handler, so endCall runs before
		// the voice call is broadcast.
		ll_switch_videovoice.setOnClickListener(new View.OnClickListener() {// 视频切换语音
					@Override
					public void onClick(final View arg0) {
						Log.i("啊哈哈", "---1111---app received a incoming call-------");
						chronometer.stop();
						endCallTriggerByMe = true;
						switch_videovoce = true;
						callStateTextView.setText(getResources().getString(
								R.string.hanging_up));
						handler.sendEmptyMessage(MSG_CALL_END);
						if (mFloatLayout != null
								&& mFloatLayout.isAttachedToWindow()) {
							mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
							mWindowManager.removeView(mFloatLayout);
						}
						Log.i("啊哈哈", "---0---app received a incoming call-------");
						handler.sendEmptyMessageDelayed(SWITCHVIDEOVOICE, 1000);

						Log.i("啊哈哈", "---10---app received a incoming call-------");
					}
				});
		ll_switch_carema.setOnClickListener(new View.OnClickListener() {// 摄像头切换
					@Override
					public void onClick(View view) {
						EMClient.getInstance().callManager().switchCamera();
					}
				});
		// isHandsfreeState true means the speaker is on, so a tap turns it off and shows the
		// "speaker on" icon. The next tap turns it back on.
		iv_handsfree.setOnClickListener(new View.OnClickListener() {// 免提

					@Override
					public void onClick(View v) {
						if (isHandsfreeState) {
							iv_handsfree.setImageResource(R.drawable.em_icon_speaker_on);
							closeSpeakerOn();
							// 关闭免提
							isHandsfreeState = false;
						} else {
							iv_handsfree.setImageResource(R.drawable.em_icon_speaker_normal);
							// 设置免提
							openSpeakerOn();
							isHandsfreeState = true;
						}
					}
				});

		// Muting pauses the SDK's voice transfer instead of the microphone, and a second tap
		// resumes it. Failures are only printed, and the flag flips either way.
		iv_mute.setOnClickListener(new View.OnClickListener() {// 静音
					@Override
					public void onClick(View v) {
						if (isMuteState) {
							// 关闭静音
							iv_mute.setImageResource(R.drawable.em_icon_mute_normal);
							try {
								EMClient.getInstance().callManager()
										.resumeVoiceTransfer();
							} catch (HyphenateException e) {
								e.printStackTrace();
							}
							isMuteState = false;
						} else {
							// 打开静音
							iv_mute.setImageResource(R.drawable.em_icon_mute_on);
							try {
								EMClient.getInstance().callManager()
										.pauseVoiceTransfer();
							} catch (HyphenateException e) {
								e.printStackTrace();
							}
							isMuteState = true;
						}
					}
				});

		// iv_switch shrinks the overlay, and a tap on the overlay restores it. The flag keeps each
		// gesture from running when the overlay is already in that state.
		iv_switch.setOnClickListener(new View.OnClickListener() {// 缩小悬浮窗

					@Override
					public void onClick(final View v) {
						if (!isChangefreeState) {
							changeFloatSize();
							isChangefreeState = true;
						}

					}
				});
		mFloatLayout.setOnClickListener(new View.OnClickListener() {// 恢复全屏

					@Override
					public void onClick(View v) {
						if (isChangefreeState) {
							changeFloatSize();
							isChangefreeState = false;
						}
					}
				});
		// Voice hang-up: reports video status "2" when type is video, disables the button against
		// a second tap, stops the timer, ends the call, cancels the busy timer, removes the
		// overlay and resets audio. The activity itself closes through the disconnected handling.
		iv_handup.setOnClickListener(new View.OnClickListener() {// 挂断

			@Override
			public void onClick(View v) {
				if ("video".equals(type)) {
					getUpdateVideoRecord("2");
					Log.e("挂断1", "挂断啊");
				}
				isCangetVideoMobile = false;
				iv_handup.setEnabled(false);
				chronometer.stop();// 结束计时
				endCallTriggerByMe = true;
				callStateTextView.setText(getResources().getString(
						R.string.hanging_up));
				handler.sendEmptyMessage(MSG_CALL_END);
				if (timerDialog != null) {
					timerDialog.cancel();
					timerDialog = null;
				}

				if (timerTaskDialog != null) {
					timerTaskDialog.cancel();
					timerTaskDialog = null;
				}
				if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
					mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					mWindowManager.removeView(mFloatLayout);
				}

				if (audioManager != null) {
					audioManager.setMode(AudioManager.MODE_NORMAL);
					audioManager.setBluetoothScoOn(false);
					audioManager.stopBluetoothSco();
					audioManager = null;
				}
				isCalling = false;
			}
		});
		// Video hang-up: finishes at once when the busy timer was still pending or the call was
		// never accepted. Otherwise closing is left to the disconnected handling.
		iv_handup_video.setOnClickListener(new View.OnClickListener() {// 视频挂断

					@Override
					public void onClick(View v) {
						if ("video".equals(type)) {
							getUpdateVideoRecord("2");
							Log.e("挂断2", "挂断啊");
						}
						iv_handup_video.setEnabled(false);
						chronometer.stop();// 结束计时
						isCangetVideoMobile = false;
						endCallTriggerByMe = true;
						callStateTextView.setText(getResources().getString(
								R.string.hanging_up));
						handler.sendEmptyMessage(MSG_CALL_END);
						if (mFloatLayout != null
								&& mFloatLayout.isAttachedToWindow()) {
							mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
							mWindowManager.removeView(mFloatLayout);
						}
						if (timerDialog != null) {
							timerDialog.cancel();
							timerDialog = null;
							if (timerTaskDialog != null) {
								timerTaskDialog.cancel();
								timerTaskDialog = null;
							}
							finish();
						}
						if (!isAcceted)
							finish();
						if (audioManager != null) {
							audioManager.setMode(AudioManager.MODE_NORMAL);
							audioManager.setBluetoothScoOn(false);
							audioManager.stopBluetoothSco();
							audioManager = null;
						}
					}
				});
		// Disables the button and swaps the incoming controls for the call controls, then answers
		// on the background handler.
		answerBtn.setOnClickListener(new View.OnClickListener() {// 接听
					@Override
					public void onClick(View v) {
						answerBtn.setEnabled(false);
						callStateTextView.setText("正在接听...");
						comingBtnContainer.setVisibility(View.GONE);
						voiceContronlLayout.setVisibility(View.VISIBLE);
						handler.sendEmptyMessage(MSG_CALL_ANSWER);
						isHandsfreeState = true;
						isCangetVideoMobile = true;
					}
				});
		// Setting isRefused makes the disconnected case record REFUSED. It reports status "2" for
		// video, cancels the busy timer, rejects the call in the background and removes the
		// overlay.
		refuseBtn.setOnClickListener(new View.OnClickListener() {// 拒绝
					@Override
					public void onClick(View v) {
						if ("video".equals(type)) {
							getUpdateVideoRecord("2");
						}
						if (timerDialog != null) {
							timerDialog.cancel();
							timerDialog = null;
						}

						if (timerTaskDialog != null) {
							timerTaskDialog.cancel();
							timerTaskDialog = null;
						}
						isCangetVideoMobile = false;
						isRefused = true;
						refuseBtn.setEnabled(false);
						handler.sendEmptyMessage(MSG_CALL_REJECT);
						if (mFloatLayout != null
								&& mFloatLayout.isAttachedToWindow()) {
							mWindowManager.removeView(mFloatLayout);
						}
						if (audioManager != null) {
							audioManager.setMode(AudioManager.MODE_NORMAL);
							audioManager.setBluetoothScoOn(false);
							audioManager.stopBluetoothSco();
							audioManager = null;
						}
					}
				});
		// Stores each callback's error in `errors` and forwards the state to handlerForVoice as a
		// message code, so view updates run on the main thread.
		callStateListener = new EMCallStateChangeListener() {

			@Override
			public void onCallStateChanged(CallState callState, CallError error) {
				EMLog.d("EMCallManager", "onCallStateChanged:" + callState);
				errors = error;
				switch (callState) {
				case CONNECTING:
					handlerForVoice.sendEmptyMessage(connecting);
					Log.d("CallDebug", "=========CONNECTING========");
					break;
				case CONNECTED:
					handlerForVoice.sendEmptyMessage(connected);
					Log.d("CallDebug", "=========CONNECTED========");
					break;
				case ACCEPTED:
					// ACCEPTED removes the 50-second timeoutHangup so an answered call is not
					// ended.
					isAcceted = true;
					isCalling = true;
					handler.removeCallbacks(timeoutHangup);
					handlerForVoice.sendEmptyMessage(accepted);
					Log.d("CallDebug", "=========ACCEPTED========");
					break;
				case NETWORK_UNSTABLE:
					handlerForVoice.sendEmptyMessage(network_unstable);
					Log.d("CallDebug", "=========NETWORK_UNSTABLE========");
					break;
				case NETWORK_NORMAL:
					handlerForVoice.sendEmptyMessage(network_normal);
					Log.d("CallDebug", "=========NETWORK_NORMAL========");
					break;
				case VOICE_PAUSE:
					handlerForVoice.sendEmptyMessage(voice_pause);
					Log.d("CallDebug", "=========VOICE_PAUSE========");
					break;
				case VOICE_RESUME:
					handlerForVoice.sendEmptyMessage(voice_resume);
					Log.d("CallDebug", "=========VOICE_RESUME========");

					break;
				// Stops the ring and reports status "2" for video before the disconnected message
				// is handled. That handling may report "2" again.
				case DISCONNECTED:
					isCalling = false;
					Log.d("CallDebug", "=========DISCONNECTED========");
					try {
						if (null != soundPool) {
							soundPool.stop(streamID);
						}
					} catch (Exception e) {
					}
					if ("video".equals(type)) {
						getUpdateVideoRecord("2");
					}
					handler.removeCallbacks(timeoutHangup);
					handlerForVoice
							.sendEmptyMessage(disconnected);
					if (null != soundPool) {
						soundPool.stop(streamID);
					}
					break;
				// ERROR_NO_DATA is only logged. Any other error reports status "2" through
				// getUpdateVideoRecordKill, which finishes the screen 20 seconds after the server
				// replies.
				case NETWORK_DISCONNECTED:
					if (error == CallError.ERROR_NO_DATA) {
						Log.d("CallDebug", "=========杀死进程========");
					} else {
						Log.d("CallDebug", "=========杀死进程2========");
						getUpdateVideoRecordKill("2");
					}
					break;
				default:
					break;
				}

			}
		};
		EMClient.getInstance().callManager()
				.addCallStateChangeListener(callStateListener);
		// One id per overlay, reused by every saveCallRecord call in this activity.
		msgid = UUID.randomUUID().toString();

		// A mobile-number name such as "13812345678" is shown as "138****5678". Other names appear
		// unchanged.
		if (VerifyCheck.isMobilePhoneVerify(name)) {
			nickView.setText(name.substring(0, 3) + "****" + name.substring(7));
		} else {
			nickView.setText(name);
		}
		// Payload sent as call ext. The callee's initView reads "name" and "head" from it.
		JSONObject json = new JSONObject();
		try {
			json.put("name", softApplication.getUserInfo().name);
			json.put("head", softApplication.getUserInfo().iconpath);
			json.put("meetingid", meetingid);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		jsonString = json.toString();
		// Loads the peer avatar with a radius-10 rounded transform, falling back to the default
		// video head image on error.
		Glide.with(this).load(head)
				.error(R.drawable.ic_head_video)
				.transform(new GlideRoundTransform(this, 10))
				.into(swing_card);
		if ("video".equals(type)) {
			oppositeSurface.setVisibility(View.VISIBLE);
			local_surface.setVisibility(View.VISIBLE);
			// Outgoing video: a one-stream SoundPool on the ring stream loads the ring sample, the
			// call is placed on the background handler, and audio goes to Bluetooth SCO when A2DP
			// is on, or to the speaker otherwise. SoundPool.load is asynchronous, and the 500 ms
			// delay gives the sample time to load before play.
			if (!isInComingCall) {// outgoing call
				soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
				outgoing = soundPool.load(NewPrivateVideoActivity.this,
						R.raw.callring, 1);
				comingBtnContainer.setVisibility(View.GONE);
				ll_video_control.setVisibility(View.VISIBLE);
				ll_switch_videovoice.setVisibility(View.GONE);
				ll_switch_carema.setVisibility(View.GONE);
				String st = getResources().getString(R.string.Are_connected_to_each_other);
				callStateTextView.setText(st);
				EMClient.getInstance().callManager()
						.setSurfaceView(local_surface, oppositeSurface);
				handler.sendEmptyMessage(MSG_CALL_MAKE_VIDEO);
				boolean bluetoothScoOn = audioManager.isBluetoothScoOn();
				// 判断当前是否有蓝牙连接
				bluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
				Log.i("CallDebug", "=====bluetoothScoOn1====" + bluetoothScoOn
						+ "=======bluetoothA2dpOn1======" + bluetoothA2dpOn);

				if (bluetoothA2dpOn) {
					audioManager.setBluetoothScoOn(true);
					audioManager.startBluetoothSco();

				} else {
					audioManager.setSpeakerphoneOn(true);
				}
				Log.i("2222", "=========1111=========");

				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						streamID = playMakeCallSounds();
					}
				}, 500);

			} else {
				// Incoming video: when the session is already IDLE or DISCONNECTED, it returns
				// before the overlay is added, so no call window appears. Otherwise it shows the
				// answer buttons and plays the default ringtone through the speaker.
				callStateTextView.setText("Ringing");
				if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE
						|| EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED) { // 电话已经断了
					return;
				}
				voiceContronlLayout.setVisibility(View.INVISIBLE);
				ll_video_control.setVisibility(View.GONE);
				comingBtnContainer.setVisibility(View.VISIBLE);

				local_surface.setVisibility(View.VISIBLE);

				Uri ringUri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				audioManager.setMode(AudioManager.MODE_RINGTONE);
				audioManager.setSpeakerphoneOn(true);
				ringtone = RingtoneManager.getRingtone(this, ringUri);
				ringtone.play();
				EMClient.getInstance().callManager()
						.setSurfaceView(local_surface, oppositeSurface);
			}

			// Any earlier timeoutHangup is removed before a new one is posted, so only one 50000
			// ms timeout is pending.
			handler.removeCallbacks(timeoutHangup);
			handler.postDelayed(timeoutHangup, 50000);
			callHelper = EMClient.getInstance().callManager()
					.getVideoCallHelper();
		} else {
			// Voice calls hide both surfaces. Outgoing calls dial on the background handler, and
			// incoming calls route audio to Bluetooth SCO when A2DP is on, or to the speaker
			// otherwise.
			oppositeSurface.setVisibility(View.GONE);
			local_surface.setVisibility(View.GONE);
			if (!isInComingCall) {// outgoing call
				comingBtnContainer.setVisibility(View.GONE);
				String st = getResources().getString(R.string.Are_connected_to_each_other);
				st1 = st;
				callStateTextView.setText(st);
				handler.sendEmptyMessage(MSG_CALL_MAKE_VOICE);

			} else {
				voiceContronlLayout.setVisibility(View.INVISIBLE);
				audioManager.setMode(AudioManager.MODE_RINGTONE);
				audioManager.setSpeakerphoneOn(true);

				Log.e("2222", "=========2222========");
				bluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
				Log.i("CallDebug", "=====bluetoothA2dpOn3======" + bluetoothA2dpOn);
				if (bluetoothA2dpOn) {

					audioManager.setBluetoothScoOn(true);
					audioManager.startBluetoothSco();

				} else {
					audioManager.setSpeakerphoneOn(true);
				}

			}
			// 超时未接通则自动挂断
			handler.removeCallbacks(timeoutHangup);
			handler.postDelayed(timeoutHangup, 50000);
		}
		// The overlay is added only at the end, after every listener and view is set up, and then
		// measured with unspecified sizes.
		mFloatLayout.setParams(wmParams);
		mWindowManager.addView(mFloatLayout, wmParams);
		mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
				0, View.MeasureSpec.UNSPECIFIED));
	}

	/**
	 * Shrinking keeps the overlay at the top, with x set to the screen width, width a third and
	 * height a third of the screen. The preview becomes a square of height/9, for example 213 px
	 * on a 1920 px screen. Restoring returns to full size, with the preview at height/5 by
	 * height/6 (384 by 320 px) under a 96 dp top margin.
	 */
	public void changeFloatSize() {
		if (!isChangefreeState) {
			wmParams.x = ScreenUtil.getScreenWidth(this);
			wmParams.y = 0;
			wmParams.width = ScreenUtil.getScreenWidth(this) / 3;
			wmParams.height = ScreenUtil.getScreenHeight(this) / 3;
			mWindowManager.updateViewLayout(mFloatLayout, wmParams);
			callStateTextView.setVisibility(View.INVISIBLE);
			chronometer.setVisibility(View.INVISIBLE);
			voiceContronlLayout.setVisibility(View.INVISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.height = ScreenUtil.getScreenHeight(this) / 9;
			params.width = ScreenUtil.getScreenHeight(this) / 9;
			local_surface.setLayoutParams(params);
			rl_btns.setVisibility(View.INVISIBLE);
		} else {
			wmParams.x = 0;
			wmParams.y = 0;
			wmParams.width = ScreenUtil.getScreenWidth(this);
			wmParams.height = ScreenUtil.getScreenHeight(this)
					- ScreenUtil.getNavigationBottomHeight(this);
			mWindowManager.updateViewLayout(mFloatLayout, wmParams);
			callStateTextView.setVisibility(View.VISIBLE);
			// The timer becomes visible again only once the call has been accepted.
			if (isAccepted)

				chronometer.setVisibility(View.VISIBLE);
			else
				chronometer.setVisibility(View.INVISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.topMargin = dpToPx(this, 96);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.height = ScreenUtil.getScreenHeight(this) / 5;
			params.width = ScreenUtil.getScreenHeight(this) / 6;
			local_surface.setLayoutParams(params);
			voiceContronlLayout.setVisibility(View.VISIBLE);
			rl_btns.setVisibility(View.VISIBLE);
			if (type.equals("video")) {
				ll_voice_control.setVisibility(View.GONE);
			}
		}
	}

	protected static int dpToPx(Context ctx, int i) {
		// Converts dp to pixels, rounding by adding 0.5 before truncating. For example, density 3
		// and 96 dp give 288.5, so 288.
		return (int) (ctx.getResources().getDisplayMetrics().density * i + 0.5f);
	}

	/**
	 * 打开扬声器
	 */
	protected void openSpeakerOn() {
		// Turns the speaker on if it is off and switches to communication mode. Exceptions are
		// only printed.
		try {
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(true);
			}
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			Log.e("2222", "=========3333=========");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void postDelayedCloseMsg() {
		// Waits 200 ms on the background handler, then has handlerForVoice run the
		// voice_disconnected teardown on the main thread.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				handlerForVoice
						.sendEmptyMessage(voice_disconnected);
			}
		}, 200);
	}

	private void StopMusic() {
		// Rejects the call only when a ringtone was created, which happens for an incoming video
		// call. A failed reject saves the call record and finishes.
		if (ringtone != null) {
			try {
				EMClient.getInstance().callManager().rejectCall();
			} catch (Exception e) {
				e.printStackTrace();
				saveCallRecord();
				finish();
			}
		}
	}

	void removeCallStateListener() {
		EMClient.getInstance().callManager()
				.removeCallStateChangeListener(callStateListener);
	}

	protected void saveCallRecord() {
		// Writes a local text record of the call: sent to `from` for outgoing calls, received from
		// `from` for incoming ones. The body depends on callingState; for example, NORMAL with
		// chronometer text "01:23" gives "通话时长01:23". The record is saved with status SUCCESS and
		// the overlay's msgid, and is not sent.
		EMMessage message = null;
		EMTextMessageBody body;
		if (!isInComingCall) {// outgoing call
			message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.setTo(from);
		} else {
			message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			message.setFrom(from);
		}
		switch (callingState) {
		case NORMAL:
			body = new EMTextMessageBody("通话时长" + callDruationText);
			break;
		case REFUSED:
			body = new EMTextMessageBody("已拒绝");
			break;
		case BEREFUSED:
			body = new EMTextMessageBody("对方已拒绝");
			break;
		case OFFLINE:
			body = new EMTextMessageBody("对方不在线");
			break;
		case BUSY:
			body = new EMTextMessageBody("对方正在通话中");
			break;
		case NO_RESPONSE:
			body = new EMTextMessageBody("对方未接听");
			break;
		case UNANSWERED:
			body = new EMTextMessageBody("未接听");
			break;
		case VERSION_NOT_SAME:
			body = new EMTextMessageBody("通话协议版本不一致");
			break;
		default:
			body = new EMTextMessageBody("已取消");
			break;
		}

		// 区分音视频
		if (callType == 0) {
			message.setAttribute("is_voice_call", true);
		} else {
			message.setAttribute("is_video_call", true);
		}
		message.setAttribute("serviceid", "");
		message.addBody(body);

		message.setMsgId(msgid);
		message.setStatus(EMMessage.Status.SUCCESS);
		EMClient.getInstance().chatManager().saveMessage(message);
	}

	protected int playMakeCallSounds() {
		// Keeps ring mode when the speaker is already on. It plays the sample at volume 0.3 on
		// both channels with loop -1, which repeats until stopped. An exception, such as a null
		// soundPool, returns -1.
		try {
			if (audioManager.isSpeakerphoneOn()) {

				audioManager.setMode(AudioManager.MODE_RINGTONE);
				audioManager.setSpeakerphoneOn(true);
			} else {
				audioManager.setSpeakerphoneOn(false);
			}
			Log.e("2222", "=========4444=========");
			// 返回播放的streamID，为0时表示播放失败
			int streamIds = soundPool.play(outgoing, 0.3f, 0.3f, 1, -1, 1.0f);
			Log.e("音效", "==================" + streamIds);
			return streamIds;
		} catch (Exception e) {
			return -1;
		}
	}

	protected void closeSpeakerOn() {
		// Does nothing after hang-up has cleared audioManager. Otherwise it turns the speaker off
		// and stays in communication mode.
		try {
			if (audioManager != null) {
				if (audioManager.isSpeakerphoneOn()) {
					audioManager.setSpeakerphoneOn(false);
				}
				Log.e("2222", "=========5555=========");
				audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Subscriber(tag = "dismisswindow")
	public void dismisswindow() {

		Log.d("阿西吧", "阿西吧");
	}

	/**
	 * 通话监测线程
	 */
	void startMonitor() {
		// Starts a named thread that sleeps in 1500 ms steps for as long as `monitor` stays true.
		monitor = true;
		new Thread(new Runnable() {
			public void run() {
				while (monitor) {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
					}

				}
			}
		}, "CallMonitor").start();
	}

	/**
	 * 添加视频记录
	 */
	public void getMo(String stafftype, String servicetype) {
		// Adds a video record for the current account with meetingid, the callee `from`, service
		// and staff type, and card number. The response is not checked, and only the loading
		// dialog is dismissed.
		getNetWorkDate(RequestMaker.getInstance().getAddVideoRecord(
				softApplication.getUserInfo().accountid, meetingid, from,
				servicetype, stafftype, cardno),
				new HttpRequestAsyncTask.OnCompleteListener<AddVideoRecordResponse>() {

					@Override
					public void onComplete(AddVideoRecordResponse t,
							String resultString) {
						DialogUtils.dismissDialog();
					}

					@Override
					public void onError() {
					}
				});
	}

	/**
	 * 更新视频记录状态
	 */
	public void getUpdateVideoRecord(String statu) {
		// Sends the new status for meetingid. In this class, "1" is sent on accept and "2" on
		// every end path. The response is not checked.
		getNetWorkDate(RequestMaker.getInstance().getUpdateVideoReord(
				meetingid, statu),
				new HttpRequestAsyncTask.OnCompleteListener<UpdateVideoRecordResponse>() {

					@Override
					public void onComplete(UpdateVideoRecordResponse t,
							String resultString) {
						DialogUtils.dismissDialog();
					}

					@Override
					public void onError() {
					}
				});
	}

	@Override
	public void onBackPressed() {
		// Cancels the busy timer, then behaves like the back button: it confirms before ending an
		// active call, and finishes at once when no overlay is attached.
		if (timerDialog != null) {
			timerDialog.cancel();
			timerDialog = null;
		}
		if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
			new AlertDialog.Builder(NewPrivateVideoActivity.this)
					.setMessage("点击返回即将退出视频，您是否确定退出视频")
					.setNegativeButton("否", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setPositiveButton("是", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if ("video".equals(type)) {
								getUpdateVideoRecord("2");
							}
							iv_handup.setEnabled(false);
							chronometer.stop();
							endCallTriggerByMe = true;
							callStateTextView.setText(getResources().getString(
									R.string.hanging_up));
							handler.sendEmptyMessage(MSG_CALL_END);
							if (mFloatLayout != null
									&& mFloatLayout.isAttachedToWindow()) {
								mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
								mWindowManager.removeView(mFloatLayout);
							}
							finish();
						}
					}).create().show();
		} else {
			finish();
		}
	}

	/**
	 * 更新视频记录后延迟20秒结束页面
	 */
	public void getUpdateVideoRecordKill(String statu) {
		// Only after a successful response does a new Timer wait 20000 ms and send
		// MSG_VIDEO_FINISH to the background handler. On error, nothing is scheduled.
		getNetWorkDate(RequestMaker.getInstance().getUpdateVideoReord(
				meetingid, statu),
				new HttpRequestAsyncTask.OnCompleteListener<UpdateVideoRecordResponse>() {

					@Override
					public void onComplete(UpdateVideoRecordResponse t,
							String resultString) {

						new Timer().schedule(new TimerTask() {

							@Override
							public void run() {
								Message message = new Message();
								message.what = MSG_VIDEO_FINISH;
								handler.sendMessage(message);

							}
						}, 20000);
					}

					@Override
					public void onError() {
					}
				});
	}

	public class HeadsetPlugReceiver extends BroadcastReceiver {

		private static final String TAG = "HeadsetPlugReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			// The headset broadcast's "state" extra is 0 for unplugged, which routes audio to the
			// speaker, and 1 for plugged, which turns the speaker off. Broadcasts without that
			// extra are ignored.
			if (intent.hasExtra("state")) {
				if (intent.getIntExtra("state", 0) == 0) {
					changeToSpeaker();
				} else if (intent.getIntExtra("state", 0) == 1) {
					changeToHeadset();
				}
			}

		}
	}

	/**
	 * 注册 广播
	 */
	private void registerHeadsetPlugReceiver() {
		// Registered for the system headset-plug action and unregistered in onDestroy.
		headsetPlugReceiver = new HeadsetPlugReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.HEADSET_PLUG");
		registerReceiver(headsetPlugReceiver, filter);
	}

	/**
	 * 扬声器状态
	 */
	public void changeToSpeaker() {
		// audioManager is cleared by the hang-up and refuse buttons, so after that, headset
		// changes no longer touch audio.
		if (audioManager == null) {
			return;
		}
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(true);
		Log.e("2222", "=========6666=========");
	}

	/**
	 * 耳机状态
	 */
	public void changeToHeadset() {
		if (audioManager == null) {
			return;
		}
		audioManager.setSpeakerphoneOn(false);
		Log.e("2222", "=========7777=========");
	}

	/**
	 * 调用系统听筒
	 */
	public void changeToReceiver() {
		// Sends audio to the earpiece with MODE_IN_COMMUNICATION on API 11 and above, or
		// MODE_IN_CALL below. audioManager must be non-null here.
		audioManager.setSpeakerphoneOn(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// 如果系统版本 >=
																				// 3.0的系统。
			audioManager
					.setMode(android.media.AudioManager.MODE_IN_COMMUNICATION);
		} else {// 否则系统为 < 3.0的系统。
			audioManager
					.setMode(android.media.AudioManager.MODE_IN_CALL);
		}
	}

	/**
	 * 检查是否有连接蓝牙
	 */
	private void checkBleDevice() {
		// A connected Bluetooth headset turns on the SCO channel, and a disconnected one turns on
		// the speaker. Other profile states, such as connecting, change nothing.
		BluetoothManager systemService = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		if (systemService != null) {
			mBluetoothAdapter = systemService.getAdapter();
			if (mBluetoothAdapter != null) {
				// 判断蓝牙耳机是否连接
				if (BluetoothAdapter.STATE_CONNECTED == mBluetoothAdapter
						.getProfileConnectionState(BluetoothProfile.HEADSET)) {
					Log.i("CallDebug", "蓝牙已打开");
					// 已连接时打开蓝牙SCO音频通道
					audioManager.setBluetoothScoOn(true);
					audioManager.startBluetoothSco();
				} else if (mBluetoothAdapter
						.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothAdapter.STATE_DISCONNECTED) {
					Log.i("CallDebug", "蓝牙打开失败");
					// 扬声器
					audioManager.setSpeakerphoneOn(true);
				}
			}

		} else {

			Log.i("CallDebug", "同意申请");
		}
	}
}
