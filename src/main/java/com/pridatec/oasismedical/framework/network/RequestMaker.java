/*
 * Builds Request objects for server calls. Each builder puts its parameters into a JSON string,
 * sends it as "info", and sends as "auth" the result of BaseApplication.getAuthString on that same
 * string. Some builders fill the JSON by hand, while setRequestData fills it by reflection from a
 * BaseRequest's public fields. Each builder catches its own exceptions and returns null on
 * failure, so callers must check the result.
 */
package com.pridatec.oasismedical.framework.network;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.parser.ChatRoomParser;
import com.pridatec.im.parser.DoctorCallUserParser;
import com.pridatec.im.parser.GetInfoByPhoneParser;
import com.pridatec.im.parser.GetMyFriendParser;
import com.pridatec.im.parser.SubBaseParser;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成网络请求对象
 */
public class RequestMaker {

	private static final String TAG = "RequestMaker";

	private static RequestMaker requestMaker;

	/**
	 * Captures BaseApplication.application when the singleton is constructed.
	 */
	private BaseApplication softApplication=BaseApplication.application;

	private RequestMaker() {
	}

	/**
	 * The instance is created on the first call and reused afterwards.
	 */
	public static RequestMaker getInstance() {
		if (requestMaker == null) {
			requestMaker = new RequestMaker();
		}
		return requestMaker;
	}


	private static final String API_USER = "api_user";


	private static final String FROM = "from";
	private static final String PARAM_AUTH = "auth";
	private static final String PARAM_INFO = "info";


	public Request getInfoRequest(String mobile) {

		Request request = null;
		try {
			JSONObject json = new JSONObject();
			json.put("mobile", mobile);
			String data = json.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			// The auth value is computed over the exact string sent as info, so any change to the
			// payload must happen before this line.
			map.put("auth", softApplication.getAuthString(data));
			map.put("info", data);

			// If anything above throws, the exception is printed and null is returned.
			request = new Request(ServerInterfaceDefinition.OPT_GETINFOBYPHONE,
					map, new GetInfoByPhoneParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getDoctorCallUser(String applyId) {

		Request request = null;
		try {
			JSONObject json = new JSONObject();
			json.put("applyId", applyId);
			String data = json.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthString(data));
			map.put("info", data);

			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_CALL_USER,map
					, new DoctorCallUserParser(),4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

/**
 * 添加好友
 */
	public Request addFriendHx(String accountId1, String name1,String userType1,
							   String userMobile1,String accountId2, String name2,
							   String userType2, String userMobile2) {

		Request request = null;
		try {
			JSONObject json = new JSONObject();
			json.put("accountid1", accountId1);
			json.put("name1", name1);
			json.put("usertype1", userType1);
			json.put("usermobile1", userMobile1);

			json.put("accountid2", accountId2);
			json.put("name2", name2);
			json.put("usertype2", userType2);
			json.put("usermobile2", userMobile2);


			String data = json.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthString(data));
			map.put("info", data);

			request = new Request(ServerInterfaceDefinition.OPT_ADDFRIENDHX,map
					, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	/**
	 * 获取群组
	 * **/
	public Request getChatrooms() {

		Request request = null;
		try {

			// An empty BaseRequest has only null fields, so the info payload is the empty JSON
			// object "{}".
			request = new Request(ServerInterfaceDefinition.OPT_GETCHATROOMS,setRequestData(new BaseRequest()), new ChatRoomParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}


	/**
	 * 获取我的好友
	 * **/
	public Request getMyFriendRequest(BaseRequest subBase) {

		Request request = null;
		try {

			request = new Request(ServerInterfaceDefinition.GET_MY_FRIEND,setRequestData(subBase), new GetMyFriendParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}


	/**
	 * Shared by the reflection-based builders: serialises subBase, then pairs the JSON with its
	 * auth string, as the hand-built requests do.
	 */
	public Map<String, String> setRequestData(BaseRequest subBase) {
		Map<String, String> map = new HashMap<String, String>();
		JSONObject jsonMap = new JSONObject();
		putRequestData(jsonMap, subBase);
		String data = jsonMap.toJSONString();
		map.put("auth", BaseApplication.application.getAuthString(data));
		map.put("info", data);
		Log.e("wk",data);
		return map;
	}

	public void putRequestData(JSONObject jsonObject, BaseRequest subBase) {
		try {
			// getFields returns public fields, inherited ones included, so a BaseRequest subclass
			// adds parameters just by declaring public fields. Null fields are skipped: new
			// BaseRequest("42") yields {"accountid":"42"}.
			Field[] ss = subBase.getClass().getFields();
			if (ss != null) {
				for (int i = 0; i < ss.length; i++) {
					if (ss[i].get(subBase) != null)
						jsonObject.put(ss[i].getName(), ss[i].get(subBase));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
