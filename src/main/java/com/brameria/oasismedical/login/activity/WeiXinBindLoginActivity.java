/*
 * Screen that signs a user in by tying a phone number and SMS code to the WeChat openid passed in
 * the launching intent. initView reads the openid, wires the inputs and shows a modal agreement
 * dialog. The get-code button checks the phone number and opens an image captcha through the
 * WordCaptchaHelper built in dealLogicAfterInitView; a solved captcha leads to sendSmsCode, which
 * requests the SMS and starts a 60-second lockout timer. The login button sends phone, code and
 * openid to login(), which on success stores the user in SoftApplication and SharedPrefHelper,
 * registers a push alias, starts the IM login on a background thread, posts EventBus events and
 * finishes.
 */
package com.brameria.oasismedical.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.util.LoginUtil;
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
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.login.helper.WordCaptchaHelper;
import com.brameria.oasismedical.login.request.GetSMSRequest;
import com.brameria.oasismedical.login.request.NewLoginWeiXinRequest;
import com.brameria.oasismedical.login.response.GetSmsCodeResponse;
import com.brameria.oasismedical.login.response.LoginResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.DisplayUtil;
import com.lannorio.imagecaptcha.widget.WordCaptchaDialog;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

// 微信绑定登陆
public class WeiXinBindLoginActivity extends BaseActivity {
	/**
	 * Clear icon for the phone field; it is visible only while the field holds text, and tapping
	 * it empties the field.
	 */
	private ImageView iv_clearname;
	private TextView btn_get_check_code;
	private EditText et_phone;
	private EditText et_check_code;
	private Button btn_login;
	/**
	 * Read from the intent in initView and sent with the login request so the server can link it
	 * to the phone number.
	 */
	private String openid;
	/**
	 * JSON form of the logged-in user, set in login's success path and read again inside the IM
	 * success callback.
	 */
	public String userString;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_weixin_login);
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView() {
		// The launching intent must carry extras: getExtras() returns null when there are none,
		// and this call would then throw before any view is set up.
		openid = getIntent().getExtras().getString("openid");
		Log.i("bindlog", "=======openid========="+openid);
		et_phone = (EditText) findViewById(R.id.et_phone);
		iv_clearname = (ImageView) findViewById(R.id.iv_clearname);
		btn_get_check_code = (TextView) findViewById(R.id.btn_get_check_code);
		et_check_code = (EditText) findViewById(R.id.et_check_code);
		btn_login = (Button) findViewById(R.id.btn_login);
		
		btn_get_check_code.setOnClickListener(this);
		iv_clearname.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
		
		ivBack.bringToFront();
		ivBack.setOnClickListener(this);
		// Focuses the phone field and switches the window to an always-visible keyboard so typing
		// can start at once.
		showSoftInputFromWindow(et_phone);
		
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Exactly 11 characters only restyles the get-code button; it is never enabled or
				// disabled here, so the click handler still checks the number.
				if(s.length()==11){
					btn_get_check_code.setTextColor(Color.parseColor("#32BF8B"));
					btn_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg2);
				}else{
					btn_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
					btn_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// INVISIBLE rather than GONE keeps the icon's layout space, so the field does not
				// shift as text comes and goes.
				if (s.length() > 0) {
					iv_clearname.setVisibility(View.VISIBLE);
				} else{
					iv_clearname.setVisibility(View.INVISIBLE);
				}
			}
		});
		et_check_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The login button turns on at four or more characters; for example "123" leaves
				// it disabled and "1234" enables it.
				if (s.length() > 3) {
					btn_login.setBackgroundResource(R.drawable.bg_login_default);
					btn_login.setEnabled(true);
				} else {
					btn_login.setBackgroundResource(R.drawable.bg_login_pressed);
					btn_login.setEnabled(false);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// Shown on every initView, so the user confirms the agreement each time this screen opens.
		showPaiDuiDialog();
	}

	@Override
	public void dealLogicAfterInitView() {
		// The captcha helper exists only from here on; a click on the get-code button before this
		// runs would use a null field.
		wordCaptchaHelper = new WordCaptchaHelper(this);
		wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
			@Override
			public void onResultsClick(String code) {
				// The solved captcha string travels with the SMS request, and the captcha dialog
				// is hidden after the request is sent.
				sendSmsCode(code);
				wordCaptchaHelper.hide();
			}

		});
	}

	/**
	 * Builds a 320x480 dp modal dialog; cancel dismisses it and closes the screen, OK only
	 * dismisses it, and two text links open web pages.
	 */
	private void showPaiDuiDialog() {
		final Dialog dialog = new Dialog(this,R.style.dialog_cancle_order);
		View view = View.inflate(this, R.layout.activity_register_dialog, null);
		dialog.setContentView(view);
		// With both outside taps and the back key blocked, the dialog closes only through its
		// cancel or OK buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = DisplayUtil.dip2px(WeiXinBindLoginActivity.this, 320);
		params.height = DisplayUtil.dip2px(WeiXinBindLoginActivity.this, 480);
		window.setAttributes(params);
		window.setGravity(Gravity.CENTER);
		TextView tv_quxiao = (TextView)view.findViewById(R.id.tv_quxiao);
		TextView tv_ok = (TextView)view.findViewById(R.id.tv_ok);
		TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
		TextView tv_ys_agree = (TextView) view.findViewById(R.id.tv_ys_agree);
		tv_quxiao.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				WeiXinBindLoginActivity.this.finish();
			}
		});
		tv_ok.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_des.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeiXinBindLoginActivity.this,WebActivityForHome.class);
				// The page address is the app info's e_address with "/agreement" appended; the
				// privacy link below appends "/appprivacy" instead.
				intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().e_address+"/agreement");
				startActivity(intent);
			}
		});
		tv_ys_agree.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeiXinBindLoginActivity.this,WebActivityForHome.class);
				intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().e_address+"/appprivacy");
				startActivity(intent);
			}
		});
		dialog.show();
	}

	@Override
	public String ActivityTAG() {
		// Returns null, so no tag is given to the base activity.
		return null;
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			// Only validation happens here; the SMS itself is requested later, when the captcha
			// listener fires.
			case R.id.btn_get_check_code:
				String phoneNum_sec = et_phone.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(phoneNum_sec)) {
					showToast("请输入手机号码");
					et_phone.requestFocus();
					return;
				} else if (!(VerifyCheck.isMobilePhoneVerify(phoneNum_sec))) {
					showToast("手机号格式不对");
					et_phone.requestFocus();
					return;
				}
				// The phone field is handed to the helper, which shows the image captcha for this
				// number.
				wordCaptchaHelper.getImageCaptcha(et_phone);
				break;
			case R.id.btn_login:
				String phoneNumber = et_phone.getText().toString().trim();
				String checkcode= et_check_code.getText().toString().trim();
				// Only emptiness is checked at login time; the phone format test runs solely on
				// the get-code path.
				if (StringUtil.isNullOrEmpty(phoneNumber)) {
					showToast(Constants.NO_ACCOUNT);
					et_phone.requestFocus();
					return;
				} else if (StringUtil.isNullOrEmpty(checkcode)) {
					showToast(Constants.NO_CODE);
					return;
				}
				hideKeyboard();
				try{
					if(SoftApplication.softApplication.location!=null){
						double latitude = SoftApplication.softApplication.location.getLatitude();
						double longitude = SoftApplication.softApplication.location.getLongitude();
					}else{
						String latitude = SharedPrefHelper.getInstance().getLatitude();
						String longitude = SharedPrefHelper.getInstance().getLongitude();
				
					}
					// The request carries phone, code and openid; if building it throws, the trace
					// is printed and login is never called.
					NewLoginWeiXinRequest request = new NewLoginWeiXinRequest(phoneNumber,checkcode,openid);
					login(RequestMaker.getInstance().getNewLoginRequest(request), phoneNumber);
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case R.id.iv_back:
					// The keyboard is hidden first so it does not linger after the screen closes.
					hideKeyboard();
				this.finish();
				break;
			case R.id.iv_clearname:
					et_phone.setText("");
				break;
		}
	}

	private WordCaptchaHelper wordCaptchaHelper;
	/**
	 * Starts the timer before sending, so the button stays locked for 60 seconds even if the
	 * request fails. The stored login number flips: 0 becomes 1, and any other value, such as 1 or
	 * 5, becomes 0.
	 */
	private void sendSmsCode(String code) {
		timer.start();
		int loginNumber = SharedPrefHelper.getInstance().getLoginNumber();
		GetSMSRequest dataBean = new GetSMSRequest(et_phone.getText().toString().trim());
		dataBean.setCaptchaVerification(code);
		Request request = RequestMaker.getInstance().getLoginCaptchaCode(dataBean);
		if(loginNumber==0) {
			SharedPrefHelper.getInstance().setLoginNumber(1);
		}else{
			SharedPrefHelper.getInstance().setLoginNumber(0);
		}
		getLoginCaptchaCode(request);
	}
	/**
	 * Only a non-null result with code "0" produces feedback; other codes pass silently, and a
	 * network failure shows the error text.
	 */
	private void getLoginCaptchaCode(Request request) {
		getNetWorkDate(request, new OnNetWorkComplete<GetSmsCodeResponse>() {
				@Override
				public void onComplete(GetSmsCodeResponse result) {
					if(result!=null){
						if ("0".equals(result.code)) {
							ToastUtil.showToast(getApplicationContext(), Constants.ALLREADY_SEND_SMS_CODE);
							return;
						}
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
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division turns the remaining milliseconds into whole seconds; for example
			// 45,300 ms shows as 45.
			btn_get_check_code.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
			// Reapplied on every tick so the button stays locked and grey for the full countdown.
			btn_get_check_code.setEnabled(false);
			btn_get_check_code.setClickable(false);
			btn_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg);
			btn_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
		}

		@Override
		public void onFinish() {
			// Re-enables and restyles the button in its active colour whatever the phone field now
			// holds.
			btn_get_check_code.setEnabled(true);
			btn_get_check_code.setClickable(true);
			btn_get_check_code.setText("发送验证码");
			btn_get_check_code.setTextColor(Color.parseColor("#32BF8B"));
			btn_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg2);
		}
	};
	
	/**
	 * 登陆
	 * @param request
	 * @param phoneNumber
	 */
	public  void login(Request request, final String phoneNumber) {
		// The progress dialog is dismissed on both the success and network-error callbacks, and
		// again in the IM success callback.
		ProgressUtil.showProgressDialog("正在登录...", this);
		getNetWorkDate(request, new OnNetWorkComplete<LoginResponse>() {

			@Override
			public void onComplete(LoginResponse result) {

				ProgressUtil.dismissProgressDialog();
				// A null result or a null code would throw here; only "0" counts as success.
				if (result.code.equals("0")) {
					ZhugeHelper.loginSuccess(getApplicationContext(), et_phone.getText().toString().trim(), "微信登陆");
					UserInfo uInfo = result.userInfo;
					Company uCompany = result.company;
					// The user is identified to ZhugeHelper by the mobile number the server
					// returned, not the typed one.
					ZhugeHelper.identify(getApplicationContext(), uInfo.mobile);
					SoftApplication.softApplication.setUserInfo(uInfo);
					SharedPrefHelper.getInstance().setWhetherLogin(1);
					SharedPrefHelper.getInstance().setPhoneNumber(uInfo.mobile);
					// Phone, password and the IM account details are persisted so the background
					// thread below can read them back.
					SharedPrefHelper.getInstance().setPassword(uInfo.password);
					
					SharedPrefHelper.getInstance().setCurrenthxaccount(result.hxaccount);
					SharedPrefHelper.getInstance().setCurrenthxpassword(result.hxpassword);
					// Registers a push alias derived from the returned mobile number before the
					// token is stored.
					initJupsh(result.userInfo.mobile);
					SoftApplication.token = result.token;
					 // fastjson serialises the user object; this string is later URL-encoded
					 // before storage.
					 userString = JSONObject.toJSONString(result.userInfo);	
					try {
						// The IM login runs on a separate thread and only when both the stored IM
						// account and password are non-empty; otherwise the thread ends doing
						// nothing.
						new Thread(new Runnable() {		
							@Override
							public void run() {
							    
								// 登陆到环信
								if (!StringUtil.isNullOrEmpty(SharedPrefHelper.getInstance().getCurrenthxaccount())
										&& !StringUtil.isNullOrEmpty(SharedPrefHelper.getInstance().getCurrenthxpassword())) {
									softApplication.loginIm(SharedPrefHelper.getInstance().getCurrenthxaccount(), SharedPrefHelper
											.getInstance().getCurrenthxpassword(), new LoginUtil.onLoginCallBack() {

										
										@Override
										public void onSuccess() {
											// The later setResult(1001) replaces this 2000, so
											// 1001 is the result delivered when the screen
											// finishes.
											WeiXinBindLoginActivity.this.setResult(2000);
											softApplication.isAdvFist = false;
											ProgressUtil.dismissProgressDialog();
											boolean jiangkangzhuanti = SharedPrefHelper.getInstance().getJianKangZhuanTi();
											if (StringUtil.isNotNull(userString)) {
												try {
													// Stored as UTF-8 URL-encoded JSON, the same form
													// written on the main thread below.
													SharedPrefHelper.getInstance().setUserInfo(
															URLEncoder.encode(userString, "UTF-8"));
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
											setResult(1001);
											WeiXinBindLoginActivity.this.finish();
									
										}
										
										@Override
										public void OnError(int code, String message) {
											// A failed IM login still closes the screen, with the
											// finish posted to the UI thread.
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													WeiXinBindLoginActivity.this.finish();
												}
											});
										
										}
									}, uInfo.accountid ,uInfo.enname);
								}
								
							}
						}).start();

							// The main thread does not wait for the IM login; it saves account,
							// token and user data straight away.
							String phoneNum = et_phone.getText().toString().trim();
							SharedPrefHelper.getInstance().setCurrentAccount(phoneNum);
							softApplication.setLoginStatus(true);
							SharedPrefHelper.getInstance().setUserToken(result.token);
							SharedPrefHelper.getInstance().setUserInfo(URLEncoder.encode(userString, "UTF-8"));
							// The company is saved only when the user has a non-empty company id.
							if (StringUtil.isNotNull(result.userInfo.companyid)) {
								SharedPrefHelper.getInstance().saveUserCompany(uCompany);
							}
							upLocationPositonInfo();
							//登陆成功发送广播
							EventBus.getDefault().post(true,"abs");
							// Both events carry true; subscribers listen under the tags "abs" and
							// "login_finish".
							EventBus.getDefault().post(true,"login_finish");
							// Closes the screen right after the events, independently of the IM
							// thread, which may still call finish later.
							WeiXinBindLoginActivity.this.finish();
					} catch (Exception e) {
					}
				} else {
					//登陆失败
					ZhugeHelper.loginFail(getApplicationContext(), et_phone.getText().toString().trim(), "微信登陆", result.msg);
					// A non-"0" code shows the server's message and keeps the user on this screen.
					ToastUtil.showToast(WeiXinBindLoginActivity.this, result.msg);
				}
			}

			@Override
			public void onNetError(String error) {
				// Network failures are reported to ZhugeHelper with a fixed reason, and the raw
				// error text is shown to the user.
				ZhugeHelper.loginFail(getApplicationContext(), et_phone.getText().toString().trim(), "微信登陆", "网络错误");
				ProgressUtil.dismissProgressDialog();
				showToast(error);
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from touching the button after the activity is destroyed.
		timer.cancel();
	}
	/**
	 * 集成极光推送
	 */
	private void initJupsh(String mobile) {
		// The alias is the mobile number plus six random capital letters; the loop runs for i from
		// 0 to 5, so a number followed by, say, KXQPLA.
		char[] c={'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
		SecureRandom r=new SecureRandom();
		String result="";
		for(int i=0;i<=5;i++){
			// nextInt(26) gives an index from 0 to 25, which always falls inside the 26-letter
			// array.
			result+=c[r.nextInt(26)];
		}
		Log.i("bindlog", "===登陆注册极光==Random======"+result);
		// The alias is set with no callback, so its outcome is not observed here.
		JPushInterface.setAlias(WeiXinBindLoginActivity.this, mobile+result, null);
		// The same alias is posted to the server with the mobile number and app sign, keeping both
		// sides in step.
		FormBody formBody = new FormBody.Builder()
				.add("mobile", mobile)
				.add("appSign", "OASIS")
				.add("alias", mobile+result)
				.build();
		// The endpoint comes from the app info's newserverTestAddress with the sync path appended.
		okhttp3.Request request = new okhttp3.Request.Builder()
				.url(SoftApplication.softApplication.getAppInfo().newserverTestAddress+"/uc/sync/deviceAlias?")
				.post(formBody)
				.build();
		Log.i("bindlog", "极光接口->url: "+request.url().toString());
		Call call = OKHelper.getInstance().okHttpClient.newCall(request);
		// Sent asynchronously; success and failure are only logged, and the response body is read
		// once into the log.
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.i("bindlog", "----极光接口上传-----失败----==="+e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				Log.i("bindlog", "------极光接口上传---成功----==="+response.body().string());
			}
		});
	}
	/**
	 * 隐藏键盘
	 */
	@Override
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding is skipped when the window's soft input mode is the hidden state, and only
		// attempted when some view holds focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getWindow().getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * 显示键盘
	 * 
	 * @param ed
	 */
	public void showSoftInputFromWindow(EditText ed) {
		// Making the field focusable in touch mode first lets requestFocus succeed; the window
		// mode then keeps the keyboard shown.
		ed.setFocusable(true);
		ed.setFocusableInTouchMode(true);
		ed.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
