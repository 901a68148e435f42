package com.brameria.oasismedical.framework.network;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.parser.SubBaseParser;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.main.parser.AdvertisementInfoParser;
import com.brameria.oasismedical.myfuwu.parser.ChanPinYongHuUser;
import com.brameria.oasismedical.myfuwu.parser.CityListParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicDetailParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicListParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorHomecareParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorListParser;
import com.brameria.oasismedical.myfuwu.parser.GeneraterCardOrderParser;
import com.brameria.oasismedical.myfuwu.parser.GetCradnoParser;
import com.brameria.oasismedical.myfuwu.parser.GetFuWuItemsParser;
import com.brameria.oasismedical.myfuwu.parser.GetShopMallFilterParser;
import com.brameria.oasismedical.myfuwu.parser.GetShopMallTitleParser;
import com.brameria.oasismedical.myfuwu.parser.PrdDetailParser;
import com.brameria.oasismedical.myfuwu.parser.PrivilegeCodeMoneyParser;
import com.brameria.oasismedical.myfuwu.parser.ServiceTimeParser;
import com.brameria.oasismedical.myfuwu.parser.SubjectParser;
import com.brameria.oasismedical.myfuwu.parser.YiShengRiChengParser;
import com.brameria.oasismedical.myhonghua.parser.CityClinicsListParser;
import com.brameria.oasismedical.myhonghua.parser.CouponInfoParser;
import com.brameria.oasismedical.myhonghua.parser.GetEventParser;
import com.brameria.oasismedical.myhonghua.parser.MyHealthStampParser;
import com.brameria.oasismedical.myhonghua.parser.PayLogByBookedParser;
import com.brameria.oasismedical.myhonghua.parser.PayVipCardParser;
import com.brameria.oasismedical.myzhanghao.parser.DocOrNurseByQRcodePaser;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.splash.SplashPageParser;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds Request objects for the server endpoints. Each method returns null if building the
 * request throws, so callers must check for null before sending.
 */
public class RequestMaker {

	private SoftApplication softApplication = SoftApplication.softApplication;

	public Request getDoctorList2(String citycode, String deptid,
			String pagenum, String pagesize, String clinicid,String paratype) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("citycode", citycode);
			jsonObject.put("deptid", deptid);
			jsonObject.put("pagenum", pagenum);
			jsonObject.put("pagesize", pagesize);
			jsonObject.put("clinicid", clinicid);
			jsonObject.put("paratype", paratype);
			// The auth value is computed from this exact info string, so every field must be put
			// into the JSON before this line. A field added after it would not be covered by auth.
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			// auth is derived from info, so both entries must carry the same string.
			// Re-serializing the JSON here could change key order and break the pairing.
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.HOME_DOCTORLISTFORLABLE,
					map, new DoctorListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getClinicList(BaseRequest mRequest) {
		Request request = null;
		try {
			// The body is built by setRequestData from the BaseRequest, not by hand, so the
			// parameter names come from that object.
			request = new Request(ServerInterfaceDefinition.GET_CLINIC_LIST,
					setRequestData(mRequest), new ClinicListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getClinicDetail(String clinicid) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("clinicid", clinicid);
			
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_CLINIC_DETAIL,
					map, new ClinicDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	public Request setChanPinYongHuUser(String accountid ,String patientid)
	{
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			String info = jsonObject.toJSONString();
			Map<String ,String> map = new HashMap<String ,String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_PATIENTINFOBOOK, map, new ChanPinYongHuUser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getEvent(BaseRequest baseRequest) {
		Request request = null;
		try {
			request = new Request(ServerInterfaceDefinition.GET_EVENT,
					setRequestData(baseRequest), new GetEventParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	public Request GetcityClinics(String citycode) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("citycode", citycode);
			
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_CITY_CLINICS,
					map, new CityClinicsListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	
	public Request GetDoctorHomecare(BaseRequest baseRequest) {
		Request request = null;
		try {
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_HOMECARE,
					setRequestData(baseRequest), new DoctorHomecareParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	
	public Request GetServerTime() {
		Request request = null;
		try {
			// An empty BaseRequest is passed because this call carries no business fields of its
			// own.
			request = new Request(ServerInterfaceDefinition.GET_SERVERTIME,
			setRequestData(new BaseRequest()), new ServiceTimeParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	
	public Request setAddTopic(String accountid ,String companyid , String type ,String title ,String content)
	{
		Request mReq = null ;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("companyid", companyid);
			jsonObject.put("type", type);
			// The server field is named "name" even though the parameter is called title.
			jsonObject.put("name", title);
			jsonObject.put("content", content);
			String info = jsonObject.toJSONString();
			Map<String ,String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			mReq = new Request(ServerInterfaceDefinition.GET_ADDTOPIC, map, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mReq ;
	}
	
	
	public Request bindCardInfo(String orderId,String accountid)
	{
		
		Request request=null;
		try {
			// This request sends fromId and orderId as plain form fields, with no info JSON and no
			// auth entry, unlike the JSON-based calls in this class.
			Map<String, String> map = new HashMap<String, String>();
			// accountid is sent under the key fromId.
			map.put("fromId", accountid);
			map.put("orderId", orderId);
			request = new Request(ServerInterfaceDefinition.BIND_CARDINFO, map,
					new SubBaseParser());
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return request;
	}
	
	
	public Request getCardList(String accountid) {

		Request request=null;
		try {
			Map<String,String> map=new HashMap<String,String>();
			// This is a plain form field with no auth, so the server receives accountid directly.
			map.put("accountid", accountid);
			request=new Request(ServerInterfaceDefinition.GET_CARDLIST, map, new PayVipCardParser());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return request;
	
	}
	
	public Request getDocIdByQRCode(String codeResult) {
		Request request=null;
		try {		
			Map<String,String> map=new HashMap<String,String>();
			// The scanned QR text is passed through unchanged as qrcodeLink. The nurse lookup
			// below sends the same key to a different endpoint.
			map.put("qrcodeLink", codeResult);
			request=new Request(ServerInterfaceDefinition.GET_DOCTOR_BYQRCODE, map, new DocOrNurseByQRcodePaser());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	public Request getNurseIdByQRCode(String codeResult) {
		Request request=null;
		try {		
			Map<String,String> map=new HashMap<String,String>();
			map.put("qrcodeLink", codeResult);
			request=new Request(ServerInterfaceDefinition.GET_NURSE_BYQRCODE, map, new DocOrNurseByQRcodePaser());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return request;
	}

	public Request getSplashPic() {
		Request request=null;
		try {
			new JSONObject();
			// The map is left empty on purpose, because this endpoint takes no parameters.
			HashMap<String, String> map = new HashMap<String, String>();
			request=new Request(ServerInterfaceDefinition.GET_GUIDE, map, new SplashPageParser());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getDoctorOrNurseScheduleTime(BaseRequest baseRequest) {
		
		Request request=null;
		try {
			
			request = new Request(
					ServerInterfaceDefinition.GET_DOCTORORNURSESCHEDULETIME,
					setRequestData(baseRequest), new YiShengRiChengParser());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return request;
	}
	
	
	public Request getCityList(){
		Request request=null;
		try {
			
			// The map is left empty because the city list takes no parameters.
			HashMap<String, String> map = new HashMap<String, String>();
			request=new Request(ServerInterfaceDefinition.GET_CITY_INFO, map, new CityListParser());
		} catch (Exception e) {
			
			
		}
		
		return request;
		
	}
	
	public Request upPositonInfo(String nurseid,String longitude,String latitude ,String provincename ,String cityname ,String districtname){
		Request request = null ;
		try {
			JSONObject jsonObject = new JSONObject();
			// The nurseid argument is sent under the key accountid.
			jsonObject.put("accountid", nurseid);
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			// TextUtils.isEmpty treats both null and "" as empty, so a blank province is left out
			// of the JSON entirely instead of being sent empty.
			if (!TextUtils.isEmpty(provincename)) {
				jsonObject.put("provincename", provincename);
			}
			// cityname is always put into the JSON, whether or not it is empty.
			jsonObject.put("cityname", cityname);
			if (!TextUtils.isEmpty(districtname)) {
				jsonObject.put("districtname", districtname);
			}
			String info = jsonObject.toJSONString();
			Map<String ,String> map = new HashMap<String ,String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.UP_POSITIONINFO, map, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request ;
	}

	public Request getAdvertisingInfo(String clienttype) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("clienttype", clienttype);

			String info = jsonObject.toJSONString();

			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("info", info);
			paramMap.put("auth", softApplication.getAuthJsonObject(info));
			// Only the info string is logged here, not the auth value.
			Log.i("netlog", "-----------paramMap---------------"+info);
			request = new Request(ServerInterfaceDefinition.GET_ADVERTISING_INFO,
					paramMap, new AdvertisementInfoParser());

		} catch (Exception e) {
			
		}

		return request;
	}
	
	public Request giveGiftToRelativesAndFriends(String cardno ,String cardid ,String name ,String relation ,String mobile,String message){
		Request request = null ;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("cardno", cardno);
			jsonObject.put("cardid", cardid);
			jsonObject.put("name", name);
			jsonObject.put("relation", relation);
			jsonObject.put("mobile", mobile);
			jsonObject.put("message", message);
			String info = jsonObject.toJSONString();
			Map<String , String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GIVE_GIFT_RELATION_FRIENDS, map, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request ;
	}

	
	
	public Request getInvoice(String cardno , String type , String head , String content ,String userid,String username,String recipient,String mobile,String address){
		Request requestINvoice = null ;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("cardno", cardno);
			jsonObject.put("type", type);
			jsonObject.put("head", head);
			jsonObject.put("content", content);
			// userid and username are optional. They are sent only when non-empty, and the other
			// invoice fields are always put.
			if (!StringUtil.isNullOrEmpty(userid)) {
				jsonObject.put("userid", userid);
			}
			if (!StringUtil.isNullOrEmpty(username)) {
				jsonObject.put("username", username);
			}
			jsonObject.put("recipient", recipient);
			jsonObject.put("mobile", mobile);
			jsonObject.put("address", address);
			String info = jsonObject.toJSONString();
			Map<String , String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			requestINvoice = new Request(ServerInterfaceDefinition.GET_INVOICE, map, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requestINvoice ;
	}
	
	
	
	public Request getPrdDetailRequest(String cardid){
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("cardid", cardid);
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			// No auth is added for this endpoint, only info.
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_PRD_DETAIL,
					map, new PrdDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 获取我的健康章
	 */
	public Request getMyHealthStampList(String staffid, String pagenum, String pagesize, String stafftype
			,String tranid ,String trantype) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("staffid", staffid);
			jsonObject.put("pagenum", pagenum);
			jsonObject.put("pagesize", pagesize);
			jsonObject.put("stafftype", stafftype);
			jsonObject.put("tranid", tranid);
			jsonObject.put("trantype", trantype);

			String info = jsonObject.toJSONString();
			// The raw info JSON is printed to standard output.
			System.out.println(info);
			Map<String, String> map = new HashMap<String, String>();
			// Only info is sent here, with no auth. The same applies to getMyHealthStampList2.
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_HEALTH_STAMP,
					map, new MyHealthStampParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	
	/**
	 * This sends a different parameter set (customerid, flag, userType) to a second endpoint, but
	 * it reuses the same parser as getMyHealthStampList.
	 */
	public Request getMyHealthStampList2(String customerid, String pagenum, String pagesize, String flag
			,String userType) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customerid", customerid);
			jsonObject.put("pagenum", pagenum);
			jsonObject.put("pagesize", pagesize);
			jsonObject.put("flag", flag);
			jsonObject.put("userType", userType);

			String info = jsonObject.toJSONString();
			System.out.println(info);
			Map<String, String> map = new HashMap<String, String>();
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_HEALTH_STAMP2,
					map, new MyHealthStampParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	
	public Request getFuWuItems(String serviceTypeId,String serviceContentId,
			String serviceTimesId,String serviceTimeId,String serviceCityId,
			String servicePriceMin ,String servicePriceMax ,int currPage)
	{
		Request request=null;
		try {
			JSONObject jsonObject =new JSONObject();
			// catalogid is always sent. The filters after it are added only when non-empty, so an
			// unset filter is omitted rather than sent as "".
			jsonObject.put("catalogid",serviceTypeId);
			if(!TextUtils.isEmpty(serviceContentId)){
				jsonObject.put("medcatalogid", serviceContentId);
			}
			if(!TextUtils.isEmpty(serviceTimesId)){
				jsonObject.put("servicefreq", serviceTimesId);
			}
			if(!TextUtils.isEmpty(serviceTimeId)){
				jsonObject.put("servicetime", serviceTimeId);		
			}
			if(!TextUtils.isEmpty(serviceCityId)){
				jsonObject.put("city", serviceCityId);
			}
			if(!TextUtils.isEmpty(servicePriceMin)){
				jsonObject.put("minprice", servicePriceMin);
			}
			if(!TextUtils.isEmpty(servicePriceMax)){
				jsonObject.put("maxprice", servicePriceMax);
			}
			// currPage is stored as a JSON number under startCount. pageSize is a fixed string, so
			// the server gets for example {"startCount":2,"pageSize":"10"}.
			jsonObject.put("startCount",currPage);
			// The page size is fixed at 10 items. Callers paging through the results should step
			// by that size if startCount is an offset.
			jsonObject.put("pageSize", "10");
			String info =jsonObject.toJSONString();
			
			Map<String, String> map =new HashMap<String, String>();
			map.put("auth",softApplication.getAuthJsonObject(info));
			map.put("info",info);
			request=new Request(ServerInterfaceDefinition.GET_FUWU_ITEMS, map, new GetFuWuItemsParser());
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return request;
		
	}

	
	
	public Request getShopMallTitle(){
		Request request=null;
		try {
			JSONObject jsonObject = new JSONObject();
			// With no fields, the JSON is "{}", and auth is still computed over that string.
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_SHOPMALL_TITLE,
					map, new GetShopMallTitleParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return request;
	}


	public Request getShopMallFilter(String catalogid) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// The catalogid parameter is sent under the key cataid.
			jsonObject.put("cataid", catalogid);
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_SHOPMALL_FILTER,
					map, new GetShopMallFilterParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	
	}
	
	
	public Request getBookPrivilegeCodeMoney(String  code ,String bookid ,String orderid){
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// The code parameter is sent under the key invitercode.
			jsonObject.put("invitercode", code);
			jsonObject.put("bookid", bookid);
			jsonObject.put("orderid", orderid);
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_BOOK_PRIVILEGE_MONEY,
					map, new PrivilegeCodeMoneyParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	
	public Request generaterCardOrder(String cardid ,String cardname ,String orderprice ,String acccountid,String orderchannel){
		
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("cardid", cardid);
			jsonObject.put("cardname", cardname);
			jsonObject.put("orderprice", orderprice);
			jsonObject.put("orderchannel", orderchannel);
			// The key is spelled acccountid, matching the parameter. It is omitted when null,
			// though an empty string would still be sent.
			if (acccountid != null) {
				jsonObject.put("acccountid", acccountid);
			}
			// iscompany is added only when the user has a company and the company internet flag
			// equals 1. Otherwise the key is absent rather than "0".
			if (SharedPrefHelper.getInstance().getUserCompany() != null && SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1) {
				jsonObject.put("iscompany", "1");
			}
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GENERATER_CARD_ORDER,
					map, new GeneraterCardOrderParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		return request;
	}
	

	
	
	
	
	public Request getCradnoRequest(String orderid){
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderid", orderid);
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_CARDNO,
					map, new GetCradnoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * 获取优惠券信息
	 * @param customerid 用户id
	 */
	public Request getCouponInfoRequest(String customerid,String bookedId){
		Request requeset = null ;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customerid", customerid);
			jsonObject.put("bookedId", bookedId);
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			requeset = new Request(ServerInterfaceDefinition.GET_COUPON_INFO,
					map, new CouponInfoParser());
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return requeset ;
	}
	
	
	public Request upSelectCouponInfo(String bookedIdS ,String orderIdS, String couponIdS,String typeS){
		Request request = null ;
		try {
			JSONObject jsonObject = new JSONObject();
			// The trailing S on the parameter names is dropped in the JSON keys, for example
			// bookedIdS is sent as bookedId.
			jsonObject.put("bookedId", bookedIdS);
			jsonObject.put("orderId", orderIdS);
			jsonObject.put("couponId", couponIdS);
			jsonObject.put("type", typeS);
			String info = jsonObject.toJSONString();
			Map<String ,String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.CHANGE_COUPON, map, new SubBaseParser());
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request ;
	}
	
	
	
	
	

	public Request getPayLogByBookedIdRequest(String bookedId) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// The key is the lowercase bookedid, while other calls use bookedId. The server keys
			// must match exactly.
			jsonObject.put("bookedid", bookedId);
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_PAY_LOG, map,
					new PayLogByBookedParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	public Request getMenuListForClient(String clienttype, String city,
			String accountid, String type) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("clienttype", clienttype);
			// All four fields are always put, without empty checks.
			jsonObject.put("city", city);
			jsonObject.put("accountid", accountid);
			jsonObject.put("type", type);
			
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_MENU_LIST_FOR_CLIENT, map,
					new SubjectParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
}
