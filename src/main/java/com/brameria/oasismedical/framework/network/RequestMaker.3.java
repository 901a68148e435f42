package com.brameria.oasismedical.framework.network;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.parser.SubBaseParser;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.parser.ClinicDoctorParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorListParser;
import com.brameria.oasismedical.myfuwu.parser.DoctorOrNurseScheduleByIdParser;
import com.brameria.oasismedical.myfuwu.parser.WXPayParser;
import com.brameria.oasismedical.myfuwu.parser.YiShengRiChengParser;
import com.brameria.oasismedical.myhonghua.parser.MyYuYueDetailParser;
import com.brameria.oasismedical.myhonghua.parser.VIPCardPayDetailParser;
import com.brameria.oasismedical.myhonghua.parser.YinLianZhiFuParser;
import com.brameria.oasismedical.myshequ.parser.MyUnReadSysMsgParser;
import com.brameria.oasismedical.myzhanghao.parser.BankNarcdTheOne;
import com.brameria.oasismedical.request.BaseRequest;
import java.util.HashMap;
import java.util.Map;

public class RequestMaker {
    private SoftApplication softApplication = SoftApplication.softApplication;

    /**
     * Builds the add-booking request. Empty or null optional fields are left out of the payload;
     * accountid is always sent, even when null. Unlike orderProductForChanPin it sends no
     * channelClinicId or merchantid.
     */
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
            JSONObject jo = new JSONObject();
            jo.put("accountid", accountid);
            // customeridcard is the one optional field always present in the payload: when absent
            // it goes out as an empty string, not omitted.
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
            // isprepay, orderfrom and chargemoney were already put above; put replaces the value
            // under the same key, so the payload holds each key once with the same value.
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
            // The manually selected city wins; the stored city name is used only when no selection
            // is saved. The result is always written as locationcitybymap, even if both are empty.
            String selectCityName = SharedPrefHelper.getInstance().getSelectCityName();
            if (StringUtil.isNullOrEmpty(selectCityName)) {
                selectCityName = SharedPrefHelper.getInstance().getCityName();
            }

            // iscompany is added only when a company is stored and its switch reads exactly 1;
            // otherwise the key is left out, not sent as "0".
            if(SharedPrefHelper.getInstance().getUserCompany()!=null){
                    if(SharedPrefHelper.getInstance().getCompanyInternetBtn()==1){
                        jo.put("iscompany","1");
                    }
            }
            jo.put("locationcitybymap", selectCityName);

            // The auth value is computed from this exact serialized string, so nothing may be
            // added to jo after this line or auth and info would no longer match.
            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            // auth and info travel as two form fields; info carries the JSON body and auth is
            // derived from it by the application object.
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
     * Same payload as orderProductForChanPin1, plus channelClinicId and merchantid when present.
     * Both variants post to the same endpoint and parse the reply with the same parser.
     */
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
            // Repeats the earlier put of isprepay, orderfrom and chargemoney under the same keys,
            // so the payload is unchanged by these lines.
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
            // The literal string "undefined" is treated like a missing value, so merchantid is
            // sent only when it holds real text.
            if(!StringUtil.isNullOrEmpty(merchantid)&&!merchantid.equals("undefined")){
                jo.put("merchantid",merchantid);
            }
            // The selected city takes precedence over the stored city name when building
            // locationcitybymap.
            String selectCityName = SharedPrefHelper.getInstance().getSelectCityName();
            if (StringUtil.isNullOrEmpty(selectCityName)) {
                selectCityName = SharedPrefHelper.getInstance().getCityName();
            }

            // Sends iscompany only for a stored company whose switch is 1.
            if(SharedPrefHelper.getInstance().getUserCompany()!=null){
                if(SharedPrefHelper.getInstance().getCompanyInternetBtn()==1){
                    jo.put("iscompany","1");
                }
            }
            jo.put("locationcitybymap", selectCityName);

            // auth is derived from this string, so the JSON must be complete before it is
            // serialized.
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
        // Every field is put unconditionally here, so null arguments are passed to the JSON object
        // as they are rather than skipped.
        Request request = null;
        try {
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
        // All six fields are sent unconditionally; none is filtered for null or empty values.
        Request request = null;
        try {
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
        // cardno, mobile and newmobile are all sent as given; no check is done here that the two
        // numbers differ.
        Request request = null;
        try {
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

    /**
     * The name argument is sent under the key personname and cardnumber under cardno; the server
     * keys differ from the parameter names.
     */
    public Request setAddBankCardMessage(String accountid,String name,String bankname,String cardnumber){
        Request request = null;
        try {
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

    /**
     * Looks up the bank for a card number; the payload holds only cardno.
     */
    public Request getBankTheName(String cardno){
        Request requset=null;
        try {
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

   /**
    * The payload comes from setRequestData, which turns the BaseRequest into the params map; any
    * exception there yields null.
    */
   public Request getMyUnReadSysMsgRequest(BaseRequest mRequest){
       Request localRequest=null;
       try{
           localRequest=new Request(ServerInterfaceDefinition.GET_MY_UNREADSYSMSG,setRequestData(mRequest),new MyUnReadSysMsgParser());
       }catch (Exception e){
           e.printStackTrace();
       }
       return localRequest;
   }

    /**
     * The card number is sent under the key cardno, together with the password.
     */
    public Request checkVipCard(String vipCard,String password){
        Request request=null;
        try {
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

    /**
     * typecode is fixed to "1" for this prepay request; callers cannot choose another value.
     */
    public Request getWXPayPrepayid(String accountid,String customerid,String orderid,String subject,String body,String chargemoney,String nurseid) {
        Request req = null;
        try {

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
            // The full JSON body is written to the error log under the tag "wk" after the request
            // is built.
            Log.e("wk",bigString);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return req;
    }

    /**
     * Unlike the WeChat prepay request, this one sends neither accountid nor typecode.
     */
    public Request getYinLianLiuShuihao(String customerid,String orderid,String subject,String body,String chargemoney,String nurseid){
        Request request=null;
        try {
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

    /**
     * Schedule request built from a BaseRequest through setRequestData.
     */
    public Request getDoctorSchedule(BaseRequest mRequest){
        Request localRequest=null;
        try{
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
        // date is sent under the key setdate here, while getDocOrNurseScheduleById sends it as
        // date.
        Request localRequest = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("setdate",date);
            jo.put("clinicid",clinicId);
            jo.put("deptid",deptId);
            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            // Shares DoctorOrNurseScheduleByIdParser with the per-staff schedule request, so both
            // replies are parsed by that one parser.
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
            JSONObject jo = new JSONObject();
            jo.put("date",date);
            // The id argument is sent under the key staffid.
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
    public Request getClinicDoctor(String clinicId,String deptId){
        Request localRequest = null;
        try {
            JSONObject jo = new JSONObject();
            jo.put("clinicid",clinicId);
            jo.put("deptid",deptId);
            String bigString = jo.toJSONString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("auth", softApplication.getAuthJsonObject(bigString));
            params.put("info", bigString);

            // This is the only request in this class built with the extra constructor argument 1;
            // the other requests use the three-argument form.
            localRequest = new Request(ServerInterfaceDefinition.GET_CLICNIC_DOCTOR, params, new ClinicDoctorParser(),1);
        }catch (Exception e){
            e.printStackTrace();
        }
        return localRequest;
    }


    /**
     * Doctor list request built from a BaseRequest through setRequestData; returns null if
     * building fails.
     */
    public Request getDoctorList(BaseRequest mRequest){
        Request localRequest=null;
        try{
            localRequest=new Request(ServerInterfaceDefinition.GET_DOCTORLIST,setRequestData(mRequest),new DoctorListParser());
        }catch (Exception e){
            e.printStackTrace();
        }
        return localRequest;
    }

}
