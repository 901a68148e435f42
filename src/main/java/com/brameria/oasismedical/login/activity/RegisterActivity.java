/*
 * Runs a phone-number registration that moves through three panels on one screen: phone entry, SMS
 * code entry, then setting a password. The phone step checks the network and the number, then
 * shows a word captcha. The captcha result triggers the SMS request, and a successful reply shows
 * the code panel and starts a 60 s resend countdown. Submitting the code registers and logs the
 * user in, saves session data to SharedPrefHelper and SoftApplication, and opens the password
 * panel. The password is posted as an MD5 hash, and the activity finishes on success. The flags
 * isSms and isPassWord record which panel is showing, and the back key and back dialog use them.
 */
package com.brameria.oasismedical.login.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.oasismedical.util.NetUtil;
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
import com.brameria.oasismedical.login.request.NewLoginRequest;
import com.brameria.oasismedical.login.response.GetSmsCodeResponse;
import com.brameria.oasismedical.login.response.LoginResponse;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.statistics.ZhugeHelper;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.DisplayUtil;
import com.brameria.oasismedical.util.MD5Util;
import com.lannorio.imagecaptcha.widget.WordCaptchaDialog;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.simple.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

	private ImageView iv_back_register;
	private Button btn_register_next;
	private WordCaptchaHelper wordCaptchaHelper;
	/**
	 * rl_register_root, login_code_root and register_set_password_root are the three step panels.
	 * The code switches them with setVisibility so that only one is visible at a time.
	 */
	private RelativeLayout rl_register_root;
	private RelativeLayout login_code_root;
	private RelativeLayout register_set_password_root;
	private ImageView iv_back_register_sms;
	private ImageView iv_back_register_password;
	private ImageView iv_clearname;//删除已经输入的手机号
	private ImageView iv_clearname_sms;//删除已经输入的验证码
	private ImageView iv_visiable_password;//密码是否可见
	private EditText et_phone;//输入的手机号
	private EditText et_check_code;//输入的验证码
	private EditText et_set_password;//输入的密码
	private TextView tv_phone;//手机号
	private Button btn_login_next;//短信点击下一步
	private Button btn_login_register;//密码点击完成按钮
	private TextView tv_get_check_code;//重新发送验证码
	private boolean register;
	/**
	 * Set to the fastjson serialization of the returned UserInfo after a successful register. It
	 * is stored URL-encoded in SharedPrefHelper.
	 */
	public String userString;
	/**
	 * Tracks whether et_set_password shows plain text. It starts false, matching the masked state,
	 * and every click on iv_visiable_password flips it.
	 */
	private boolean isPassVisiable = false;
	private LinearLayout ll_service_phone;
	private LinearLayout ll_service_sms;
	private LinearLayout ll_service_set;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_register);
	}

	@Override
	public void dealLogicBeforeInitView() {
		ZhugeHelper.enterRegister(getApplicationContext(), "登录页");
	}

	@Override
	public void initView() {
		rl_register_root = findViewById(R.id.rl_register_root);
		login_code_root = findViewById(R.id.login_code_root);
		register_set_password_root = findViewById(R.id.register_set_password_root);
		//Register
		iv_back_register = (ImageView) findViewById(R.id.iv_back_register);
		et_phone = (EditText) findViewById(R.id.et_phone);
		btn_register_next = findViewById(R.id.btn_register_next);
		iv_clearname = (ImageView) findViewById(R.id.iv_clearname);
		ll_service_phone = (LinearLayout) findViewById(R.id.ll_service_phone);
		iv_back_register.setOnClickListener(this);
		btn_register_next.setOnClickListener(this);
		ll_service_phone.setOnClickListener(this);
		iv_clearname.setOnClickListener(this);


		//RegisterSms发送验证码
		iv_back_register_sms = (ImageView) findViewById(R.id.iv_back_register_sms);
		et_check_code = (EditText) findViewById(R.id.et_check_code);
		tv_get_check_code = findViewById(R.id.tv_get_check_code);
		btn_login_next = findViewById(R.id.btn_login_next);
		iv_clearname_sms = (ImageView) findViewById(R.id.iv_clearname_sms);
		ll_service_sms = (LinearLayout) findViewById(R.id.ll_service_sms);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		iv_back_register_sms.setOnClickListener(this);
		tv_get_check_code.setOnClickListener(this);
		btn_login_next.setOnClickListener(this);
		ll_service_sms.setOnClickListener(this);
		iv_clearname_sms.setOnClickListener(this);

		//RegisterPassWord设置密码
		iv_back_register_password = (ImageView) findViewById(R.id.iv_back_register_password);
		et_set_password = (EditText) findViewById(R.id.et_set_password);
		btn_login_register = findViewById(R.id.btn_login_register);
		iv_visiable_password = (ImageView) findViewById(R.id.iv_visiable_password);
		ll_service_set = (LinearLayout) findViewById(R.id.ll_service_set);
		iv_back_register_password.setOnClickListener(this);
		btn_login_register.setOnClickListener(this);
		iv_visiable_password.setOnClickListener(this);
		ll_service_set.setOnClickListener(this);

		//Register
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Exactly 11 characters swaps the resend text colour and the next button's
				// background. The button is not disabled at other lengths, so onClickEvent still
				// does the real number checks.
				if (s.length() == 11) {
					tv_get_check_code.setTextColor(Color.parseColor("#ffff7e00"));
					btn_register_next.setBackgroundResource(R.drawable.bg_login_default);
				} else {
					tv_get_check_code.setTextColor(Color.parseColor("#ff9b9b9b"));
					btn_register_next.setBackgroundResource(R.drawable.bg_login_pressed);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					iv_clearname.setVisibility(View.VISIBLE);
				} else {
					iv_clearname.setVisibility(View.INVISIBLE);

				}
			}
		});

		//RegisterSms
		et_check_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Four or more characters enable btn_login_next. For example, "123" leaves it
				// disabled and "1234" enables it.
				if (s.length() > 3) {
					btn_login_next.setBackgroundResource(R.drawable.bg_login_default);
					btn_login_next.setEnabled(true);

				} else {
					btn_login_next.setBackgroundResource(R.drawable.bg_login_pressed);
					btn_login_next.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					iv_clearname_sms.setVisibility(View.VISIBLE);
				} else {
					iv_clearname_sms.setVisibility(View.INVISIBLE);
				}
			}

		});

		//RegisterPassWord
		et_set_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A typed or pasted space is removed by splitting on spaces and joining the
				// pieces. For example, "ab c" becomes "abc". The setText call fires this watcher
				// again with space-free text, and that second pass reaches the else branch that
				// updates the button state.
				if (s.toString().contains(" ")) {
					String[] str = s.toString().split(" ");
					String str1 = "";
					for (int i = 0; i < str.length; i++) {
						str1 += str[i];
					}
					et_set_password.setText(str1);
					Editable ea = et_set_password.getText();
					// Keeps the cursor at the end after the text is replaced, since setText would
					// otherwise reset it.
					Selection.setSelection(ea, ea.length());
				} else {
					// Six or more characters enable the finish button. Five or fewer disable it
					// again.
					if (s.length() > 5) {
						btn_login_register.setBackgroundResource(R.drawable.bg_login_default);
						btn_login_register.setEnabled(true);
					} else {
						btn_login_register.setBackgroundResource(R.drawable.bg_login_pressed);
						btn_login_register.setEnabled(false);
					}

					if (s.length() > 0) {
						iv_visiable_password.setVisibility(View.VISIBLE);
					} else {
						iv_visiable_password.setVisibility(View.INVISIBLE);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					for (int i = 0; i < s.length(); i++) {
						char c = s.charAt(i);
						// Deletes every char in the CJK Unified Ideographs block U+4E00 to U+9FFF.
						// After a delete the next char moves into index i, so i is decremented to
						// check that position again.
						if (c >= 0x4E00 && c <= 0x9FFF) {
							s.delete(i, i + 1);
							// 删除后下一个字符移到当前位置，需重新检查
							i--;
						}
					}
				}
				s.length();
			}
		});

		//显示注册协议对话框
		showPaiDuiDialog();

	}

	//过滤输入空格
	public static void setEditTextInhibitInputSpace(EditText editText){
		// Returning null tells the framework to accept the input unchanged. Only a source that is
		// exactly one space is replaced by an empty string, so longer inserted text that contains
		// spaces passes through.
		InputFilter filter = new InputFilter(){
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
									   Spanned dest, int dstart, int dend) {
				if (source.equals(" "))
					return "";
				return null;
			}
		};

		editText.setFilters(new InputFilter[]{filter});
	}

	@Override
	public void dealLogicAfterInitView() {
		// The captcha helper must exist before either captcha-triggering click is handled. Its
		// result listener is the only caller of sendSmsCode, so the SMS request always carries a
		// captcha verification string.
		wordCaptchaHelper = new WordCaptchaHelper(RegisterActivity.this);
		wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
			@Override
			public void onResultsClick(String result) {
				sendSmsCode(result);
				wordCaptchaHelper.hide();
			}
		});
	}

	@Override
	public void onClickEvent(View view) {
		// All clickable views registered in initView are handled here, so adding a clickable view
		// needs both a setOnClickListener call there and a case here.
		switch (view.getId()) {
			case R.id.iv_back_register:
				finish();
				break;
			case R.id.iv_clearname:

				et_phone.setText("");
				break;
			case R.id.btn_register_next:
				// The number is validated twice in a row before the captcha is shown. The first
				// pair of checks shows Constants.ERROR_PHONE for a bad format, so the later "wrong
				// format" toast is never reached from this button.
				if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
					showToast(R.string.network_is_not_available);
					return;
				}
				String set_number = et_phone.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(set_number)) {
					showToast("请输入手机号码");
					et_phone.requestFocus();
					return;
				} else if (!VerifyCheck.isMobilePhoneVerify(set_number)) {
					showToast(Constants.ERROR_PHONE);
					et_phone.requestFocus();
					return;
				}

				String phone = et_phone.getText().toString().trim();
				//1.判断是否为空
				if (StringUtil.isNullOrEmpty(phone)) {
					showToast("请输入手机号码");
					et_phone.requestFocus();
					return;
				}
				//2.判断手机号码格式对不对,不对直接返回
				if (!VerifyCheck.isMobilePhoneVerify(phone)) {
					showToast("手机号格式不对");
					et_phone.requestFocus();
					return;
				}
				// Only shows the captcha; nothing is sent yet. The SMS request follows in
				// sendSmsCode once the captcha listener reports a result.
				wordCaptchaHelper.getImageCaptcha(et_phone);
				break;
			case R.id.iv_back_register_sms://验证码页面点击返回

				// Leaving the code panel goes through a confirm dialog instead of finishing.
				// Choosing to give up returns to the phone panel.
				showBackDialog("接收验证码仅需数秒，您还差一步就将成功，确定要放弃？", "先放弃", "去完成");

				break;

			case R.id.iv_clearname_sms:
				et_check_code.setText("");
				break;

			case R.id.tv_get_check_code://再次获取验证码

				if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
					showToast(R.string.network_is_not_available);
					return;
				}
				String phone_recode = et_phone.getText().toString().trim();
				//1.判断是否为空
				if (StringUtil.isNullOrEmpty(phone_recode)) {
					showToast("请输入手机号码");
					et_phone.requestFocus();
					return;
				}
				//2.判断手机号码格式对不对,不对直接返回
				if (!VerifyCheck.isMobilePhoneVerify(phone_recode)) {
					showToast("手机号格式不对");
					et_phone.requestFocus();
					return;
				}
				// Resending repeats the captcha step rather than calling sendSmsCode directly.
				// While the countdown runs, tv_get_check_code is disabled, so this case can't be
				// reached.
				wordCaptchaHelper.getImageCaptcha(et_phone);
				break;

			case R.id.btn_login_next:
				ZhugeHelper.registerClickRegisterBtn(getApplicationContext());
				// The button is only enabled once at least four code characters are entered.
				// registerNet still rejects an empty code after trimming.
				registerNet();

				break;


			case R.id.iv_back_register_password:
				finish();
				break;

			case R.id.iv_visiable_password://是不是密码可见的操作
				// The icon and transformation flip together. Hidden text uses
				// PasswordTransformationMethod, and visible text uses
				// HideReturnsTransformationMethod, which shows characters as typed.
				if (isPassVisiable) {
					iv_visiable_password.setImageResource(R.drawable.ic_password_visiable);
					et_set_password.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏文字
					isPassVisiable = false;
				} else {
					iv_visiable_password.setImageResource(R.drawable.ic_password_gone);
					et_set_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示文字
					isPassVisiable = true;
				}
				// Changing the transformation method moves the cursor, so it is set back to the
				// end of the text.
				Editable ea = et_set_password.getText();
				Selection.setSelection(ea, ea.length());
				break;

			case R.id.btn_login_register://密码点击完成按钮
				if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
					showToast(R.string.network_is_not_available);
					return;
				}
				// The phone comes from the first panel's field, which is still filled because the
				// panels are only hidden. The password is trimmed, although the watcher has
				// already stripped spaces.
				String register_phone = et_phone.getText().toString().trim();
				String phone_password = et_set_password.getText().toString().trim();
				if (TextUtils.isEmpty(phone_password)) {
					showToast("密码不能为空");
					return;
				}

				if (StringUtil.isNullOrEmpty(phone_password)) {
					showToast(Constants.NO_PSW);
					et_phone.requestFocus();
					return;
				}
				Log.i("zhuds", "========set_password2========");
				setNetPassWord(register_phone, phone_password);

				break;

			case R.id.ll_service_phone://点击客服电话 拨打电话

				// When permission is missing, checkPermission starts a request and returns false,
				// so nothing happens on this click. The call is placed in
				// onRequestPermissionsResult once the permission is granted.
				if (!checkPermission()) {

				} else {
					try {

						// ACTION_CALL dials at once and needs CALL_PHONE, which is why
						// checkPermission runs first. Any exception from startActivity is caught
						// and only printed.
						Intent intent = new Intent(Intent.ACTION_CALL);
						Uri data = Uri.parse("tel:" + Constants.keFuPhone);
						intent.setData(data);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


				break;
			case R.id.ll_service_sms://点击客服电话 拨打电话


				// Same dial-customer-service flow as the phone panel, reached from the SMS panel.
				if (!checkPermission()) {

				} else {
					try {

						Intent intent = new Intent(Intent.ACTION_CALL);
						Uri data = Uri.parse("tel:" + Constants.keFuPhone);
						intent.setData(data);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();

					}

				}


				break;
			case R.id.ll_service_set://点击客服电话 拨打电话


				// Same dial-customer-service flow, reached from the password panel.
				if (!checkPermission()) {

				} else {
					try {

						Intent intent = new Intent(Intent.ACTION_CALL);
						Uri data = Uri.parse("tel:" + Constants.keFuPhone);
						intent.setData(data);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();

					}

				}


				break;


		}
	}

	/**
	 * Called only from the captcha listener with that captcha's result, which is attached to the
	 * SMS request for the trimmed phone number.
	 */
	private void sendSmsCode(String result) {
		ZhugeHelper.getRegisterSmsCode(getApplicationContext(), et_phone.getText().toString().trim());
		String phoneList = et_phone.getText().toString().trim();
		int number = SharedPrefHelper.getInstance().getLoginNumber();
		GetSMSRequest request = new GetSMSRequest(phoneList);
		request.setCaptchaVerification(result);
		Request rigisterCaptchaCode = RequestMaker.getInstance().getRigisterCaptchaCode(request);
		// Flips the stored login number between two states on every send: 0 becomes 1, and any
		// other value becomes 0. The request built above doesn't read it.
		if (number == 0) {
			SharedPrefHelper.getInstance().setLoginNumber(1);
		} else {
			SharedPrefHelper.getInstance().setLoginNumber(0);
		}

		//获取验证码
		getRegisterCaptchaCode(rigisterCaptchaCode);
	}



	/**
	 * Registers using the phone and SMS code. On a server code of "0", it stores the login session
	 * and moves to the password panel; otherwise it shows the server message.
	 */
	private void registerNet() {
		String phoneList = et_phone.getText().toString().trim();
		String code = et_check_code.getText().toString().trim();


		//1.判断是否为空
		if (StringUtil.isNullOrEmpty(phoneList)) {
			showToast(Constants.NO_ACCOUNT);
			et_phone.requestFocus();
			return;
		}
		//2.判断code是否为空
		if (StringUtil.isNullOrEmpty(code)) {
			showToast(Constants.NO_CODE);
			return;
		}


		String latitude = "";
		String longitude = "";
		if (SoftApplication.softApplication.location != null) {
			latitude = "" + SoftApplication.softApplication.location.getLatitude();
			longitude = "" + SoftApplication.softApplication.location.getLongitude();

		} else {
			latitude = SharedPrefHelper.getInstance().getLatitude();
			longitude = SharedPrefHelper.getInstance().getLongitude();
		}
		//3.访问网络通过手机号和验证码进行注册
		Request request = RequestMaker.getInstance().getRegisterRequest(new NewLoginRequest(
				phoneList, code));

		// The progress dialog is dismissed in both onComplete and onNetError, so every outcome
		// closes it.
		ProgressUtil.showProgressDialog("正在登录...", this);

		//3.访问网络获取登录数据
		getNetWorkDate(request, new OnNetWorkComplete<LoginResponse>() {
			@Override
			public void onComplete(final LoginResponse t) {
				//记得要取消进度条
				ProgressUtil.dismissProgressDialog();
				// Only the string "0" counts as success. Any other code is reported through
				// ZhugeHelper and shown as t.msg.
				if (t.code.equals("0")) {
					ZhugeHelper.registerSuccess(getApplicationContext(), et_phone.getText().toString().trim());
					// The phone and code panels are hidden and the password panel is shown. The
					// flags are updated so that onBackPressed now finishes instead of showing the
					// confirm dialog.
					rl_register_root.setVisibility(View.GONE);
					login_code_root.setVisibility(View.GONE);
					register_set_password_root.setVisibility(View.VISIBLE);
					et_set_password.requestFocus();
					showSoftInputFromWindow(et_set_password);
					isPassWord = true;
					isSms = false;

					final UserInfo userInfo = t.userInfo;
					final Company company = t.company;
					//6.将用户信息保存到SoftApplication中
					SoftApplication.softApplication.setUserInfo(userInfo);
					//7.记录用户已经登录
					SharedPrefHelper.getInstance().setWhetherLogin(1);
					SharedPrefHelper.getInstance().setPhoneNumber(userInfo.mobile);
					// The saved password comes from the returned UserInfo, not from anything
					// typed. The hx account and password saved next are read back by the login
					// thread below.
					SharedPrefHelper.getInstance().setPassword(userInfo.password);
					SharedPrefHelper.getInstance().setCurrenthxaccount(t.hxaccount);
					SharedPrefHelper.getInstance().setCurrenthxpassword(t.hxpassword);
					// Registers a push alias derived from the mobile and reports it to the server.
					// See initJupsh.
					initJupsh(t.userInfo.mobile);

					//8.将token放入SoftApplication
					SoftApplication.token = t.token;
					userString = JSONObject.toJSONString(t.userInfo);
					ZhugeHelper.identify(getApplicationContext(), t.userInfo.mobile);

					try {

						// The IM login runs on a new thread that reads the hx credentials just
						// written to SharedPrefHelper. It is skipped when either is empty, and its
						// callbacks ignore the result.
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (!StringUtil.isNullOrEmpty(SharedPrefHelper.getInstance().getCurrenthxaccount())
										&& !StringUtil.isNullOrEmpty(SharedPrefHelper.getInstance().getCurrenthxpassword())) {

									softApplication.loginIm(SharedPrefHelper.getInstance().getCurrenthxaccount(),
											SharedPrefHelper.getInstance().getCurrenthxpassword(),
											new LoginUtil.onLoginCallBack() {
												@Override
												public void OnError(int i, String msg) {
												}

												@Override
												public void onSuccess() {
												}
											}, userInfo.accountid, userInfo.enname);
								}

							}

						}).start();


						String account = et_phone.getText().toString().trim();
						SharedPrefHelper.getInstance().setCurrentAccount(account);
						softApplication.setLoginStatus(true);
						SharedPrefHelper.getInstance().setUserToken(t.token);
						// URLEncoder.encode declares UnsupportedEncodingException, so the storage
						// steps sit inside the try. A failure there skips the company save, the
						// location upload and the events after it.
						SharedPrefHelper.getInstance().setUserInfo(URLEncoder.encode(userString, "UTF-8"));
						//9.如果有公司，则将公司也保存到sharedPreferences
						if (StringUtil.isNotNull(t.userInfo.companyid)) {
							SharedPrefHelper.getInstance().saveUserCompany(company);
						}
						//10.上传地理位置信息
						upLocationPositonInfo();

						// Two boolean events are posted on the "abs" and "login_finish" tags for
						// any EventBus subscribers.
						EventBus.getDefault().post(true, "abs");
						EventBus.getDefault().post(true, "login_finish");
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ZhugeHelper.registerFail(getApplicationContext(), et_phone.getText().toString().trim(), t.msg);
					ToastUtil.showToast(RegisterActivity.this, t.msg);
				}
			}

			@Override
			public void onNetError(String errorMsg) {
				ZhugeHelper.registerFail(getApplicationContext(), et_phone.getText().toString().trim(), "网络错误");
				ProgressUtil.dismissProgressDialog();
				showToast(errorMsg);
			}
		});
	}


	/**
	 * 设置密码
	 *
	 * @param phone
	 * @param phone_password
	 */
	private void setNetPassWord(String phone, String phone_password) {
		// Only the MD5 hash of the password is sent, together with the phone as "mobile", in a
		// JSON body.
		String password = MD5Util.encode(phone_password);

		DialogUtils.showLoadingDialog(this, "加载中....");
		org.json.JSONObject jsonObject = new org.json.JSONObject();
		try {
			jsonObject.put("mobile", phone);
			jsonObject.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
		// The endpoint is the app's configured base address followed by "uc/supplement-password".
		// The request is sent through the shared OkHttp client in OKHelper.
		okhttp3.Request request = new okhttp3.Request.Builder().url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "uc/supplement-password").post(body).build();
		Log.i("zhuds", "设置密码接口->url: " + request.url().toString());
		// OkHttp runs enqueue callbacks on a background thread, so every dialog and toast call is
		// posted with runOnUiThread.
		OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				RegisterActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogUtils.dismissDialog();
						ToastUtil.showToast(RegisterActivity.this, "设置密码失败");
						Log.i("zhuds", "----设置密码接口-----失败----===" + e.toString());
					}
				});
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				// The body is read on the callback thread before switching threads, because
				// string() does blocking I/O and the body can be read only once.
				final String s = response.body().string();
				RegisterActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogUtils.dismissDialog();
						try {

							Log.i("zhuds", "------设置密码接口---成功----===" + s);
							org.json.JSONObject jsonObject = new org.json.JSONObject(s);
							int code = jsonObject.getInt("code");
							// Server code 0 ends the flow by finishing the activity. Other codes
							// show the server's "message" field, and any JSON parsing error is
							// only printed after the loading dialog has already closed.
							if (code == 0) {
								finish();
							} else {
								String message = jsonObject.getString("message");
								ToastUtil.showToast(RegisterActivity.this, message);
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
	 * Set true when the SMS panel opens and cleared by the give-up choice in showBackDialog.
	 * isPassWord is set when the password panel opens.
	 */
	boolean isSms = false;
	boolean isPassWord = false;

	//手机号监听返回事件
	@Override
	public void onBackPressed() {
		// On the SMS panel, back asks for confirmation instead of leaving. On the other panels the
		// activity finishes.
		if (isSms) {
			showBackDialog("接收验证码仅需数秒，您还差一步就将成功，确定要放弃？", "先放弃", "去完成");

		} else if (isPassWord) {
			finish();
			super.onBackPressed();
		} else {
			finish();
			super.onBackPressed();

		}

	}

	/**
	 * Sends the captcha-verified SMS request. On success it switches to the code panel; a server
	 * message equal to the already-registered text opens the go-to-login tip instead of a toast.
	 */
	private void getRegisterCaptchaCode(Request request) {
		getNetWorkDate(request, new OnNetWorkComplete<GetSmsCodeResponse>() {

			@Override
			public void onComplete(final GetSmsCodeResponse t) {
				// A null response only closes the dialog and shows nothing.
				DialogUtils.dismissDialog();
				if (t != null) {
					if ("0".equals(t.code)) {
						ZhugeHelper.getRegisterSmsCodeSuccess(getApplicationContext(), et_phone.getText().toString().trim());
						ToastUtil.showToast(getApplicationContext(), Constants.ALLREADY_SEND_SMS_CODE);
						String phoneList = et_phone.getText().toString().trim();
						tv_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg);
						tv_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
						// The countdown disables the resend text for 60 s. The SMS field is
						// cleared, and isSms is set so back presses are confirmed.
						timer.start();
						rl_register_root.setVisibility(View.GONE);
						login_code_root.setVisibility(View.VISIBLE);
						login_code_root.requestFocus();
						et_check_code.setText("");
						// tv_phone shows the number formatted by StringUtil.getPhone.
						isSms = true;
						tv_phone.setText(StringUtil.getPhone(phoneList));
						showSoftInputFromWindow(et_check_code);
					} else {
						ZhugeHelper.getRegisterSmsCodeFail(getApplicationContext(), et_phone.getText().toString().trim(), t.message);
						Log.i("zhuds", "====message====" + t.message);
						if ("手机号已注册".equals(t.message)) {
							goLogin();
						} else {
							showToast(t.message);
						}
					}

				}
			}

			@Override
			public void onNetError(String errorMsg) {
				ZhugeHelper.getRegisterSmsCodeFail(getApplicationContext(), et_phone.getText().toString().trim(), "网络错误");
				DialogUtils.dismissDialog();
				showToast(errorMsg);
			}
		});
	}


	//倒计时函数
	CountDownTimer timer = new CountDownTimer(60000, 1000) {
		// Runs for 60000 ms with 1000 ms ticks, and each tick disables resending.
		@Override
		public void onTick(long millisUntilFinished) {
			// The remaining milliseconds are shown as whole seconds. For example, 59987 ms shows
			// "59s" because of integer division.
			tv_get_check_code.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
			tv_get_check_code.setEnabled(false);
			tv_get_check_code.setClickable(false);
			tv_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg);
			tv_get_check_code.setTextColor(Color.parseColor("#BBBBBB"));
		}

		@Override
		public void onFinish() {
			// When the countdown ends, resending is enabled again and the label resets to the send
			// text.
			tv_get_check_code.setEnabled(true);
			tv_get_check_code.setClickable(true);
			tv_get_check_code.setText("发送验证码");
			tv_get_check_code.setTextColor(Color.parseColor("#32BF8B"));
			tv_get_check_code.setBackgroundResource(R.drawable.shape_login_code_bg2);
		}

	};

	/**
	 * Kept in a field so the click listener can dismiss the dialog built by createTipDialog.
	 */
	Dialog tipDialog;

	private void goLogin() {
		tipDialog = DialogUtils.createTipDialog(RegisterActivity.this, "", "手机号已注册，请直接登录", "取消", "去登录", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the view with id textView4 dismisses the dialog and finishes the
				// activity. Any other click only dismisses it.
				if (v.getId() == R.id.textView4) {
					tipDialog.dismiss();
					finish();
				} else {
					tipDialog.dismiss();
				}
			}
		});
	}

	/**
	 * 显示注册协议对话框
	 */
	private void showPaiDuiDialog() {
		// Shown from initView before any input. It can't be closed by the back key or an outside
		// touch, so the user must pick continue or cancel, and cancel finishes the activity.
		Dialog dlg1 = new Dialog(this, R.style.dialog_cancle_order);
		final View view = View.inflate(this, R.layout.activity_register_dialog, null);
		dlg1.setContentView(view);
		dlg1.setCanceledOnTouchOutside(false);
		dlg1.setCancelable(false);//不可用“返回键”取消
		Window window = dlg1.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// A 320 by 480 dp size is converted to pixels with DisplayUtil.dip2px before being applied
		// to the window.
		lp.width = DisplayUtil.dip2px(this, 320);//定义宽度
		lp.height = DisplayUtil.dip2px(this, 480);//定义高度
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);//取消
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);//继续注册
		TextView tv_des = (TextView) view.findViewById(R.id.tv_des);//协议
		TextView tv_ys_agree = (TextView) view.findViewById(R.id.tv_ys_agree);//协议
		// The dialog is a local variable referenced from the listeners, which is allowed because
		// it is never reassigned.
		tv_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg1.dismiss();
				finish();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg1.dismiss();
			}
		});
		// The agreement and privacy links open WebActivityForHome. They pass the configured
		// e_address with "/agreement" or "/appprivacy" appended as the "webInfo" extra.
		tv_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisterActivity.this, WebActivityForHome.class);
				intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().e_address + "/agreement");
				startActivity(intent);
			}
		});
		tv_ys_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisterActivity.this, WebActivityForHome.class);
				intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().e_address + "/appprivacy");
				startActivity(intent);
			}
		});
		dlg1.show();
	}


	/**
	 * 返回的提示
	 */
	private void showBackDialog(String cotent, String cancle, String ok) {
		// A 320 by 180 dp dialog whose content and button labels come from the arguments. It can
		// still be closed by the back key.
		Dialog dlg1 = new Dialog(this, R.style.dialog_cancle_order);
		final View view = View.inflate(this, R.layout.activity_dialog_common, null);
		dlg1.setContentView(view);
		dlg1.setCanceledOnTouchOutside(false);
		Window window = dlg1.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DisplayUtil.dip2px(this, 320);//定义宽度
		lp.height = DisplayUtil.dip2px(this, 180);//定义高度
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);//取消
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);//继续注册
		TextView tv_cotent = (TextView) view.findViewById(R.id.tv_cotent);//提示语
		tv_quxiao.setText(cancle);
		tv_ok.setText(ok);
		tv_cotent.setText(cotent);

		// The cancel-side button abandons the SMS step: it shows the phone panel, hides the code
		// panel and clears isSms. The countdown is not cancelled, so it keeps running.
		tv_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg1.dismiss();
				rl_register_root.setVisibility(View.VISIBLE);
				login_code_root.setVisibility(View.GONE);
				isSms = false;
			}
		});
		// The ok-side button only closes the dialog, leaving the user on the code panel.
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg1.dismiss();
			}
		});
		dlg1.show();
	}


	@Override
	public String ActivityTAG() {
		return null;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the countdown so that its callbacks stop touching the views once the activity is
		// gone.
		timer.cancel();
	}

	/**
	 * Returns true on devices below API 23 or when CALL_PHONE is already granted. Otherwise it
	 * starts a permission request with code 4096 and returns false.
	 */
	private boolean checkPermission() {
		boolean b = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
		/* 判断是否有权限*/
			List<String> permissions = new ArrayList<>();
			//判断是否已有该权限
			if (ActivityCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				//如果没有授予该权限，就去提示用户请求
				permissions.add(Manifest.permission.CALL_PHONE);
			}
			// The list is non-empty only when CALL_PHONE is missing. The same request code 4096 is
			// matched in onRequestPermissionsResult.
			if (permissions.size() != 0) {
				ActivityCompat.requestPermissions(RegisterActivity.this,
						permissions.toArray(new String[0]),
						4096);
				b = false;
			}
		}
		return b;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 4096:
				// Only one permission is ever requested, so exactly one granted result triggers
				// the call. A denial or an empty result, such as an interrupted request, shows the
				// limitation toast.
				if (grantResults.length == 1
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					try {

						Intent intent = new Intent(Intent.ACTION_CALL);
						Uri data = Uri.parse("tel:" + Constants.keFuPhone);
						intent.setData(data);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();

					}
				} else {
					ToastUtil.showToast(RegisterActivity.this, "用户没有允许拨打电话权限，使用会受到限制！");
				}

				break;
		}
	}


	/**
	 * Builds a push alias from the mobile number plus six random capital letters, sets it with
	 * JPushInterface, and posts it to the server. Both outcomes are only logged.
	 */
	private void initJupsh(String userName) {
		char[] array = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

		Random random = new Random();
		String userName2 = "";
		// The loop runs for i from 0 to 5 inclusive, giving six letters, and nextInt(26) returns
		// indexes 0 to 25 into the alphabet array. For example, an 11-digit mobile gives a
		// 17-character alias.
		for (int i = 0; i <= 5; i++) {
			int index = random.nextInt(26);
			userName2 += array[index];
		}

		Log.i("zhuds", "===登陆注册极光=="+"Random======" + userName2);

		JPushInterface.setAlias(this, userName + userName2, null);

		// The form body sends the mobile, a fixed app sign and the same alias passed to setAlias,
		// so the server record matches the device registration.
		RequestBody body = null;
		FormBody.Builder fromBody = new FormBody.Builder();
		body = fromBody
				.add("mobile", userName)
				.add("appSign", "OASIS")
				.add("alias", userName + userName2)
				.build();
		final okhttp3.Request request = new okhttp3.Request.Builder()
				.url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "/uc/sync/deviceAlias?")
				.post(body)

				.build();
		Log.i("zhuds", "极光接口->url: " + request.url().toString());
		// The callbacks run on OkHttp's background thread and only log, so no UI work happens
		// here.
		OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				Log.i("zhuds", "----极光接口上传-----失败----===" + e.toString());
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				Log.i("zhuds", "------极光接口上传---成功----===" + response.body().string());
			}
		});

	}


	/**
	 * Makes the field focusable, focuses it, and sets the window's soft input mode to always
	 * visible so the keyboard opens for that field.
	 */
	public void showSoftInputFromWindow(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


	}

}
