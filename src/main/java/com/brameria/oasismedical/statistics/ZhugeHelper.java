/*
 * Each static method names one analytics event and attaches its property name/value pairs. The
 * login and user-center events go through the base class's common, common2 and common3 with a
 * Context. The video consultation events build a JSONObject and call share, with no Context.
 * addJavascriptInterface exposes the same share path to web pages.
 */
package com.brameria.oasismedical.statistics;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pridatec.oasismedical.statistics.ZhugeHelperBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诸葛统计的事件：登录注册、个人中心、视频问诊等。
 */
public class ZhugeHelper extends ZhugeHelperBase {

	// ////////////////////////////////////////////////////////////////
	// 登录注册
	// ////////////////////////////////////////////////////////////////

	public static void identify(Context context, String mobile) {
		common(context, "用户识别", "手机号", mobile);
	}

	public static void enterRegister(Context context, String from) {
		common(context, "进入注册页", "来源", from);
	}

	public static void registerClickRegisterBtn(Context context) {
		common(context, "点击注册按钮");
	}

	public static void getRegisterSmsCode(Context context, String mobile) {
		common(context, "获取注册验证码", "手机号", mobile);
	}

	public static void getRegisterSmsCodeSuccess(Context context, String mobile) {
		common(context, "获取注册验证码成功", "手机号", mobile);
	}

	public static void getRegisterSmsCodeFail(Context context, String mobile, String reason) {
		common2(context, "获取注册验证码失败", "手机号", mobile, "失败原因", reason);
	}

	public static void registerSuccess(Context context, String mobile) {
		common(context, "注册成功", "手机号", mobile);
	}

	public static void registerFail(Context context, String mobile, String reason) {
		common2(context, "注册失败", "手机号", mobile, "失败原因", reason);
	}

	public static void loginSuccess(Context context, String mobile, String loginType) {
		common2(context, "登录成功", "手机号", mobile, "登录方式", loginType);
	}

	public static void loginFail(Context context, String mobile, String loginType, String reason) {
		common3(context, "登录失败", "手机号", mobile, "登录方式", loginType, "失败原因", reason);
	}

	public static void logOut(Context context, String choice) {
		common(context, "退出登录", "选择", choice);
	}

	// ////////////////////////////////////////////////////////////////
	// 个人中心
	// ////////////////////////////////////////////////////////////////

	public static void enterUserCenter(Context context) {
		common(context, "进入个人中心");
	}

	public static void myService(Context context, String serviceName) {
		common(context, "我的服务", "服务名称", serviceName);
	}

	public static void ucOrderClick(Context context, String orderType) {
		common(context, "个人中心订单", "订单类型", orderType);
	}

	public static void clickSetting(Context context) {
		common(context, "点击设置");
	}

	public static void contactCustomerService(Context context) {
		common(context, "联系客服");
	}

	public static void feedback(Context context, String content) {
		common(context, "意见反馈", "反馈内容", content);
	}

	// ////////////////////////////////////////////////////////////////
	// 视频问诊
	// ////////////////////////////////////////////////////////////////

	public static void startRoomCreate() {
		// An empty JSONObject is passed so the event is sent with no properties.
		share("开始创建房间", new JSONObject());
	}

	public static void endRoomCreate(String roomId, String msg, boolean success) {
		// Booleans are sent as the strings "true" or "false". With org.json, a null roomId or msg
		// makes put remove that key, so the event simply lacks it.
		share("创建房间结束", properties("房间号", roomId, "信息", msg, "是否成功", String.valueOf(success)));
	}

	public static void startEnterRoom(boolean isFirst) {
		share("开始进入房间", properties("是否首次", String.valueOf(isFirst)));
	}

	public static void enterRoomEnd(String msg, boolean success) {
		share("进入房间结束", properties("信息", msg, "是否成功", String.valueOf(success)));
	}

	public static void enterRoomEndSuccess(String roomId) {
		share("进入房间成功", properties("房间号", roomId));
	}

	public static void heartBeat(String roomId, String msg) {
		share("心跳", properties("房间号", roomId, "信息", msg));
	}

	/**
	 * 给网页提供统计接口：网页中调用 zhugeTracker.trackProperty(事件名, 属性json)
	 */
	public static void addJavascriptInterface(WebView webView) {
		// Only methods marked with @JavascriptInterface can be called from the page. WebView calls
		// them on its own background thread, not the UI thread.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void trackProperty(String eventName, String properties) {
				try {
					// A null or empty properties string is treated as "{}". Text that is not valid
					// JSON throws JSONException, which is printed, and the event is not sent.
					share(eventName, new JSONObject(properties == null || properties.length() == 0 ? "{}" : properties));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, "zhugeTracker");
	}

	private static JSONObject properties(String... nameValues) {
		JSONObject p = new JSONObject();
		try {
			// Arguments are read as name/value pairs, and a trailing unpaired name is dropped. For
			// example, properties("a", "1", "b") yields {"a":"1"}.
			for (int i = 0; i + 1 < nameValues.length; i += 2) {
				p.put(nameValues[i], nameValues[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return p;
	}

}
