package com.brameria.oasismedical.framework.network;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.parser.SubBaseParser;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.main.parser.AdvertisementInfoParser;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds request objects for the server endpoints: JSON parameters,
 * an auth value and the parser for the response.
 */
public class RequestMaker {
    /**
     * This is read once when the RequestMaker is constructed. If the application instance is not
     * set yet, the field stays null, every auth call throws, and each builder returns null.
     */
    private SoftApplication softApplication = SoftApplication.softApplication;

    //支付
    public Request getPayFortranRequest(String accountid, String mobile, String orderid, String trantype, String trandesc, String callPlat, String coupids, String cards, String chargamount, String thirdpaytype) {
        // Any exception while building leaves this null, and null is what the method returns.
        // Callers must check for null before sending.
        Request request = null;
        try {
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
            // "iscompany" is sent only when a user company is stored and the company internet
            // switch equals 1. Otherwise the key is absent, not "0".
            if (SharedPrefHelper.getInstance().getUserCompany() != null && SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1) {
                jsonObject.put("iscompany", "1");
            }

            // The auth value must be computed over exactly the string sent as "info". Any put into
            // jsonObject after this line would be missing from the sent string and would not be
            // covered by auth. By default fastjson leaves out keys whose value is null, so a null
            // argument drops its key rather than sending null.
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);

            // Every payment variant posts to the same endpoint with the same parser. The endpoint
            // tells them apart only by the presence and value of "balance".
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
            // This overload differs from the first only by adding "balance" set to "-1". Every
            // other key, including the optional "iscompany", is built the same way.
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
            // This is identical to the overload above, except that "balance" is "-2".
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

    /**
     * All four identifiers are sent under their own keys. Null ones are left out of the JSON.
     */
    public Request getNurseDetailRequest(String accountid, String cardid, String cardno, String cardordersnapid) {
        Request request = null;
        try {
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cardordersnapid", cardordersnapid);
            jsonObject.put("comment", msg);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            // The response goes to the plain SubBaseParser, so no payload beyond the base result
            // is read. The message text is sent under the key "comment".
            request = new Request(ServerInterfaceDefinition.GET_CANCLE_BACK_CARD, params, new SubBaseParser());
        } catch (Exception e) {
        }
        return request;
    }

    public Request getUnReadRequest(String accountid,String totype) {
        Request request = null;
        try {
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clienttype", clienttype);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            // The params are a HashMap, so the order of these two puts has no effect on what is
            // sent.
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            // Only accountid is sent, and the response is read with SubBaseParser.
            request = new Request(ServerInterfaceDefinition.GET_READ_ALL_MESSAGE, params, new SubBaseParser());
        } catch (Exception e) {
        }
        return request;
    }

    /**
     * The paging values are passed through as strings, exactly as given, with no check on range or
     * format.
     */
    public Request getMyMessage(String accountid, String pagenum, String totype, String type, String pagesize) {
        Request request = null;
        try {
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorphone", doctorphone);
            jsonObject.put("clinicid", clinicid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(jsonString));
            params.put("info", jsonString);
            // This builder uses the Request constructor that takes a trailing int argument, unlike
            // getDoctorDetail.
            request = new Request(ServerInterfaceDefinition.GET_DOCTOR_DETAIL_NEW, params, new DoctorDetailNewParser(), 1);
        } catch (Exception e) {
        }
        return request;
    }

    //获取护士详情接口
    public Request getNurseDetail(String nurseid) {
        Request request = null;
        try {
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
            jsonObject.put("doctorId", doctorid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            // The positional list always holds exactly one entry. A null doctorid becomes "" so
            // the slot still exists, while the JSON simply leaves out "doctorId". The JSON key
            // here is spelled "doctorId", unlike the "doctorid" used by the other builders.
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
            jsonObject.put("doctorphone", doctorphone);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> params = new HashMap<String, String>();
            // This list has a single slot holding doctorphone, or "" when it is null.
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

    /**
     * Unlike the calendar variants, this method builds no positional list, and auth is placed
     * inside "info".
     */
    public Request getWorkHomeTime(String doctorid, String setdate, String clinicid) {
        Request request = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorid", doctorid);
            jsonObject.put("setdate", setdate);
            jsonObject.put("clinicid", clinicid);
            // The auth value is computed over this string, which does not yet contain "auth". The
            // value then added below is sent only inside "info", with no separate "auth"
            // parameter. Computing auth after the put would sign a different string.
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorid", doctorid);
            jsonObject.put("setdate", setdate);
            String jsonString = jsonObject.toJSONString();
            // The list always holds two entries in the order doctorid, setdate. Null arguments
            // become "" so positions never shift. For example, (null, "2020") gives ["", "2020"].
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorphone", doctorphone);
            jsonObject.put("setdate", setdate);
            String jsonString = jsonObject.toJSONString();
            // The list has the same two-slot layout as getWorkHomeCalendar, with doctorphone in
            // the first slot instead of doctorid.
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

    /**
     * The parser here is DoctorWorkHomeCalendarAddressParser. The request is otherwise built like
     * getWorkHomeCalendar.
     */
    public Request getWorkHomeCalendarAddress(String doctorid, String setdate) {
        Request request = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorid", doctorid);
            jsonObject.put("setdate", setdate);
            String jsonString = jsonObject.toJSONString();
            // The list has the same two-slot layout as getWorkHomeCalendar: doctorid then setdate,
            // with nulls replaced by "".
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doctorid", doctorid);
            jsonObject.put("clinicid", clinicid);
            jsonObject.put("setdate", setdate);
            String jsonString = jsonObject.toJSONString();
            // The list order is doctorid, clinicid, setdate, which matches the order of the puts
            // above and not the parameter order. Each null becomes "" so the list length is always
            // 3.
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

   
    /**
     * The key is sent as "bookedDate", in camel case.
     */
    public Request getTips(String bookedDate) {
        Request request = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bookedDate", bookedDate);
            String jsonString = jsonObject.toJSONString();
            HashMap<String, String> params = new HashMap<String, String>();
            // This endpoint uses getAuthJsonObject1 rather than getAuthJsonObject. Like
            // getWorkHomeTime, the auth is computed over the JSON before "auth" is added and is
            // then embedded in "info" itself.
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

}
