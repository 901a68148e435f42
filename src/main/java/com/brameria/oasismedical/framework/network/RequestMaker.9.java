package com.brameria.oasismedical.framework.network;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.im.parser.AddVideoRecordParser;
import com.brameria.oasismedical.im.parser.PrivateDoctorGetUserInfoParser;
import com.brameria.oasismedical.im.parser.PrivateDoctorUserServiceDataParser;
import com.brameria.oasismedical.im.parser.UpdateVideoRecordParser;
import com.brameria.oasismedical.im.parser.VideoStaffMobileParser;
import com.brameria.oasismedical.login.parser.ImageCaptchaParser;
import com.brameria.oasismedical.myfuwu.parser.DownOrderAddHardCostsParser;
import com.brameria.oasismedical.myfuwu.parser.HomeCareAlertContentParser;
import com.brameria.oasismedical.myfuwu.parser.MyHomeCareNurseOrderParser;
import com.brameria.oasismedical.myfuwu.parser.MyHomeCareNurseParser;
import com.brameria.oasismedical.myfuwu.parser.OrderChanPinPriceParser;
import com.brameria.oasismedical.myfuwu.parser.OrderHardCostsParser;
import com.brameria.oasismedical.myfuwu.parser.updateImageParser;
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
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.parser.LoadFileParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds network requests for consultation, home care, private doctor, video
 * and captcha features.
 */
public class RequestMaker {
	/**
	 * Read once when this maker is built. If the static application reference is still null then,
	 * every builder that signs will throw inside its try block and return null.
	 */
	private SoftApplication softApplication = SoftApplication.softApplication;

	/**
	 * Sends no info or auth entries. The request carries only the endpoint, empty containers, the
	 * parser and the trailing mode value.
	 */
	public Request getAlertActiveStatus() {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// Serialized but never placed in the map, so this request goes out unsigned.
			String info = jsonObject.toJSONString();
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

	/**
	 * Returns null if anything in the build throws, because the exception is swallowed. Callers
	 * must check for null before queuing.
	 */
	public Request getConsultationInfoList(String consultationAccountId) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("consultationAccountId", consultationAccountId);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			// A null id becomes "" so the positional list always holds exactly one entry. The info
			// JSON leaves the key out instead, because fastjson drops null values by default.
			if (consultationAccountId != null) {
				params.add(consultationAccountId);
			} else {
				params.add("");
			}
			// The signature is computed over the exact info string sent next to it. Any change to
			// info after this line would no longer match its auth.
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

	/**
	 * This builder and the other no-argument fetchers sign the empty object, so info is "{}" and
	 * auth is derived from those two characters.
	 */
	public Request getConsultationFlow() {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			// This constructor takes no positional list, so the local params list is never sent.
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

	/**
	 * This is the only builder here that sends an empty auth rather than a computed one. Info is
	 * still filled in.
	 */
	public Request getOrderChanPinPrice(String areaID, String homeCareTypeId) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			// With areaID "12" and homeCareTypeId null, info is {"areaId":"12"} while params is
			// ["12", ""].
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

	/**
	 * The signature and the body are built in a different order from the other builders. Info is
	 * serialized first, auth is computed over that string, then auth is added inside the same JSON
	 * object, and the whole object is serialized again as info. The map has no separate auth
	 * entry.
	 */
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
			// The image list is embedded as a JSON array of objects. A null list drops the key
			// from the output.
			jsonObject.put("imageMaterial", imagearray);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			// Must stay after the first toJSONString. Moving it earlier would make auth part of
			// the signed text.
			jsonObject.put("auth",
					softApplication.getAuthJsonObject(info));
			// This second serialization contains every field plus auth, so it differs from the
			// string that was signed.
			paramsMap.put("info", jsonObject.toJSONString());
			request = new Request(
					ServerInterfaceDefinition.GET_CONSULTATION_ADDCONSULTATION,
					paramsMap, new SubmitGroupInfoListParser(), 1);
		} catch (Exception e) {
		}
		return request;
	}

	/**
	 * Carries no payload or auth. Only the endpoint and parser are set.
	 */
	public Request group_updateFileImage() {
		Request request = null;
		try {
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
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("consultationId", consultationId);
			jsonObject.put("areaId", areaId);
			// A fixed value, not a parameter. Every detail fetch from this class identifies itself
			// as the customer side.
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
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customerAccountId", customerAccountId);
			jsonObject.put("homeCareType", homeCareType);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			// Both slots are always present. Nulls become "", so the list length stays 2.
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
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("customerId", customerId);
			jsonObject.put("staffId", staffId);
			jsonObject.put("staffType", staffType);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			// Same rule for three values: order customerId, staffId, staffType, length always 3.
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
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("homecareid", homecareid);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			// Unlike the builders above, a null here is skipped rather than replaced. The list can
			// then be empty, and the list is not passed to this constructor anyway.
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

	/**
	 * Each null argument is skipped, so the list length varies from 0 to 4. This list is not
	 * handed to the request; only info and auth are sent.
	 */
	public Request getDownOrderHardCosts(String accountid, String bookedid,
			String orderid, String award) {
		Request request = null;
		try {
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
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("order_on", order_on);
			String info = jsonObject.toJSONString();

			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			// Added even when null, so the list always has one entry, possibly a null element.
			params.add(order_on);
			paramsMap.put("auth",
					softApplication.getAuthJsonObject(info));
			paramsMap.put("info", info);
			request = new Request(
					ServerInterfaceDefinition.USERORDER_LIST_ORDER_REMIND_DOCTOR,
					params, paramsMap, new RemindDoctorOrderListParser(),
					4);
			// Writes the whole map, auth included, at error level on every successful build.
			Log.e("11paramsMap", paramsMap.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public Request getPrivateDoctorOrderListDetails(String order_no) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("order_no", order_no);
			String info = jsonObject.toJSONString();

			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			// Like the sibling builders using mode 4, the value is added without a null check.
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
			JSONObject jsonObject = new JSONObject();
			// The JSON key is "mobile", not the parameter name.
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
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("doctorId", doctorId);
			jsonObject.put("userId", userId);
			String info = jsonObject.toJSONString();

			Map<String, String> paramsMap = new HashMap<String, String>();
			ArrayList<String> params = new ArrayList<String>();
			// Both ids are added as given. A null stays a null element, and the order is doctorId
			// then userId.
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

	/**
	 * Only accountid is null-checked. The other three are appended unconditionally, so nulls can
	 * appear in the list, while the JSON simply omits them.
	 */
	public Request getVideoStaffMobile(String accountid, String servicetype,
			String stafftype, String cardno) {
		Request request = null;
		try {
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

	/**
	 * Six JSON fields are signed. The positional list mirrors them, but only the map reaches the
	 * request.
	 */
	public Request getAddVideoRecord(String accountid, String meetingid,
			String staffmobile, String servetype, String stafftype,
			String cardno) {
		Request request = null;
		try {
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

	/**
	 * Sends just the account id. A null id gives info "{}", which is still signed and sent.
	 */
	public Request getCheckUserCanVideo(String accountid) {
		Request request = null;
		try {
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

	/**
	 * The id is null-checked and status is not. This matches the pattern of skipping only the
	 * leading identifier.
	 */
	public Request getUpdateVideoReord(String id, String status) {
		Request request = null;
		try {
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

	/**
	 * Request data comes entirely from the base request via setRequestData. There is no info or
	 * auth building here, so those keys depend on what that method puts in the map.
	 */
	public Request imageCaptchaGetRequest(BaseRequest baseRequest) {
		Request request = null;
		try {
			Map<String, String> params = setRequestData(baseRequest);
			request = new Request(ServerInterfaceDefinition.IMAGE_CAPTCHA,
					params, new ImageCaptchaParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
	
	/**
	 * Same construction as the fetch, with the same parser and mode, differing only in endpoint.
	 */
	public Request imageCaptchaCheckRequest(BaseRequest baseRequest) {
		Request request = null;
		try {
			Map<String, String> params = setRequestData(baseRequest);
			request = new Request(ServerInterfaceDefinition.CHECK_IMAGE_CAPTCHA,
					params, new ImageCaptchaParser(), 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * Reuses the order detail parser, so the response is expected to have the same shape as the
	 * consultation order detail.
	 */
	public Request getConsultationReportByOrderCode(String orderCode) {
		Request request = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderCode", orderCode);
			String info = jsonObject.toJSONString();
			Map<String, String> paramsMap = new HashMap<String, String>();
			List<String> params = new ArrayList<String>();
			// A null code becomes "" in the list, but the list is not passed on. The JSON omits
			// the key instead.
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

}
