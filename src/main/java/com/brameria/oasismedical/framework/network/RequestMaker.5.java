package com.brameria.oasismedical.framework.network;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.parser.SubBaseParser;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 构建请求实例
 */
public class RequestMaker {

	/**
	 * Read once when this object is built; if the static instance is still null then, every method
	 * below throws inside its try and returns null.
	 */
	private SoftApplication softApplication = SoftApplication.softApplication;

	/** 获取医院最新资讯，返回json */
	public Request getClinicNews(String clinicid, String page) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("clinicid", clinicid);
			jsonObject.put("page", page);
			// The page size is fixed at ten and is sent as the string "10", not as a number.
			jsonObject.put("count", "10");
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			// Each method builds info first and then signs exactly that string into auth, so the
			// JSON must not change after toJSONString or the two parameters no longer match.
			return new Request(ServerInterfaceDefinition.GET_CLINIC_NEWS, params, new ClinicNewsParser());
		} catch (Exception e) {
			e.printStackTrace();
			// Callers get null instead of an exception when building fails, so they must check the
			// result before sending.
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
			// The level is sent as the string "2"; the key is spelled "levle", and the server sees
			// exactly that spelling.
			jsonObject.put("levle", "2");
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			// This passes an extra integer 11 to Request, which the other city-less calls leave
			// out.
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
		// Any exception is printed and then falls through to this null return.
		return null;
		
	}
	
	/**
	 * Only tagid is put into the request body; pageNum and pageItemNum never reach info.
	 */
	public Request getHomePageListRequest(String tagid,int pageNum,int pageItemNum){
		try {
			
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
	
	
	/**
	 * Same body as getHomePageListRequest and parsed by the same HomePageListParser, sent to the
	 * card list endpoint instead.
	 */
	public Request getCardListRequest(String tagid,int pageNum,int pageItemNum){
		try {
			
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
			// The client type is always sent as "customer".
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
			jsonObject.put("accountid", accountid);
			String info = jsonObject.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			// The same list parser is reused by getVisiblePerson.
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
			// The list always ends up with exactly two entries, clinicId at index 0 and deptId at
			// index 1, so each value keeps its position even when it is null.
			ArrayList<String> idlist=new ArrayList<String>();
			if (clinicId!=null) {
				idlist.add(clinicId);
			}else{
				// A null id becomes an empty string in the list, while in info the key is written
				// with a null value, which fastjson by default leaves out of the output.
				idlist.add("");
			}
			if (deptId!=null) {
				idlist.add(deptId);
			}else{
				idlist.add("");
			}

			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			// This is the only request here that also passes an id list, together with the extra
			// integer 1.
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
			// startCount is put as an int and pageSize as a string, so with 0 and "10" the body
			// reads {"startCount":0,"pageSize":"10"} in whatever key order fastjson picks.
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
			JSONObject obj = new JSONObject();
			obj.put("clinicid", clinicId);
			String info = obj.toJSONString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("auth", softApplication.getAuthJsonObject(info));
			params.put("info", info);
			// getDeptByClinicAndDeptidRequest parses its answer with this same
			// FirstLevelDeptByClinicParser.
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
				JSONObject obj = new JSONObject();
				obj.put("accountid", accountid);
				obj.put("realname", name);
				obj.put("sexcode", sex);
				obj.put("birthday", birthday);
				obj.put("bloodtype", needKnow);
				obj.put("mobile", phone);
				obj.put("idCard", card);
				// When code is "1900" the ecrelation key is left out of the body entirely; any
				// other value is sent. A null code throws here, and the request comes back null.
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
				JSONObject obj = new JSONObject();
				// accountid is sent only when it is neither null nor empty; otherwise the key is
				// absent from the body.
				if (!StringUtil.isNullOrEmpty(accountid)) {
					obj.put("accountid", accountid);
				}
				// The remaining four keys are always put, even when their values are null.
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
				JSONObject obj = new JSONObject();
				// The argument is sent under the key patientid.
				obj.put("patientid", member);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				Request request = new Request(ServerInterfaceDefinition.GET_PATIENT,params, new MyselfInfoParser());
				return request;
			} catch (Exception e) {
			}
			return null;
		}
		
		public Request getHomeCareDetail(String bookedserviceid) {
			try {
				JSONObject obj = new JSONObject();
				// The booked service id goes under the key bookedid, as in the other booking calls
				// below.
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
				JSONObject obj = new JSONObject();
				obj.put("bookedid", bookedserviceid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				// Only bookedid is sent; this fetches the booking details under the modify
				// endpoint.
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
				JSONObject obj = new JSONObject();
				obj.put("orderid", orderid);
				String info = obj.toJSONString();
				Map<String, String> params = new HashMap<String, String>();
				params.put("auth", softApplication.getAuthJsonObject(info));
				params.put("info", info);
				// The constant name has a double underscore and must be referenced exactly as
				// written.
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
			// Shares the single bookedid body with the cancel and detail calls; only the endpoint
			// and parser differ.
			try {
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
				JSONObject obj = new JSONObject();
				obj.put("bookedid", bookedid);
				// The chosen cause name travels under the key comment, not causename.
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
	
}
