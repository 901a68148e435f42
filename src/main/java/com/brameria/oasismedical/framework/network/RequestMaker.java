/*
 * Builds the Request objects the rest of the app sends to the server, one factory method per call.
 * Each factory gathers its arguments into a fastjson JSONObject and serializes it once. It stores
 * that string as "info" and stores a value derived from it by SoftApplication.getAuthJsonObject as
 * "auth", then passes the endpoint constant, the map and a response parser to a Request
 * constructor. Callers holding a BaseRequest go through setRequestData, which copies the request's
 * public non-null fields by reflection. A few endpoints nest auth inside info, send a bare map, or
 * also pass an ordered list of raw values. Factories catch exceptions and return null, so callers
 * must check the result.
 */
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
import com.brameria.oasismedical.myshequ.parser.GetInfoByPhoneParser;
import com.brameria.oasismedical.myshequ.parser.GetTopicInfoParser;
import com.brameria.oasismedical.myshequ.parser.GetYHNearbyParser;
import com.brameria.oasismedical.myshequ.parser.MySysMsgDetailParser;
import com.brameria.oasismedical.myshequ.parser.MySysMsgParser;
import com.brameria.oasismedical.myshequ.parser.NewFriendParser;
import com.brameria.oasismedical.myshequ.parser.ZhuanTiCommentParser;
import com.brameria.oasismedical.myshequ.parser.ZhuanTiDetailParser;
import com.brameria.oasismedical.qiyeshequ.parser.CompanyListParser;
import com.brameria.oasismedical.qiyeshequ.parser.VerfiyInviteCodeParser;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.main.parser.VersionCodeParser;
import com.brameria.oasismedical.myfuwu.parser.AreaListParser;
import com.brameria.oasismedical.myfuwu.parser.AssertTagViewListParser;
import com.brameria.oasismedical.myfuwu.parser.CommonParser;
import com.brameria.oasismedical.myfuwu.parser.DocOrNurInfoParser;
import com.brameria.oasismedical.myfuwu.parser.FriendInfoDataParser;
import com.brameria.oasismedical.myfuwu.parser.HuLiChanPingXiangQingParser;
import com.brameria.oasismedical.myfuwu.parser.PlaceIndexListParser;
import com.brameria.oasismedical.myfuwu.parser.PlaceInfoItemParser;
import com.brameria.oasismedical.myfuwu.parser.PlaceListParser;
import com.brameria.oasismedical.myfuwu.parser.PositionCityParser;
import com.brameria.oasismedical.myfuwu.parser.PrefessionalListParser;
import com.brameria.oasismedical.myfuwu.parser.ServiceDateParser;
import com.brameria.oasismedical.myfuwu.parser.ServiceTimeParser;
import com.brameria.oasismedical.myfuwu.parser.UserAlueCommentParser;
import com.brameria.oasismedical.myhonghua.parser.DoctorOneKeyBookedParser;
import com.brameria.oasismedical.myhonghua.parser.NurseListParser;
import com.brameria.oasismedical.myhonghua.parser.VipCardPayLogParser;
import com.brameria.oasismedical.myhonghua.parser.ZhiFuiDetailParser;
import com.brameria.oasismedical.myshequ.parser.ReportParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicDoctorParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorListParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorOrNurseScheduleByIdParser;
import com.brameria.oasismedical.myfuwu.parser.WXPayParser;
import com.brameria.oasismedical.myhonghua.parser.VIPCardPayDetailParser;
import com.brameria.oasismedical.myhonghua.parser.YinLianZhiFuParser;
import com.brameria.oasismedical.myshequ.parser.MyUnReadSysMsgParser;
import com.brameria.oasismedical.myzhanghao.parser.BankNarcdTheOne;
import android.text.TextUtils;
import com.brameria.oasismedical.main.parser.AdvertisementInfoParser;
import com.brameria.oasismedical.myfuwu.parser.ChanPinYongHuUser;
import com.brameria.oasismedical.myfuwu.parser.CityListParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicDetailParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicListParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorHomecareParser;
import com.brameria.oasismedical.myfuwu.parser.GeneraterCardOrderParser;
import com.brameria.oasismedical.myfuwu.parser.GetCradnoParser;
import com.brameria.oasismedical.myfuwu.parser.GetFuWuItemsParser;
import com.brameria.oasismedical.myfuwu.parser.GetShopMallFilterParser;
import com.brameria.oasismedical.myfuwu.parser.GetShopMallTitleParser;
import com.brameria.oasismedical.myfuwu.parser.PrdDetailParser;
import com.brameria.oasismedical.myfuwu.parser.PrivilegeCodeMoneyParser;
import com.brameria.oasismedical.myfuwu.parser.SubjectParser;
import com.brameria.oasismedical.myhonghua.parser.CityClinicsListParser;
import com.brameria.oasismedical.myhonghua.parser.CouponInfoParser;
import com.brameria.oasismedical.myhonghua.parser.GetEventParser;
import com.brameria.oasismedical.myhonghua.parser.MyHealthStampParser;
import com.brameria.oasismedical.myhonghua.parser.PayLogByBookedParser;
import com.brameria.oasismedical.myhonghua.parser.PayVipCardParser;
import com.brameria.oasismedical.myzhanghao.parser.DocOrNurseByQRcodePaser;
import com.brameria.oasismedical.splash.SplashPageParser;
import com.brameria.oasismedical.main.parser.CityCodeParser;
import com.brameria.oasismedical.myfuwu.parser.AddHealthRecordParser;
import com.brameria.oasismedical.myfuwu.parser.AppintmentRegisterDetailParser;
import com.brameria.oasismedical.myfuwu.parser.BookedServiceParser;
import com.brameria.oasismedical.myfuwu.parser.CanceCauseParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicDoctorListParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicMenuParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicNewsIndexParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicNewsParser;
import com.brameria.oasismedical.myfuwu.parser.ClinicProductListParser;
import com.brameria.oasismedical.myfuwu.parser.ClinincDeptNameListParser;
import com.brameria.oasismedical.myfuwu.parser.CustCardListParser;
import com.brameria.oasismedical.myfuwu.parser.DefaultHeadIconParser;
import com.brameria.oasismedical.myfuwu.parser.DepartmentMenuParser;
import com.brameria.oasismedical.myfuwu.parser.FirstLevelDeptByClinicParser;
import com.brameria.oasismedical.myfuwu.parser.HealthRecordDataListParser;
import com.brameria.oasismedical.myfuwu.parser.HomePageListParser;
import com.brameria.oasismedical.myfuwu.parser.HospitalSectionCententParser;
import com.brameria.oasismedical.myfuwu.parser.MyselfInfoParser;
import com.brameria.oasismedical.myfuwu.parser.OrderHomeCareDetailParser;
import com.brameria.oasismedical.myhonghua.parser.CommentTagParser;
import com.brameria.oasismedical.myshequ.parser.ZhuanTiDetailForWebParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorCommentParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorDetailNewParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorDetailParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorServiceParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorWorkHomeAddressParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorWorkHomeCalendarAddressParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorWorkHomeCalendarParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorWorkHomeCalendarTimeParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorWorkHomeTimeParser;
import com.brameria.oasismedical.myfuwu.parser.FirstLevelDeptByClinicParser1;
import com.brameria.oasismedical.myfuwu.parser.GetMessageInfoParser;
import com.brameria.oasismedical.myfuwu.parser.GetMyMessageParser;
import com.brameria.oasismedical.myfuwu.parser.GetUnReadMessageParser;
import com.brameria.oasismedical.myfuwu.parser.NurseDetailParser;
import com.brameria.oasismedical.myfuwu.parser.NurseParser;
import com.brameria.oasismedical.myfuwu.parser.OrderDetailDataParser;
import com.brameria.oasismedical.myfuwu.parser.PatientListParser;
import com.brameria.oasismedical.myfuwu.parser.PayFortranParser;
import com.brameria.oasismedical.myhonghua.parser.BackCardParser;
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
import com.brameria.oasismedical.myshequ.parser.GetShareContentParser;
import java.util.List;
import com.brameria.oasismedical.framework.parser.SubYiHuBaseParser;
import com.brameria.oasismedical.myfuwu.parser.BalanceDetailParser;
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
import com.brameria.oasismedical.myhonghua.parser.OrderListParser;
import com.brameria.oasismedical.myshequ.parser.TypeFragmentParser;
import com.brameria.oasismedical.myzhanghao.parser.TokenPaser;
import com.brameria.oasismedical.im.parser.AddVideoRecordParser;
import com.brameria.oasismedical.im.parser.PrivateDoctorGetUserInfoParser;
import com.brameria.oasismedical.im.parser.PrivateDoctorUserServiceDataParser;
import com.brameria.oasismedical.im.parser.UpdateVideoRecordParser;
import com.brameria.oasismedical.im.parser.VideoStaffMobileParser;
import com.brameria.oasismedical.login.parser.ImageCaptchaParser;
import com.brameria.oasismedical.myfuwu.parser.MyServiceParser;
import com.brameria.oasismedical.myzhanghao.parser.MedicalRecordNewParser;
import com.brameria.oasismedical.myzhanghao.parser.GuanZhuJingBingParser;
import com.brameria.oasismedical.myfuwu.parser.DownOrderAddHardCostsParser;
import com.brameria.oasismedical.myfuwu.parser.HomeCareAlertContentParser;
import com.brameria.oasismedical.myfuwu.parser.MyHomeCareNurseOrderParser;
import com.brameria.oasismedical.myfuwu.parser.MyHomeCareNurseParser;
import com.brameria.oasismedical.myfuwu.parser.OrderChanPinPriceParser;
import com.brameria.oasismedical.myfuwu.parser.OrderHardCostsParser;
import com.brameria.oasismedical.myhonghua.parser.CheckUserCanVIdeoParser;
import com.brameria.oasismedical.myhuizhen.parser.GroupAlertFlowParser;
import com.brameria.oasismedical.myhuizhen.parser.GroupCompanyInfoParser;
import com.brameria.oasismedical.myhuizhen.parser.GroupConsultationParser;
import com.brameria.oasismedical.myhuizhen.parser.GroupDialogAdressParser;
import com.brameria.oasismedical.myhuizhen.parser.GroupOrderDetailParser;
import com.brameria.oasismedical.myhuizhen.parser.SubmitGroupInfoListParser;
import com.brameria.oasismedical.myhuizhen.parser.SubmitGroupInfoPriceParser;
import com.brameria.oasismedical.myshequ.parser.PrivateDoctorDetailsParser;
import com.brameria.oasismedical.myshequ.parser.PrivateDoctorGetOrderTimeParser;
import com.brameria.oasismedical.myshequ.parser.RemindDoctorOrderListParser;
import com.brameria.oasismedical.myzhanghao.parser.AlertActivePaser;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.parser.LoadFileParser;

import com.brameria.oasismedical.myfuwu.parser.AllDeptsListParser;
import com.brameria.oasismedical.myfuwu.parser.AllergicMedicalHistoryInfoParser;
import com.brameria.oasismedical.myfuwu.parser.BasicalPersonHealthDataParser;
import com.brameria.oasismedical.myfuwu.parser.ChartLineDataParser;
import com.brameria.oasismedical.myfuwu.parser.DocOrNurInfoParser2;
import com.brameria.oasismedical.myfuwu.parser.HealthRecordMenuParser;
import com.brameria.oasismedical.myfuwu.parser.HuLiChanPingParser;
import com.brameria.oasismedical.myfuwu.parser.JianKangGuanLiParser;
import com.brameria.oasismedical.myfuwu.parser.KeFuParser;
import com.brameria.oasismedical.myfuwu.parser.LastMeasureDataInfoParser;
import com.brameria.oasismedical.myfuwu.parser.MedicationRecordParser;
import com.brameria.oasismedical.myfuwu.parser.MineHomePageParser;
import com.brameria.oasismedical.myfuwu.parser.MyFengcCai;
import com.brameria.oasismedical.myfuwu.parser.PhoneDoctorListParser;
import com.brameria.oasismedical.myfuwu.parser.PhoneDoctorSortListParser;
import com.brameria.oasismedical.myfuwu.parser.PhysicalSignParser;
import com.brameria.oasismedical.myfuwu.parser.ScheduleByClinicParser;
import com.brameria.oasismedical.myfuwu.parser.ScheduleByDateParser;
import com.brameria.oasismedical.myfuwu.parser.SearchConditionParser;
import com.brameria.oasismedical.myfuwu.parser.ShopMailBannerForDoctorAndNurseParser;
import com.brameria.oasismedical.myfuwu.parser.YiHuPingLunParser;
import com.brameria.oasismedical.myhonghua.parser.AllYiYuanParser;
import com.brameria.oasismedical.myfuwu.parser.HistoryDataParser;
import com.brameria.oasismedical.myhonghua.parser.ChengYuanBingLiDetailParser;
import com.brameria.oasismedical.myhonghua.parser.HuiFuZhuanTiParser;
import com.brameria.oasismedical.myhonghua.parser.MyGuanZhuZhuanTiParser;
import com.brameria.oasismedical.myhonghua.parser.MyServiceCardsParser;
import com.brameria.oasismedical.myhonghua.parser.MyYuYueParser;
import com.brameria.oasismedical.myhonghua.parser.ShouZhiMingXiParser;
import com.brameria.oasismedical.myhonghua.parser.ZhenHouHuiFangDetailParser;
import com.brameria.oasismedical.myhonghua.parser.ZhenHouHuiFangParser;
import com.brameria.oasismedical.myhonghua.parser.ZiXunLiShiParser;
import com.brameria.oasismedical.myzhanghao.parser.GetBankCardpage;
import com.brameria.oasismedical.myzhanghao.parser.ListMenbersRecord;
import com.brameria.oasismedical.request.BaseNormalRequest;


/**
 * 功能描述：请求对象的生成者。每一个请求都产生一个Request，用来发送给网络处理中心。
 */
public class RequestMaker {

	/**
	 * Created lazily by getInstance and never replaced, so the softApplication reference captured
	 * when it is first built stays in use for the life of the process.
	 */
	private static RequestMaker requestMaker = null;

	private static final String TAG = "RequestMaker";

	/**
	 * Map key for the value derived from the info string; the many factories that write the
	 * literal "auth" instead of this constant depend on the two strings staying equal.
	 */
	private static final String PARAM_AUTH = "auth";

	/**
	 * Map key for the serialized JSON body; factories that write the literal "info" must stay in
	 * step with this value.
	 */
	private static final String PARAM_INFO = "info";
	
	private static final String FROM = "from";
	
	private static final String API_USER = "api_user";

	/**
	 * Creates the instance on the first call and returns that same object on every later call. The
	 * first call must come after SoftApplication.softApplication has been assigned, because that
	 * value is copied into the softApplication field once and never read again.
	 */
	public static RequestMaker getInstance() {
		if (requestMaker == null) {
			requestMaker = new RequestMaker();
		}
		return requestMaker;
	}

	/**
	 * Private so that getInstance is the only way to obtain a RequestMaker and every factory
	 * shares one softApplication reference.
	 */
	private RequestMaker() {

	}

	/**
	 * Copied from the static application reference when the single instance is constructed. If it
	 * was still null at that moment, every factory that calls getAuthJsonObject throws inside its
	 * try block and returns null.
	 */
	private SoftApplication softApplication = SoftApplication.softApplication;

	/**
	 * 使用反射，将请求参数的对象中相应的字段取出
	 * 
	 * @param jsonObject
	 * @param request
	 */
	public void putRequestData(JSONObject jsonObject, BaseRequest request) {
		// Class.getFields lists only public fields, including public fields inherited from
		// BaseRequest, so private or protected fields of a request class never reach the JSON.
		// Primitive fields are boxed and are therefore always copied, even at 0 or false; only
		// reference fields can be skipped.
		try {
			Field[] fields = request.getClass().getFields();
			if (fields == null) {
				return;
			}
			for (int i = 0; i < fields.length; i++) {
				// A field that is null is left out instead of being written as JSON null, so the
				// server sees a key only when the caller set it. Each field is read twice, once
				// for the test and once for the value.
				if (fields[i].get(request) != null) {
					jsonObject.put(fields[i].getName(), fields[i].get(request));
				}
			}
		} catch (Exception e) {
			// If reading any field throws, the loop stops at that field. The fields copied so far
			// stay in jsonObject, and the caller serializes whatever was copied without knowing
			// the copy was cut short.
			e.printStackTrace();
		}
	}

	/**
	 * Turns a BaseRequest into the two-entry map most endpoints expect. Example: a request whose
	 * public fields are accountid = "12" and page = null yields info {"accountid":"12"} and auth =
	 * getAuthJsonObject of that same string. This method has no try/catch, so a failure in
	 * getAuthJsonObject propagates to the calling factory, which catches it and returns null.
	 */
	public Map<String, String> setRequestData(BaseRequest request) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		JSONObject jsonObject = new JSONObject();
		this.putRequestData(jsonObject, request);
		// The string is serialized once and used for both entries, which keeps auth tied to the
		// exact text sent as info; nothing may be added to jsonObject after this point.
		String jsons = jsonObject.toJSONString();
		paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
		paramsMap.put(PARAM_INFO, jsons);
		return paramsMap;
	}
	
	//获取会员卡密码
	public Request getVipZhiFuPsw(BaseRequest request) {
		// The password endpoint's reply is read by GetSmsCodeParser, the same parser the captcha
		// factories use. The caller's fields reach the server only if they are public and
		// non-null, because setRequestData copies them by reflection.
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
		// getLoginCaptchaCode, getRigisterCaptchaCode and getLoginForgetCaptchaCode differ only in
		// their endpoint constant. Each passes 10 as the fourth Request argument, which plain
		// three-argument factories such as getVipZhiFuPsw leave out.
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_UC_CAPTCHA,
					setRequestData(request), new GetSmsCodeParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取注册验证码
	public Request getRigisterCaptchaCode(BaseRequest request) {
		// Register variant of the captcha trio. Keep its construction in step with
		// getLoginCaptchaCode so that both screens get the same Request settings.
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
		// Forgotten-password variant of the captcha trio, built the same way from the caller's
		// BaseRequest, with the same parser and trailing 10.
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
		// Builds the register-login call from the request's public fields and reads the reply with
		// LoginParser. getLoginRequest, getNewLoginRequest and getOneClickLoginRequest use the
		// same parser, so all four endpoints are read as one response format.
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
		// Unlike getRegisterRequest and getNewLoginRequest, this factory uses the three-argument
		// Request constructor and passes no trailing 10.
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
    	// Identical to getLoginRequest apart from the GET_NEW_LOGIN_NEW endpoint and the trailing
    	// 10 given to Request.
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
        // Builds info by hand instead of from a BaseRequest. An argument left null is dropped from
        // the JSON, because fastjson does not write null map values by default. Any failure is
        // swallowed without a stack trace and the method returns null.
        Request request2= null;
        try {   
        	JSONObject jsonObject = new JSONObject();
        	jsonObject.put("appid",appid );
        	jsonObject.put("operator",operator );
        	jsonObject.put("accessToken",accessToken );
        	jsonObject.put("sdkVersion",sdkVersion );
        	jsonObject.put("timestamp",timestamp );
        	jsonObject.put("sign",sign );
        	// OSType is put as the integer 1, so it serializes as a JSON number; every other key
        	// here carries a string.
        	jsonObject.put("OSType",1 );
        	 
        	// auth is derived from this exact string, so every key must be put before this point;
        	// a later put would change info without changing auth.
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
		// Change-password form taken from the caller's request. The reply goes through
		// SubBaseParser, the generic parser shared with write endpoints such as
		// getAddMemberRequest, getPingFenRequest and getQuXiaoYuYueRequest.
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
		// Besides the auth/info map, the same four values go into a list in the order userid,
		// status, page, limit, and the five-argument Request constructor receives that list with 4
		// as its last argument. Nulls are added to the list as they are; several later factories
		// put "" in their place so positions keep a value.
		Request request2 = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("status", status);
			jsonObject.put("page", page);
			jsonObject.put("limit", limit);
			String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> nameList = new ArrayList<String>();
			nameList.add(userid);
			nameList.add(status);
			nameList.add(page);
			nameList.add(limit);
			 
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
			request2 = new Request(ServerInterfaceDefinition.USERORDER_LIST, nameList, paramsMap,
					new DoctorOrderListParser(),4);
			// Writes the whole parameter map, auth included, to the error log under the tag
			// "11paramsMap" each time the request is built.
			Log.e("11paramsMap", paramsMap.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}
	//获取会话信息
	public Request getCallDoctor(String serviceId) {
		// Same list-plus-map form as getDoctorOrderList, with serviceId as the only list entry and
		// the same trailing 4; the reply is read by CallDoctorParser.
		Request request2 = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("serviceId", serviceId);
			String jsons = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> nameList = new ArrayList<String>();
			nameList.add(serviceId);
			 
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(jsons));
			paramsMap.put(PARAM_INFO, jsons);
			request2 = new Request(ServerInterfaceDefinition.GET_CALL_DOCTOR, nameList, paramsMap,
					new CallDoctorParser(),4);
			// Logs the parameter map at info level after construction succeeds; the log line is
			// skipped when the constructor throws.
			Log.i("啦啦啦啦", paramsMap.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}
	

	

	// 修改个人资料
	public Request getChangeMyDataRequest(String accountid, String name, String email) {
		// Sends accountid, name and email, and reads the reply with UpLoadingImageParser rather
		// than SubBaseParser. Exceptions are swallowed without printing, so a failed build leaves
		// no trace apart from the null return.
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
			// Runs only after the Request was built, so a logged info string means construction
			// succeeded.
			Log.e("wk", jsons);
		} catch (Exception e) {
		}
		return request2;

	}

	// 添加关注
	public Request getAddGuanZhuRequest(String followtype,String customerid, String followid,
			String opt) {
		// All four values go into info unchanged, and a null one is dropped from the JSON.
		// followtype and opt are forwarded as given, so the caller decides which kind of target
		// and which operation is meant. Errors return null silently.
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
		// Evaluation form taken from the caller's request; only public non-null fields are sent,
		// and the reply is read by the generic SubBaseParser.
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
		// getAddMemberRequest and getChangeMemberRequest share the same path and parser and differ
		// only in endpoint, so the caller's request class decides which fields each one sends.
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
		// Counterpart of getAddMemberRequest against GET_CHANGE_MEMBER; the identifying field for
		// the member must be a public field of the request, or setRequestData will not copy it.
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
		// GetHelpListParser also reads the reply of getQuestionList(questiontype, status), so both
		// endpoints are read as one list format.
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
		// Feedback form taken from the caller's request and read by SubBaseParser; the factory
		// adds no fields of its own.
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
		// Reads the reply with GetShengMingParser; the query fields come entirely from the
		// caller's request.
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
		// Rating submission built by reflection from the caller's request and read by
		// SubBaseParser.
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
		// getAddBaoXianRequest, getChangeBaoXianRequest and getBaoXianDetailRequest form one
		// group; add and change share SubBaseParser and differ only in endpoint.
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
		// The reply to a posted reply is read by ZiXunCommentParser, which lets the caller get the
		// stored comment back instead of a bare status.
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
		// Closes a consultation using the caller's request fields; CloseConsultParser handles the
		// reply.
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
		// The id argument is sent under the key consultid, not id, and type is sent unchanged;
		// either one is dropped from the JSON when null.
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
	
	public Request getShopMallCarouselIcon(){
		// Sends an empty object, so info is "{}" and auth is derived from "{}".
		// doctorOneKeyBooked, getShopMallTitle and getDetailByIntention build their parameters the
		// same way.
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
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
		// Picture list fetched with the caller's request fields and read by PictureParser.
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
		// Cancels a booking through GET_UPTATE_YUYUE; the booking identifier must be a public
		// field of the caller's request.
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
		// Creates a booking from a schedule slot and reads the reply with MyYuYueDetailParser.
		// getYuYueDetailRequest, addHomecareBooked and the orderProduct family use the same
		// parser, so creating a booking and viewing one return the same detail shape.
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
		// ZhuanTiTiParser is also used by getMyGuanZhuZhuanTiRequest with type 0, so both replies
		// are read as one list shape.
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
		// Same form and parser as getAddBaoXianRequest; only the endpoint differs.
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
		// Reads the insurance detail with BaoXianDetailParser from the fields the caller set on
		// the request.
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
		// YiShengRiChengParser is shared with getDoctorSchedule, getDoctorOrNurseScheduleTime,
		// getChooseYuYueDateRequest and getClinicDoctorScheduleTime, so all these schedule
		// endpoints are read in one format.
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
		// Calls GET_BAOXIAN_DETAIL_BY_BOOKED but reads the reply with ZhiFuMingXiDetailParser, the
		// same parser getZhiFuDetailRequest uses.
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
		// Member detail taken from the caller's request fields and read by ChengYuanDetailParser.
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
		// Takes a GetYiShengListRequest, the same type getYiShengListRequest accepts, and reads
		// the reply with GuanZhuParser, so nearby nurses arrive in the same list shape as followed
		// staff.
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
		// Coordinates are passed as the strings the caller holds, without conversion;
		// GuanZhuParser reads the doctor list, as for nurses.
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
			request2 = new Request(ServerInterfaceDefinition.GET_DOCTORS,
					paramsMap, new GuanZhuParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 获取附近的诊所
	public Request getNearClinicRequest(String longitude,String latitude) {
		// Sends only longitude and latitude, with no customer id, and reads the clinic list with
		// ZhenSuoListParser.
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
		// Booking detail read by MyYuYueDetailParser, the parser used when a booking is created.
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
		// Binds a card through BIND_PRD_CARD; every field the server needs must be public and
		// non-null on the caller's request.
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
			// The flag only picks the endpoint; the request data and VipCardParser2 are the same
			// in both branches, so both endpoints must answer in one format.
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
		// Reads the support card list with VipSupportCardParser, using the caller's request
		// fields.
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
		// Member list read by GetChengYuanListParser; no extra fields are added here.
		Request request2 = null;
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_BINGLICHENGYUAN,
					setRequestData(request), new GetChengYuanListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}



    /**
     * 获取我关注的医生或护士
     */
    public Request getGuanZhuRequest(int type, String customerid) {
        Request request = null;
        try {
            // customerid is the only key. The JSON and auth are computed before the switch, so a
            // type other than 0 or 1 still does that work and then returns null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerid", customerid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            switch (type) {
                // type 0 and 1 both use GuanZhuParser and differ only in endpoint.
                case 0:
                    //我的关注的医生
                    request = new Request(ServerInterfaceDefinition.GET_GUANZHU, data, new GuanZhuParser());
                    break;
                case 1:
                    //我的关注的护士
                    request = new Request(ServerInterfaceDefinition.GET_GUANZHU_HUSHI, data, new GuanZhuParser());
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 我的支付详情
     */
    public Request getZhiFuRequest(String customerid, String orderid, String subject, String body, String chargemoney, String nurseid) {
        Request reqeust = null;
        try {
            // Sends the same six keys as getYinLianLiuShuihao, which differs only in endpoint and
            // parser; getWXPayPrepayid adds accountid and a fixed typecode to the same set.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerid", customerid);
            jsonObject.put("orderid", orderid);
            jsonObject.put("subject", subject);
            jsonObject.put("body", body);
            jsonObject.put("chargemoney", chargemoney);
            jsonObject.put("nurseid", nurseid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            reqeust = new Request(ServerInterfaceDefinition.GET_ZHIFU_DATA, data, new ZhiFuiDetailParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqeust;
    }

    /**
     * 获取我的护士与医生
     */
    public Request getMyYiShengAndHuShiRequest2(int type, BaseRequest mRequest) {
        Request request = null;
        // Each case has its own try block; a type other than 0 or 1 returns null. Both cases read
        // the reply with NurseListParser, whereas getMyYiShengAndHuShiRequest reads the same two
        // endpoints with GuanZhuParser.
        switch (type) {
            case 0:
                try {
                    //我的医生列表
                    request = new Request(ServerInterfaceDefinition.GET_MY_YISHENG, setRequestData(mRequest), new NurseListParser());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                //我的护士列表
                try {
                    request = new Request(ServerInterfaceDefinition.GET_MY_HUSHI, setRequestData(mRequest), new NurseListParser());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return request;
    }

    /**
     * 获取版本升级
     */
    public Request getVersionUpgradeRequest(String appversion) {
        Request reqeust = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // type is the fixed string "1007" on every call; only appversion varies, and the reply
            // goes to VersionCodeParser.
            jsonObject.put("type", "1007");
            jsonObject.put("appversion", appversion);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            reqeust = new Request(ServerInterfaceDefinition.GET_version_code, data, new VersionCodeParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqeust;
    }

    /**
     * 马上举报
     */
    public Request reportRequest(String customerid, String staffid, String stafftype, String reason) {
        Request reqeust = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerid", customerid);
            jsonObject.put("staffid", staffid);
            jsonObject.put("stafftype", stafftype);
            // The reason argument is sent under the key content.
            jsonObject.put("content", reason);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            reqeust = new Request(ServerInterfaceDefinition.OPT_REPORT, data, new ReportParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqeust;
    }

    /**
     * VIP卡充值记录
     */
    public Request getVipCardPayLogRequest(BaseRequest mRequest) {
        Request request = null;
        try {
            // Exceptions are swallowed without printing, so a null return carries no log for this
            // call.
            request = new Request(ServerInterfaceDefinition.GET_VIPCARDPAYLOG, setRequestData(mRequest), new VipCardPayLogParser());
        } catch (Exception e) {

        }

        return request;
    }


    /**
     * 地图页面所有广场列表
     */
    public Request getPlaceListRequest(BaseRequest mRequest) {
        Request request = null;
        try {
            // Home map list built from the caller's request and read by PlaceListParser.
            request = new Request(ServerInterfaceDefinition.GET_PLACELISTHOME, setRequestData(mRequest), new PlaceListParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 广场点赞
     */
    public Request getPlaceApproningStatus(BaseRequest mRequest) {
        Request request = null;
        try {
            // CommonParser is shared with addAssertById, so the like action and the add action are
            // read as one result shape.
            request = new Request(ServerInterfaceDefinition.GET_PLACEITEMDIANZAN, setRequestData(mRequest), new CommonParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    /**
     * 我的广场信息
     */
    public Request getMinePlaceInfo(BaseRequest mRequest) {
        Request request = null;
        try {
            // Reads the caller's own entry with PlaceInfoItemParser.
            request = new Request(ServerInterfaceDefinition.GET_PLACEINFOBYACCOUNTID, setRequestData(mRequest), new PlaceInfoItemParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 获取我的围观/互粉/点赞列表
     */
    public Request getPlaceIndexListByType(int type, BaseRequest mRequest) {
        Request request = null;
        // type 0, 1 and 2 select one of three list endpoints, all read by PlaceIndexListParser;
        // any other value returns null without building a request.
        switch (type) {
            case 0://围观列表
                try {
                    request = new Request(ServerInterfaceDefinition.GET_PLACEMINUSASSETLISTBYID, setRequestData(mRequest), new PlaceIndexListParser());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1://互粉列表
                try {
                    request = new Request(ServerInterfaceDefinition.GET_PLACEADDASSETLISTBYID, setRequestData(mRequest), new PlaceIndexListParser());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://点赞列表
                try {
                    request = new Request(ServerInterfaceDefinition.GET_PLACEAPPROVINGLISTBYID, setRequestData(mRequest), new PlaceIndexListParser());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return request;
    }

    /**
     * 获取城市列表
     */
    public Request getCityByPid(String parentid) {
        Request request = null;
        try {
            // parentid is the only key; failures return null silently.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("parentid", parentid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_AREABYPARENT, data, new AreaListParser());
        } catch (Exception e) {
        }
        return request;
    }


    /**
     * 定位请求
     */
    public Request getPositionCity(String accountid, String latitude, String longitude) {
        Request request = null;
        try {
            // The JSON carries only latitude and longitude; the reply goes to PositionCityParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_POSITIONCITY, data, new PositionCityParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    /**
     * 机构认证对应部门列表
     */
    public Request getAllPrefessional() {
        Request request = null;
        try {
            // Uses a fresh BaseRequest, so info holds only whatever public non-null fields
            // BaseRequest declares itself. getServerTime, getServerDate, getAllDepts and several
            // other list factories use the same empty request.
            request = new Request(ServerInterfaceDefinition.GET_ALLPREFESSIONAL, setRequestData(new BaseRequest()), new PrefessionalListParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 好友信息
     */
    public Request getAssertInfoByFriends(BaseRequest mRequest) {
        Request request = null;
        try {
            // Friend info read by FriendInfoDataParser from the caller's request fields.
            request = new Request(ServerInterfaceDefinition.GET_ASSERTINFOBYFRIENDS, setRequestData(mRequest), new FriendInfoDataParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    /**
     * 添加资产字典
     */
    public Request getNuxOrAddAssertDict(int type) {
        Request request = null;
        // The valid values here start at 1, unlike the other type switches in this class, which
        // start at 0; anything other than 1 or 2 returns null.
        switch (type) {
            case 1://添加资产字典列表
                try {
                    request = new Request(ServerInterfaceDefinition.GET_ADDASSERTDICT, setRequestData(new BaseRequest()), new AssertTagViewListParser());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://新手资产字典列表
                try {
                    request = new Request(ServerInterfaceDefinition.GET_NUXASSERTDICT, setRequestData(new BaseRequest()), new AssertTagViewListParser());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return request;
    }

    /**
     * 添加资产根据ID
     */
    public Request addAssertById(BaseRequest mRequest) {
        Request request = null;
        try {
            // Reads the reply with CommonParser, the parser getPlaceApproningStatus uses.
            request = new Request(ServerInterfaceDefinition.GET_ADDASSSERTBYID, setRequestData(mRequest), new CommonParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * isdoctor 为 true 时获取医生详情，否则获取护士详情
     */
    public Request getDoctorDetailByDoctorid2(String doctorid, boolean isdoctor, String customerid, String longitude, String latitude) {
        Request reqeust = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // The doctor branch sends doctorid with the caller's coordinates. The nurse branch
            // sends the same id under nurseid and leaves the coordinates out.
            if (isdoctor) {
                jsonObject.put("doctorid", doctorid);
                jsonObject.put("longitude", longitude);
                jsonObject.put("latitude", latitude);
            } else {
                jsonObject.put("nurseid", doctorid);
            }
            // When StringUtil.isNotNull rejects customerid, the fixed value "1111" is sent
            // instead, so the key is present on every call.
            if (StringUtil.isNotNull(customerid)) {
                jsonObject.put("customerid", customerid);
            } else {
                jsonObject.put("customerid", "1111");
            }
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            // The endpoint is chosen by the same flag; both branches read the reply with
            // DocOrNurInfoParser.
            if (isdoctor) {
                reqeust = new Request(ServerInterfaceDefinition.GET_DOCTORDETAIL2, data, new DocOrNurInfoParser());
            } else {
                reqeust = new Request(ServerInterfaceDefinition.GET_NURSEIDTAIL, data, new DocOrNurInfoParser());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqeust;
    }


    /**
     * 更多留言
     */
    public Request getDocOrNurCommentList(boolean isDoc, String accountid, String count, String page, String customerid) {
        Request request = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // The two branches use different key names for the same inputs: doctors get doctorid,
            // customerid, pagenum and pagesize, nurses get staffid, count and page, with no
            // customerid. For example, a nurse call with count "10" and page "2" sends
            // {"staffid":...,"count":"10","page":"2"}.
            if (isDoc) {
                jsonObject.put("doctorid", accountid);
                jsonObject.put("customerid", customerid);
                jsonObject.put("pagenum", page);
                jsonObject.put("pagesize", count);
            } else {
                jsonObject.put("staffid", accountid);
                jsonObject.put("count", count);
                jsonObject.put("page", page);
            }
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            // Only info is added to the map; this request carries no auth entry.
            data.put("info", jsonString);
            if (isDoc) {
                request = new Request(ServerInterfaceDefinition.GET_DOC_COMMENT, data, new UserAlueCommentParser());
            } else {
                request = new Request(ServerInterfaceDefinition.GET_COMMENT, data, new UserAlueCommentParser());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 护理产品详情
     */
    public Request getHuLiChanPinetails(String id) {
        // One-argument overload of the no-argument getHuLiChanPinetails; both call GET_HULIDETAILS
        // with HuLiChanPingXiangQingParser, and this one adds the id key.
        Request request = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_HULIDETAILS, data, new HuLiChanPingXiangQingParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 医生一键预约
     */
    public Request doctorOneKeyBooked() {
        Request request = null;
        try {
            // Sends an empty object, the same form as getShopMallCarouselIcon, and reads the reply
            // with DoctorOneKeyBookedParser.
            JSONObject jsonObject = new JSONObject();
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_DOCTOR_ONEKEY_BOOKED, data, new DoctorOneKeyBookedParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 获取系统当前时间
     */
    public Request getServerTime() {
        Request request = null;
        try {
            // Calls GET_SERVER_TIME. GetServerTime, with a capital G, calls the separate
            // GET_SERVERTIME constant with the same ServiceTimeParser, so the two are not
            // interchangeable.
            request = new Request(ServerInterfaceDefinition.GET_SERVER_TIME, setRequestData(new BaseRequest()), new ServiceTimeParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;

    }

    /**
     * 获取系统当前时间包含日期
     */
    public Request getServerDate() {
        Request request = null;
        try {

            // Same empty request as getServerTime, but against GETSERVICE_TIME and read by
            // ServiceDateParser.
            request = new Request(ServerInterfaceDefinition.GETSERVICE_TIME, setRequestData(new BaseRequest()), new ServiceDateParser());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return request;

    }


    public Request addHomecareBooked(String accountid, String homecareid, String detailids,
                                     String phone, String address, String bookdate, String customerid,
                                     String preordertype) {
        Request request = null;
        try {
            // Every key is put unconditionally; a null argument simply drops out of the JSON. The
            // address argument is sent as bookaddress, and the endpoint GET_SHENG_YUYUE_DAN is the
            // one getShengChengYuYueDanRequest uses.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);//扫码用户编号
            jsonObject.put("homecareid", homecareid);//套餐编号
            jsonObject.put("detailids", detailids);//服务项目编号
            jsonObject.put("phone", phone);//手机号
            jsonObject.put("bookaddress", address);//地址
            jsonObject.put("bookdate", bookdate);//预约时间
            jsonObject.put("customerid", customerid);//用户编号
            jsonObject.put("preordertype", preordertype);//是否是医生预约单 是：2
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_SHENG_YUYUE_DAN, data, new MyYuYueDetailParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    public Request orderProduct(String accountid,
                                String homecareid, String stafftype, String staffid,
                                String bookdate, String bookaddress, String longitude,
                                String latitude, String mapaddress, String contactmobile,
                                String customername, String customersexcode, String customerbirthday,
                                String provincebymap, String citybymap, String districtbymap,
                                String isselfcare, String isprepay, String orderfrom,
                                String chargemoney, String homecarebookedname, String cardid,
                                String cardno, String cardordersnapid, String symptomdesc,
                                String citycode, String customeridcard) {
        Request request = null;
        try {
            // Only accountid is put unconditionally and customeridcard is always present; every
            // other argument is put only when StringUtil.isNullOrEmpty rejects it, so empty
            // strings never reach the server.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);//账户编号
            if (!StringUtil.isNullOrEmpty(orderfrom))
                jsonObject.put("orderfrom", orderfrom);
            // customeridcard is written as "" when missing, so this key is always present.
            if (!StringUtil.isNullOrEmpty(customeridcard))
                jsonObject.put("customeridcard", customeridcard);
            else jsonObject.put("customeridcard", "");
            if (!StringUtil.isNullOrEmpty(isprepay))
                jsonObject.put("isprepay", isprepay);

            if (!StringUtil.isNullOrEmpty(chargemoney))
                jsonObject.put("chargemoney", chargemoney);//预约费用
            if (!StringUtil.isNullOrEmpty(homecareid))
                jsonObject.put("homecareid", homecareid);//套餐编号
            if (!StringUtil.isNullOrEmpty(stafftype))
                jsonObject.put("stafftype", stafftype);//1 表示医生 2表示护士
            if (!StringUtil.isNullOrEmpty(staffid))
                jsonObject.put("staffid", staffid);//护士编号
            if (!StringUtil.isNullOrEmpty(bookdate))
                jsonObject.put("bookdate", bookdate);//预约时间

            if (!StringUtil.isNullOrEmpty(bookaddress))
                jsonObject.put("bookaddress", bookaddress);//用户手选地址

            if (!StringUtil.isNullOrEmpty(longitude))
                jsonObject.put("longitude", longitude);//手选地址经度
            if (!StringUtil.isNullOrEmpty(latitude))
                jsonObject.put("latitude", latitude);//手选地址纬度
            if (!StringUtil.isNullOrEmpty(mapaddress))
                jsonObject.put("mapaddress", mapaddress);//地图地址
            if (!StringUtil.isNullOrEmpty(contactmobile))
                jsonObject.put("contactmobile", contactmobile);//联系人电话号码
            if (!StringUtil.isNullOrEmpty(customername))
                jsonObject.put("customername", customername);//联系人名字
            if (!StringUtil.isNullOrEmpty(customersexcode))
                jsonObject.put("customersexcode", customersexcode);//联系人性别 1表示男 0 表示女
            if (!StringUtil.isNullOrEmpty(customerbirthday))
                jsonObject.put("customerbirthday", customerbirthday);//联系人出生日期

            if (!StringUtil.isNullOrEmpty(provincebymap))
                jsonObject.put("provincebymap", provincebymap);//地图地址省编号，地图没获取到使用默认


            if (!StringUtil.isNullOrEmpty(citybymap))
                jsonObject.put("citybymap", citybymap);//地图地址城市编号
            if (!StringUtil.isNullOrEmpty(districtbymap))
                jsonObject.put("districtbymap", districtbymap);//地图县区编号
            if (!StringUtil.isNullOrEmpty(isselfcare))
                jsonObject.put("isselfcare", isselfcare);//是否给自己下单，1下单给自己 0下单给别人 int
            // isprepay, orderfrom and chargemoney are put a second time with the same values; a
            // JSONObject keeps one entry per key, so the result is unchanged.
            if (!StringUtil.isNullOrEmpty(isprepay))
                jsonObject.put("isprepay", isprepay);
            if (!StringUtil.isNullOrEmpty(orderfrom))
                jsonObject.put("orderfrom", orderfrom);//App平台：1 网站iOS：2 网站安卓：3 WAP iOS：4 WAP安卓：5

            if (!StringUtil.isNullOrEmpty(chargemoney))
                jsonObject.put("chargemoney", chargemoney);
            if (!StringUtil.isNullOrEmpty(homecarebookedname))
                jsonObject.put("homecarebookedname", homecarebookedname);//健康服务包名称
            if (!StringUtil.isNullOrEmpty(cardid))
                jsonObject.put("cardid", cardid);//卡编号
            if (!StringUtil.isNullOrEmpty(cardno))
                jsonObject.put("cardno", cardno);//卡号


            if (!StringUtil.isNullOrEmpty(cardordersnapid))
                jsonObject.put("cardordersnapid", cardordersnapid);//平台交易
            if (!StringUtil.isNullOrEmpty(symptomdesc))
                jsonObject.put("symptomdesc", symptomdesc);//症状描述
            if (!StringUtil.isNullOrEmpty(citycode))
                jsonObject.put("citycode", citycode);//城市编号，手选地址定位请求接口返回

            // Prefers the city the user picked and falls back to the stored city name. For
            // example, an empty picked name with a stored name sends the stored name as
            // locationcitybymap.
            String selectCityName = SharedPrefHelper.getInstance().getSelectCityName();
            if (!StringUtil.isNullOrEmpty(selectCityName))
                jsonObject.put("locationcitybymap", selectCityName);//省市区用，城市名称
            else jsonObject.put("locationcitybymap", SharedPrefHelper.getInstance().getCityName());


            // iscompany is added only when a company is stored and its switch equals 1; otherwise
            // the key is absent rather than "0".
            if (SharedPrefHelper.getInstance().getUserCompany() != null && SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1)
                jsonObject.put("iscompany", "1");//合作公司预约单

            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_DO_ADD_BOOKED, data, new MyYuYueDetailParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Request orderProductForChanPin1(String accountid, String homecareid,
                                          String stafftype, String staffid, String bookdate,
                                          String bookaddress, String longitude, String latitude,
                                          String mapaddress, String contactmobile,
                                          String customername, String customersexcode,
                                          String customerbirthday, String provincebymap,
                                          String citybymap, String districtbymap,
                                          String isselfcare,String isprepay,String orderfrom,
                                          String chargemoney, String homecarebookedname,
                                          String cardid, String cardno, String cardordersnapid, String symptomdesc, String citycode, String conditions, String conditionsStatus,String conditionsids,String customeridcard) {
        Request request = null;
        try {
            // Same booking body as orderProduct plus conditions, conditionsStatus and
            // conditionsids, each sent only when non-empty. The city fallback goes into a local
            // variable before being put.
            JSONObject jo = new JSONObject();
            jo.put("accountid", accountid);
            if(!StringUtil.isNullOrEmpty(customeridcard))
                jo.put("customeridcard",customeridcard);
            else
                jo.put("customeridcard","");
            if(!StringUtil.isNullOrEmpty(conditions))
                jo.put("conditions",conditions);
            if(!StringUtil.isNullOrEmpty(conditionsStatus))
                jo.put("conditionsStatus",conditionsStatus);
            if(!StringUtil.isNullOrEmpty(conditionsids))
                jo.put("conditionsids",conditionsids);

            if(!StringUtil.isNullOrEmpty(orderfrom))
                jo.put("orderfrom",orderfrom);
            if(!StringUtil.isNullOrEmpty(isprepay))
                jo.put("isprepay",isprepay);
            if(!StringUtil.isNullOrEmpty(chargemoney))
                jo.put("chargemoney",chargemoney);

            if (!StringUtil.isNullOrEmpty(homecareid))
                jo.put("homecareid", homecareid);
            if (!StringUtil.isNullOrEmpty(stafftype))
                jo.put("stafftype", stafftype);
            if (!StringUtil.isNullOrEmpty(staffid))
                jo.put("staffid", staffid);
            if (!StringUtil.isNullOrEmpty(bookdate))
                jo.put("bookdate", bookdate);
            if (!StringUtil.isNullOrEmpty(bookaddress))
                jo.put("bookaddress", bookaddress);
            if (!StringUtil.isNullOrEmpty(longitude))
                jo.put("longitude", longitude);
            if (!StringUtil.isNullOrEmpty(latitude))
                jo.put("latitude", latitude);
            if (!StringUtil.isNullOrEmpty(mapaddress))
                jo.put("mapaddress", mapaddress);
            if (!StringUtil.isNullOrEmpty(contactmobile))
                jo.put("contactmobile", contactmobile);
            if (!StringUtil.isNullOrEmpty(customername))
                jo.put("customername", customername);
            if (!StringUtil.isNullOrEmpty(customersexcode))
                jo.put("customersexcode", customersexcode);
            if (!StringUtil.isNullOrEmpty(customerbirthday))
                jo.put("customerbirthday", customerbirthday);
            if (!StringUtil.isNullOrEmpty(provincebymap))
                jo.put("provincebymap", provincebymap);
            if (!StringUtil.isNullOrEmpty(citybymap))
                jo.put("citybymap", citybymap);
            if (!StringUtil.isNullOrEmpty(districtbymap))
                jo.put("districtbymap", districtbymap);
            if (!StringUtil.isNullOrEmpty(isselfcare))
                jo.put("isselfcare", isselfcare);
            if (!StringUtil.isNullOrEmpty(isprepay))
                jo.put("isprepay", isprepay);
            if (!StringUtil.isNullOrEmpty(orderfrom))
                jo.put("orderfrom", orderfrom);
            if (!StringUtil.isNullOrEmpty(chargemoney))
                jo.put("chargemoney", chargemoney);

            if (!StringUtil.isNullOrEmpty(homecarebookedname))
                jo.put("homecarebookedname", homecarebookedname);
            if (!StringUtil.isNullOrEmpty(cardid))
                jo.put("cardid", cardid);
            if (!StringUtil.isNullOrEmpty(cardno))
                jo.put("cardno", cardno);
            if (!StringUtil.isNullOrEmpty(cardordersnapid))
                jo.put("cardordersnapid", cardordersnapid);
            if (!StringUtil.isNullOrEmpty(symptomdesc))
                jo.put("symptomdesc", symptomdesc);
            if (!StringUtil.isNullOrEmpty(citycode))
                jo.put("citycode", citycode);
            String selectCityName = SharedPrefHelper.getInstance().getSelectCityName();
            // Falls back to the stored city name when the picked name is empty; locationcitybymap
            // is put after the iscompany check but before serialization, so both keys are covered
            // by auth.
            if (StringUtil.isNullOrEmpty(selectCityName)) {
                selectCityName = SharedPrefHelper.getInstance().getCityName();
            }

            if(SharedPrefHelper.getInstance().getUserCompany()!=null){
                    if(SharedPrefHelper.getInstance().getCompanyInternetBtn()==1){
                        jo.put("iscompany","1");
                    }
            }
            jo.put("locationcitybymap", selectCityName);

            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            request = new Request(ServerInterfaceDefinition.GET_DO_ADD_BOOKED,
                    params, new MyYuYueDetailParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Request orderProductForChanPin(String accountid, String homecareid,
                                          String stafftype, String staffid, String bookdate,
                                          String bookaddress, String longitude, String latitude,
                                          String mapaddress, String contactmobile,
                                          String customername, String customersexcode,
                                          String customerbirthday, String provincebymap,
                                          String citybymap, String districtbymap,
                                          String isselfcare,String isprepay,String orderfrom,
                                          String chargemoney, String homecarebookedname,
                                          String cardid, String cardno, String cardordersnapid, String symptomdesc, String citycode, String conditions, String conditionsStatus,String conditionsids,String customeridcard,String channelClinicId,String merchantid) {
        Request request = null;
        try {
            // Extends orderProductForChanPin1 with channelClinicId and merchantid; all other keys
            // follow the same non-empty rules.
            JSONObject jo = new JSONObject();
            jo.put("accountid", accountid);
            if(!StringUtil.isNullOrEmpty(customeridcard))
                jo.put("customeridcard",customeridcard);
            else
                jo.put("customeridcard","");
            if(!StringUtil.isNullOrEmpty(conditions))
                jo.put("conditions",conditions);
            if(!StringUtil.isNullOrEmpty(conditionsStatus))
                jo.put("conditionsStatus",conditionsStatus);
            if(!StringUtil.isNullOrEmpty(conditionsids))
                jo.put("conditionsids",conditionsids);

            if(!StringUtil.isNullOrEmpty(orderfrom))
                jo.put("orderfrom",orderfrom);
            if(!StringUtil.isNullOrEmpty(isprepay))
                jo.put("isprepay",isprepay);
            if(!StringUtil.isNullOrEmpty(chargemoney))
                jo.put("chargemoney",chargemoney);

            if (!StringUtil.isNullOrEmpty(homecareid))
                jo.put("homecareid", homecareid);
            if (!StringUtil.isNullOrEmpty(stafftype))
                jo.put("stafftype", stafftype);
            if (!StringUtil.isNullOrEmpty(staffid))
                jo.put("staffid", staffid);
            if (!StringUtil.isNullOrEmpty(bookdate))
                jo.put("bookdate", bookdate);
            if (!StringUtil.isNullOrEmpty(bookaddress))
                jo.put("bookaddress", bookaddress);
            if (!StringUtil.isNullOrEmpty(longitude))
                jo.put("longitude", longitude);
            if (!StringUtil.isNullOrEmpty(latitude))
                jo.put("latitude", latitude);
            if (!StringUtil.isNullOrEmpty(mapaddress))
                jo.put("mapaddress", mapaddress);
            if (!StringUtil.isNullOrEmpty(contactmobile))
                jo.put("contactmobile", contactmobile);
            if (!StringUtil.isNullOrEmpty(customername))
                jo.put("customername", customername);
            if (!StringUtil.isNullOrEmpty(customersexcode))
                jo.put("customersexcode", customersexcode);
            if (!StringUtil.isNullOrEmpty(customerbirthday))
                jo.put("customerbirthday", customerbirthday);
            if (!StringUtil.isNullOrEmpty(provincebymap))
                jo.put("provincebymap", provincebymap);
            if (!StringUtil.isNullOrEmpty(citybymap))
                jo.put("citybymap", citybymap);
            if (!StringUtil.isNullOrEmpty(districtbymap))
                jo.put("districtbymap", districtbymap);
            if (!StringUtil.isNullOrEmpty(isselfcare))
                jo.put("isselfcare", isselfcare);
            if (!StringUtil.isNullOrEmpty(isprepay))
                jo.put("isprepay", isprepay);
            if (!StringUtil.isNullOrEmpty(orderfrom))
                jo.put("orderfrom", orderfrom);
            if (!StringUtil.isNullOrEmpty(chargemoney))
                jo.put("chargemoney", chargemoney);

            if (!StringUtil.isNullOrEmpty(homecarebookedname))
                jo.put("homecarebookedname", homecarebookedname);
            if (!StringUtil.isNullOrEmpty(cardid))
                jo.put("cardid", cardid);
            if (!StringUtil.isNullOrEmpty(cardno))
                jo.put("cardno", cardno);
            if (!StringUtil.isNullOrEmpty(cardordersnapid))
                jo.put("cardordersnapid", cardordersnapid);
            if (!StringUtil.isNullOrEmpty(symptomdesc))
                jo.put("symptomdesc", symptomdesc);
            if (!StringUtil.isNullOrEmpty(citycode))
                jo.put("citycode", citycode);
            if(!StringUtil.isNullOrEmpty(channelClinicId)){
                jo.put("channelClinicId",channelClinicId);
            }
            // merchantid is skipped when it is empty or the literal string "undefined", so a value
            // that arrives as "undefined" never reaches the server.
            if(!StringUtil.isNullOrEmpty(merchantid)&&!merchantid.equals("undefined")){
                jo.put("merchantid",merchantid);
            }
            String selectCityName = SharedPrefHelper.getInstance().getSelectCityName();
            if (StringUtil.isNullOrEmpty(selectCityName)) {
                selectCityName = SharedPrefHelper.getInstance().getCityName();
            }

            if(SharedPrefHelper.getInstance().getUserCompany()!=null){
                if(SharedPrefHelper.getInstance().getCompanyInternetBtn()==1){
                    jo.put("iscompany","1");
                }
            }
            jo.put("locationcitybymap", selectCityName);

            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            request = new Request(ServerInterfaceDefinition.GET_DO_ADD_BOOKED,
                    params, new MyYuYueDetailParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 使用卡完成支付
     */
    public Request payByCardByOrderid(String accountid, String nurseid,
                                         String orderid, String typecode, String card,
                                         String password) {
        Request request = null;
        try {
            // Six keys are put unconditionally, password included. payByCard2 sends the same set
            // to the same PAY_BYCARD endpoint but with bookedid in place of orderid.
            JSONObject jo = new JSONObject();
            jo.put("accountid", accountid);
            jo.put("nurseid", nurseid);
            jo.put("typecode", typecode);
            jo.put("orderid", orderid);
            jo.put("card", card);
            jo.put("password", password);

            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            request = new Request(ServerInterfaceDefinition.PAY_BYCARD,
                    params, new SubBaseParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 使用会员卡完成支付
     */
    public Request payByVipCard(String accountid,
                                  String orderid, String paytype, String paypwd,String clubcardid,String clubcardtype) {
        Request request = null;
        try {
            // All six values are put unconditionally; clubcardid and clubcardtype identify which
            // card pays. The reply goes through SubBaseParser.
            JSONObject jo = new JSONObject();
            jo.put("accountid", accountid);
            jo.put("orderid", orderid);
            jo.put("paytype", paytype);
            jo.put("paypwd", paypwd);
            jo.put("clubcardid",clubcardid);
            jo.put("clubcardtype",clubcardtype);

            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            request = new Request(ServerInterfaceDefinition.PAY_BYVIPCARD,
                    params, new SubBaseParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 更改手机号码
     */
    public Request changePhoneNum(String accountid,
                                  String cardno, String mobile, String newmobile) {
        Request request = null;
        try {
            // Sends both the current and the new number together with cardno and accountid, and
            // reads the reply with SubBaseParser.
            JSONObject jo = new JSONObject();
            jo.put("accountid", accountid);
            jo.put("cardno", cardno);
            jo.put("mobile", mobile);
            jo.put("newmobile", newmobile);

            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            request = new Request(ServerInterfaceDefinition.CHANGE_PHONENUM,
                    params, new SubBaseParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Request setAddBankCardMessage(String accountid,String name,String bankname,String cardnumber){
        Request request = null;
        try {
            // Arguments are renamed on the way out: name becomes personname and cardnumber becomes
            // cardno.
            JSONObject jo = new JSONObject();
            jo.put("accountid", accountid);
            jo.put("personname", name);
            jo.put("bankname", bankname);
            jo.put("cardno", cardnumber);

            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);
            request = new Request(ServerInterfaceDefinition.GET_ADDMYBANKCARD,params, new SubBaseParser());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public Request getBankTheName(String cardno){
        Request requset=null;
        try {
            // cardno is the only key; the reply is read by BankNarcdTheOne.
            JSONObject jo = new JSONObject();
            jo.put("cardno",cardno);

            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);
            requset = new Request(ServerInterfaceDefinition.GET_BANKCARDNAME,params, new BankNarcdTheOne());
        }catch (Exception e){
            e.printStackTrace();
        }

        return  requset;
    }

   public Request getMyUnReadSysMsgRequest(BaseRequest mRequest){
       // Calls the same GET_MY_UNREADSYSMSG endpoint as getUnReadRequest but reads it with
       // MyUnReadSysMsgParser instead of GetUnReadMessageParser.
       Request localRequest=null;
       try{
           localRequest=new Request(ServerInterfaceDefinition.GET_MY_UNREADSYSMSG,setRequestData(mRequest),new MyUnReadSysMsgParser());
       }catch (Exception e){
           e.printStackTrace();
       }
       return localRequest;
   }

    public Request checkVipCard(String vipCard,String password){
        Request request=null;
        try {
            // The vipCard argument is sent as cardno together with the password, and the reply
            // goes to VIPCardPayDetailParser.
            JSONObject jo = new JSONObject();
            jo.put("cardno",vipCard);
            jo.put("password",password);

            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            request = new Request(ServerInterfaceDefinition.CHECK_VIPCARD,params, new VIPCardPayDetailParser());

        }catch (Exception e){
            e.printStackTrace();
        }
        return  request;
    }

    public Request getWXPayPrepayid(String accountid,String customerid,String orderid,String subject,String body,String chargemoney,String nurseid) {
        Request req = null;
        try {

            // Same keys as getZhiFuRequest plus accountid and a fixed typecode of "1"; the reply
            // is read by WXPayParser.
            JSONObject jo = new JSONObject();
            jo.put("customerid",customerid);
            jo.put("orderid",orderid);
            jo.put("subject",subject);
            jo.put("body",body);
            jo.put("accountid",accountid);
            jo.put("typecode","1");
            jo.put("chargemoney",chargemoney);
            jo.put("nurseid",nurseid);

            String bigString = jo.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            req = new Request(ServerInterfaceDefinition.GET_WXPAYPREPAYID,params, new WXPayParser());
            // Logs the info string under "wk" after construction succeeds.
            Log.e("wk",bigString);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return req;
    }

    public Request getYinLianLiuShuihao(String customerid,String orderid,String subject,String body,String chargemoney,String nurseid){
        Request request=null;
        try {
            // Same six keys as getZhiFuRequest; only the endpoint and YinLianZhiFuParser differ.
            JSONObject jo = new JSONObject();
            jo.put("customerid",customerid);
            jo.put("orderid",orderid);
            jo.put("subject",subject);
            jo.put("body",body);
            jo.put("chargemoney",chargemoney);
            jo.put("nurseid",nurseid);
            String bigString = jo.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);
            request = new Request(ServerInterfaceDefinition.PAY_YINLIANLIUSHUIHAOFORBOOKED,params, new YinLianZhiFuParser());
        }catch (Exception e){
            e.printStackTrace();
        }
        return  request;
    }

    public Request getDoctorSchedule(BaseRequest mRequest){
        Request localRequest=null;
        try{
            // Schedule read with YiShengRiChengParser, the parser getYiShenRiChengRequest uses.
            localRequest=new Request(ServerInterfaceDefinition.GET_DOCTORSCHEDULE,setRequestData(mRequest),new YiShengRiChengParser());
        }catch (Exception e){
            e.printStackTrace();
        }
        return localRequest;
    }

    /**
     * 获取门店的排班
     */
    public Request getScheduleByClinic(String date,String clinicId,String deptId){
        Request localRequest = null;
        try {
            // date is sent as setdate. The two-argument getScheduleByClinic calls the same
            // endpoint without deptid and reads it with ScheduleByClinicParser instead of
            // DoctorOrNurseScheduleByIdParser.
            JSONObject jo = new JSONObject();
            jo.put("setdate",date);
            jo.put("clinicid",clinicId);
            jo.put("deptid",deptId);
            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            localRequest = new Request(ServerInterfaceDefinition.GET_SCHEDULE_BYCLINIC, params, new DoctorOrNurseScheduleByIdParser());
        }catch (Exception e){
            e.printStackTrace();
        }
        return localRequest;
    }

    /**
     * 获取医生或护士的排班
     */
    public Request getDocOrNurseScheduleById(String date, String id,String clinicid){
        Request localRequest = null;
        try {
            // Uses the key date, not setdate as the clinic schedule calls do, and sends the id
            // argument as staffid.
            JSONObject jo = new JSONObject();
            jo.put("date",date);
            jo.put("staffid",id);
            jo.put("clinicid",clinicid);
            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            localRequest = new Request(ServerInterfaceDefinition.GET_SCHEDULE_BYID, params, new DoctorOrNurseScheduleByIdParser());
        }catch (Exception e){
            e.printStackTrace();
        }
        return localRequest;
    }

    /**
     * 得到指定门店下的医生列表
     */
    public Request getClinicDoctor(String clinicId,String deptId,String date){
        Request localRequest = null;
        try {
            // The argument order (clinicId, deptId, date) differs from getScheduleByClinic (date
            // first), although the JSON keys are the same; the trailing 1 is passed to Request.
            JSONObject jo = new JSONObject();
            jo.put("setdate",date);
            jo.put("clinicid",clinicId);
            jo.put("deptid",deptId);
            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            localRequest = new Request(ServerInterfaceDefinition.GET_CLICNIC_DOCTOR, params, new ClinicDoctorParser(),1);
        }catch (Exception e){
            e.printStackTrace();
        }
        return localRequest;
    }


    public Request getDoctorList(BaseRequest mRequest){
        Request localRequest=null;
        try{
            // DoctorListParser is shared with getDoctorList2, so the request-object list and the
            // hand-built list are read alike.
            localRequest=new Request(ServerInterfaceDefinition.GET_DOCTORLIST,setRequestData(mRequest),new DoctorListParser());
        }catch (Exception e){
            e.printStackTrace();
        }
        return localRequest;
    }


	public Request getDoctorList2(String citycode, String deptid,
			String pagenum, String pagesize, String clinicid,String paratype) {
		Request request = null;
		try {
			// All six values are put unconditionally, so a null one drops out; the reply goes to
			// DoctorListParser, as in getDoctorList.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("citycode", citycode);
			jsonObject.put("deptid", deptid);
			jsonObject.put("pagenum", pagenum);
			jsonObject.put("pagesize", pagesize);
			jsonObject.put("clinicid", clinicid);
			jsonObject.put("paratype", paratype);
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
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
			// Clinic list taken from the caller's request fields and read by ClinicListParser.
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
			// clinicid is the only key.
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
			// Links a patient to an account; both ids are sent unchanged and read back by
			// ChanPinYongHuUser.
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
			// Event data taken from the caller's request and read by GetEventParser.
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
			// citycode is the only key; the reply goes to CityClinicsListParser.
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
			// Homecare list taken from the caller's request fields.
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
			// Uses the GET_SERVERTIME constant, distinct from the GET_SERVER_TIME that
			// getServerTime uses.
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
			// The title argument is sent under the key name.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("companyid", companyid);
			jsonObject.put("type", type);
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
			// Sends a plain map with fromId and orderId and no info JSON or auth, so this endpoint
			// reads form fields directly.
			Map<String, String> map = new HashMap<String, String>();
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
			// Plain map with accountid only and no auth; the reply goes to PayVipCardParser.
			Map<String,String> map=new HashMap<String,String>();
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
			// getDocIdByQRCode and getNurseIdByQRCode send the scanned text as qrcodeLink in a
			// plain map without auth; they differ only in endpoint.
			Map<String,String> map=new HashMap<String,String>();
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
			// Nurse counterpart of getDocIdByQRCode, read by the same DocOrNurseByQRcodePaser.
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
			// The map stays empty, so the request carries neither info nor auth.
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
			
			// Schedule time read with YiShengRiChengParser, the parser the other schedule
			// factories use.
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
			
			// Sends an empty map, with no auth; failures return null silently.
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
			// The nurseid argument is sent as accountid. provincename and districtname are sent
			// only when TextUtils.isEmpty rejects them, while cityname is always put.
			jsonObject.put("accountid", nurseid);
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			if (!TextUtils.isEmpty(provincename)) {
				jsonObject.put("provincename", provincename);
			}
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
			// info is put before auth here; map order does not matter, because auth is derived
			// from the same string.
			paramMap.put("info", info);
			paramMap.put("auth", softApplication.getAuthJsonObject(info));
			// Logs the info string at info level before the Request is built.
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
			// All six values are put unconditionally; the reply goes through SubBaseParser.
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
			// userid and username are sent only when non-empty; the address fields are always put.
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
			// Only info is sent, with no auth entry.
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
			// Only info is sent, with no auth, and the JSON is printed to standard output each
			// time.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("staffid", staffid);
			jsonObject.put("pagenum", pagenum);
			jsonObject.put("pagesize", pagesize);
			jsonObject.put("stafftype", stafftype);
			jsonObject.put("tranid", tranid);
			jsonObject.put("trantype", trantype);

			String info = jsonObject.toJSONString();
			System.out.println(info);
			Map<String, String> map = new HashMap<String, String>();
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_HEALTH_STAMP,
					map, new MyHealthStampParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	
	public Request getMyHealthStampList2(String customerid, String pagenum, String pagesize, String flag
			,String userType) {
		Request request = null;
		try {
			// Same form as getMyHealthStampList but keyed by customerid, flag and userType against
			// GET_HEALTH_STAMP2; the reply goes to the same parser.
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
			// catalogid is always put; the six filters are sent only when non-empty, and each is
			// renamed, for example serviceCityId to city. Example: type "3", min price "100", page
			// 0 gives {"catalogid":"3","minprice":"100","startCount":0,"pageSize":"10"}.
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
			// startCount is the int page argument, serialized as a number, while pageSize is the
			// fixed string "10".
			jsonObject.put("startCount",currPage);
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
			// Empty body, as in getShopMallCarouselIcon; the reply goes to GetShopMallTitleParser.
			JSONObject jsonObject = new JSONObject();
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
			// The catalogid argument is sent under the shorter key cataid.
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
			// The code is sent as invitercode. getPrivilegeCodeMoney sends the same key with
			// accountid to a different endpoint and reads it with the same parser.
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
			// The key is spelled acccountid, matching the parameter name, and is sent only when
			// non-null; the other four keys are always put.
			if (acccountid != null) {
				jsonObject.put("acccountid", acccountid);
			}
			// Adds iscompany "1" under the same rule the booking factories use.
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
			// orderid is the only key; the reply goes to GetCradnoParser.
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
			// Keys keep camel case (bookedId, orderId, couponId), unlike the lowercase keys most
			// endpoints here use.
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
			// The bookedId argument is sent under the lowercase key bookedid.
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
			// All four values are put unconditionally; the reply goes to SubjectParser.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("clienttype", clienttype);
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
	

	/** 获取医院最新资讯，返回json */
	public Request getClinicNews(String clinicid, String page) {
		try {
			// count is fixed at "10" and page comes from the caller; the method returns null
			// directly from its catch block.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("clinicid", clinicid);
			jsonObject.put("page", page);
			jsonObject.put("count", "10");
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_CLINIC_NEWS, params, new ClinicNewsParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 获取城市code
	 */
	public Request getCityCode(String cityName) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("areaname", cityName);
			// The key is spelled levle with a fixed value of "2"; 11 is passed as the trailing
			// Request argument.
			jsonObject.put("levle", "2");
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.CONVERT_ADDRESS_TO_CODE, params, new CityCodeParser(), 11);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**获取默认图标
	 */
	public Request getDefaultHeadIconForClient(String propertykey){
		try {
			// propertykey is the only key; a failure falls through to the null return after the
			// catch.
			JSONObject object = new JSONObject();
			object.put("propertykey", propertykey);
			String info = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_DEFAULT_HEAD_IMG_FOR_CLIENT, params,
					new DefaultHeadIconParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	public Request getHomePageListRequest(String tagid,int pageNum,int pageItemNum){
		try {
			
			// Only tagid is sent; the reply goes to HomePageListParser.
			JSONObject object=new JSONObject();
			object.put("tagid", tagid);
			String info=object.toJSONString();
			Map<String, String> params=new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_PRD_BY_HOMECARE, params, new HomePageListParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	public Request getCardListRequest(String tagid,int pageNum,int pageItemNum){
		try {
			
			// Same body as getHomePageListRequest against GET_PRD_CARD_LIST, read by the same
			// parser.
			JSONObject object=new JSONObject();
			object.put("tagid", tagid);
			String info=object.toJSONString();
			Map<String, String> params=new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_PRD_CARD_LIST, params, new HomePageListParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 获得按科室按疾病菜单列表
	 */
	public Request getClinicMenuList(String clinicid) {
		try {
			JSONObject jsonObject = new JSONObject();
			// clienttype is fixed to "customer".
			jsonObject.put("clienttype", "customer");
			jsonObject.put("clinicid", clinicid);
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_CLINIC_MENU_LIST, params, new ClinicMenuParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	
	/**获得医院特色科室菜单
	 */
	public Request getDepartmentMenuList(String clinicid) {
		try {
			JSONObject jsonObject = new JSONObject();
			// clinicid is the only key; the reply goes to DepartmentMenuParser.
			jsonObject.put("clinicid", clinicid);
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_SPECIAL_DEP, params, new DepartmentMenuParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**获得账户下的就诊人列表
	 */
	public Request getHealthRecordRequest(String accountid) {
		try {
			JSONObject jsonObject = new JSONObject();
			// Lists the patients under an account; HealthRecordDataListParser also reads
			// getVisiblePerson.
			jsonObject.put("accountid", accountid);
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_PATIENTLIST, params, new HealthRecordDataListParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**增加就诊人可见人
	 */
	public Request getHealthRecordAddPepoleRequest(String accountid,String patientid,String name,String mobile) {
		try {
			JSONObject jsonObject = new JSONObject();
			// Adds a person who may view the patient's record; the keys are sent under the same
			// names as the arguments.
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			jsonObject.put("mobile", mobile);
			jsonObject.put("name", name);
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_ADDPRIVACY, params, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**就诊人可见接口
	 */
	public Request getVisiblePerson(String patientid,String accountid) {
		try {
			// The parameter order (patientid, accountid) is the reverse of the other privacy
			// calls, but the JSON keys are the same.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_PRIVACY_LIST, params, new HealthRecordDataListParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 删除就诊人可见人
	 */
	public Request deleteVisiblePerson(String accountid,String patientid,String mobile) {
		try {
			// Removes a viewer, who is identified by mobile within the patient and account.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			jsonObject.put("mobile", mobile);
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.DELETE_PRIVACY, params, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 设置就诊人共享开关
	 */
	public Request setOpenStatus(String accountid,String patientid,String type) {
		try {
			// type is forwarded unchanged as the switch value.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			jsonObject.put("type", type);
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.SHARE_OPEN, params, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**获得常用标签
	 */
	public Request getTagData(String type,String id) {
		try {
			// type and id are sent unchanged; the reply goes to CommentTagParser.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", type);
			jsonObject.put("id", id);
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_TAG, params, new CommentTagParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 按医院获取一级科室名称列表
	 */
	public Request getClinicDeptsListRequest(String clinicId) {
		try {
			// clinicid is the only key; the reply goes to ClinincDeptNameListParser.
			JSONObject obj = new JSONObject();
			obj.put("clinicid", clinicId);
			String info = obj.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_FIRST_LEVEL_DEPT_BYCLINIC, params,
					new ClinincDeptNameListParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 门诊主页内容
	 */
	public Request getHospitalSectionContent(String clinicId,String deptId) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("clinicid", clinicId);
			obj.put("deptid", deptId);
			String info = obj.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			// The list mirrors the JSON in the order clinicId, deptId, with "" for null, so the
			// list always has two entries.
			ArrayList<String> idlist=new ArrayList<String>();
			if (clinicId!=null) {
				idlist.add(clinicId);
			}else{
				idlist.add("");
			}
			if (deptId!=null) {
				idlist.add(deptId);
			}else{
				idlist.add("");
			}

			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_HOSPITAL_SECTION_CONTENT,idlist, params,
					new HospitalSectionCententParser(),1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 门诊产品数据列表
	 */
	public Request getClinicProductListRequest(String clinicId,String deptId,int startCount,String pageSize) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("clinicid", clinicId);
			obj.put("deptid", deptId);
			// startCount is an int serialized as a number, while pageSize is a string.
			obj.put("startCount", startCount);
			obj.put("pageSize", pageSize);
			String info = obj.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_TREAT_CARDLIST,params,
					new ClinicProductListParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 医院专家列表
	 */
	public Request getClinicDoctorListRequest(String clinicId) {
		try {
			// clinicid is the only key; the reply goes to ClinicDoctorListParser.
			JSONObject obj = new JSONObject();
			obj.put("clinicid", clinicId);
			String info = obj.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_EXPERT_DOCTORLIST,params,
					new ClinicDoctorListParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 医院最新资讯
	 */
	public Request getClinicNewsIndex(String clinicId) {
		try {
			// Index variant of the news call, without paging; the reply goes to
			// ClinicNewsIndexParser.
			JSONObject obj = new JSONObject();
			obj.put("clinicid", clinicId);
			String info = obj.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_CLINIC_NEWS_INDEX,params,
					new ClinicNewsIndexParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	//第一级别科室
	public Request getFirstLevelDeptByClinicRequest(String clinicId) {
		try {
			// Shares FirstLevelDeptByClinicParser with getDeptByClinicAndDeptidRequest, which adds
			// deptid.
			JSONObject obj = new JSONObject();
			obj.put("clinicid", clinicId);
			String info = obj.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_FIRST_LEVEL_DEPTBYCLINIC,params,
					new FirstLevelDeptByClinicParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	//按医院和科室编号获取科室
		public Request getDeptByClinicAndDeptidRequest(String clinicId,String deptid) {
			try {
				// Same parser as getFirstLevelDeptByClinicRequest, so both replies have the same
				// department shape.
				JSONObject obj = new JSONObject();
				obj.put("clinicid", clinicId);
				obj.put("deptid", deptid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				return new Request(ServerInterfaceDefinition.GET_DEPT_BYCLINIC_AND_DEPTID,params,
						new FirstLevelDeptByClinicParser());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		/**
		 * 增加实名信息
		 */
		public Request addHealthRecord(String accountid, String name, String sex,
				String birthday, String needKnow, String phone,String code,String card) {
			try {
				// sex is sent as sexcode, needKnow as bloodtype and card as idCard.
				JSONObject obj = new JSONObject();
				obj.put("accountid", accountid);
				obj.put("realname", name);
				obj.put("sexcode", sex);
				obj.put("birthday", birthday);
				obj.put("bloodtype", needKnow);
				obj.put("mobile", phone);
				obj.put("idCard", card);
				// ecrelation is left out when code is "1900". A null code throws at equals; the
				// catch returns null.
				if(!code.equals("1900")){
					obj.put("ecrelation", code);	
				}
				
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				return new Request(ServerInterfaceDefinition.ADD_PATIENT,
						params, new AddHealthRecordParser());
			} catch (Exception e) {
			}
			return null;
		}
		
		public Request getZhuanTiDetailRequest(String accountid,
				String followtype, String id, String type,String communitytype) {
			try {
				// accountid is sent only when non-empty; the other four keys are always put.
				JSONObject obj = new JSONObject();
				if (!StringUtil.isNullOrEmpty(accountid)) {
					obj.put("accountid", accountid);
				}
				obj.put("followtype", followtype);
				obj.put("id", id);
				obj.put("type", type);
				obj.put("communitytype", communitytype);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(ServerInterfaceDefinition.GET_THREAD_WEB,params,
						new ZhuanTiDetailForWebParser());
				return request;
			} catch (Exception e) {
			}
			return null;
		}
		
		public Request getMyselfInfo(String member) {
			try {
				// The member argument is sent as patientid.
				JSONObject obj = new JSONObject();
				obj.put("patientid", member);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				return new Request(ServerInterfaceDefinition.GET_PATIENT,params, new MyselfInfoParser());
			} catch (Exception e) {
			}
			return null;
		}
		
		public Request getHomeCareDetail(String bookedserviceid) {
			try {
				// The bookedserviceid argument is sent as bookedid; 1 is passed as the trailing
				// Request argument.
				JSONObject obj = new JSONObject();
				obj.put("bookedid", bookedserviceid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(ServerInterfaceDefinition.GET_HOMECARE_DETAIL,
						params, new OrderHomeCareDetailParser(), 1);
				return request;
			} catch (Exception e) {
			}
			return null;
		}
		
		public Request getAppintmentRegister(String bookedserviceid) {
			try {
				// Same body as getHomeCareDetail against the appointment endpoint, read by
				// AppintmentRegisterDetailParser.
				JSONObject obj = new JSONObject();
				obj.put("bookedid", bookedserviceid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(
						ServerInterfaceDefinition.GET_APPINTMENT_REGISTER_DETAIL,
						params, new AppintmentRegisterDetailParser(), 1);
				return request;
			} catch (Exception e) {
			}
			return null;
		}
		
		public Request getBookedServiceMotify(String bookedserviceid) {
			try {
				// Same bookedid body again, without the trailing 1, read by BookedServiceParser.
				JSONObject obj = new JSONObject();
				obj.put("bookedid", bookedserviceid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(
						ServerInterfaceDefinition.GET_BOOKERSERVICE_DETAIL_MOTIFY,
						params, new BookedServiceParser());
				return request;
			} catch (Exception e) {
			}
			return null;
		}
		public Request getCustCardListRequest(String accountid) {
			try {
				// accountid is the only key; the reply goes to CustCardListParser.
				JSONObject obj = new JSONObject();
				obj.put("accountid", accountid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(
						ServerInterfaceDefinition.GET_CUST_CARD_LIST, params,
						new CustCardListParser());
				return request;
			} catch (Exception e) {
			}
			return null;
		}
		
		public Request getCancleMsg(String bookedid) {
			try {
				// bookedid is the only key; the reply goes through SubBaseParser.
				JSONObject obj = new JSONObject();
				obj.put("bookedid", bookedid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(
						ServerInterfaceDefinition.GET_CANCLE_MSG, params,
						new SubBaseParser());
				return request;
			} catch (Exception e) {
			}
			return null;
		}

		public Request replaceOrderid(String orderid) {
			try {
				// orderid is the only key; the reply goes through SubBaseParser.
				JSONObject obj = new JSONObject();
				obj.put("orderid", orderid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(
						ServerInterfaceDefinition.GET__replaceorderid, params,
						new SubBaseParser());
				return request;
			} catch (Exception e) {
			}
			return null;
		}
		
		/**
		 * 查询订单能否替换
		 */
		public Request toMotifyDetailMsg(String bookedid) {
			try {
				// bookedid is the only key.
				JSONObject obj = new JSONObject();
				obj.put("bookedid", bookedid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(
						ServerInterfaceDefinition.GET_CAN_REPLACE_ORDER, params,
						new SubBaseParser());
				return request;
			} catch (Exception e) {
			}
			return null;
		}

		public Request getCancleCause(String bookedid) {
			try {
				// Fetches the cancel reasons; getCancleCauseOk sends the chosen reason.
				JSONObject obj = new JSONObject();
				obj.put("bookedid", bookedid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(
						ServerInterfaceDefinition.GET_CANCLE_CAUSE, params,
						new CanceCauseParser());
				return request;
			} catch (Exception e) {
			}
			return null;
		}

		public Request getCancleCauseOk(String bookedid, String causename) {
			try {
				// The chosen reason is sent under the key comment.
				JSONObject obj = new JSONObject();
				obj.put("bookedid", bookedid);
				obj.put("comment", causename);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(
						ServerInterfaceDefinition.GET_CANCLE_CAUSE_OK, params,
						new SubBaseParser());
				return request;
			} catch (Exception e) {
			}
			return null;
		}
	

    //支付
    public Request getPayFortranRequest(String accountid, String mobile, String orderid, String trantype, String trandesc, String callPlat, String coupids, String cards, String chargamount, String thirdpaytype) {
        Request request = null;
        try {
            // All ten values are put unconditionally; iscompany follows the company rule. The
            // reply goes to PayFortranParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            jsonObject.put("mobile", mobile);
            jsonObject.put("orderid", orderid);
            jsonObject.put("trantype", trantype);
            jsonObject.put("trandesc", trandesc);
            jsonObject.put("callPlat", callPlat);
            jsonObject.put("coupids", coupids);
            jsonObject.put("cards", cards);
            jsonObject.put("chargamount", chargamount);
            jsonObject.put("thirdpaytype", thirdpaytype);
            if (SharedPrefHelper.getInstance().getUserCompany() != null && SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1) {
                jsonObject.put("iscompany", "1");
            }

            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);

            request = new Request(ServerInterfaceDefinition.GET_PAY_FOR_TRAN, params, new PayFortranParser());
        } catch (Exception e) {
        }
        return request;
    }

    public Request getPayFortranRequest(String accountid,//用户
			 String mobile,//手机号
			 String orderid,//订单id
			 String trantype,//订单类型
			 String trandesc,//交易描述
			 String callPlat,//客户端类型
			 String coupids,//红包id
			 String cards,
			 String chargamount,// 充值金额
			 String thirdpaytype,//第三方支付类型
			 boolean isBnalance) {
        Request request = null;

        try {
            // Same body as the ten-argument overload plus balance "-1";
            // getCompanyPayFortranRequest sends "-2" to the same endpoint.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            jsonObject.put("mobile", mobile);
            jsonObject.put("orderid", orderid);
            jsonObject.put("trantype", trantype);
            jsonObject.put("trandesc", trandesc);
            jsonObject.put("callPlat", callPlat);
            jsonObject.put("coupids", coupids);
            jsonObject.put("cards", cards);
            jsonObject.put("chargamount", chargamount);
            jsonObject.put("thirdpaytype", thirdpaytype);
            jsonObject.put("balance", "-1");
            if (SharedPrefHelper.getInstance().getUserCompany() != null && SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1) {
                jsonObject.put("iscompany", "1");
            }

            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);

            request = new Request(ServerInterfaceDefinition.GET_PAY_FOR_TRAN, params, new PayFortranParser());
        } catch (Exception e) {
        }
        return request;
    }

    public Request getCompanyPayFortranRequest(String accountid,//用户
			 String mobile,//手机号
			 String orderid,//订单id
			 String trantype,//订单类型
			 String trandesc,//交易描述
			 String callPlat,//客户端类型
			 String coupids,//红包id
			 String cards,
			 String chargamount,// 充值金额
			 String thirdpaytype,//第三方支付类型
			 boolean isBnalance) {
        Request request = null;

        try {
            // Identical to the eleven-argument getPayFortranRequest except that balance is "-2".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            jsonObject.put("mobile", mobile);
            jsonObject.put("orderid", orderid);
            jsonObject.put("trantype", trantype);
            jsonObject.put("trandesc", trandesc);
            jsonObject.put("callPlat", callPlat);
            jsonObject.put("coupids", coupids);
            jsonObject.put("cards", cards);
            jsonObject.put("chargamount", chargamount);
            jsonObject.put("thirdpaytype", thirdpaytype);
            jsonObject.put("balance", "-2");
            if (SharedPrefHelper.getInstance().getUserCompany() != null && SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1) {
                jsonObject.put("iscompany", "1");
            }

            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);

            request = new Request(ServerInterfaceDefinition.GET_PAY_FOR_TRAN, params, new PayFortranParser());
        } catch (Exception e) {
        }
        return request;
    }


    public Request getOrderDetailDataRequest(String accountid, String trantype, String orderid) {
        Request request = null;
        try {
            // Three keys, always put; the reply goes to OrderDetailDataParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            jsonObject.put("orderid", orderid);
            jsonObject.put("trantype", trantype);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.INTO_ORDER_DETAIL, params, new OrderDetailDataParser());
        } catch (Exception e) {
        }
        return request;
    }

    public Request getNurseDetailRequest(String accountid, String cardid, String cardno, String cardordersnapid) {
        Request request = null;
        try {
            // Four keys, always put; the reply goes to NurseDetailParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            jsonObject.put("cardid", cardid);
            jsonObject.put("cardno", cardno);
            jsonObject.put("cardordersnapid", cardordersnapid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_NURSE_DETAIL, params, new NurseDetailParser());
        } catch (Exception e) {
        }
        return request;
    }


//获取回访卡片
    public Request getBackCardRequest(String accountid,  String cardordersnapid) {
        Request request = null;
        try {
            // Two keys; the reply goes to BackCardParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            jsonObject.put("cardordersnapid", cardordersnapid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_BACK_CARD, params, new BackCardParser());
        } catch (Exception e) {
        }
        return request;
    }

    //    确认任务接口
    public Request getPatientListRequest(String accountid, String homecareid) {
        Request request = null;
        try {
            // Confirms the service order for a homecare id; the reply goes to PatientListParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            jsonObject.put("homecareid", homecareid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.TO_CONFIRM_SERVICE_ORDER, params, new PatientListParser());
        } catch (Exception e) {
        }
        return request;
    }

    public Request getBackCard( String cardordersnapid,String msg) {
        Request request = null;
        try {
            // The message is sent as comment.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cardordersnapid", cardordersnapid);
            jsonObject.put("comment", msg);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_CANCLE_BACK_CARD, params, new SubBaseParser());
        } catch (Exception e) {
        }
        return request;
    }

    public Request getUnReadRequest(String accountid,String totype) {
        Request request = null;
        try {
            // Calls the same endpoint as getMyUnReadSysMsgRequest but with a hand-built body and
            // GetUnReadMessageParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            jsonObject.put("totype", totype);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_MY_UNREADSYSMSG, params, new GetUnReadMessageParser());
        } catch (Exception e) {
        }
        return request;
    }
    public Request getAPPAdvertisingInfo(String clienttype) {
        Request request = null;
        try {
            // Same as getAdvertisingInfo against GET_APP_ADVERTISING_INFO.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clienttype", clienttype);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("info", jsonString);
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            request = new Request(ServerInterfaceDefinition.GET_APP_ADVERTISING_INFO, params, new AdvertisementInfoParser());
        } catch (Exception e) {
        }
        return request;
    }

    public Request getReadAllMessage(String accountid) {
        Request request = null;
        try {
            // accountid is the only key; the reply goes through SubBaseParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_READ_ALL_MESSAGE, params, new SubBaseParser());
        } catch (Exception e) {
        }
        return request;
    }

    public Request getMyMessage(String accountid, String pagenum, String totype, String type, String pagesize) {
        Request request = null;
        try {
            // Five keys, all strings, always put.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            jsonObject.put("pagenum", pagenum);
            jsonObject.put("totype", totype);
            jsonObject.put("type", type);
            jsonObject.put("pagesize", pagesize);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_MY_MESSAGE, params, new GetMyMessageParser());
        } catch (Exception e) {
        }
        return request;
    }

    public Request getMessageInfo(String messageid, String accountid) {
        Request request = null;
        try {
            // Two keys; the reply goes to GetMessageInfoParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("messageid", messageid);
            jsonObject.put("accountid", accountid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_MESSAGE_INFO, params, new GetMessageInfoParser());
        } catch (Exception e) {
        }
        return request;
    }

    //获取医生评价接口
    public Request getDoctorComment(String staffid, String pagenum, String pagesize, String stafftype) {
        Request request = null;
        try {
            // Four keys; the reply goes to DoctorCommentParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("staffid", staffid);
            jsonObject.put("pagenum", pagenum);
            jsonObject.put("pagesize", pagesize);
            jsonObject.put("stafftype", stafftype);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_DOCTOR_COMMENT, params, new DoctorCommentParser());
        } catch (Exception e) {
        }
        return request;
    }
    //获取医生详情接口
    public Request getDoctorDetail(String doctorid, String customerid, String longitude,String latitude,String doctorphone) {
        Request request = null;
        try {
            // Five keys, always put; the reply goes to DoctorDetailParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorid", doctorid);
            jsonObject.put("customerid", customerid);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
            jsonObject.put("doctorphone", doctorphone);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_DOCTOR_DETAIL, params, new DoctorDetailParser());
        } catch (Exception e) {
        }
        return request;
    }


    public Request getDoctorDetailNew(String doctorphone, String clinicid) {
        Request request = null;
        try {
            // Identifies the doctor by phone and clinic; 1 is passed as the trailing Request
            // argument.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorphone", doctorphone);
            jsonObject.put("clinicid", clinicid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_DOCTOR_DETAIL_NEW, params, new DoctorDetailNewParser(), 1);
        } catch (Exception e) {
        }
        return request;
    }

    //获取护士详情接口
    public Request getNurseDetail(String nurseid) {
        Request request = null;
        try {
            // nurseid is the only key; the reply goes to NurseParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nurseid", nurseid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_NURSE_DETAIL1, params, new NurseParser());
        } catch (Exception e) {
        }
        return request;
    }

    //获取医生提供的服务
    public Request getDoctorService(String doctorid) {
        Request request = null;
        try {
            // The doctor and nurse service calls share DoctorServiceParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorid", doctorid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_DOCTOR_SERVICE, params, new DoctorServiceParser());
        } catch (Exception e) {
        }
        return request;
    }
    //获取护士提供的服务
    public Request getNurseService(String nurseid) {
        Request request = null;
        try {
            // Nurse counterpart of getDoctorService.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nurseid", nurseid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_NURSE_SERVICE, params, new DoctorServiceParser());
        } catch (Exception e) {
        }
        return request;
    }
    public Request getWorkHomeAddress(String doctorid) {
        Request request = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // Key doctorId in camel case; the list holds that id, or "" when it is null.
            jsonObject.put("doctorId", doctorid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            ArrayList<String> data = new ArrayList<String>();
            if (doctorid != null) {
                data.add(doctorid);
            } else {
                data.add("");
            }
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_WORKHOME_ADDRESS, data, params, new DoctorWorkHomeAddressParser(),1);
        } catch (Exception e) {
        }
        return request;
    }

    public Request getWorkHomeAddressClinic(String doctorphone) {
        Request request = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // The list holds doctorphone, or "" when it is null; 1 is passed as the trailing
            // Request argument.
            jsonObject.put("doctorphone", doctorphone);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            ArrayList<String> data = new ArrayList<String>();
            if (doctorphone != null) {
                data.add(doctorphone);
            } else {
                data.add("");
            }
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_WORKHOME_ADDRESSC_CLINIC, data, params, new DoctorWorkHomeAddressParser(),1);
        } catch (Exception e) {
        }
        return request;
    }

    public Request getWorkHomeTime(String doctorid, String setdate, String clinicid) {
        Request request = null;
        try {
            // auth is derived from the object before the auth key is added, and info is then
            // serialized again with it. The server therefore gets a single info parameter whose
            // auth covers the other keys only.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorid", doctorid);
            jsonObject.put("setdate", setdate);
            jsonObject.put("clinicid", clinicid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            // auth goes inside the info JSON for this endpoint
            jsonObject.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonObject.toJSONString());
            request = new Request(ServerInterfaceDefinition.GET_WORKHOME_TIME, params, new DoctorWorkHomeTimeParser(),1);
        } catch (Exception e) {
        }
        return request;
    }

    public Request getWorkHomeCalendar(String doctorid, String setdate) {
        Request request = null;
        try {
            // The list mirrors the JSON as doctorid then setdate, with "" for null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorid", doctorid);
            jsonObject.put("setdate", setdate);
            String jsonString = jsonObject.toJSONString();
            ArrayList<String> data = new ArrayList<String>();
            if (doctorid != null) {
                data.add(doctorid);
            } else {
                data.add("");
            }
            if (setdate != null) {
                data.add(setdate);
            } else {
                data.add("");
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_WORKHOME_BYCALENDAR, data, params, new DoctorWorkHomeCalendarParser(),1);
        } catch (Exception e) {
        }
        return request;
    }

    public Request getWorkHomeCalendarNewType(String doctorphone, String setdate) {
        Request request = null;
        try {
            // Same as getWorkHomeCalendar but keyed by doctorphone, against the _NEW endpoint.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorphone", doctorphone);
            jsonObject.put("setdate", setdate);
            String jsonString = jsonObject.toJSONString();
            ArrayList<String> data = new ArrayList<String>();
            if (doctorphone != null) {
                data.add(doctorphone);
            } else {
                data.add("");
            }
            if (setdate != null) {
                data.add(setdate);
            } else {
                data.add("");
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_WORKHOME_BYCALENDAR_NEW, data, params, new DoctorWorkHomeCalendarParser(),1);
        } catch (Exception e) {
        }
        return request;
    }

    public Request getWorkHomeCalendarAddress(String doctorid, String setdate) {
        Request request = null;
        try {
            // The list holds doctorid and setdate, with "" for null; the reply goes to
            // DoctorWorkHomeCalendarAddressParser.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorid", doctorid);
            jsonObject.put("setdate", setdate);
            String jsonString = jsonObject.toJSONString();
            ArrayList<String> data = new ArrayList<String>();
            if (doctorid != null) {
                data.add(doctorid);
            } else {
                data.add("");
            }
            if (setdate != null) {
                data.add(setdate);
            } else {
                data.add("");
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_WORKHOME_ADDRESS_BYCALENDAR, data, params, new DoctorWorkHomeCalendarAddressParser(),1);
        } catch (Exception e) {
        }
        return request;
    }

    public Request getWorkHomeCalendarTime(String doctorid, String setdate, String clinicid) {
        Request request = null;
        try {
            // The list order is doctorid, clinicid, setdate, with "" for null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorid", doctorid);
            jsonObject.put("clinicid", clinicid);
            jsonObject.put("setdate", setdate);
            String jsonString = jsonObject.toJSONString();
            ArrayList<String> data = new ArrayList<String>();
            if (doctorid != null) {
                data.add(doctorid);
            } else {
                data.add("");
            }
            if (clinicid != null) {
                data.add(clinicid);
            } else {
                data.add("");
            }
            if (setdate != null) {
                data.add(setdate);
            } else {
                data.add("");
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_WORKHOME_TIME_BYCALENDAR, data, params, new DoctorWorkHomeCalendarTimeParser(),1);
        } catch (Exception e) {
        }
        return request;
    }

   
    public Request getTips(String bookedDate) {
        Request request = null;
        try {
            // auth comes from getAuthJsonObject1 rather than getAuthJsonObject and is nested
            // inside info.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bookedDate", bookedDate);
            String jsonString = jsonObject.toJSONString();
            HashMap<String, String> params = new HashMap<String, String>();
            jsonObject.put("auth", softApplication.getAuthJsonObject1(jsonString));
            params.put("info", jsonObject.toJSONString());
            request = new Request(ServerInterfaceDefinition.GET_TIPS, params, new SubBaseParser(),1);
        } catch (Exception e) {
        }
        return request;
    }


    /**
     * 门诊科室
     */
    public Request getFirstLevelDeptByClinicRequest1(String parentid) {
        Request request = null;
        try {
            // parentid is the only key; the reply goes to FirstLevelDeptByClinicParser1.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("parentid", parentid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            request = new Request(ServerInterfaceDefinition.GET_FIRST_LEVEL_DEPTBYCLINIC1, params, new FirstLevelDeptByClinicParser1());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return request;
    }



	public Request getOrderDocter(String accountid, String stafftype,
			String staffid, String bookdate, String bookaddress,
			String contactmobile, String customername, String customersexcode,
			String customerbirthday, String isprepay, String orderfrom,
			String chargemoney, String clinicid, String clinicname,
			String productroomid, String symptomdesc, String customeridcard) {
		Request request = null;
		try {
			// Keys are sent only when non-empty; bookaddress is always put and customeridcard is
			// "" when missing.
			JSONObject object = new JSONObject();
			object.put("accountid", accountid);
			if (!StringUtil.isNullOrEmpty(orderfrom)) {
				object.put("orderfrom", orderfrom);// 客户标记
			}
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
			// Same picked-city fallback as the other booking calls.
			object.put("locationcitybymap",StringUtil.isNullOrEmpty(cityname)?SharedPrefHelper.getInstance().getCityName():cityname);

			if(SharedPrefHelper.getInstance().getUserCompany()!=null&&SharedPrefHelper.getInstance().getCompanyInternetBtn()==1)
			{
				object.put("iscompany", "1");
			}
			String jsonString = object.toJSONString();// 最后进行格式转换
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_DO_ADD_BOOKED,
					params, new MyYuYueDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return request;
	}

	public Request getOrderDocterForClinic(String accountid, String stafftype,
			String staffid, String bookdate, String bookaddress,
			String contactmobile, String customername, String customersexcode,
			String customerbirthday, String isprepay, String orderfrom,
			String chargemoney, String clinicid, String clinicname,
			String productroomid, String symptomdesc, String customeridcard,List<Map<String,String>> imagearray) {
		Request request = null;
		try {
			// Adds listImages from the caller's list and sends staffid as doctorid; auth is nested
			// inside info.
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
			// The list is put unchanged.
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
			// auth is derived from the JSON without auth, then added.
			object.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", object.toJSONString());
			request = new Request(ServerInterfaceDefinition.GET_DO_ADD_BOOKED_FOR_CLINIC,
					params, new MyYuYueDetailParser(),1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return request;
	}

	public Request getOrderDocterForClinicNew(String accountid, String stafftype,
			String staffid, String bookdate, String bookaddress,
			String contactmobile, String customername, String customersexcode,
			String customerbirthday, String isprepay, String orderfrom,
			String chargemoney, String clinicid, String clinicname,
			String productroomid, String symptomdesc, String customeridcard,List<Map<String,String>> imagearray,String staffname) {
		Request request = null;
		try {
			// Same as getOrderDocterForClinic against the _NEW endpoint.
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
			// auth is derived from the JSON without auth, then added.
			object.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", object.toJSONString());
			request = new Request(ServerInterfaceDefinition.GET_DO_ADD_BOOKED_FOR_CLINIC_NEW,
					params, new MyYuYueDetailParser(),1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return request;
	}

	public Request updateFileImage() {
		Request request = null;
		try {
			// Built without a parameter map, using the two-argument Request constructor.
			request = new Request(ServerInterfaceDefinition.UPDATE_IMAGE_ARRAY,
					new updateImageParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request updateVideoImage() {
		Request request = null;
		try {
			// Video counterpart of updateFileImage, read by the same parser.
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
			// Empty body.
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

	public Request getDetailByIntentionAnswer(String clinicid,
			String doctorid, String accountid, String mobile, String comment,
			String intention, String name) {
		Request request = null;
		try {
			// The name argument is sent as cname.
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
			// activeid is the only key; the reply goes to GetShareContentParser.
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
			// accountid is the only key; the reply goes to GetPhoneDoctorTypeParser.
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
			// pagesize is an int, serialized as a number.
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
			// Fetches the reasons; getPhoneCancleCauseOk sends the chosen one.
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
			// The reason is sent as reasonstr.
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
			// Two keys; the reply goes through SubBaseParser.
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

	public Request getOrderStatistic() {
		Request request = null;
		try {
			// Empty body; 10 is passed as the trailing Request argument.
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
			// Same as getOrderStatistic for video statistics.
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
			// Same as getOrderStatistic.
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
			// Two keys; the reply goes to UserCommentParser.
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

	public Request getCommentCommit(String customerid, String consultid,
			String bookedid, String leveltype, String attitudetype,
			String content, String staffid, String stafftype,
			String commentid, String tranid, String trantype, String tagdesc) {
		Request request = null;
		try {
			JSONObject object = new JSONObject();
			object.put("customerid", customerid);
			// Each optional key is sent only when non-null; customerid is always put.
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
	
	/**
	 * 获得评价列表
	 */
	public Request getUserClinicAssess(String clinicid,String pagenum,String pagesize) {
		Request request = null;
		try {
			// Three keys; the reply goes to ClinicUserCommentParser.
			JSONObject jo_body = new JSONObject();
			jo_body.put("clinicid", clinicid);
			jo_body.put("pagenum", pagenum);
			jo_body.put("pagesize", pagesize);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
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
			// pagenum is sent as startCount; searchkeyword is sent only when non-empty.
			jo_body.put("startCount", pagenum);
			jo_body.put("pageSize", pagesize);
			jo_body.put("citycode", citycode);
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
			// Same parser as getClinicProductListRequest.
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
			// Two keys; the reply goes to GetShareUrlParser.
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
			// direction is fixed at "1"; orderid is sent only when non-null.
			if(orderid != null)
			jo_body.put("orderid", orderid);
			jo_body.put("direction","1");
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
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
			// direction comes from the caller; bookedid is sent only when non-null; the reply goes
			// to SubYiHuBaseParser.
			if(bookedid != null)
			jo_body.put("bookedid", bookedid);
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
			// Both keys are sent only when doctorid is non-null.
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
			// nurseid is sent only when non-null.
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
			// homecaredid is the only key.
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
			// begintime is the only key.
			jo_body.put("begintime",begintime);
		    String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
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
			// Two keys; the reply goes to GetHospitalParser.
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
			// citycode is sent only when non-null.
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
			// Keys in camel case.
			jo_body.put("serviceTime",serviceTime);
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
			// accountid is the only key.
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
			// Keys accountId, pageNo and pageSize.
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
			// accountid is the only key.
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
			// accountid is the only key.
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
			// The unpaid counterpart of getComboList.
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
        	// consultationClientType is fixed to "CUSTOMER".
        	jo_body.put("consultationClientType", "CUSTOMER");
        	String jsonInfo = jo_body.toJSONString();
 			Map<String, String> params = new HashMap<String, String>();
 			params.put("auth",softApplication.getAuthJsonObject(jsonInfo));
 			params.put("info", jsonInfo);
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
        	// consultationClientType is fixed to "CUSTOMER".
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
            // Four keys; 1 is passed as the trailing Request argument.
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
            // Same body as getHomeCareList against the appointment endpoint.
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
			// accountid is the only key.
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
    		// Empty body sent to GET_NO_PAY_ORDER, the endpoint getNoPayOrder uses.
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
			// Every key is put unconditionally, and locationcitybymap comes from the argument
			// rather than from stored preferences.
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
			jo_body.put("customerbirthday", customerbirthday);
			jo_body.put("symptomdesc", symptomdesc);
			jo_body.put("orderfrom", orderfrom);
			jo_body.put("isprepay", isprepay);
			jo_body.put("chargemoney", chargemoney);
			jo_body.put("homecareid", homecareid);
			jo_body.put("homecarebookedname", homecarebookedname);
			jo_body.put("hasticket", hasticket);
			jo_body.put("hospitalId", hospitalId);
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
			// Two-argument overload of getQuestionList.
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
			ArrayList<String> list = new ArrayList<String>();
			// The list holds the token; 2 is passed as the trailing Request argument.
			list.add(token);
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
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
			// The overload with an int page.
			jo_body.put("operate", operate);
			jo_body.put("type", type);
			jo_body.put("size", size);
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
		    // accountid is the only key.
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
	

	public Request getAlertActiveStatus() {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			String info = jsonObject.toJSONString();
			// Empty list and map; 2 is passed as the trailing Request argument.
			ArrayList<String> params = new ArrayList<String>();
			HashMap<String, String> paramsMap = new HashMap<String, String>();
			request = new Request(
					ServerInterfaceDefinition.GET_ALERT_ACTIVE_STATUS, params,
					paramsMap, new AlertActivePaser(), 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getConsultationInfoList(String consultationAccountId) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("consultationAccountId", consultationAccountId);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			// The list holds consultationAccountId, or "" when it is null.
			if (consultationAccountId != null) {
				params.add(consultationAccountId);
			} else {
				params.add("");
			}
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_CONSULTATIONPATIENTS_INFO,
					params, paramsMap, new GroupConsultationParser(),
					1);
		} catch (Exception e) {
		}
		return request;
	}

	public Request getConsultationFlow() {
		Request request = null;
		try {
			// Empty body.
			JSONObject jsonObject = new JSONObject();
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_CONSULTATION_NOTICE,
					paramsMap, new GroupAlertFlowParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request getConsultationRecommendAdress() {
		Request request = null;
		try {
			// Empty body.
			JSONObject jsonObject = new JSONObject();
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_CONSULTATION_RECOMMEND_ADRESS,
					paramsMap, new GroupDialogAdressParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request getOrderChanPinPrice(String areaID, String homeCareTypeId) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// Keys areaId and homeCareTypeId; auth is not derived from info here.
			jsonObject.put("areaId", areaID);
			jsonObject.put("homeCareTypeId", homeCareTypeId);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			if (areaID != null) {
				params.add(areaID);
			} else {
				params.add("");
			}
			if (homeCareTypeId != null) {
				params.add(homeCareTypeId);
			} else {
				params.add("");
			}
			paramsMap.put("auth", "");
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_ORDER_CHANPIN_PRICE, params,
					paramsMap, new OrderChanPinPriceParser(), 1);
		} catch (Exception e) {
		}
		return request;
	}

	public Request getConsultationGroupPrice() {
		Request request = null;
		try {
			// Empty body.
			JSONObject jsonObject = new JSONObject();
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_CONSULTATION_GROUPPRICE,
					paramsMap, new SubmitGroupInfoPriceParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request getConsultationMerit() {
		Request request = null;
		try {
			// Empty body.
			JSONObject jsonObject = new JSONObject();
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_CONSULTATION_GETCONSULTATIONMERIT,
					paramsMap, new GroupCompanyInfoParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request addConsultationInfoList(

			String consultationRelationPerson,
			String consultationRelationPhone, String consultationAccountId,
			String consultationComment, String consultationEndDate,
			String customerAge, String customerCard, String customerName,
			String customerPhone, String customerSexCode,
			String diagnosisHistory, String homeAddress, String patientKeeper,
			String patientKeeperPhone, String consultationStartDate,
			String consultationExpert, String expectConsultationAddress,
			String consultationMode, List<Map<String, String>> imagearray) {
		Request request = null;
		try {
			// imageMaterial holds the list; auth is nested inside info.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("consultationRelationPerson",
					consultationRelationPerson);
			jsonObject.put("consultationRelationPhone",
					consultationRelationPhone);
			jsonObject.put("consultationAccountId", consultationAccountId);
			jsonObject.put("consultationComment", consultationComment);
			jsonObject.put("consultationEndDate", consultationEndDate);
			jsonObject.put("customerAge", customerAge);
			jsonObject.put("customerCard", customerCard);
			jsonObject.put("customerName", customerName);
			jsonObject.put("customerPhone", customerPhone);
			jsonObject.put("customerSexCode", customerSexCode);
			jsonObject.put("diagnosisHistory", diagnosisHistory);
			jsonObject.put("homeAddress", homeAddress);
			jsonObject.put("patientKeeper", patientKeeper);
			jsonObject.put("patientKeeperPhone", patientKeeperPhone);
			jsonObject.put("consultationStartDate", consultationStartDate);
			jsonObject.put("consultationExpert", consultationExpert);
			jsonObject.put("expectConsultationAddress",
					expectConsultationAddress);
			jsonObject.put("consultationMode", consultationMode);
			jsonObject.put("imageMaterial", imagearray);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			// auth is derived from the JSON without auth, then added.
			jsonObject.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", jsonObject.toJSONString());
			request = new Request(
					ServerInterfaceDefinition.GET_CONSULTATION_ADDCONSULTATION,
					paramsMap, new SubmitGroupInfoListParser(), 1);
		} catch (Exception e) {
		}
		return request;
	}

	public Request group_updateFileImage() {
		Request request = null;
		try {
			// Built without a parameter map.
			request = new Request(
					ServerInterfaceDefinition.GROUP_UPDATE_IMAGE_ARRAY,
					new updateImageParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request loadFileImage() {
		Request request = null;
		try {
			// Built without a parameter map.
			request = new Request(ServerInterfaceDefinition.GENERATE_IMGURL,
					new LoadFileParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request getConsultationOrderDetail(String consultationId,
			String areaId) {
		Request request = null;
		try {
			// consultationClientType is fixed to "CUSTOMER".
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("consultationId", consultationId);
			jsonObject.put("areaId", areaId);
			jsonObject.put("consultationClientType", "CUSTOMER");
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			if (consultationId != null) {
				params.add(consultationId);
			} else {
				params.add("");
			}
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_CONSULTATION_ORDERDETAIL,
					params, paramsMap, new GroupOrderDetailParser(),
					1);
		} catch (Exception e) {
		}
		return request;
	}

	public Request getMyHomeCareNurseData(String customerAccountId,
			String homeCareType) {
		Request request = null;
		try {
			// The list holds both values, with "" for null.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customerAccountId", customerAccountId);
			jsonObject.put("homeCareType", homeCareType);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			if (customerAccountId != null) {
				params.add(customerAccountId);
			} else {
				params.add("");
			}
			if (homeCareType != null) {
				params.add(homeCareType);
			} else {
				params.add("");
			}
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_HOMECARE_MYNURSE, params,
					paramsMap, new MyHomeCareNurseParser(), 1);
		} catch (Exception e) {
		}
		return request;
	}

	public Request getMyHomeCareNurseSeiviceOrder(String customerId,
			String staffId, String staffType) {
		Request request = null;
		try {
			// The list holds three values, with "" for null.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customerId", customerId);
			jsonObject.put("staffId", staffId);
			jsonObject.put("staffType", staffType);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			if (customerId != null) {
				params.add(customerId);
			} else {
				params.add("");
			}
			if (staffId != null) {
				params.add(staffId);
			} else {
				params.add("");
			}
			if (staffType != null) {
				params.add(staffType);
			} else {
				params.add("");
			}
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_HOMECARE_MYNURSE_SERVICE_ORDER,
					params, paramsMap, new MyHomeCareNurseOrderParser(),
					1);
		} catch (Exception e) {
		}
		return request;
	}

	public Request getMyHomeCareAlertContent(String homecareid) {
		Request request = null;
		try {
			// homecareid is the only key.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("homecareid", homecareid);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			if (homecareid != null) {
				params.add(homecareid);
			}
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_HOMECARE_ALERT_CONTENT,
					paramsMap, new HomeCareAlertContentParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request getOrderAddHardCostsPrices() {
		Request request = null;
		try {
			// Empty body.
			JSONObject jsonObject = new JSONObject();
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_ORDER_ADD_HARD_COSTS_PRICES,
					paramsMap, new OrderHardCostsParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request getDownOrderHardCosts(String accountid, String bookedid,
			String orderid, String award) {
		Request request = null;
		try {
			// Four keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("bookedid", bookedid);
			jsonObject.put("orderid", orderid);
			jsonObject.put("award", award);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			if (accountid != null) {
				params.add(accountid);
			}
			if (bookedid != null) {
				params.add(bookedid);
			}
			if (orderid != null) {
				params.add(orderid);
			}
			if (award != null) {
				params.add(accountid);
			}
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_DOWN_ORDER_ADD_HARD_COSTS,
					paramsMap, new DownOrderAddHardCostsParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request getRemindDoctorOrderList(String order_on) {
		Request request = null;
		try {
			// The key is order_on; 4 is passed as the trailing Request argument.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("order_on", order_on);
			String info = jsonObject.toJSONString();

			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			params.add(order_on);
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.USERORDER_LIST_ORDER_REMIND_DOCTOR,
					params, paramsMap, new RemindDoctorOrderListParser(),
					4);
			Log.e("11paramsMap", paramsMap.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getPrivateDoctorOrderListDetails(String order_no) {
		Request request = null;
		try {
			// The key is order_no.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("order_no", order_no);
			String info = jsonObject.toJSONString();

			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			params.add(order_no);
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.USERORDER_LIST_ORDER_DETAILS,
					params, paramsMap, new PrivateDoctorDetailsParser(),
					4);
			Log.e("11paramsMap", paramsMap.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getOrderTime(String order_on) {
		Request request = null;
		try {
			// The key is order_on.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("order_on", order_on);
			String info = jsonObject.toJSONString();

			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			params.add(order_on);
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_ORDER_TIME,
					params, paramsMap, new PrivateDoctorGetOrderTimeParser(),
					4);
			Log.e("11paramsMap", paramsMap.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getDoctorGetPatientDetails(String mobile_no) {
		Request request = null;
		try {
			// The mobile_no argument is sent as mobile.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mobile", mobile_no);
			String info = jsonObject.toJSONString();

			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			params.add(mobile_no);
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.DOCTORORDER_GET_PATIENT_DETAILS,
					params, paramsMap, new PrivateDoctorGetUserInfoParser(),
					4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getDoctorGetPatientServiceData(String doctorId, String userId) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("doctorId", doctorId);
			jsonObject.put("userId", userId);
			String info = jsonObject.toJSONString();

			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			params.add(doctorId);
			params.add(userId);
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.DOCTORORDER_GET_PATIENT_SERVICE_DATA,
					params, paramsMap, new PrivateDoctorUserServiceDataParser(),
					4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getVideoStaffMobile(String accountid, String servicetype,
			String stafftype, String cardno) {
		Request request = null;
		try {
			// Four keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("servicetype", servicetype);
			jsonObject.put("stafftype", stafftype);
			jsonObject.put("cardno", cardno);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			if (accountid != null) {
				params.add(accountid);
			}
			params.add(servicetype);
			params.add(stafftype);
			params.add(cardno);
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_VIDEO_STAFF_MOBILE,
					paramsMap, new VideoStaffMobileParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request getAddVideoRecord(String accountid, String meetingid,
			String staffmobile, String servetype, String stafftype,
			String cardno) {
		Request request = null;
		try {
			// Six keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("meetingid", meetingid);
			jsonObject.put("staffmobile", staffmobile);
			jsonObject.put("servetype", servetype);
			jsonObject.put("stafftype", stafftype);
			jsonObject.put("cardno", cardno);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			if (accountid != null) {
				params.add(accountid);
			}
			params.add(meetingid);
			params.add(staffmobile);
			params.add(servetype);
			params.add(stafftype);
			params.add(cardno);

			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(ServerInterfaceDefinition.Add_VIDEO_RECORD,
					paramsMap, new AddVideoRecordParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request getCheckUserCanVideo(String accountid) {
		Request request = null;
		try {
			// accountid is the only key.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			if (accountid != null) {
				params.add(accountid);
			}
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.CHECK_USER_CAN_VIDEO, paramsMap,
					new CheckUserCanVIdeoParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request getUpdateVideoReord(String id, String status) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			jsonObject.put("status", status);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			if (id != null) {
				params.add(id);
			}
			params.add(status);

			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(ServerInterfaceDefinition.UPDATE_VIDEO_RECORD,
					paramsMap, new UpdateVideoRecordParser());
		} catch (Exception e) {
		}
		return request;
	}

	public Request imageCaptchaGetRequest(BaseRequest baseRequest) {
		Request request = null;
		try {
			// Built by reflection; 10 is passed as the trailing Request argument.
			Map<String, String> params = setRequestData(baseRequest);
			request = new Request(ServerInterfaceDefinition.IMAGE_CAPTCHA,
					params, new ImageCaptchaParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	public Request imageCaptchaCheckRequest(BaseRequest baseRequest) {
		Request request = null;
		try {
			// Same as imageCaptchaGetRequest against the check endpoint.
			Map<String, String> params = setRequestData(baseRequest);
			request = new Request(ServerInterfaceDefinition.CHECK_IMAGE_CAPTCHA,
					params, new ImageCaptchaParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getConsultationReportByOrderCode(String orderCode) {
		Request request = null;
		try {
			// orderCode is the only key.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderCode", orderCode);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			if (orderCode != null) {
				params.add(orderCode);
			} else {
				params.add("");
			}
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.GET_CONSULTATION_BY_ORDERCODE,
					paramsMap, new GroupOrderDetailParser(), 1);
		} catch (Exception e) {
		}
		return request;
	}

	// 找回密码：获取短信验证码
	public Request getFindSMSCode(BaseRequest request) {
		Request request2 = null;
		// Built by reflection.
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_FIND_SMS_CODE,
					setRequestData(request), new GetSmsCodeParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 找回密码：手机号+短信验证码
	public Request getFindPswRequest(String mobile, String captcha) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mobile", mobile);
			jsonObject.put("captcha", captcha);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.GET_FIND_PSW, paramsMap,
					new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 一次就诊的病历：医嘱和门诊病历
	public Request getMedicalRecordNew(String treatmentid, String documentid) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("treatmentid", treatmentid);
			jsonObject.put("documentid", documentid);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.GET_MEDICAL_RECORD_NEW, paramsMap,
					new MedicalRecordNewParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 我的服务卡
	public Request getPrdCardMyServer(String accountid) {
		Request request = null;
		try {
			// accountid is the only key.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.GET_PRD_CARD_MY_SERVER, paramsMap,
					new MyServiceParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 把服务卡密码以短信发到用户手机
	public Request getCardPassword(String hospitalCode, String cardid) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("hospitalCode", hospitalCode);
			jsonObject.put("cardid", cardid);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.GET_CARD_PASSWORD, paramsMap,
					new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// ------------------------------ 服务（myfuwu）页面用到的请求 ------------------------------

	/**
	 * 医生/护士列表（按条件筛选、分页）
	 */
	public Request getYiShengListRequest(GetYiShengListRequest request) {
		Request request2 = null;
		// Parsed with GuanZhuParser.
		try {
			request2 = new Request(ServerInterfaceDefinition.GET_YISHENG_LIST,
					setRequestData(request), new GuanZhuParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 医生列表的筛选条件：0 专业，1 科室，2 疾病，3 地区
	 */
	public Request getSearchConditionRequest(int type, BaseRequest request) {
		Request request2 = null;
		// Any type other than 0 to 3 returns null before the request is built.
		ServerInterfaceDefinition definition = null;
		switch (type) {
		case 0:
			definition = ServerInterfaceDefinition.GET_SEARCH_ZHUANYE;
			break;
		case 1:
			definition = ServerInterfaceDefinition.GET_SEARCH_KESHI;
			break;
		case 2:
			definition = ServerInterfaceDefinition.GET_SEARCH_JIBING;
			break;
		case 3:
			definition = ServerInterfaceDefinition.GET_SEARCH_DIQU;
			break;
		default:
			return null;
		}
		try {
			request2 = new Request(definition, setRequestData(request), new SearchConditionParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 全部科室
	 */
	public Request getAllDepts() {
		Request request = null;
		try {
			// Sends a fresh BaseRequest.
			request = new Request(ServerInterfaceDefinition.GET_ALL_DEPTS,
					setRequestData(new BaseRequest()), new AllDeptsListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 全部医院
	 */
	public Request getAllYiYuan() {
		Request request = null;
		try {
			// Sends a fresh BaseRequest.
			request = new Request(ServerInterfaceDefinition.GET_ALL_YIYUAN,
					setRequestData(new BaseRequest()), new AllYiYuanParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 既往病史的可选项和已选项
	 */
	public Request getAllergicMedicalHistoryDataRequest(String accountid, String patientid) {
		// Delegates to getAllergicInfoRequest.
		return getAllergicInfoRequest(ServerInterfaceDefinition.GET_PAST_MEDICAL_HISTORY, accountid, patientid);
	}

	/**
	 * 过敏史的可选项和已选项
	 */
	public Request getAllergicDataRequest(String accountid, String patientid) {
		// Delegates to getAllergicInfoRequest.
		return getAllergicInfoRequest(ServerInterfaceDefinition.GET_ALLERGIC_DATA, accountid, patientid);
	}

	private Request getAllergicInfoRequest(ServerInterfaceDefinition definition, String accountid, String patientid) {
		// Shared body for both allergic calls.
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(definition, params, new AllergicMedicalHistoryInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 保存过敏史
	 */
	public Request addAllergicStrRequest(String accountid, String patientid, String allergicstr) {
		Request request = null;
		try {
			// Three keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			jsonObject.put("allergicstr", allergicstr);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.ADD_ALLERGIC_STR, params, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 保存既往病史
	 */
	public Request addPastMedicalHistoryRequest(String accountid, String patientid, String pastmedicalhistory) {
		Request request = null;
		try {
			// Three keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			jsonObject.put("pastmedicalhistory", pastmedicalhistory);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.ADD_PAST_MEDICAL_HISTORY, params, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 就诊人的健康档案基本信息
	 */
	public Request getBasicalPersonHealthData(String patientid, String accountid) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("patientid", patientid);
			jsonObject.put("accountid", accountid);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_BASICAL_PERSON_HEALTH_DATA, params,
					new BasicalPersonHealthDataParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 登录用户本人的健康档案基本信息
	 */
	public Request getBasicalPersonHealthDataByAccountId(String accountid) {
		Request request = null;
		try {
			// accountid is the only key.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_BASICAL_PERSON_HEALTH_DATA_BY_ACCOUNTID, params,
					new BasicalPersonHealthDataParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 健康档案菜单
	 */
	public Request getHealthRecordMenuList() {
		Request request = null;
		try {
			// Sends a fresh BaseRequest.
			request = new Request(ServerInterfaceDefinition.GET_HEALTH_RECORD_MENU_LIST,
					setRequestData(new BaseRequest()), new HealthRecordMenuParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 居家护理订单详情
	 */
	public Request getBookedService(String bookedid) {
		Request request = null;
		try {
			// bookedid is the only key.
			JSONObject obj = new JSONObject();
			obj.put("bookedid", bookedid);
			String info = obj.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_BOOKED_SERVICE, params, new BookedServiceParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 医生/护士服务包列表（isDoc 区分医生或护士，可按地区和专科筛选）
	 */
	public Request getCardHomecareListRequest(int startCount, int pageSize, String isDoc, String areacode,
			String medcatalogid) {
		try {
			// startCount and pageSize are ints.
			JSONObject object = new JSONObject();
			object.put("startCount", startCount);
			object.put("pageSize", pageSize);
			object.put("isDoc", isDoc);
			object.put("areacode", areacode);
			object.put("medcatalogid", medcatalogid);
			String info = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			return new Request(ServerInterfaceDefinition.GET_CARD_HOMECARE_LIST, params, new HomePageListParser());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 医生服务的专科分类
	 */
	public Request getShopMailBannerForDoctor() {
		Request request = null;
		try {
			// Sends a fresh BaseRequest.
			request = new Request(ServerInterfaceDefinition.GET_SHOPMAIL_BANNER_FOR_DOCTOR,
					setRequestData(new BaseRequest()), new ShopMailBannerForDoctorAndNurseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 护士服务的专科分类
	 */
	public Request getShopMailBannerForNurse() {
		Request request = null;
		try {
			// Sends a fresh BaseRequest.
			request = new Request(ServerInterfaceDefinition.GET_SHOPMAIL_BANNER_FOR_NURSE,
					setRequestData(new BaseRequest()), new ShopMailBannerForDoctorAndNurseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 体征折线图数据，flag 为体征类型
	 */
	public Request getChartLineDataRequest(String accountid, String patientid, int flag) {
		Request request = null;
		try {
			// flag is an int, serialized as a number.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			jsonObject.put("flag", flag);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_CHART_LINE_DATA, params, new ChartLineDataParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 上传检查报告（图片随 FormFile 一起上传）
	 */
	public Request getCheckReportPictureInfoRequest(String accountid, String patientid, String name,
			String hospital, String classroom, String meddesc, String date) {
		Request request = null;
		try {
			// Seven keys.
			JSONObject object = new JSONObject();
			object.put("accountid", accountid);
			object.put("patientid", patientid);
			object.put("name", name);
			object.put("hospital", hospital);
			object.put("classroom", classroom);
			object.put("meddesc", meddesc);
			object.put("date", date);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.ADD_CHECK_REPORT_PICTURE, params, new PublishParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 医生某天的排班时间段
	 */
	public Request getChooseYuYueDateRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Parsed with YiShengRiChengParser.
			request2 = new Request(ServerInterfaceDefinition.GET_CHOOSE_YUYUE_DATE,
					setRequestData(request), new YiShengRiChengParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 门诊医生某天的排班时间段
	 */
	public Request getClinicDoctorScheduleTime(BaseRequest request) {
		Request request2 = null;
		try {
			// Parsed with YiShengRiChengParser.
			request2 = new Request(ServerInterfaceDefinition.GET_CLINIC_DOCTOR_SCHEDULE_TIME,
					setRequestData(request), new YiShengRiChengParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 医生/护士的基本信息
	 */
	public Request getDocInfo(String staffid) {
		Request request = null;
		try {
			// staffid is the only key.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("staffid", staffid);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_DOC_INFO, params, new DocOrNurInfoParser2());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 医生/护士的用户评价（分页）
	 */
	public Request getCommentList(String staffid, String count, String page) {
		Request request = null;
		try {
			// Three keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("staffid", staffid);
			jsonObject.put("count", count);
			jsonObject.put("page", page);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_COMMENT_LIST, params, new UserAlueCommentParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 医生或护士的主页详情
	 */
	public Request getDoctorDetailByDoctorid(String id, boolean isdoctor, String customerid) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// doctorid or nurseid; customerid only when valid.
			if (isdoctor) {
				jsonObject.put("doctorid", id);
			} else {
				jsonObject.put("nurseid", id);
			}
			if (StringUtil.isNotNull(customerid)) {
				jsonObject.put("customerid", customerid);
			}
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_DOCTOR_DETAIL_BY_DOCTORID, params,
					new MineHomePageParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 用药记录
	 */
	public Request getDrugsHistory(String patientid, String accountid) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("patientid", patientid);
			jsonObject.put("accountid", accountid);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_DRUGS_HISTORY, params, new MedicationRecordParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 名医风采
	 */
	public Request getFengCai(BaseRequest request) {
		Request request2 = null;
		try {
			// Parsed with MyFengcCai.
			request2 = new Request(ServerInterfaceDefinition.GET_MINGYI_FENGCAI,
					setRequestData(request), new MyFengcCai());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 护理产品列表
	 */
	public Request getHomecareTypes(String startCount, String pageSize, String tagid) {
		Request request = null;
		try {
			// Three keys.
			JSONObject jo_body = new JSONObject();
			jo_body.put("startCount", startCount);
			jo_body.put("pageSize", pageSize);
			jo_body.put("tagid", tagid);
			String jsonInfo = jo_body.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonInfo));
			params.put("info", jsonInfo);
			request = new Request(ServerInterfaceDefinition.GET_HOMECARE_TYPES, params, new HuLiChanPingParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 一键预约护理的默认护理产品详情
	 */
	public Request getHuLiChanPinetails() {
		Request request = null;
		try {
			// Empty body.
			JSONObject jsonObject = new JSONObject();
			String jsonString = jsonObject.toJSONString();
			Map<String, String> data = new HashMap<>();
			data.put("auth", softApplication.getAuthJsonObject(jsonString));
			data.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_HULIDETAILS, data, new HuLiChanPingXiangQingParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 健康管理详情
	 */
	public Request getJianKangGuanLiDetail(String title) {
		Request request = null;
		try {
			// title is the only key.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("title", title);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_JIANKANG_GUANLI_DETAIL, params,
					new JianKangGuanLiParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 客服列表
	 */
	public Request getKeFuListRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_KEFU_LIST,
					setRequestData(request), new KeFuParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 最近一次测量的体征数据
	 */
	public Request getLastMeasureDataRequest(String accountid, String patientid) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_LAST_MEASURE_DATA, params,
					new LastMeasureDataInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 电话咨询的医生列表
	 */
	public Request getPhoneDoctorList(String citycode, String name, String deptid, String ruleke,
			String pagenum, String pagesize) {
		// Delegates to getPhoneStaffList.
		return getPhoneStaffList(ServerInterfaceDefinition.GET_PHONE_DOCTOR_LIST, citycode, name, deptid, ruleke,
				pagenum, pagesize);
	}

	/**
	 * 电话咨询的护士列表
	 */
	public Request getPhoneNurseList(String citycode, String name, String deptid, String ruleke,
			String pagenum, String pagesize) {
		// Delegates to getPhoneStaffList.
		return getPhoneStaffList(ServerInterfaceDefinition.GET_PHONE_NURSE_LIST, citycode, name, deptid, ruleke,
				pagenum, pagesize);
	}

	private Request getPhoneStaffList(ServerInterfaceDefinition definition, String citycode, String name,
			String deptid, String ruleke, String pagenum, String pagesize) {
		// Six keys.
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("citycode", citycode);
			jsonObject.put("name", name);
			jsonObject.put("deptid", deptid);
			jsonObject.put("ruleke", ruleke);
			jsonObject.put("pagenum", pagenum);
			jsonObject.put("pagesize", pagesize);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(definition, params, new PhoneDoctorListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 电话咨询列表的排序规则
	 */
	public Request getPhoneDoctorSort() {
		Request request = null;
		try {
			// Sends a fresh BaseRequest.
			request = new Request(ServerInterfaceDefinition.GET_PHONE_DOCTOR_SORT,
					setRequestData(new BaseRequest()), new PhoneDoctorSortListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 最新的体征数据（体重、血压、血糖、体温）
	 */
	public Request getPhysicalSignData(String patientid, String accountid) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("patientid", patientid);
			jsonObject.put("accountid", accountid);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_PHYSICAL_SIGN_DATA, params, new PhysicalSignParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 门诊某天的排班
	 */
	public Request getScheduleByDate(String date, String clinicId) {
		Request localRequest = null;
		try {
			// Two keys.
			JSONObject jo = new JSONObject();
			jo.put("setdate", date);
			jo.put("clinicid", clinicId);
			String bigString = jo.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(bigString));
			params.put("info", bigString);
			localRequest = new Request(ServerInterfaceDefinition.GET_SCHEDULE_BYDATE, params, new ScheduleByDateParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localRequest;
	}

	/**
	 * 门诊某月的排班（不分科室）
	 */
	public Request getScheduleByClinic(String date, String clinicId) {
		Request localRequest = null;
		try {
			// Two keys.
			JSONObject jo = new JSONObject();
			jo.put("setdate", date);
			jo.put("clinicid", clinicId);
			String bigString = jo.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(bigString));
			params.put("info", bigString);
			localRequest = new Request(ServerInterfaceDefinition.GET_SCHEDULE_BYCLINIC, params, new ScheduleByClinicParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localRequest;
	}

	/**
	 * 生成预约单
	 */
	public Request getShengChengYuYueDanRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_SHENG_YUYUE_DAN,
					setRequestData(request), new MyYuYueDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 医生/护士的全部评论（分页）
	 */
	public Request getYiShengCommentRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_YISHENG_COMMENT,
					setRequestData(request), new YiHuPingLunParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 提交免费咨询（图片随 FormFile 一起上传）
	 */
	public Request getZiXunRequest(String datatype, String refid, String stafftype, String status,
			String accountid, String description) {
		Request request = null;
		try {
			// Six keys.
			JSONObject object = new JSONObject();
			object.put("datatype", datatype);
			object.put("refid", refid);
			object.put("stafftype", stafftype);
			object.put("status", status);
			object.put("accountid", accountid);
			object.put("description", description);
			String jsonString = object.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.ADD_ZIXUN, params, new PublishParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 商城支付：获取手机验证码
	 */
	public Request getLoginCaptchaCodeForPay(BaseRequest request) {
		Request request2 = null;
		try {
			// 10 is passed as the trailing Request argument.
			request2 = new Request(ServerInterfaceDefinition.GET_PAY_CAPTCHA,
					setRequestData(request), new GetSmsCodeParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 商城支付：校验手机验证码
	 */
	public Request CheckCodeForZhiFu(String mobile, String code) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mobile", mobile);
			jsonObject.put("code", code);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.CHECK_PAY_CAPTCHA, params, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 商城支付：邀请码（优惠码）可抵扣的金额
	 */
	public Request getPrivilegeCodeMoney(String code, String accountid) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("invitercode", code);
			jsonObject.put("accountid", accountid);
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_PRIVILEGE_MONEY, map, new PrivilegeCodeMoneyParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 商城支付：可用的优惠券
	 */
	public Request getShopMallCouponInfoRequest(String customerid, String cardid, String orderid) {
		Request request = null;
		try {
			// Three keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customerid", customerid);
			jsonObject.put("cardid", cardid);
			jsonObject.put("orderid", orderid);
			String info = jsonObject.toJSONString();
			Map<String, String> map = new HashMap<String, String>();
			map.put("auth", softApplication.getAuthJsonObject(info));
			map.put("info", info);
			request = new Request(ServerInterfaceDefinition.GET_SHOPMALL_COUPON_INFO, map, new CouponInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 商城支付：支付宝支付参数
	 */
	public Request getShopMallZhiFuRequest(String orderid, String mobile, String body, String chargemoney,
			String subject) {
		Request request = null;
		try {
			// Five keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderid", orderid);
			jsonObject.put("mobile", mobile);
			jsonObject.put("body", body);
			jsonObject.put("chargemoney", chargemoney);
			jsonObject.put("subject", subject);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> data = new HashMap<>();
			data.put("auth", softApplication.getAuthJsonObject(jsonString));
			data.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_SHOPMALL_ZHIFU_DATA, data, new ZhiFuiDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 商城支付：微信预支付单
	 */
	public Request getShopMallWXPayPrepayid(String orderid, String chargemoney, String mobile) {
		Request req = null;
		try {
			// Three keys.
			JSONObject jo = new JSONObject();
			jo.put("orderid", orderid);
			jo.put("chargemoney", chargemoney);
			jo.put("mobile", mobile);
			String bigString = jo.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(bigString));
			params.put("info", bigString);
			req = new Request(ServerInterfaceDefinition.GET_SHOPMALL_WXPAYPREPAYID, params, new WXPayParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return req;
	}

	/**
	 * 商城支付：银联流水号
	 */
	public Request getYinLianLiuShuihaoRequest(String orderid, String mobile, String subject, String body,
			String chargemoney) {
		Request request = null;
		try {
			// Five keys.
			JSONObject jo = new JSONObject();
			jo.put("orderid", orderid);
			jo.put("mobile", mobile);
			jo.put("subject", subject);
			jo.put("body", body);
			jo.put("chargemoney", chargemoney);
			String bigString = jo.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(bigString));
			params.put("info", bigString);
			request = new Request(ServerInterfaceDefinition.PAY_YINLIANLIUSHUIHAOFORSHOPMALL, params,
					new YinLianZhiFuParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 健康档案的病史：type 为 1001 既往史、1002 家族史、1004 过敏史
	 */
	public Request getHistoryDataRequest(String accountid, String patientid, String type) {
		Request request = null;
		try {
			// Three keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			jsonObject.put("type", type);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.GET_HISTORY_DATA, params, new HistoryDataParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 保存一次体征测量：flag 为 1 体重、2 血压（value 收缩压，value2 舒张压）、3 血糖、4 体温
	 */
	public Request addMeasureDataRequest(String accountid, String patientid, int flag, String value,
			String value2, String measuretime) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("patientid", patientid);
			jsonObject.put("flag", flag);
			jsonObject.put("value", value);
			// value2 is sent only when non-null.
			if (value2 != null) {
				jsonObject.put("value2", value2);
			}
			jsonObject.put("measuretime", measuretime);
			String jsonString = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(jsonString));
			params.put("info", jsonString);
			request = new Request(ServerInterfaceDefinition.ADD_MEASURE_DATA, params, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// ------------------------------ 社区（myshequ、qiyeshequ）页面用到的请求 ------------------------------

	// 专题评论列表（分页）
	public Request getZhuanTiCommentRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_ZHUANTI_COMMENT,
					setRequestData(request), new ZhuanTiCommentParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 一条专题评论下的回复（分页）
	public Request getZhuanTiCommentHuiFuRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_ZHUANTI_COMMENT_HUIFU,
					setRequestData(request), new ZhuanTiCommentParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 专题（话题）详情，带当前用户的关注状态
	public Request getZhuanTiOrHuaTiRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_ZHUANTI_OR_HUATI,
					setRequestData(request), new ZhuanTiDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 评论专题
	public Request getAddZhuanTiPingJiaRequest(String accountid, String type, String targetid, String content) {
		Request request = null;
		try {
			// Four keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("type", type);
			jsonObject.put("targetid", targetid);
			jsonObject.put("content", content);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.GET_ADD_ZHUANTI_PINGJIA, paramsMap,
					new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 回复专题的一条评论（replyid 为被回复的评论）
	public Request getAddZhuanTiPingJiaCommentRequest(String accountid, String type, String targetid,
			String content, String replyid) {
		Request request = null;
		try {
			// Five keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("type", type);
			jsonObject.put("targetid", targetid);
			jsonObject.put("content", content);
			jsonObject.put("replyid", replyid);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.GET_ADD_ZHUANTI_PINGJIA_COMMENT, paramsMap,
					new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 发起/同意/拒绝好友申请（AddFriendRequest）
	public Request getAddFriendRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_ADD_FRIEND,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 好友申请记录
	public Request getFriendHistoryListRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_FRIEND_HISTORY_LIST,
					setRequestData(request), new NewFriendParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 附近的用户（按关键字、位置分页查找）
	public Request GetYHNearbyRequest(String accountid, String content, String usergroupid, String pagesize,
			String pagenum, String longitude, String latitude, String length) {
		Request request = null;
		try {
			// Eight keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("content", content);
			jsonObject.put("usergroupid", usergroupid);
			jsonObject.put("pagesize", pagesize);
			jsonObject.put("pagenum", pagenum);
			jsonObject.put("longitude", longitude);
			jsonObject.put("latitude", latitude);
			jsonObject.put("length", length);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.GET_YH_NEARBY, paramsMap,
					new GetYHNearbyParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 加环信好友后通知服务器
	public Request addFriendHx(String accountId1, String name1, String userType1, String userMobile1,
			String accountId2, String name2, String userType2, String userMobile2) {
		Request request = null;
		try {
			// The keys are lowercased.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid1", accountId1);
			jsonObject.put("name1", name1);
			jsonObject.put("usertype1", userType1);
			jsonObject.put("usermobile1", userMobile1);
			jsonObject.put("accountid2", accountId2);
			jsonObject.put("name2", name2);
			jsonObject.put("usertype2", userType2);
			jsonObject.put("usermobile2", userMobile2);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.OPT_ADDFRIENDHX, paramsMap,
					new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 按手机号查询用户信息
	public Request getInfoRequest(String mobile) {
		Request request = null;
		try {
			// mobile is the only key.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mobile", mobile);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.OPT_GETINFOBYPHONE, paramsMap,
					new GetInfoByPhoneParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 话题详情
	public Request GetTopicInfoRequest(String accountid, String version, String id, String type) {
		Request request = null;
		try {
			// Four keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("accountid", accountid);
			jsonObject.put("version", version);
			jsonObject.put("id", id);
			jsonObject.put("type", type);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.GET_TOPIC_INFO, paramsMap,
					new GetTopicInfoParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 发布话题（CreateHuaTiRequest）
	public Request getCreateHuaTiRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_CREATE_HUATI,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 系统消息列表（GetSysMsgRequest，分页）
	public Request getMySysMsgRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_MY_SYSMSG,
					setRequestData(request), new MySysMsgParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 一条系统消息的详情（GetSysMsgDetailRequest）
	public Request getSysMsgDetailRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_SYSMSG_DETAIL,
					setRequestData(request), new MySysMsgDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 企业列表（GetCompanyListRequest）
	public Request getCompanyList(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_COMPANY_LIST,
					setRequestData(request), new CompanyListParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 校验企业邀请码，通过后返回企业信息
	public Request getVerifyCodeRequest(String invitecode, String accountid) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("invitecode", invitecode);
			jsonObject.put("accountid", accountid);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put(PARAM_AUTH, softApplication.getAuthJsonObject(info));
			paramsMap.put(PARAM_INFO, info);
			request = new Request(ServerInterfaceDefinition.GET_VERIFY_INVITE_CODE, paramsMap,
					new VerfiyInviteCodeParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 企业的医生团队（GetCompanyDoctorRequest），data.groupid 为企业群聊
	public Request selectDoctorsByCompany(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.SELECT_DOCTORS_BY_COMPANY,
					setRequestData(request), new GuanZhuParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 我关注的疾病
	public Request getGuanZhuJiBingRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_GUANZHU_JIBING,
					setRequestData(request), new GuanZhuJingBingParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 提交关注的疾病
	public Request getSubmitMyJingBingRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_SUBMIT_MY_JIBING,
					setRequestData(request), new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 我的银行卡（分页）
	 */
	public Request getMyBankCard(String accountid, String pagesize, String pagenum) {
		Request request = null;
		try {
			// Three keys.
			JSONObject jo = new JSONObject();
			jo.put("accountid", accountid);
			jo.put("pagesize", pagesize);
			jo.put("pagenum", pagenum);
			String bigString = jo.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(bigString));
			params.put("info", bigString);
			request = new Request(ServerInterfaceDefinition.GET_MYBANKCARD, params, new GetBankCardpage());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 删除一张银行卡
	 */
	public Request setDeletionItem(String id, String accountid) {
		Request request = null;
		try {
			// Two keys.
			JSONObject jo = new JSONObject();
			jo.put("id", id);
			jo.put("accountid", accountid);
			String bigString = jo.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(bigString));
			params.put("info", bigString);
			request = new Request(ServerInterfaceDefinition.DELETE_MYBANKCARD, params, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 成员病历详情
	public Request getChengYuanBingLiDeatailRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_CHENGYUAN_BINGLI_DETAIL,
					setRequestData(request), new ChengYuanBingLiDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 健康档案：客户本人及其就诊历程
	 */
	public Request getMeDangAn(String customerid) {
		Request request = null;
		try {
			// customerid is the only key.
			JSONObject jo = new JSONObject();
			jo.put("customerid", customerid);
			String bigString = jo.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(bigString));
			params.put("info", bigString);
			request = new Request(ServerInterfaceDefinition.GET_ME_DANGAN, params, new ListMenbersRecord());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的医生（type 0）与我的护士（type 1），按关注列表解析。其他type值返回null。
	 */
	public Request getMyYiShengAndHuShiRequest(int type, BaseRequest mRequest) {
		Request request = null;
		try {
			// Any type other than 0 or 1 returns null.
			switch (type) {
				case 0:
					//我的医生列表
					request = new Request(ServerInterfaceDefinition.GET_MY_YISHENG, setRequestData(mRequest), new GuanZhuParser());
					break;
				case 1:
					//我的护士列表
					request = new Request(ServerInterfaceDefinition.GET_MY_HUSHI, setRequestData(mRequest), new GuanZhuParser());
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的预约。只有type 1（该账户的全部预约）有接口，其他type值返回null。
	 */
	public Request getMyYuYueRequest(int type, BaseRequest mRequest) {
		Request request = null;
		try {
			// Any type other than 1 returns null.
			switch (type) {
				case 1:
					request = new Request(ServerInterfaceDefinition.GET_MY_YUYUE, setRequestData(mRequest), new MyYuYueParser());
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我的服务卡（按状态分页）
	 */
	public Request getMyServiceCardsRequest(String accountid, String status, int pagenum, String pagesize) {
		Request request = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("accountid", accountid);
			jo.put("status", status);
			// pagenum is turned into a string.
			jo.put("pagenum", pagenum + "");
			jo.put("pagesize", pagesize);
			String bigString = jo.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(bigString));
			params.put("info", bigString);
			request = new Request(ServerInterfaceDefinition.GET_MY_SERVICE_CARDS, params, new MyServiceCardsParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我关注的专题。同一接口有两种读法：type 0 读成讲座列表（ZhuanTiResponse），
	 * type 1 读成专题列表（MyGuanZhuZhuanTiResponse）。其他type值返回null。
	 */
	public Request getMyGuanZhuZhuanTiRequest(int type, BaseNormalRequest mRequest) {
		Request request = null;
		try {
			// Any type other than 0 or 1 returns null.
			switch (type) {
				case 0:
					request = new Request(ServerInterfaceDefinition.GET_MY_GUANZHU_ZHUANTI, setRequestData(mRequest), new ZhuanTiTiParser());
					break;
				case 1:
					request = new Request(ServerInterfaceDefinition.GET_MY_GUANZHU_ZHUANTI, setRequestData(mRequest), new MyGuanZhuZhuanTiParser());
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * 我回复过的专题（分页）
	 */
	public Request getHuiFuZhuanTi(String accountid, String page, String count) {
		Request request = null;
		try {
			// Three keys.
			JSONObject jo = new JSONObject();
			jo.put("accountid", accountid);
			jo.put("page", page);
			jo.put("count", count);
			String bigString = jo.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(bigString));
			params.put("info", bigString);
			request = new Request(ServerInterfaceDefinition.GET_HUIFU_ZHUANTI, params, new HuiFuZhuanTiParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	// 收支明细
	public Request getShouZhiMingXiRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_SHOUZHI_MINGXI,
					setRequestData(request), new ShouZhiMingXiParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 支付明细详情
	public Request getZhiFuDetailRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_ZHIFU_DETAIL,
					setRequestData(request), new ZhiFuMingXiDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 诊后回访列表
	public Request getZhenHouHuiFangRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_ZHENHOU_HUIFANG,
					setRequestData(request), new ZhenHouHuiFangParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 诊后回访详情
	public Request getZhenHouHuiFangDetailRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_ZHENHOU_HUIFANG_DETAIL,
					setRequestData(request), new ZhenHouHuiFangDetailParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	// 咨询历史
	public Request getZiXunLiShiRequest(BaseRequest request) {
		Request request2 = null;
		try {
			// Built by reflection.
			request2 = new Request(ServerInterfaceDefinition.GET_ZIXUN_LISHI,
					setRequestData(request), new ZiXunLiShiParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request2;
	}

	/**
	 * 使用卡支付一个预约（按预约单id）
	 */
	public Request payByCard2(String accountid, String nurseid,
			String bookedid, String typecode, String card, String password) {
		Request request = null;
		try {
			// Six keys.
			JSONObject jo = new JSONObject();
			jo.put("accountid", accountid);
			jo.put("nurseid", nurseid);
			jo.put("typecode", typecode);
			jo.put("bookedid", bookedid);
			jo.put("card", card);
			jo.put("password", password);
			String bigString = jo.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(bigString));
			params.put("info", bigString);
			request = new Request(ServerInterfaceDefinition.PAY_BYCARD, params, new SubBaseParser());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

}
