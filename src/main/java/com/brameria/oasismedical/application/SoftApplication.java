/*
 * Acts as the process-wide application object. onCreate publishes the instance through a static
 * field, loads the server configuration into appInfo and builds the health-record address from it,
 * and other screens read and write the static flags directly. Network calls go through
 * requestNetWork, and login, the version check and getAuthJsonObject all build on it or on
 * SharedPrefHelper. Login state is the userInfo and isLogin pair, and both are cleared together on
 * a failed login and on logout. The update path runs getVersionUpgrade, then showUpgradeDialog,
 * then downloadApk on an OkHttp thread, then installApk, and upgradeApk and upgradeDownloading are
 * shared between the dialog button and the download callbacks.
 */
package com.brameria.oasismedical.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.brameria.oasismedical.framework.config.AppConfig;
import com.pridatec.oasismedical.init.CommentLib;
import com.brameria.oasismedical.framework.config.AppInfo;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.helper.LoginSuccessHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.login.response.LoginResponse;
import com.brameria.oasismedical.main.bean.VersionResponse;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.LoginUtil;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.oasismedical.appupdate.AppUpdateHelper;
import com.pridatec.oasismedical.util.CrcUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 应用程序对象：保存登录用户、配置信息和全局状态，发起网络请求。
 * 继承聊天模块的BaseApplication，聊天模块由此得到应用对象。
 */
public class SoftApplication extends BaseApplication {

	private static final String TAG = "SoftApplication";

	/**
	 * Null until onCreate runs, so getContext returns null if it is called before the application
	 * is created.
	 */
	public static SoftApplication softApplication;

	/** 应用配置信息（服务器地址等） */
	public static AppInfo appInfo;

	/** 预约成功后需要关闭的Activity */
	public static List<Activity> yuYueOkDestroyList = new ArrayList<Activity>();

	/** 登录标识 */
	public static String token;

	/** 订单是否支付成功 */
	public static boolean orderSuccess;

	/** 微信支付的结果：0 支付成功，1 没有待处理的支付结果（各支付页 onResume 读后置回 1） */
	public static int WXZF = 1;

	/** 健康档案地址 */
	public static String HEALTHRECORD;

	public static boolean isFirstLocation = true;

	public static boolean isResut;

	/** 首页是否显示订单状态 */
	public static boolean isOrderState = true;

	/** 上次关闭活动弹框的时间（毫秒） */
	public static String spf_time = "";

	public static boolean isShequ;

	/** 定位信息 */
	public BDLocation location;

	public String currentCity;

	public String orderId;

	/** 本次运行是否还没有显示过广告 */
	public boolean isAdvFist = true;

	public Dialog dialog;

	public String webviewUrl;

	/** 当前登录的用户，未登录时为null */
	private UserInfo userInfo;

	private boolean isLogin;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any other setup so that getContext already returns this instance during
		// the calls below.
		softApplication = this;
		CommentLib.init(this);
		appInfo = AppConfig.getAppConfigInfo(this);
		// Must follow the appInfo load on the line above because it is built from
		// appInfo.shopMallAddress; it is computed only once, here.
		HEALTHRECORD = appInfo.shopMallAddress + "healthrecord/index.html?from=app";
		spf_time = SharedPrefHelper.getInstance().getAlertActiveTime();
		// 图片加载（Universal-Image-Loader）：地图的信息窗、大图浏览用它显示网络图片
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static Context getContext() {
		return softApplication;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLoginStatus(boolean isLogin) {
		this.isLogin = isLogin;
	}

	/**
	 * 发起网络请求，结果在主线程回调
	 */
	public <T> void requestNetWork(Request request, HttpRequestAsyncTask.OnCompleteListener<T> listener) {
		HttpRequestAsyncTask asyncTask = new HttpRequestAsyncTask(listener);
		// THREAD_POOL_EXECUTOR lets several requests run at the same time instead of queuing on
		// AsyncTask's default serial executor.
		asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
	}

	/**
	 * 请求的auth参数：api_user、来源、登录标识，以及 crc = MD5(info + api_pwd)
	 */
	public String getAuthJsonObject(String info) {
		// The token is read from SharedPrefHelper, not from the static token field. If MD5 throws,
		// the error is only printed, crc is left out, and the JSON still carries the other three
		// keys.
		JSONObject auth = new JSONObject();
		auth.put("api_user", appInfo.api_user);
		auth.put("from", appInfo.sourceId);
		auth.put("token", SharedPrefHelper.getInstance().getUserToken());
		try {
			auth.put("crc", CrcUtil.MD5(info + appInfo.api_pwd));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return auth.toJSONString();
	}

	public String getAuthJsonObject1(String info) {
		return getAuthJsonObject(info);
	}

	public String getAppVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// An empty name makes compareVersion read the installed version as 0, so any positive
			// server version counts as newer.
			return "";
		}
	}

	public String getWebHttpHead() {
		return appInfo.appHttpServerAddress;
	}

	public String getWebHttpHead2() {
		return appInfo.shopMallAddress;
	}

	/**
	 * 登录，成功后保存用户信息
	 */
	public void login(Request request) {
		requestNetWork(request, new HttpRequestAsyncTask.OnCompleteListener<LoginResponse>() {

			@Override
			public void onComplete(LoginResponse result, String resultString) {
				// A null result is ignored, and the stored login state stays as it was.
				if (result == null) {
					return;
				}
				// Success needs code "0" and a user object. A non-null code other than "0" clears
				// the user and the login flag. A result whose code is null changes nothing.
				if ("0".equals(result.code) && result.userInfo != null) {
					LoginSuccessHelper.saveLoginInfo(null, result, result.userInfo.mobile);
				} else if (result.code != null) {
					// 登录失败，清除登录状态
					Log.i(TAG, "登录失败：" + result.msg);
					setUserInfo(null);
					setLoginStatus(false);
				}
			}

			// Network errors leave the login state unchanged.
			@Override
			public void onError() {
			}
		});
	}

	/**
	 * 登录环信
	 */
	public void loginIm(final String hxaccount, final String hxpassword, final LoginUtil.onLoginCallBack callBack,
			final String accountid, final String enname) {
		// callBack is called without a null check, so it must not be null. On success the chat
		// identity is stored through setChatVo before the caller is told; the avatar comes from
		// the current userInfo, or is empty when no user is set.
		LoginUtil.loginIM(hxaccount, hxpassword, new LoginUtil.onLoginCallBack() {
			@Override
			public void onSuccess() {
				// 聊天模块的当前用户（账号、密码、头像、名字、cid）
				String avatar = userInfo != null ? userInfo.iconpath : "";
				BaseApplication.setChatVo(new IntoChatVo(hxaccount, hxpassword, null, avatar, enname, null, accountid, 0));
				callBack.onSuccess();
			}

			@Override
			public void OnError(int code, String message) {
				callBack.OnError(code, message);
			}
		}, accountid, enname);
	}

	/**
	 * 退出登录
	 */
	public void logout() {
		setUserInfo(null);
		setLoginStatus(false);
		token = null;
		// Clears only in-memory state and the chat session. The token kept by SharedPrefHelper,
		// which getAuthJsonObject reads, is not changed here. The empty callbacks ignore the
		// result of the chat logout.
		EMClient.getInstance().logout(false, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String message) {
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * 退出登录并关闭所有界面
	 */
	public void quit() {
		logout();
		// Iterates over a copy so that changes to unDestroyActivityList while activities finish
		// cannot disturb the loop.
		for (Activity activity : new ArrayList<Activity>(unDestroyActivityList)) {
			if (activity != null) {
				activity.finish();
			}
		}
		unDestroyActivityList.clear();
	}

	/**
	 * 检查新版本，有新版本时弹出更新提示；没有新版本时提示msg（msg为空则不提示）
	 */
	public void getVersionUpgrade(final Activity activity, final String msg) {
		final String currentVersion = getAppVersionName();
		Request request = RequestMaker.getInstance().getVersionUpgradeRequest(currentVersion);
		requestNetWork(request, new HttpRequestAsyncTask.OnCompleteListener<VersionResponse>() {

			@Override
			public void onComplete(VersionResponse result, String resultString) {
				// The reply can arrive after the screen has started closing; in that case neither
				// the dialog nor the toast is shown.
				if (activity.isFinishing()) {
					return;
				}
				// Example: a server version of 2.10.1 against an installed 2.9.5 compares 10 with
				// 9 at the second segment, gets 1 and shows the dialog. An equal or older version,
				// a null result or an empty version falls through to the optional toast.
				if (result != null && !StringUtil.isNullOrEmpty(result.version)
						&& compareVersion(result.version, currentVersion) > 0) {
					showUpgradeDialog(activity, result);
				} else if (!StringUtil.isNullOrEmpty(msg)) {
					ToastUtil.showToast(activity, msg);
				}
			}

			@Override
			public void onError() {
			}
		});
	}

	/** 已下载完的新版本安装包，下载完成前为null */
	private File upgradeApk;

	/**
	 * Written on the main thread. It is true from the start of a download until the download
	 * completes or fails, and while it is true, extra taps on the update button are ignored.
	 */
	private boolean upgradeDownloading;

	/**
	 * 新版本提示框（AppUpdateHelper）：立即更新时下载安装包并显示进度，下载完成后点击安装
	 */
	private void showUpgradeDialog(final Activity activity, final VersionResponse version) {
		// Reset for each new dialog so that a file or flag left from an earlier dialog does not
		// carry over.
		upgradeApk = null;
		upgradeDownloading = false;
		AppUpdateHelper.createUpdateDialog(activity, version.forceUpdate, "发现新版本 " + version.version, version.comment,
				"以后再说", "立即更新", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppUpdateHelper.updateDialog.dismiss();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// After a finished download the same button installs the file. While a
						// download runs, or when there is no download address, a tap does nothing.
						if (upgradeApk != null) {
							installApk(activity, upgradeApk);
						} else if (!upgradeDownloading && !StringUtil.isNullOrEmpty(version.downloadaddr)) {
							downloadApk(activity, version.downloadaddr);
						}
					}
				});
	}

	private void downloadApk(final Activity activity, String url) {
		upgradeDownloading = true;
		AppUpdateHelper.startDown(0, 100);
		// The name is fixed, so each download overwrites the previous file in the app's external
		// download folder.
		final File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "oasismedical.apk");
		// OkHttp runs its callbacks on a background thread, so every UI change and every write of
		// the two upgrade fields is posted through this main-thread handler.
		final Handler handler = new Handler(Looper.getMainLooper());
		okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
		OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						upgradeDownloading = false;
						AppUpdateHelper.btn_right.setText("立即更新");
						ToastUtil.showToast(activity, "下载失败，请稍后重试");
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (!response.isSuccessful()) {
					// A non-2xx status is handled like a network failure: the button text is
					// restored and a toast is shown.
					onFailure(call, new IOException("HTTP " + response.code()));
					return;
				}
				// contentLength is -1 when the server sends no length; progress is then never
				// posted, but the file is still written.
				long total = response.body().contentLength();
				long done = 0;
				byte[] buf = new byte[8192];
				InputStream in = response.body().byteStream();
				OutputStream out = new FileOutputStream(apk);
				try {
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
						done += n;
						if (total > 0) {
							// The product is taken in long so large files cannot overflow an int.
							// Example: 5,000,000 of 20,000,000 bytes gives 25.
							final int progress = (int) (done * 100 / total);
							handler.post(new Runnable() {
								@Override
								public void run() {
									AppUpdateHelper.AppDownLoadProgressBar.setProgress(progress);
								}
							});
						}
					}
				} catch (IOException e) {
					onFailure(call, e);
					return;
				} finally {
					// Runs after both a full copy and a read error, so the file stream and the
					// response are closed either way.
					out.close();
					response.close();
				}
				// Reached only when the whole body was copied, because a read error returns above.
				handler.post(new Runnable() {
					@Override
					public void run() {
						upgradeDownloading = false;
						upgradeApk = apk;
						AppUpdateHelper.downComplete();
					}
				});
			}
		});
	}

	/** 打开系统的安装界面安装下载的新版本 */
	private void installApk(Activity activity, File apk) {
		// The authority must match a FileProvider declared for this package whose paths cover the
		// download folder; otherwise getUriForFile throws IllegalArgumentException.
		Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", apk);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// Without this grant the installer cannot read the content URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(intent);
	}

	/**
	 * 比较版本号（如 2.10.1 与 2.9），v1较新时返回正数
	 */
	private static int compareVersion(String v1, String v2) {
		// v1 is never null here because the caller checks it, and a null v2 counts as empty.
		// Missing segments count as 0, so 2.1 and 2.1.0 compare as equal.
		String[] a = v1.trim().split("\\.");
		String[] b = (v2 == null ? "" : v2.trim()).split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? parseInt(a[i]) : 0;
			int y = i < b.length ? parseInt(b[i]) : 0;
			if (x != y) {
				return x - y;
			}
		}
		return 0;
	}

	private static int parseInt(String s) {
		try {
			// Non-digits are removed first, so 3-beta reads as 3. An empty or too-long segment
			// throws and counts as 0.
			return Integer.parseInt(s.replaceAll("[^0-9]", ""));
		} catch (Exception e) {
			return 0;
		}
	}

}
