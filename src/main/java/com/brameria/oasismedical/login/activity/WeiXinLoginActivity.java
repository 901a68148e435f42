/*
 * Drives three login paths: SMS code (a word captcha must pass before the SMS is sent), password
 * (sent as MD5 with a location), and WeChat authorization. The WeChat result arrives as an
 * EventBus "login" event and continues in WeiXinBindLoginActivity. Server logins go through
 * login(), which saves state with LoginSuccessHelper and calls loginFinish. Register and bind
 * return through onActivityResult and count as success only if the application now holds a user.
 * Every exit goes through close(), which subclasses override or reuse. onDestroy stops the
 * countdown and unregisters from EventBus.
 */
package com.brameria.oasismedical.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.ProgressUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.MessageEvent;
import com.brameria.oasismedical.login.helper.LoginSuccessHelper;
import com.brameria.oasismedical.login.helper.WordCaptchaHelper;
import com.brameria.oasismedical.login.request.GetSMSRequest;
import com.brameria.oasismedical.login.request.LoginRequest;
import com.brameria.oasismedical.login.request.NewLoginRequest;
import com.brameria.oasismedical.login.response.GetSmsCodeResponse;
import com.brameria.oasismedical.login.response.LoginResponse;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.util.MD5Util;
import com.lannorio.imagecaptcha.widget.WordCaptchaDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 登录：手机号+验证码（先过图形验证码）、手机号+密码、微信登录；
 * 也可去注册、找回密码。
 * 登录成功后保存登录信息（LoginSuccessHelper），返回RESULT_OK。
 * 由退出登录、帐号冲突等进入时（extra "from"）作为新任务的入口，结束时回到首页。
 */
public class WeiXinLoginActivity extends BaseActivity {

	/** 微信授权由本界面发起，WXEntryActivity收到回调后置回false */
	public static boolean isWeiXinLogin = false;

	/**
	 * Request codes that let onActivityResult recognise which child screen has returned.
	 */
	private static final int REQUEST_REGISTER = 3001;
	private static final int REQUEST_WEIXIN_BIND = 3002;

	private ImageView iv_back;
	private EditText et_phone;
	private ImageView iv_clearname;
	private LinearLayout ll_login_sms;
	private EditText et_check_code;
	private TextView btn_get_check_code;
	private LinearLayout ll_login_password;
	private EditText et_password;
	private ImageView iv_visiable_password;
	private Button btn_login;
	private TextView tv_login_type;
	private TextView tv_register;
	private TextView tv_forget_password;
	private LinearLayout ll_weixin_login;

	/**
	 * Created in dealLogicAfterInitView; its result callback triggers sendSmsCode.
	 */
	private WordCaptchaHelper wordCaptchaHelper;
	/** true为密码登录，false为验证码登录 */
	private boolean isPasswordLogin = false;
	/**
	 * Whether the password is currently shown in plain text; toggled by iv_visiable_password.
	 */
	private boolean isPassVisiable = false;
	/** 进入的来源，没有时为-1 */
	private int from = -1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_login_weixin);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// -1 when the extra is absent, in which case close() only finishes. Any other value also
		// starts MainActivity as a new task.
		from = getIntent().getIntExtra("from", -1);
	}

	@Override
	public void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		et_phone = (EditText) findViewById(R.id.et_phone);
		iv_clearname = (ImageView) findViewById(R.id.iv_clearname);
		ll_login_sms = (LinearLayout) findViewById(R.id.ll_login_sms);
		et_check_code = (EditText) findViewById(R.id.et_check_code);
		btn_get_check_code = (TextView) findViewById(R.id.btn_get_check_code);
		ll_login_password = (LinearLayout) findViewById(R.id.ll_login_password);
		et_password = (EditText) findViewById(R.id.et_password);
		iv_visiable_password = (ImageView) findViewById(R.id.iv_visiable_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		tv_login_type = (TextView) findViewById(R.id.tv_login_type);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
		ll_weixin_login = (LinearLayout) findViewById(R.id.ll_weixin_login);

		iv_back.setOnClickListener(this);
		iv_clearname.setOnClickListener(this);
		btn_get_check_code.setOnClickListener(this);
		iv_visiable_password.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		tv_login_type.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		tv_forget_password.setOnClickListener(this);
		ll_weixin_login.setOnClickListener(this);

		// 上次登录的手机号
		String phoneNumber = SharedPrefHelper.getInstance().getPhoneNumber();
		// Prefills the last saved phone number with the cursor at its end. This runs before the
		// TextWatcher is added, so that listener does not fire for it, and the clear icon and
		// send-code colours keep their layout defaults.
		if (StringUtil.isNotNull(phoneNumber)) {
			et_phone.setText(phoneNumber);
			et_phone.setSelection(phoneNumber.length());
		}

		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Eleven characters switch the send-code button to its active colour. This is only
				// visual; clicks are validated by checkPhone.
				if (s.length() == 11) {
					btn_get_check_code.setTextColor(Color.parseColor("#32BF8B"));
					btn_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg2);
				} else {
					btn_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
					btn_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// INVISIBLE rather than GONE, so the clear icon keeps its space when the field is
				// empty.
				if (s.length() > 0) {
					iv_clearname.setVisibility(View.VISIBLE);
				} else {
					iv_clearname.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Applies the starting mode, SMS login, since isPasswordLogin starts false.
		showLoginType();
	}

	@Override
	public void dealLogicAfterInitView() {
		// Registered here and unregistered in onDestroy, so onWeiXinLogin receives the "login"
		// event only while this screen exists.
		EventBus.getDefault().register(this);
		wordCaptchaHelper = new WordCaptchaHelper(this);
		wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
			@Override
			public void onResultsClick(String code) {
				// The captcha result string goes out as captchaVerification with the SMS request,
				// then the dialog is hidden.
				sendSmsCode(code);
				wordCaptchaHelper.hide();
			}
		});
	}

	@Override
	public String ActivityTAG() {
		return "WeiXinLoginActivity";
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				hideKeyboard();
				// The back icon closes through close(), the same as the back key.
				close();
				break;
			case R.id.iv_clearname:
				et_phone.setText("");
				break;
			case R.id.tv_login_type:// 切换密码登录/验证码登录
				// Flipping the flag and rerunning showLoginType swaps the visible input row. Text
				// already typed in the hidden row is kept.
				isPasswordLogin = !isPasswordLogin;
				showLoginType();
				break;
			case R.id.iv_visiable_password:// 密码是否可见
				if (isPassVisiable) {
					iv_visiable_password.setImageResource(R.drawable.ic_password_visiable);
					et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
					isPassVisiable = false;
				} else {
					iv_visiable_password.setImageResource(R.drawable.ic_password_gone);
					et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					isPassVisiable = true;
				}
				// Puts the cursor back at the end of the password after the transformation method
				// changes.
				et_password.setSelection(et_password.getText().length());
				break;
			case R.id.btn_get_check_code:
				// The phone must pass checkPhone before a captcha is requested. The checked value
				// is not kept; sendSmsCode reads the field again later.
				if (checkPhone() == null) {
					return;
				}
				wordCaptchaHelper.getImageCaptcha(et_phone);
				break;
			case R.id.btn_login:
				String phoneNumber = checkPhone();
				if (phoneNumber == null) {
					return;
				}
				if (isPasswordLogin) {
					String password = et_password.getText().toString().trim();
					if (StringUtil.isNullOrEmpty(password)) {
						showToast(Constants.NO_PSW);
						et_password.requestFocus();
						return;
					}
					hideKeyboard();
					String latitude;
					String longitude;
					// Password login sends a location: the live application location when present,
					// otherwise the latitude and longitude saved in SharedPrefHelper.
					if (SoftApplication.softApplication.location != null) {
						latitude = "" + SoftApplication.softApplication.location.getLatitude();
						longitude = "" + SoftApplication.softApplication.location.getLongitude();
					} else {
						latitude = SharedPrefHelper.getInstance().getLatitude();
						longitude = SharedPrefHelper.getInstance().getLongitude();
					}
					// The password is sent as MD5Util.encode(password). The login type string is
					// used only in the statistics calls inside login().
					login(RequestMaker.getInstance().getLoginRequest(
							new LoginRequest(phoneNumber, MD5Util.encode(password), latitude, longitude)),
							phoneNumber, "密码登录");
				} else {
					String checkcode = et_check_code.getText().toString().trim();
					if (StringUtil.isNullOrEmpty(checkcode)) {
						showToast(Constants.NO_CODE);
						et_check_code.requestFocus();
						return;
					}
					hideKeyboard();
					// SMS login sends phone and code through a different request builder,
					// getNewLoginRequest.
					login(RequestMaker.getInstance().getNewLoginRequest(new NewLoginRequest(phoneNumber, checkcode)),
							phoneNumber, "验证码登录");
				}
				break;
			case R.id.tv_register:
				// Started for a result so onActivityResult can close this screen if registration
				// left a user logged in.
				startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
				break;
			case R.id.tv_forget_password:
				Intent forget = new Intent(this, ForgetPassWordActivity.class);
				// Passes the current phone text, possibly empty, for the reset screen to prefill.
				forget.putExtra("phone_forget", et_phone.getText().toString().trim());
				startActivity(forget);
				break;
			case R.id.ll_weixin_login:
				weiXinLogin();
				break;
		}
	}

	private void showLoginType() {
		// The toggle link always names the mode that is not currently active.
		if (isPasswordLogin) {
			ll_login_password.setVisibility(View.VISIBLE);
			ll_login_sms.setVisibility(View.GONE);
			tv_login_type.setText("验证码登录");
		} else {
			ll_login_password.setVisibility(View.GONE);
			ll_login_sms.setVisibility(View.VISIBLE);
			tv_login_type.setText("密码登录");
		}
	}

	/**
	 * 检查输入的手机号，不对时提示并返回null
	 */
	private String checkPhone() {
		// Empty input and numbers failing VerifyCheck.isMobilePhoneVerify each show their own
		// toast and move focus to the phone field. Callers treat null as "stop".
		String phoneNumber = et_phone.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(phoneNumber)) {
			showToast(Constants.NO_PHONE);
			et_phone.requestFocus();
			return null;
		} else if (!VerifyCheck.isMobilePhoneVerify(phoneNumber)) {
			showToast(Constants.ERROR_PHONE);
			et_phone.requestFocus();
			return null;
		}
		return phoneNumber;
	}

	/**
	 * 图形验证码通过后发送登录短信验证码
	 */
	private void sendSmsCode(String captchaVerification) {
		// Reads the phone field again at send time, so an edit made while the captcha was open is
		// the number that gets the SMS.
		GetSMSRequest dataBean = new GetSMSRequest(et_phone.getText().toString().trim());
		dataBean.setCaptchaVerification(captchaVerification);
		Request request = RequestMaker.getInstance().getLoginCaptchaCode(dataBean);
		getNetWorkDate(request, new OnNetWorkComplete<GetSmsCodeResponse>() {
			@Override
			public void onComplete(GetSmsCodeResponse result) {
				// Only code "0" starts the countdown. On failure the server's message is
				// preferred, with msg as the fallback.
				if ("0".equals(result.code)) {
					ToastUtil.showToast(getApplicationContext(), Constants.ALLREADY_SEND_SMS_CODE);
					timer.start();
					et_check_code.requestFocus();
				} else {
					showToast(StringUtil.isNotNull(result.message) ? result.message : result.msg);
				}
			}

			@Override
			public void onNetError(String error) {
				showToast(error);
			}
		});
	}

	/**
	 * 倒计时60s
	 */
	CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
		// A 60 s countdown in 1 s ticks. Each tick reapplies the disabled grey look and shows the
		// whole seconds left: 45000 ms shows 重新发送(45s). onFinish re-enables the button in the
		// active colour whatever the phone length. Ticks start only through start() in
		// sendSmsCode, after the views are bound.
		@Override
		public void onTick(long millisUntilFinished) {
			btn_get_check_code.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
			btn_get_check_code.setEnabled(false);
			btn_get_check_code.setClickable(false);
			btn_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg);
			btn_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
		}

		@Override
		public void onFinish() {
			btn_get_check_code.setEnabled(true);
			btn_get_check_code.setClickable(true);
			btn_get_check_code.setText("发送验证码");
			btn_get_check_code.setTextColor(Color.parseColor("#32BF8B"));
			btn_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg2);
		}
	};

	/**
	 * 登录
	 */
	private void login(Request request, final String phoneNumber, final String loginType) {
		// The progress dialog is dismissed on both the server-reply path and the network-error
		// path.
		ProgressUtil.showProgressDialog("正在登录...", this);
		getNetWorkDate(request, new OnNetWorkComplete<LoginResponse>() {

			@Override
			public void onComplete(LoginResponse result) {
				ProgressUtil.dismissProgressDialog();
				// Success needs code "0" and a parsed userInfo. Anything else is reported as a
				// failure with the server msg.
				if ("0".equals(result.code) && result.userInfo != null) {
					ZhugeHelper.loginSuccess(getApplicationContext(), phoneNumber, loginType);
					ZhugeHelper.identify(getApplicationContext(), result.userInfo.mobile);
					// Login state is saved before loginFinish, so the caller sees a logged-in user
					// once this screen returns.
					LoginSuccessHelper.saveLoginInfo(WeiXinLoginActivity.this, result, phoneNumber);
					loginFinish();
				} else {
					ZhugeHelper.loginFail(getApplicationContext(), phoneNumber, loginType, result.msg);
					ToastUtil.showToast(WeiXinLoginActivity.this, result.msg);
				}
			}

			@Override
			public void onNetError(String error) {
				ZhugeHelper.loginFail(getApplicationContext(), phoneNumber, loginType, "网络错误");
				ProgressUtil.dismissProgressDialog();
				showToast(error);
			}
		});
	}

	/**
	 * 微信授权登录，授权结果由WXEntryActivity以"login"事件发回
	 */
	private void weiXinLogin() {
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		// Stops early when WeChat is not installed, leaving isWeiXinLogin false.
		if (!api.isWXAppInstalled()) {
			showToast("您还未安装微信客户端");
			return;
		}
		// Set before sendReq and reset when sendReq reports the request could not be sent.
		isWeiXinLogin = true;
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "oasis_login";
		if (!api.sendReq(req)) {
			isWeiXinLogin = false;
			showToast("微信登录失败");
		}
	}

	/**
	 * 微信授权成功，用授权code去绑定手机号登录（服务端用code换取openid）
	 */
	@Subscriber(tag = "login")
	public void onWeiXinLogin(MessageEvent event) {
		// The event's message is passed on under the name openid. The bind screen is started for a
		// result so this screen can close once it has logged in.
		Intent intent = new Intent(this, WeiXinBindLoginActivity.class);
		intent.putExtra("openid", event.message);
		startActivityForResult(intent, REQUEST_WEIXIN_BIND);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 注册或微信绑定后已登录
		if ((requestCode == REQUEST_REGISTER || requestCode == REQUEST_WEIXIN_BIND)
				&& SoftApplication.softApplication.getUserInfo() != null) {
			// The result code of the register and bind screens is not checked. Success is judged
			// only by a non-null user in SoftApplication, so cancelling either screen leaves this
			// one open.
			loginFinish();
		}
	}

	/**
	 * 登录成功：返回登录结果并关闭
	 */
	protected void loginFinish() {
		// RESULT_OK here; LoginActivity and LoginActivity2 replace it with 10001.
		setResult(RESULT_OK);
		close();
	}

	/**
	 * 关闭本界面；作为新任务的入口时回到首页
	 */
	protected void close() {
		// When opened with a from extra, this screen is the entry of a new task, so MainActivity
		// is started with NEW_TASK and CLEAR_TOP before finishing.
		if (from != -1) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// The back key also goes through close(), so the from handling applies to every exit.
		close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the countdown so no tick touches the views after destroy, and drops the EventBus
		// registration made in dealLogicAfterInitView.
		timer.cancel();
		EventBus.getDefault().unregister(this);
	}}
