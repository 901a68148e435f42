/*
 * Drives a word-click image captcha dialog and sends the final outcome to the listener set through
 * setOnResultListener. The constructor routes the dialog's load request to loadCaptcha and the
 * user's clicked points to checkCaptcha. loadCaptcha fetches a captcha for the stored mobile and
 * keeps its token and secret key. checkCaptcha needs both: it encrypts the point list as JSON with
 * AESUtil under that key and sends it with the token. So a mobile must be set before the dialog is
 * shown, and a load must succeed before a check can work.
 */
package com.brameria.oasismedical.login.helper;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.request.ImageCaptchaCheckRequest;
import com.brameria.oasismedical.login.request.ImageCaptchaGetRequest;
import com.brameria.oasismedical.login.response.ImageCaptchaGetResponse;
import com.brameria.oasismedical.util.TextUtil;
import com.lannorio.imagecaptcha.listener.CaptchaListener;
import com.lannorio.imagecaptcha.model.Point;
import com.lannorio.imagecaptcha.utils.AESUtil;
import com.lannorio.imagecaptcha.widget.WordCaptchaDialog;
import com.lannorio.imagecaptcha.widget.WordImageView;

import java.util.List;

public class WordCaptchaHelper {

	private Context mContext;
	private WordCaptchaDialog wordCaptchaDialog;
	/**
	 * Token and key are set only by a successful load and stay null until then; each reload
	 * overwrites them.
	 */
	private String token;
	private String key;
	private String mobile;

	public WordCaptchaHelper(Context c) {
		mContext = c;
		wordCaptchaDialog = new WordCaptchaDialog(c);
		wordCaptchaDialog.initEvent(new WordImageView.WordListenner() {

			@Override
			public void onWord(List<Point> poList) {
				// The clicked points become a Gson JSON array, which checkCaptcha then encrypts.
				checkCaptcha(new Gson().toJson(poList));
			}
		});

		wordCaptchaDialog.setOnLoadCaptchaListener(new CaptchaListener() {

			@Override
			public void onLoadCaptcha() {
				loadCaptcha();
			}
		});
	}

	private void setLoading(boolean isLoading) {
		wordCaptchaDialog.setLoading(isLoading);
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * 通过这里的执行回调结果
	 * 
	 * @param onResultsListener
	 */
	public void setOnResultListener(WordCaptchaDialog.OnResultsListener onResultsListener) {
		wordCaptchaDialog.setOnResultsListener(onResultsListener);
	}

	/**
	 * A blank, trimmed entry shows a toast and stops. A null TextView skips that check, so the
	 * dialog opens with a null mobile.
	 */
	public void getImageCaptcha(TextView username) {
		String phonenum = null;
		if (username != null) {
			phonenum = username.getText().toString().trim();
			if (phonenum.equals("")) {
				Toast.makeText(username.getContext().getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		setMobile(phonenum);
		show();
	}

	/**
	 * Rejects an empty number as judged by TextUtil.isEmpty; unlike the TextView overload, it does
	 * not trim.
	 */
	public void getImageCaptcha(String phonenum) {
		if (TextUtil.isEmpty(phonenum)) {
			Toast.makeText(mContext.getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		setMobile(phonenum);
		show();
	}

	/**
	 * 获取图形服务端验证码
	 */
	private void loadCaptcha() {
		wordCaptchaDialog.setLoading(true);
		Request request = RequestMaker.getInstance().imageCaptchaGetRequest(new ImageCaptchaGetRequest(mobile));
		SoftApplication.softApplication.requestNetWork(request,
				new HttpRequestAsyncTask.OnCompleteListener<ImageCaptchaGetResponse>() {

					@Override
					public void onComplete(ImageCaptchaGetResponse res, String resultString) {
						// A load succeeds only when the outer code is "0", the inner repCode is
						// "0000" and repData is present. Any other result, including a null
						// response, puts the dialog in its error state.
						if (res != null && "0".equals(res.code)) {
							if (res.data != null && "0000".equals(res.data.repCode) && res.data.repData != null) {
								token = res.data.repData.getToken();
								key = res.data.repData.getSecretKey();
								wordCaptchaDialog.setSuccessCaptcha(res.data.repData);
								return;
							}
						}
						wordCaptchaDialog.setErrorCaptcha();

					}

					@Override
					public void onError() {
						wordCaptchaDialog.setErrorCaptcha();
					}
				});
	}

	/**
	 * 校验图形服务端验证码
	 * 
	 * @param cryptedStr
	 */
	private void checkCaptcha(final String cryptedStr) {
		setLoading(true);
		// Only the encrypted point JSON is sent, together with the token and mobile from the last
		// load.
		Request request = RequestMaker.getInstance().imageCaptchaCheckRequest(
				new ImageCaptchaCheckRequest(token, AESUtil.encode(cryptedStr, key), mobile));
		SoftApplication.softApplication.requestNetWork(request,
				new HttpRequestAsyncTask.OnCompleteListener<ImageCaptchaGetResponse>() {

					@Override
					public void onComplete(ImageCaptchaGetResponse res, String resultString) {
						// A check passes only when the same code checks hold and
						// repData.isResult() is true.
						if (res != null && "0".equals(res.code)) {
							if (res.data != null && "0000".equals(res.data.repCode) && res.data.repData != null
									&& res.data.repData.isResult()) {
								// cryptedStr is the plain point JSON; the encrypted form went only
								// into the request.
								wordCaptchaDialog.checkCaptchaSuccess(null, cryptedStr, token, key);
								return;
							}
						}
						wordCaptchaDialog.checkCaptchaFailure();
						// After a failed check, a fresh captcha is loaded, so the user gets a new
						// image and a new token and key.
						loadCaptcha();
					}

					@Override
					public void onError() {
						// A network error during a check shows the error state and does not
						// reload.
						wordCaptchaDialog.setErrorCaptcha();
					}
				});
	}

	/**
	 * Any exception from show or dismiss is printed and swallowed, so callers never see it.
	 */
	public void show() {
		try {
			wordCaptchaDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hide() {
		try {
			wordCaptchaDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
