package com.brameria.oasismedical.framework.network;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.parser.SubBaseParser;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.framework.uploadimage.PublishParser;
import com.brameria.oasismedical.main.parser.MinePicParser;
import com.brameria.oasismedical.main.parser.OrderStatisticParser;
import com.brameria.oasismedical.main.parser.VideoStatisticParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorWorkHomeDetailByIntentionTimeParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorWorkHomeDetailIntentionTimeParser;
import com.brameria.oasismedical.myfuwu.parser.GetPhoneDoctorTypeParser;
import com.brameria.oasismedical.myfuwu.parser.PhoneCanceCauseParser;
import com.brameria.oasismedical.myfuwu.parser.PhoneDoctorOrderParser;
import com.brameria.oasismedical.myfuwu.parser.UserCommentParser;
import com.brameria.oasismedical.myfuwu.parser.updateImageParser;
import com.brameria.oasismedical.myhonghua.parser.MyYuYueDetailParser;
import com.brameria.oasismedical.myshequ.parser.GetShareContentParser;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestMaker {
	private SoftApplication softApplication = SoftApplication.softApplication;


	/**
	 * Builds the booking request for GET_DO_ADD_BOOKED. Optional fields are left out when null or
	 * empty. Keys set twice simply overwrite with the same value. Returns null if building fails,
	 * so callers must check the result.
	 */
	public Request getOrderDocter(String accountid, String stafftype,
			String staffid, String bookdate, String bookaddress,
			String contactmobile, String customername, String customersexcode,
			String customerbirthday, String isprepay, String orderfrom,
			String chargemoney, String clinicid, String clinicname,
			String productroomid, String symptomdesc, String customeridcard) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("accountid", accountid);
			if (!StringUtil.isNullOrEmpty(orderfrom)) {
				object.put("orderfrom", orderfrom);// 客户标记
			}
			// customeridcard is always present. A missing value is sent as an empty string instead
			// of being omitted.
			if (!StringUtil.isNullOrEmpty(customeridcard)) {
				object.put("customeridcard", customeridcard);
			} else {
				object.put("customeridcard", "");
			}
			if (!StringUtil.isNullOrEmpty(symptomdesc)) {
				object.put("symptomdesc", symptomdesc);// 症状表述
			}
			if (!StringUtil.isNullOrEmpty(isprepay)) {
				object.put("isprepay", isprepay);// 是否预付款
			}
			if (!StringUtil.isNullOrEmpty(chargemoney)) {
				object.put("chargemoney", chargemoney);// 应付款（元）
			}
			// bookaddress is put in without a check, unlike most fields here. A null address is
			// passed straight to fastjson.
			object.put("bookaddress", bookaddress);// 预约地址
			if (!StringUtil.isNullOrEmpty(stafftype)) {
				object.put("stafftype", stafftype);// 医生类型
			}
			if (!StringUtil.isNullOrEmpty(staffid)) {
				object.put("staffid", staffid);// 医生id
			}
			if (!StringUtil.isNullOrEmpty(bookdate)) {
				object.put("bookdate", bookdate);// 预约时间
			}
			if (!StringUtil.isNullOrEmpty(contactmobile)) {
				object.put("contactmobile", contactmobile);// 联系电话
			}
			if (!StringUtil.isNullOrEmpty(customername)) {
				object.put("customername", customername);// 用户姓名
			}
			if (!StringUtil.isNullOrEmpty(customersexcode)) {
				object.put("customersexcode", customersexcode);// 用户性别
			}
			if (!StringUtil.isNullOrEmpty(customerbirthday)) {
				object.put("customerbirthday", customerbirthday);// 用户生日
			}
			if (!StringUtil.isNullOrEmpty(isprepay)) {
				object.put("isprepay", isprepay);// 是否预付款
			}
			if (!StringUtil.isNullOrEmpty(orderfrom)) {
				object.put("orderfrom", orderfrom);// 客户标记
			}
			if (!StringUtil.isNullOrEmpty(chargemoney)) {
				object.put("chargemoney", chargemoney);// 应付款（元）
			}
			if (!StringUtil.isNullOrEmpty(clinicid)) {
				object.put("clinicid", clinicid);// 诊所id
			}
			if (!StringUtil.isNullOrEmpty(clinicname)) {
				object.put("clinicname", clinicname);// 诊所名
			}
			if (!StringUtil.isNullOrEmpty(productroomid)) {
				object.put("productroomid", productroomid);// 诊室id
			}
			String cityname = SharedPrefHelper.getInstance().getSelectCityName();
			// When no city has been selected, the stored city name is sent instead. That fallback
			// may itself be empty.
			object.put("locationcitybymap",StringUtil.isNullOrEmpty(cityname)?SharedPrefHelper.getInstance().getCityName():cityname);

			// iscompany is added only when both conditions hold. Any other switch value, or a
			// missing company, omits the key entirely.
			if(SharedPrefHelper.getInstance().getUserCompany()!=null&&SharedPrefHelper.getInstance().getCompanyInternetBtn()==1)
			{
				object.put("iscompany", "1");
			}
			String jsonString = object.toJSONString();// 最后进行格式转换
			Map<String, String> params = new HashMap<String, String>();
			// Auth is computed from the exact jsonString sent as info. Any change to the object
			// after serialization would make the two disagree.
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			// Uses the three-argument Request form, while the clinic variants pass an extra 1.
			request = new Request(ServerInterfaceDefinition.GET_DO_ADD_BOOKED,
					params, new MyYuYueDetailParser());
		} catch (Exception e) {
			// The stack trace is printed and null is returned. The other builders below swallow
			// errors without logging.
			e.printStackTrace();
		}

		return request;
	}

	/**
	 * Clinic booking variant. The staff id is sent under doctorid, not staffid, and images go
	 * under listImages. Construction uses the four-argument Request with 1, and null is returned
	 * on failure.
	 */
	public Request getOrderDocterForClinic(String accountid, String stafftype,
			String staffid, String bookdate, String bookaddress,
			String contactmobile, String customername, String customersexcode,
			String customerbirthday, String isprepay, String orderfrom,
			String chargemoney, String clinicid, String clinicname,
			String productroomid, String symptomdesc, String customeridcard,List<Map<String,String>> imagearray) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("accountid", accountid);
			if (!StringUtil.isNullOrEmpty(orderfrom)) {
				object.put("orderfrom", orderfrom);// 客户标记
			}
			if (!StringUtil.isNullOrEmpty(symptomdesc)) {
				object.put("symptomdesc", symptomdesc);// 症状表述
			}
			if (!StringUtil.isNullOrEmpty(customeridcard)) {
				object.put("customeridcard", customeridcard);
			} else {
				object.put("customeridcard", "");
			}
			if (!StringUtil.isNullOrEmpty(isprepay)) {
				object.put("isprepay", isprepay);// 是否预付款
			}
			if (!StringUtil.isNullOrEmpty(chargemoney)) {
				object.put("chargemoney", chargemoney);// 应付款（元）
			}
			object.put("bookaddress", bookaddress);// 预约地址
			if (!StringUtil.isNullOrEmpty(stafftype)) {
				object.put("stafftype", stafftype);// 医生类型
			}
			if (!StringUtil.isNullOrEmpty(staffid)) {
				// The key is doctorid here, while getOrderDocter uses staffid for the same
				// argument.
				object.put("doctorid", staffid);// 医生id
			}
			if (!StringUtil.isNullOrEmpty(bookdate)) {
				object.put("bookdate", bookdate);// 预约时间
			}
			if (!StringUtil.isNullOrEmpty(contactmobile)) {
				object.put("contactmobile", contactmobile);// 联系电话
			}
			if (!StringUtil.isNullOrEmpty(customername)) {
				object.put("customername", customername);// 用户姓名
			}
			if (!StringUtil.isNullOrEmpty(customersexcode)) {
				object.put("customersexcode", customersexcode);// 用户性别
			}
			if (!StringUtil.isNullOrEmpty(customerbirthday)) {
				object.put("customerbirthday", customerbirthday);// 用户生日
			}
			if (!StringUtil.isNullOrEmpty(isprepay)) {
				object.put("isprepay", isprepay);// 是否预付款
			}
			if (!StringUtil.isNullOrEmpty(orderfrom)) {
				object.put("orderfrom", orderfrom);// 客户标记
			}
			if (!StringUtil.isNullOrEmpty(chargemoney)) {
				object.put("chargemoney", chargemoney);// 应付款（元）
			}
			if (!StringUtil.isNullOrEmpty(clinicid)) {
				object.put("clinicid", clinicid);// 诊所id
			}
			if (!StringUtil.isNullOrEmpty(clinicname)) {
				object.put("clinicname", clinicname);// 诊所名
			}
			if (!StringUtil.isNullOrEmpty(productroomid)) {
				object.put("productroomid", productroomid);// 诊室id
			}
			// The image list is put in as is. When imagearray is null the key is still set, and
			// whether it appears in the output depends on fastjson's null handling.
			object.put("listImages", imagearray);
			// The user's selected city wins. The stored city name is the fallback only when the
			// selection is null or empty.
			String cityname = SharedPrefHelper.getInstance().getSelectCityName();
			if(StringUtil.isNullOrEmpty(cityname)){
				cityname = SharedPrefHelper.getInstance().getCityName();
			}
			// The company flag is sent only when a user company exists and the company switch
			// equals 1. Otherwise the key is left out rather than sent as "0".
			if(SharedPrefHelper.getInstance().getUserCompany()!=null&&SharedPrefHelper.getInstance().getCompanyInternetBtn()==1)
			{
				object.put("iscompany", "1");
			}
			object.put("locationcitybymap",cityname);
			String jsonString = object.toJSONString();// 最后进行格式转换
			Map<String, String> params = new HashMap<String, String>();
			// Unlike getOrderDocter, auth goes inside the info object, not into its own parameter.
			// It is signed over the JSON serialized just above, which does not yet contain the
			// auth key, so the server-side check must strip auth before recomputing.
			object.put("auth", softApplication.getAuthJsonObject(jsonString));
			// Info is serialized a second time so that it includes auth. Adding any field after
			// this point changes the body without changing the signature.
			params.put("info", object.toJSONString());
			request = new Request(ServerInterfaceDefinition.GET_DO_ADD_BOOKED_FOR_CLINIC,
					params, new MyYuYueDetailParser(),1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return request;
	}

	/**
	 * Same body as getOrderDocterForClinic, but sent to the _NEW endpoint. The staffname parameter
	 * is accepted but never put into the request.
	 */
	public Request getOrderDocterForClinicNew(String accountid, String stafftype,
			String staffid, String bookdate, String bookaddress,
			String contactmobile, String customername, String customersexcode,
			String customerbirthday, String isprepay, String orderfrom,
			String chargemoney, String clinicid, String clinicname,
			String productroomid, String symptomdesc, String customeridcard,List<Map<String,String>> imagearray,String staffname) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("accountid", accountid);
			if (!StringUtil.isNullOrEmpty(orderfrom)) {
				object.put("orderfrom", orderfrom);// 客户标记
			}
			if (!StringUtil.isNullOrEmpty(symptomdesc)) {
				object.put("symptomdesc", symptomdesc);// 症状表述
			}
			if (!StringUtil.isNullOrEmpty(customeridcard)) {
				object.put("customeridcard", customeridcard);
			} else {
				object.put("customeridcard", "");
			}
			if (!StringUtil.isNullOrEmpty(isprepay)) {
				object.put("isprepay", isprepay);// 是否预付款
			}
			if (!StringUtil.isNullOrEmpty(chargemoney)) {
				object.put("chargemoney", chargemoney);// 应付款（元）
			}
			object.put("bookaddress", bookaddress);// 预约地址
			if (!StringUtil.isNullOrEmpty(stafftype)) {
				object.put("stafftype", stafftype);// 医生类型
			}
			if (!StringUtil.isNullOrEmpty(staffid)) {
				object.put("doctorid", staffid);// 医生id
			}
			if (!StringUtil.isNullOrEmpty(bookdate)) {
				object.put("bookdate", bookdate);// 预约时间
			}
			if (!StringUtil.isNullOrEmpty(contactmobile)) {
				object.put("contactmobile", contactmobile);// 联系电话
			}
			if (!StringUtil.isNullOrEmpty(customername)) {
				object.put("customername", customername);// 用户姓名
			}
			if (!StringUtil.isNullOrEmpty(customersexcode)) {
				object.put("customersexcode", customersexcode);// 用户性别
			}
			if (!StringUtil.isNullOrEmpty(customerbirthday)) {
				object.put("customerbirthday", customerbirthday);// 用户生日
			}
			if (!StringUtil.isNullOrEmpty(isprepay)) {
				object.put("isprepay", isprepay);// 是否预付款
			}
			if (!StringUtil.isNullOrEmpty(orderfrom)) {
				object.put("orderfrom", orderfrom);// 客户标记
			}
			if (!StringUtil.isNullOrEmpty(chargemoney)) {
				object.put("chargemoney", chargemoney);// 应付款（元）
			}
			if (!StringUtil.isNullOrEmpty(clinicid)) {
				object.put("clinicid", clinicid);// 诊所id
			}
			if (!StringUtil.isNullOrEmpty(clinicname)) {
				object.put("clinicname", clinicname);// 诊所名
			}
			if (!StringUtil.isNullOrEmpty(productroomid)) {
				object.put("productroomid", productroomid);// 诊室id
			}
			object.put("listImages", imagearray);
			String cityname = SharedPrefHelper.getInstance().getSelectCityName();
			if(StringUtil.isNullOrEmpty(cityname)){
				cityname = SharedPrefHelper.getInstance().getCityName();
			}
			if(SharedPrefHelper.getInstance().getUserCompany()!=null&&SharedPrefHelper.getInstance().getCompanyInternetBtn()==1)
			{
				object.put("iscompany", "1");
			}
			object.put("locationcitybymap",cityname);
			String jsonString = object.toJSONString();// 最后进行格式转换
			Map<String, String> params = new HashMap<String, String>();
			// Same layout as getOrderDocterForClinic: auth is signed over the JSON before auth is
			// added, then embedded in info rather than sent as a separate parameter.
			object.put("auth", softApplication.getAuthJsonObject(jsonString));
			// The second serialization carries auth inside info. Fields must all be set before the
			// first serialization, or they end up outside the signed content.
			params.put("info", object.toJSONString());
			request = new Request(ServerInterfaceDefinition.GET_DO_ADD_BOOKED_FOR_CLINIC_NEW,
					params, new MyYuYueDetailParser(),1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return request;
	}

	/**
	 * Takes no params and no auth. The parser alone is handed to Request. Any exception is
	 * swallowed and null is returned.
	 */
	public Request updateFileImage() {
		Request request = null;
		try {
			request = new Request(ServerInterfaceDefinition.UPDATE_IMAGE_ARRAY,
					new updateImageParser());
		} catch (Exception e) {
		}
		return request;
	}

	/**
	 * Same shape as updateFileImage, but for UPDATE_IMAGE_VIDEO. Failure yields null silently.
	 */
	public Request updateVideoImage() {
		Request request = null;
		try {
			request = new Request(ServerInterfaceDefinition.UPDATE_IMAGE_VIDEO,
					new updateImageParser());
		} catch (Exception e) {
		}
		return request;
	}

	// 根据意向做意向
	public Request getDetailByIntention() {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(
					ServerInterfaceDefinition.GET_WORKHOME_GET_DETAILBYINTENTION,
					params, new DoctorWorkHomeDetailByIntentionTimeParser());
		} catch (Exception e) {
		}
		return request;
	}

	/**
	 * Every field is put in unconditionally, so null arguments reach fastjson as null values. The
	 * name argument is sent under the key cname.
	 */
	public Request getDetailByIntentionAnswer(String clinicid,
			String doctorid, String accountid, String mobile, String comment,
			String intention, String name) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("clinicid", clinicid);
			object.put("doctorid", doctorid);
			object.put("accountid", accountid);
			object.put("mobile", mobile);
			object.put("comment", comment);
			object.put("intention", intention);
			object.put("cname", name);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(
					ServerInterfaceDefinition.GET_WORKHOME_DETAILBYINTENTION,
					params, new DoctorWorkHomeDetailIntentionTimeParser(),1);
		} catch (Exception e) {
		}
		return request;
	}

	// 分享
	public Request getShareContent(String activeid) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("activeid", activeid);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_SHARE_CONTENT,
					params, new GetShareContentParser());
		} catch (Exception e) {
		}
		return request;
	}

	// 获取电话问诊电话医生等级
	public Request getDcotorType(String accountid) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("accountid", accountid);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_PHONE_TYPE,
					params, new GetPhoneDoctorTypeParser());
		} catch (Exception e) {
		}
		return request;
	}

	// 图文问诊点击立即咨询接口
	public Request getDoctorPictureInfoRequest(String ordertype,
			String accountid, String id, String price,
			String specificationtype, String name, String sexcode,
			String age, String diseasediscreption) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("ordertype", ordertype);
			object.put("accountid", accountid);
			// The id argument is sent as doctoraccountid.
			object.put("doctoraccountid", id);
			object.put("name", name);
			object.put("price", price);
			object.put("specificationtype", specificationtype);
			object.put("sexcode", sexcode);
			object.put("age", age);
			object.put("diseasediscreption", diseasediscreption);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(
					ServerInterfaceDefinition.GET_PHONE_DOCTOR_PICTURE, params,
					new PublishParser());
		} catch (Exception e) {
		}
		return request;
	}

	// 获取医生端订单列表
	public Request getDoctorPhoneOrder(String accountid, String status,
			String pagenum, int pagesize) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("accountid", accountid);
			object.put("status", status);
			object.put("pagenum", pagenum);
			// pagesize is an int, so it serializes as a JSON number, while pagenum is a String and
			// serializes as a JSON string.
			object.put("pagesize", pagesize);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(
					ServerInterfaceDefinition.GET_PHONE_DOCTOR_Order, params,
					new PhoneDoctorOrderParser());
		} catch (Exception e) {
		}
		return request;
	}

	// 取消订单目前有那些问因
	public Request getPhoneCancleCause(String orderid) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("orderid", orderid);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(
					ServerInterfaceDefinition.GET_PHONE_CANCLE_CAUSE, params,
					new PhoneCanceCauseParser());
		} catch (Exception e) {
		}
		return request;
	}

	// 点击确定取消订单啊
	public Request getPhoneCancleCauseOk(String orderid, String reasonstr) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("orderid", orderid);
			object.put("reasonstr", reasonstr);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(
					ServerInterfaceDefinition.GET_PHONE_CANCLE_CAUSE_OK, params,
					new SubBaseParser());
		} catch (Exception e) {
		}
		return request;
	}

	// 医生关闭服务
	public Request getDoctorStatus(String accountid, String stafftype) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("accountid", accountid);
			object.put("stafftype", stafftype);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(
					ServerInterfaceDefinition.GET_DOCTOR_STATUS, params,
					new SubBaseParser());
		} catch (Exception e) {
		}
		return request;
	}

	/**
	 * Request is built with 10 as its last argument, as in getVideoStatistic and getPicture. The
	 * other methods here use 1 or omit it.
	 */
	public Request getOrderStatistic() {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.ORDER_STATISTIC,
					params, new OrderStatisticParser(),10);
		} catch (Exception e) {
		}
		return request;
	}
	public Request getVideoStatistic() {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.VIDEO_STATISTIC,
					params, new VideoStatisticParser(),10);
		} catch (Exception e) {
		}
		return request;
	}

	public Request getPicture() {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.MINE_PICTURE,
					params, new MinePicParser(),10);
		} catch (Exception e) {
		}
		return request;
	}
 
	public Request getUserComment(String id, String type) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("id", id);
			object.put("type", type);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_USER_COMMENT,
					params, new UserCommentParser());
		} catch (Exception e) {
		}
		return request;
	}

	/**
	 * Only customerid is sent unconditionally. The other fields are skipped only when null, so
	 * empty strings are still sent, unlike the isNullOrEmpty checks in the booking builders.
	 */
	public Request getCommentCommit(String customerid, String consultid,
			String bookedid, String leveltype, String attitudetype,
			String content, String staffid, String stafftype,
			String commentid, String tranid, String trantype, String tagdesc) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("customerid", customerid);
			if (consultid != null) {
				object.put("consultid", consultid);
			}
			if (bookedid != null) {
				object.put("bookedid", bookedid);
			}
			if (leveltype != null) {
				object.put("leveltype", leveltype);
			}
			if (attitudetype != null) {
				object.put("attitudetype", attitudetype);
			}
			if (content != null) {
				object.put("content", content);
			}
			if (staffid != null) {
				object.put("staffid", staffid);
			}
			if (stafftype != null) {
				object.put("stafftype", stafftype);
			}
			if (commentid != null) {
				object.put("commentid", commentid);
			}
			if (tranid != null) {
				object.put("tranid", tranid);
			}
			if (trantype != null) {
				object.put("trantype", trantype);
			}
			if (tagdesc != null) {
				object.put("tagdesc", tagdesc);
			}
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_COMMENT_CIMMIT,
					params, new SubBaseParser());
		} catch (Exception e) {
		}
		return request;
	}
}
