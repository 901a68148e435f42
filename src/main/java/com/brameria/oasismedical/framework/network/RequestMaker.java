package com.brameria.oasismedical.framework.network;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.parser.SubBaseParser;
import com.brameria.oasismedical.framework.uploadimage.UpLoadingImageParser;
import com.brameria.oasismedical.im.parser.CallDoctorParser;
import com.brameria.oasismedical.login.parser.GetSmsCodeParser;
import com.brameria.oasismedical.login.parser.LoginParser;
import com.brameria.oasismedical.main.parser.PictureParser;
import com.brameria.oasismedical.myfuwu.parser.BaoXianDetailParser;
import com.brameria.oasismedical.myfuwu.parser.ChengYuanDetailParser;
import com.brameria.oasismedical.myfuwu.parser.ShopMallCarouselIconParser;
import com.brameria.oasismedical.myfuwu.parser.YiShengRiChengParser;
import com.brameria.oasismedical.myfuwu.request.GetYiShengListRequest;
import com.brameria.oasismedical.myhonghua.parser.CloseConsultParser;
import com.brameria.oasismedical.myhonghua.parser.GuanZhuParser;
import com.brameria.oasismedical.myhonghua.parser.MyYuYueDetailParser;
import com.brameria.oasismedical.myhonghua.parser.VipCardParser2;
import com.brameria.oasismedical.myhonghua.parser.VipSupportCardParser;
import com.brameria.oasismedical.myhonghua.parser.ZhenSuoListParser;
import com.brameria.oasismedical.myhonghua.parser.ZhiFuMingXiDetailParser;
import com.brameria.oasismedical.myhonghua.parser.ZiXunDetailParser;
import com.brameria.oasismedical.myshequ.parser.DoctorOrderListParser;
import com.brameria.oasismedical.myshequ.parser.ZhuanTiTiParser;
import com.brameria.oasismedical.myshequ.parser.ZiXunCommentParser;
import com.brameria.oasismedical.myzhanghao.parser.GetChengYuanListParser;
import com.brameria.oasismedical.myzhanghao.parser.GetHelpListParser;
import com.brameria.oasismedical.myzhanghao.parser.GetShengMingParser;
import com.brameria.oasismedical.request.BaseRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：请求对象的生成者。每一个请求都产生一个Request，用来发送给网络处理中心。
 */
public class RequestMaker {

	private static RequestMaker requestMaker = null;

	private static final String TAG = "RequestMaker";

	private static final String PARAM_AUTH = "auth";

	private static final String PARAM_INFO = "info";
	
	private static final String FROM = "from";
	
	private static final String API_USER = "api_user";

	/**
	 * The instance is created lazily without synchronization; two threads calling first at the
	 * same moment can each build their own instance.
	 */
	public static RequestMaker getInstance() {
		if (requestMaker == null) {
			requestMaker = new RequestMaker();
		}
		return requestMaker;
	}

	private RequestMaker() {

	}

	/**
	 * This is read once when the instance is built, so SoftApplication.softApplication must
	 * already be set before getInstance is first called, or every later auth call will fail.
	 */
	private SoftApplication softApplication = SoftApplication.softApplication;

	/**
	 * 使用反射，将请求参数的对象中相应的字段取出
	 * 
	 * @param jsonObject
	 * @param request
	 */
	public void putRequestData(JSONObject jsonObject, BaseRequest request) {
		try {
			// getFields returns only public fields, including inherited public ones, so private or
			// protected fields of a request never reach the JSON. The order is not defined, which
			// does not matter for a keyed object.
			Field[] fields = request.getClass().getFields();
			if (fields == null) {
				return;
			}
			for (int i = 0; i < fields.length; i++) {
				// Null fields are skipped, so an unset field is left out of the payload rather
				// than sent as a JSON null.
				if (fields[i].get(request) != null) {
					jsonObject.put(fields[i].getName(), fields[i].get(request));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every request built from a BaseRequest goes through here, so each carries two form
	 * parameters: auth, derived from the JSON, and info, the JSON itself.
	 */
	public Map<String, String> setRequestData(BaseRequest request) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		JSONObject jsonObject = new JSONObject();
		this.putRequestData(jsonObject, request);
		String jsons = jsonObject.toJSONString();
		// The auth value is computed from the exact string sent as info, so both must come from
		// the same jsons; serializing again could give a different string and the two would no
		// longer match.
		paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
		paramsMap.put(PARAM_INFO, jsons);
		return paramsMap;
	}
	
	//获取会员卡密码
	public Request getVipZhiFuPsw(BaseRequest request) {
		// The local is named request2 so that the parameter named request stays visible; the same
		// pattern repeats in every factory method below.
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_VIPZHIFU_PSW,
					setRequestData(request), new GetSmsCodeParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}
	
	
	// 获取登录验证码
	public Request getLoginCaptchaCode(BaseRequest request) {
		Request request2 = null;
		try {
			// The extra 10 is passed to a Request constructor overload that differs from the
			// three-argument one; the login and captcha calls all use it.
			request2 = new Request(ServerInterfaceDefinition.GET_UC_CAPTCHA,
					setRequestData(request), new GetSmsCodeParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取注册验证码
	public Request getRigisterCaptchaCode(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(
					ServerInterfaceDefinition.GET_UC_RIGISTER_CAPTCHA,
					setRequestData(request), new GetSmsCodeParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取忘记验证码
	public Request getLoginForgetCaptchaCode(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(
					ServerInterfaceDefinition.GET_UC_FORGET_CAPTCHA,
					setRequestData(request), new GetSmsCodeParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	public Request getRegisterRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_REGISTER_LOGIN,
					setRequestData(request), new LoginParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取登陆请求
	public Request getLoginRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_LOGIN,
					setRequestData(request), new LoginParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}
	
	// 新的登陆请求
    public Request getNewLoginRequest(BaseRequest request){
    	Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_NEW_LOGIN_NEW,
					setRequestData(request), new LoginParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
    }
    
	//一键登录
    public Request getOneClickLoginRequest(String appid,String operator,String accessToken,
    		String sdkVersion,String timestamp,String sign ) {
        Request request2= null;
        try {   
        	JSONObject jsonObject = new JSONObject();
        	jsonObject.put("appid",appid );
        	jsonObject.put("operator",operator );
        	jsonObject.put("accessToken",accessToken );
        	jsonObject.put("sdkVersion",sdkVersion );
        	jsonObject.put("timestamp",timestamp );
        	jsonObject.put("sign",sign );
        	jsonObject.put("OSType",1 );
        	 
        	String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
	        request2 = new Request(ServerInterfaceDefinition.ONEW_CLINK_LOGIN, paramsMap,new LoginParser(),10);
        } catch (Exception e) {
        }
        return request2;
    }
    
    
	// 修改密码接口
	public Request getChangePswRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_CHANGE_PSW,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}
	
	//获取医嘱列表
	public Request getDoctorOrderList(String userid, String status,String page,String limit) {
		Request request2 = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("status", status);
			jsonObject.put("page", page);
			jsonObject.put("limit", limit);
			String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			// The same values are also passed in order as a separate list to a Request constructor
			// that takes a list and the number 4. The list order must stay userid, status, page,
			// limit.
			ArrayList<String> nameList = new ArrayList<String>();
			nameList.add(userid);
			nameList.add(status);
			nameList.add(page);
			nameList.add(limit);
			 
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
			request2 = new Request(ServerInterfaceDefinition.USERORDER_LIST, nameList, paramsMap,
					new DoctorOrderListParser(),4);
			// This logs the full parameter map, including the auth value, at error level.
			Log.e("11paramsMap", paramsMap.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}
	//获取会话信息
	public Request getCallDoctor(String serviceId) {
		Request request2 = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("serviceId", serviceId);
			String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			// As in the order list, the serviceId is passed both in the JSON and as the only list
			// element with the number 4.
			ArrayList<String> nameList = new ArrayList<String>();
			nameList.add(serviceId);
			 
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
			request2 = new Request(ServerInterfaceDefinition.GET_CALL_DOCTOR, nameList, paramsMap,
					new CallDoctorParser(),4);
			// This logs the whole parameter map, including the auth value.
			Log.i("啦啦啦啦", paramsMap.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}
	

	

	// 修改个人资料
	public Request getChangeMyDataRequest(String accountid, String name, String email) {
		Request request2 = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("name", name);
			jsonObject.put("email", email);
			String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
			request2 = new Request(
					ServerInterfaceDefinition.GET_CHANGE_MY_DATA, paramsMap,
					new UpLoadingImageParser());
			Log.e("wk", jsons);
		} catch (Exception e) {
		}
		return request2;

	}

	// 添加关注
	public Request getAddGuanZhuRequest(String followtype,String customerid, String followid,
			String opt) {
		Request request2 = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("followtype", followtype);
			jsonObject.put("customerid", customerid);
			jsonObject.put("followid", followid);
			jsonObject.put("opt", opt);
			String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
			request2 = new Request(ServerInterfaceDefinition.GET_ADD_GUANZHU,
					paramsMap, new SubBaseParser());
		} catch (Exception e) {

		}
		return request2;
	}

	// 提交评价
	public Request getSubmitMyPingJiaZhuRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(
					ServerInterfaceDefinition.GET_SUBMIT_MY_PINGJIA,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 添加病历成员
	public Request getAddMemberRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_ADD_MEMBER,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 修改病例成员
	public Request getChangeMemberRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_CHANGE_MEMBER,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取帮及举报
	public Request getHelpDataRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_HELP_DATA,
					setRequestData(request), new GetHelpListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 提交意见
	public Request getYiJianRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_JIANYI,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取生命指标
	public Request getShengMingRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_SHENGMING,
					setRequestData(request), new GetShengMingParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 提交评分
	public Request getPingFenRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_PINGFEN,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 添加保险
	public Request getAddBaoXianRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_SUBMIT_BAOXIAN,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;

	}

	// 资讯回复
	public Request getZiXunHuiRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_ZIXUN_HUIFU,
					setRequestData(request), new ZiXunCommentParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;

	}
	
	//关闭会话
	public Request closeConsult(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.CLOSE_CONSULT,
					setRequestData(request), new CloseConsultParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;

	}

	// 资讯详情
	public Request getZiXunDetailRequest(String id, String type) {
		Request request2 = null;
		try {

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", type);
			jsonObject.put("consultid", id);
			String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
			request2 = new Request(
					ServerInterfaceDefinition.GET_ZIXUN_DETAIL_REQUEST,
					paramsMap, new ZiXunDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}
	
	/**
	 * The body is an empty JSON object, but the auth value is still derived from that empty
	 * string, so the request carries both parameters like every other call.
	 */
	public Request getShopMallCarouselIcon(){
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// An empty fastjson object serializes to a pair of braces, which becomes the info
			// value.
			String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
			request = new Request(ServerInterfaceDefinition.GET_CAROUSEL_ICON,
					paramsMap, new ShopMallCarouselIconParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	public Request getPictureAllRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_PICTURE_ALL,
					setRequestData(request), new PictureParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 预约取消
	public Request getQuXiaoYuYueRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_UPTATE_YUYUE,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 按日程生成预约单
	public Request getShengChengYuYueDanRequestBySchedule(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(
					ServerInterfaceDefinition.GET_SHENG_YUYUE_DAN_BY_SCHEDULE,
					setRequestData(request), new MyYuYueDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	public Request getZhuanTiRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_GET_ZHUANTI,setRequestData(request), new ZhuanTiTiParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 修改保险
	public Request getChangeBaoXianRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_CHANGE_BAOXIAN,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取保险详情
	public Request getBaoXianDetailRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_BAOXIAN_DETAIL,
					setRequestData(request), new BaoXianDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取医生日程
	public Request getYiShenRiChengRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_YISHENG_RICHENG,
					setRequestData(request), new YiShengRiChengParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 凭直付明细
	public Request getZhiFuDetailByBookedRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(
					ServerInterfaceDefinition.GET_BAOXIAN_DETAIL_BY_BOOKED,
					setRequestData(request), new ZhiFuMingXiDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}
	
	//成员详情
	public Request getChengYuanDetailRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(
					ServerInterfaceDefinition.GET_CHENGYUAN_MEMBER_DETAIL,
					setRequestData(request), new ChengYuanDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取附近的护士
	public Request getNearNurseRequest(GetYiShengListRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_NEARNURSE,
					setRequestData(request), new GuanZhuParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取附近的医生
	public Request getNearDoctorRequest(String customerid, String longitude,String latitude) {
		Request request2 = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customerid", customerid);
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
			// Doctors near a location are parsed with GuanZhuParser, the same parser used for
			// nearby nurses.
			request2 = new Request(ServerInterfaceDefinition.GET_DOCTORS,
					paramsMap, new GuanZhuParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取附近的诊所
	public Request getNearClinicRequest(String longitude,String latitude) {
		Request request2 = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
			request2 = new Request(ServerInterfaceDefinition.GET_DOCTORSCLINIC,
					paramsMap, new ZhenSuoListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 预约详情
	public Request getYuYueDetailRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_YUYUE_DETAIL,
					setRequestData(request), new MyYuYueDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 
	 * 功能描述：绑定会员卡
	 */
	public Request getAddVipCardRequest2(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.BIND_PRD_CARD,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	
	/**
	 * 
	 * 功能描述：获取会员卡列表，isyx 为 true 时获取已支付的会员卡
	 */
	public Request getVipCardRequest2(BaseRequest request,boolean isyx) {
		Request request2 = null;
		try {
			if (isyx) {
				request2 = new Request(ServerInterfaceDefinition.GET_MY_PAYVIPCARD,
						setRequestData(request), new VipCardParser2());
			} else {
				request2 = new Request(ServerInterfaceDefinition.GET_MY_VIPCARD,
						setRequestData(request), new VipCardParser2());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}
	
	/**
	 * 
	 * 功能描述：获取到支持者卡
	 */
	public Request getSupportVipCardRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_MY_SUPPORTVIPCARD,
					setRequestData(request), new VipSupportCardParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	//获取平台病历成员
	public Request getBingLiMemberRequest(BaseRequest request) {
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_BINGLICHENGYUAN,
					setRequestData(request), new GetChengYuanListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}


}
