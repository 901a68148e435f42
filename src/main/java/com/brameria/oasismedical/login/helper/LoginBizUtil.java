/*
 * Registers the device with JPush under an alias made of the mobile number plus a random
 * six-letter suffix, then reports that alias to the server. initJpush builds the suffix, sets the
 * alias and calls reportJupsh. reportJupsh first saves the mobile and suffix in SharedPrefHelper
 * and then posts a form through OKHelper's client. On failure it marks the report unsent and
 * schedules retryRun five seconds later; on any response it marks it sent and cancels pending
 * retries. retryRun, also started by checkJpushReport, reads the saved values back, so a resend
 * needs no arguments.
 */
package com.brameria.oasismedical.login.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;

import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class LoginBizUtil {


	// 当没有上传成功的时候使用
	public static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Resends only when the last report is not marked sent, a mobile was saved and a user is
	 * logged in. If any of these checks fails, the retry chain ends, because only a new failure
	 * reschedules it.
	 */
	public static Runnable retryRun = new Runnable() {
		@Override
		public void run() {
			// 如果已经上传成功了 , 退出
			SharedPrefHelper sharedPrefHelper = SharedPrefHelper.getInstance();
			if (sharedPrefHelper.isJiPushReportSuccess()) {
				return;
			}

			// 如果 mobile 为空 , 说明上次登录的时没有上传极光,退出
			String mobile = sharedPrefHelper.getJiPushMobile();
			if (TextUtils.isEmpty(mobile)) {
				return;
			}

			// 如果用户没登录
			if (SoftApplication.softApplication.getUserInfo() == null) {
				return;
			}

			LoginBizUtil.reportJupsh(mobile, sharedPrefHelper.getJiPushCode());
		}
	};



	/**
	 * 开始尝试上报
	 */
	public static void checkJpushReport() {
		handler.post(retryRun);
	}

	/**
	 * 初始化极光的移动端
	 * 
	 * @param context
	 * @param mobile
	 *            手机号码
	 */
	public static void initJpush(Context context, String mobile, TagAliasCallback callback) {
		String str = "";
		char[] chars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
				'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
		Random random = new Random();
		// i runs from 0 to 5, so six letters are drawn, each from A to Z through nextInt(26) (0 to
		// 25). For example, mobile 123 with suffix ABCDEF gives alias 123ABCDEF.
		for (int i = 0; i <= 5; i++) {
			str += chars[random.nextInt(26)];
		}
		Log.i("devtrace", "===登陆注册极光==Random======" + str);
		JPushInterface.setAlias(context.getApplicationContext(), mobile + str, callback);

		reportJupsh(mobile, str);
	}

	public static void reportJupsh(final String mobile, final String jiPushCode) {
		// The values are saved before the request is built, so a later retry can rebuild the same
		// alias if this call fails.
		SharedPrefHelper.getInstance().setJiPushMobileCode(mobile, jiPushCode);

		FormBody formBody = new FormBody.Builder()
				.add("mobile", mobile)
				.add("alias", mobile + jiPushCode)
				.add("appSign", "OASIS")
				.build();
		Request request = new Request.Builder()
				.url(SoftApplication.softApplication.getAppInfo().newserverTestAddress + "/uc/sync/deviceAlias?")
				.post(formBody)
				.build();
		Log.i("LoginBizUtil", "极光接口->url: " + request.url().toString());

		OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				SharedPrefHelper.getInstance().setJiPushCodeReport(false);
				Log.i("LoginBizUtil", "----极光接口上传-----失败----===" + e.toString());
				// Removing before posting keeps at most one retry queued, however many failures
				// arrive.
				handler.removeCallbacks(retryRun);
				handler.postDelayed(retryRun, 5000); // 稍后在尝试
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Any HTTP response counts as success here, because the status code is not
				// checked.
				SharedPrefHelper.getInstance().setJiPushCodeReport(true);
				// string() reads and consumes the whole body just to log it.
				Log.i("LoginBizUtil", "------极光接口上传---成功----===" + response.body().string());

				handler.removeCallbacks(retryRun);
			}
		});
	}


}
