package com.brameria.oasismedical.framework.network;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.parser.SubBaseParser;
import com.brameria.oasismedical.framework.parser.SubYiHuBaseParser;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.parser.BalanceDetailParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicProductListParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicUserCommentParser;
import com.brameria.oasismedical.myfuwu.parser.ComboListParser;
import com.brameria.oasismedical.myfuwu.parser.ComboNoPayListParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorIntroduceParser;
import com.brameria.oasismedical.myfuwu.parser.GetHospitalParser;
import com.brameria.oasismedical.myfuwu.parser.GetNoPayOrderParser;
import com.brameria.oasismedical.myfuwu.parser.GetOrderStateParser;
import com.brameria.oasismedical.myfuwu.parser.GetShareUrlParser;
import com.brameria.oasismedical.myfuwu.parser.GetUserCommanyInfoParser;
import com.brameria.oasismedical.myfuwu.parser.MyVipCardParser;
import com.brameria.oasismedical.myfuwu.parser.OrderReplaceInformaitonParser;
import com.brameria.oasismedical.myfuwu.parser.SaleAreaParser;
import com.brameria.oasismedical.myfuwu.parser.UserInfoParser;
import com.brameria.oasismedical.myhonghua.parser.AppintmentRegisterListParser;
import com.brameria.oasismedical.myhonghua.parser.ConsulationProgressParser;
import com.brameria.oasismedical.myhonghua.parser.HomeCareListParser;
import com.brameria.oasismedical.myhonghua.parser.MyYuYueDetailParser;
import com.brameria.oasismedical.myhonghua.parser.OrderListParser;
import com.brameria.oasismedical.myshequ.parser.TypeFragmentParser;
import com.brameria.oasismedical.myzhanghao.parser.GetHelpListParser;
import com.brameria.oasismedical.myzhanghao.parser.TokenPaser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestMaker {

	/**
	 * This field copies the static application instance once, when the RequestMaker is built. If
	 * that static is still null at that moment, every auth call below throws. The exception is
	 * then caught, and each method returns null.
	 */
	private SoftApplication softApplication = SoftApplication.softApplication;
	
	/**
	 * 获得评价列表
	 */
	public Request getUserClinicAssess(String clinicid,String pagenum,String pagesize) {
		// Any exception in the block is swallowed, so this method returns null rather than
		// throwing. Callers must check the result for null before sending it.
		Request request = null;
		try {
			// Paging values are sent as strings exactly as the caller passed them. No range or
			// number check happens in this class.
			JSONObject jo_body = new JSONObject();
			jo_body.put("clinicid", clinicid);
			jo_body.put("pagenum", pagenum);
			jo_body.put("pagesize", pagesize);
			// In this class, serialization always happens after the last put. Every method relies
			// on that order so that "info" and "auth" describe the same body.
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			// The auth value is computed from the exact jsonInfo string that is sent as "info".
			// Both must come from the same serialization. Any key added to jo_body after
			// toJSONString would go out unsigned by auth.
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_COMMENT_CLINICASSESS, params, new ClinicUserCommentParser());
		} catch (Exception e) {
		}
		return request;
	}
	
	/**
	 * 获得护理机构分类信息
	 */
	public Request getHomecareTypesFragment(String tagid,String pagenum,String pagesize,String areacode,String citycode,String searchkeyword) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("tagid", tagid);
			// The caller's pagenum is sent under the key "startCount", and pagesize as "pageSize".
			// The areacode parameter is never put into the body.
			jo_body.put("startCount", pagenum);
			jo_body.put("pageSize", pagesize);
			jo_body.put("citycode", citycode);
			// A null or empty keyword is left out entirely, so the server sees no "searchkeyword"
			// key rather than an empty value.
			if(!StringUtil.isNullOrEmpty(searchkeyword)) jo_body.put("searchkeyword", searchkeyword);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_HOMECARE_TYPES1, params, new TypeFragmentParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取诊所产品列表页面数据
	 */
	public Request getNewClinicProductListRequest(String clinicid,String pagenum,String pageSize) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("clinicid", clinicid);
			jo_body.put("pagenum", pagenum);
			jo_body.put("pageSize", pageSize);
		    String jsonInfo = jo_body.toJSONString();
			Map<String,String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_CLINICPRODUCT_LIST, params, new ClinicProductListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取分享地址
	 */
	public Request getShareUrl(String accountid,String type) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("accountid", accountid);
			jo_body.put("type",type);
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_SHARE_URL, params, new GetShareUrlParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	
	/**
	 *  一键拨号
	 */
	public Request getCallPhone(String orderid) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			if(orderid != null)
			jo_body.put("orderid", orderid);
			// The direction is fixed at "1" for this call. The orderid is added only when it is
			// non-null.
			jo_body.put("direction","1");
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			// Failures here are swallowed without printing a stack trace, so a null return leaves
			// no log output.
			request = new Request(ServerInterfaceDefinition.GET_CALL_PHONE, params, new SubBaseParser(), 1);
		} catch (Exception e) {
		}
		return request;
	}
	
	/**
	 *  一键拨号
	 * @param direction  拨号方向
	 */
	public Request getYIHUPhone(String bookedid,String direction) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			if(bookedid != null)
			jo_body.put("bookedid", bookedid);
			// Here the direction comes from the caller, unlike getCallPhone, where it is fixed.
			// The bookedid key is skipped when bookedid is null.
			jo_body.put("direction",direction);
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_YISHENGHUSSHI_PHONE, params, new SubYiHuBaseParser(), 1);
		} catch (Exception e) {
		}
		return request;
	}
	
	/**
	 * 医生简介
	 */
	public Request getDcotorIntroduce(String doctorid,String doctorphone) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			// The doctorphone is sent only together with a non-null doctorid. With a null doctorid
			// the body is an empty object.
			if(doctorid != null){
				jo_body.put("doctorid", doctorid);
			    jo_body.put("doctorphone", doctorphone);
			}
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_INTRODUCE, params, new DoctorIntroduceParser());
		} catch (Exception e) {
		}
		return request;
	}
	
	/**
	 * 护士简介
	 */
	public Request getNurseIntroduce(String nurseid) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			// With a null nurseid the body is empty. The response is read with the same parser as
			// the doctor introduction.
			if(nurseid != null)
			jo_body.put("nurseid", nurseid);
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_NURSE_INTRODUCE, params, new DoctorIntroduceParser());
		} catch (Exception e) {
		}
		return request;
	}
	
	/**
	 *  获取服务地址
	 */
	public Request getSaleArea(String homecaredid) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			// The key is "homecaredid", spelled as the parameter. Other builders use "homecareid".
			jo_body.put("homecaredid", homecaredid);
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_SALEAREA, params, new SaleAreaParser());
		} catch (Exception e) {
		}
		return request;
	}
	
	
	/**
	 *  判断预约改签是否成功
	 *  begintime: 改签时间
	 */
	public Request toChargeBookdate(String begintime) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("begintime",begintime);
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			// The body carries only the new begin time. The order it applies to is not part of
			// this request.
			request = new Request(ServerInterfaceDefinition.GET_TO_CHANGEBOOKDATE, params,
					new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 *  获得医院数据
	 *  areacode : 城市code
	 *  name     : 医院名称
	 */
	public Request getHospitalData(String areacode,String name) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			// A null areacode or name is passed straight to put. No filtering is done here.
			jo_body.put("areacode",areacode);
			jo_body.put("name",name);
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_HOSPITAL, params,
					new GetHospitalParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
     * 改签订单再来一单
	*/
	public Request orderReplaceOrder(String bookedaddress,String serviceTime,String citycode,String bookedid) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			// The parameter bookedaddress is sent under the key "bookaddress". The citycode is
			// included only when it is non-null.
			jo_body.put("bookaddress",bookedaddress);
			jo_body.put("serviceTime",serviceTime);
			jo_body.put("bookedid",bookedid);
			if(citycode != null)
			jo_body.put("citycode",citycode);
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_REPLACE_ORDER, params,
					new MyYuYueDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
     * 改签订单再来一单验证时间接口
	*/
	public Request orderReplaceOrderCheckTime(String serviceTime,String bookedid,String cityCode) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("serviceTime",serviceTime);
			// This endpoint uses camel-case keys "bookedId" and "cityCode", unlike the lower-case
			// keys in orderReplaceOrder. The key spelling must match what this interface expects.
			jo_body.put("bookedId",bookedid);
			jo_body.put("cityCode",cityCode);
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_CHECKTIME, params,
					new OrderReplaceInformaitonParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
    /**
     * 获得用户信息接口
     * accountid  : 用户id
     */
	public Request getUserInfo(String accountid) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("accountid",accountid);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET__USER_INFO, params,
					new UserInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	/**
	 * 企业余额明细
	 */
	public Request getCompanyBalanceDetail(String accountid,String pageNo,String pageSize) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("accountId",accountid);
			jo_body.put("pageNo",pageNo);
			jo_body.put("pageSize",pageSize);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_COMPANY_BALANCE_DETAIL, params,new BalanceDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取用户vip卡信息
	 */
	public Request getMyVipCard(String accountid) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("accountid",accountid);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_MY_VIP_CARD, params,new MyVipCardParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取我的套餐
	 */
	public Request getComboList(String accountid) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("accountid",accountid);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_MY_COMBO_LIST, params,new ComboListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取我的套餐未支付记录
	 */
	public Request getComboListNoPay(String accountid) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("accountid",accountid);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_MY_COMBO_LIST_NO_PAY, params,new ComboNoPayListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
     * 拉取会诊订单进度
     * @param consultationId 会诊订单Id
     * @param areaId 订单所在城市
     */
    public Request getConsulationProgress(String consultationId,String areaId){
    	Request request = null;
    	try{
        	JSONObject jo_body = new JSONObject();
        	jo_body.put("consultationId", consultationId);
        	jo_body.put("areaId", areaId);
        	// The client type is always "CUSTOMER" for consultation progress. Callers cannot
        	// change it.
        	jo_body.put("consultationClientType", "CUSTOMER");
        	String jsonInfo = jo_body.toJSONString();
 			Map<String, String> params = new HashMap<String, String>();
 			params.put("auth",softApplication.getAuthJsonObject(jsonInfo));
 			params.put("info", jsonInfo);
 			// This builder passes 1 as the last Request argument, like the dial, order-list,
 			// home-care and appointment builders. The remaining builders use the three-argument
 			// form.
 			request = new Request(ServerInterfaceDefinition.GET_CONSULATION_PROGRESS, params,
 					new ConsulationProgressParser(), 1);
 		} catch (Exception e) {
 		}
 		return request;
    }
    
    /**
     * 会诊订单列表拉取
     * @param consultationAccountId 用户id
     * @param consultationStatus 会诊订单状态
     * @param pageIndex 页码
     * @param pageSize 每页大小
     */
    public Request getOrderList(String consultationAccountId,String consultationStatus,String pageIndex,String pageSize){
    	Request request = null;
    	try {
    		JSONObject jo_body = new JSONObject();
    		jo_body.put("consultationAccountId", consultationAccountId);
    		jo_body.put("consultationStatus", consultationStatus);
    		jo_body.put("pageIndex", pageIndex);
    		jo_body.put("pageSize", pageSize);
        	// The order list is likewise always requested with the "CUSTOMER" client type.
        	jo_body.put("consultationClientType", "CUSTOMER");
    		String jsonInfo = jo_body.toJSONString();
 			Map<String, String> params = new HashMap<String, String>();
 			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
 			params.put("info", jsonInfo);
 			request = new Request(ServerInterfaceDefinition.GET_CONSULTATION_ORDERLIST, params,
 					new OrderListParser(), 1);
 		} catch (Exception e) {
 		}
 		return request;
    }

    /**
     * 家护订单列表
     * @param accountId     用户id
     * @param status        状态
     * @param pageIndex     页码
     * @param pageSize      每页数
     */
    public Request getHomeCareList(String accountId,String status,String pageIndex,String pageSize){
    	Request request = null;
        try {
            JSONObject jo_body = new JSONObject();
            jo_body.put("accountId", accountId);
            jo_body.put("status", status);
            jo_body.put("pageIndex", pageIndex);
            jo_body.put("pageSize", pageSize);
            String jsonInfo = jo_body.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
            params.put("info", jsonInfo);
            request = new Request(ServerInterfaceDefinition.GET_HOME_CARE_LIST,
            		params, new HomeCareListParser(), 1);
        } catch (Exception e) {
        }
        return request;
    }
    
    /**
     * 预约挂号订单列表
     * @param accountId     用户id
     * @param status        状态
     * @param pageIndex     页码
     * @param pageSize      每页数
     */
    public Request getAppintmentRegisterList(String accountId,String status,String pageIndex,String pageSize){
    	Request request = null;
        try {
            JSONObject jo_body = new JSONObject();
            jo_body.put("accountId", accountId);
            jo_body.put("status", status);
            jo_body.put("pageIndex", pageIndex);
            jo_body.put("pageSize", pageSize);
            String jsonInfo = jo_body.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
            params.put("info", jsonInfo);
            request = new Request(ServerInterfaceDefinition.GET_APPINTMENT_REGISTER_LIST,
            		params, new AppintmentRegisterListParser(), 1);
        } catch (Exception e) {
        }
        return request;
    }
	
    /**
     * 获取待支付订单详情
     */
    public Request getNoPayOrder(String accountid) {
    	Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("accountid",accountid);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_NO_PAY_ORDER, params,new GetNoPayOrderParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
    
    /**
     * 获取mchId
     */
    public Request getMchIdRequest() {
    	Request request = null;
    	try {
    		JSONObject jo_body = new JSONObject();
    		// The body has no fields, so both "info" and its auth are computed from an empty JSON
    		// object. The endpoint and parser are the same ones getNoPayOrder uses.
    		String jsonInfo = jo_body.toJSONString();
    		Map<String, String> params = new HashMap<String, String>();
    		params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
    		params.put("info", jsonInfo);
    		request = new Request(ServerInterfaceDefinition.GET_NO_PAY_ORDER, params,new GetNoPayOrderParser());
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return request;
    }
    
	/**
	 * 获取陪护医院预约下单
	 */
	public Request getAcccompantHostipal(String accountid, String stafftype,String citycode, 
			String mapaddress, String locationcitybymap, String provincebymap, String citybymap,
			String districtbymap, String latitude, String longitude, String bookdate,
			String bookaddress, String customername, String customersexcode,String customerbirthday,
			String contactmobile, String symptomdesc, String orderfrom, String isprepay,String chargemoney,
			String homecareid,String homecarebookedname,String hasticket,String hospitalId,String customeridcard,String isselfcare) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			// Each value is put as given. Keys whose value is null are omitted by fastjson's
			// default serialization, so the server may receive fewer fields than are listed here.
			jo_body.put("customeridcard", customeridcard);
			jo_body.put("accountid", accountid);
			jo_body.put("stafftype", stafftype);
			jo_body.put("citycode", citycode);
			jo_body.put("isselfcare", isselfcare);
			jo_body.put("mapaddress", mapaddress);
			jo_body.put("locationcitybymap", locationcitybymap);
			jo_body.put("provincebymap", provincebymap);
			jo_body.put("citybymap", citybymap);
			jo_body.put("districtbymap", districtbymap);
			jo_body.put("latitude", latitude);
			jo_body.put("bookdate", bookdate);
			jo_body.put("longitude", longitude);
			jo_body.put("bookaddress", bookaddress);
			jo_body.put("customername", customername);
			jo_body.put("customersexcode", customersexcode);
			jo_body.put("customerbirthday", customerbirthday);
			jo_body.put("contactmobile", contactmobile);
			// This put repeats the "customerbirthday" key with the same value. A JSONObject keeps
			// one entry per key, so the body still holds a single field.
			jo_body.put("customerbirthday", customerbirthday);
			jo_body.put("symptomdesc", symptomdesc);
			jo_body.put("orderfrom", orderfrom);
			jo_body.put("isprepay", isprepay);
			jo_body.put("chargemoney", chargemoney);
			jo_body.put("homecareid", homecareid);
			jo_body.put("homecarebookedname", homecarebookedname);
			jo_body.put("hasticket", hasticket);
			jo_body.put("hospitalId", hospitalId);
			// The "iscompany" flag is added only when a user company is stored and the company
			// switch reads exactly 1. For any other switch value, or with no company, the key is
			// absent rather than set to "0". The check runs before serialization, so the flag is
			// covered by auth.
			if(SharedPrefHelper.getInstance().getUserCompany() != null && SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1)
				jo_body.put("iscompany", "1");
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_ACCCOMPANY ,
					params, new MyYuYueDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	/**
	 * 问题列表
	 * @param questiontype 问题类型   
	 * @param status  问题状态
	 */
	public Request getQuestionList(String questiontype,String status){
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("questiontype", questiontype);
			jo_body.put("status", status);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_QUESTION_LIST,
					params, new GetHelpListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	/**
	 * 获取用户的健康状态
	 * @param token 用户token
	 */
	public Request getHealthStatus(String token){
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("token", token);
			String jsonInfo = jo_body.toJSONString();
			// The list is built from the same token that was put into jo_body, so the two copies
			// always match.
			ArrayList<String> list = new ArrayList<String>();
			list.add(token);
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			// Unlike the other builders, this one uses the Request constructor that also takes a
			// list, with the token as its only element, and passes 2. The token therefore travels
			// both in the list and inside the signed "info" body.
			request = new Request(ServerInterfaceDefinition.GET_HEALTH_STATUS,list,params,new TokenPaser(),2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 订单状态请求
	 * @param operate 操作类型
	 * @param type 问诊类型
	 * @param size  获取数量
	 * @param page  页数
	 */
	public Request getQuestionList(String operate,String type,String size,int page){
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
			jo_body.put("operate", operate);
			jo_body.put("type", type);
			jo_body.put("size", size);
			// Here page is an int, so it is serialized as a JSON number. Size and the other fields
			// go out as strings. A page of 2 appears as "page":2, not "page":"2".
			jo_body.put("page", page);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_ORDER_STATE,
					params, new GetOrderStateParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
		
	} 
	
	/**
	 * 获取用户企业信息接口
	 */
	public Request getUsrCompanyInfo(String accountid) {
		Request request = null;
		try {
			JSONObject jo_body = new JSONObject();
		    jo_body.put("accountid",accountid);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_USER_COMPANY_INFO, params,
					new GetUserCommanyInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
}
