package com.brameria.oasismedical.framework.network;

import com.alibaba.fastjson.JSONObject;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.application.SoftApplication;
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
import com.brameria.oasismedical.myhonghua.parser.GuanZhuParser;
import com.brameria.oasismedical.myhonghua.parser.MyYuYueDetailParser;
import com.brameria.oasismedical.myhonghua.parser.NurseListParser;
import com.brameria.oasismedical.myhonghua.parser.VipCardPayLogParser;
import com.brameria.oasismedical.myhonghua.parser.ZhiFuiDetailParser;
import com.brameria.oasismedical.myshequ.parser.ReportParser;
import com.brameria.oasismedical.request.BaseRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the requests sent to the server.
 */
public class RequestMaker {

    /**
     * The application instance is read once, when this maker is constructed. If it is still null
     * at that moment, every later auth call throws inside its try block, and the method returns
     * null.
     */
    private SoftApplication softApplication = SoftApplication.softApplication;

    /**
     * 获取我关注的医生或护士
     */
    public Request getGuanZhuRequest(int type, String customerid) {
        // Any exception while building is printed and swallowed, and null is returned. Callers
        // must check for null before sending.
        Request request = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerid", customerid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            // The auth value is computed from the exact string sent as info, so any change to
            // jsonObject after line 49 would make the two disagree. Keep the serialization before
            // both puts and reuse the same string.
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            // Only type 0 (doctors) and 1 (nurses) are handled. Any other value leaves request
            // null.
            switch (type) {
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
        // Type 0 selects the doctor list and 1 the nurse list, both parsed by NurseListParser.
        // Other values return null.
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
            // The type value is a fixed string sent with every upgrade check, independent of
            // appversion.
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
            // The exception is discarded without printing, so a failure here leaves no trace and
            // simply yields null.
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
        // Types 0, 1 and 2 map to the three list endpoints, all sharing PlaceIndexListParser. Any
        // other type returns null.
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("parentid", parentid);
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            // As in getVipCardPayLogRequest, the catch below is empty, so a failed build returns
            // null silently.
            request = new Request(ServerInterfaceDefinition.GET_AREABYPARENT, data, new AreaListParser());
        } catch (Exception e) {
        }
        return request;
    }


    /**
     * 定位请求
     */
    public Request getPositionCity(String accountid, String latitude, String longitude) {
        // accountid is accepted but not placed in the payload. Only latitude and longitude are
        // sent.
        Request request = null;
        try {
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
            // An empty BaseRequest is passed, so the payload is whatever setRequestData produces
            // for a request with no fields set.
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
        // Numbering here starts at 1, not 0. Type 1 is the add list and 2 the newcomer list; 0 or
        // any other value returns null.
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
            // Only the doctor branch sends longitude and latitude. The nurse branch sends just
            // nurseid, and ignores the coordinates passed in.
            if (isdoctor) {
                jsonObject.put("doctorid", doctorid);
                jsonObject.put("longitude", longitude);
                jsonObject.put("latitude", latitude);
            } else {
                jsonObject.put("nurseid", doctorid);
            }
            // A null or empty customerid is replaced with a fixed value, so this key is always
            // present in the request whether or not a customer is known.
            if (StringUtil.isNotNull(customerid)) {
                jsonObject.put("customerid", customerid);
            } else {
                jsonObject.put("customerid", "1111");
            }
            String jsonString = jsonObject.toJSONString();
            Map<String, String> data = new HashMap<>();
            data.put("auth", softApplication.getAuthJsonObject(jsonString));
            data.put("info", jsonString);
            // The endpoint is chosen by the same flag as the payload keys, so the keys and the
            // endpoint always match.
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
            // The two branches use different key names for the same inputs. Doctors get doctorid,
            // pagenum and pagesize, plus customerid. Nurses get staffid, page and count, and
            // customerid is not sent. Keep each set matched to its endpoint.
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
            // This request puts only info into data; unlike the other builders here, no auth entry
            // is added.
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
            // The payload is an empty JSON object, so auth is computed over "{}". The server
            // receives no parameters beyond auth.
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
            // Same empty-request pattern as getAllPrefessional; the only difference from
            // getServerDate is the endpoint and parser.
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

            // Uses a different endpoint from getServerTime, and ServiceDateParser, for a result
            // that includes the date.
            request = new Request(ServerInterfaceDefinition.GETSERVICE_TIME, setRequestData(new BaseRequest()), new ServiceDateParser());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return request;

    }


    /**
     * Builds a home care booking. Every field is put even when null or empty, unlike orderProduct,
     * which skips empty values.
     */
    public Request addHomecareBooked(String accountid, String homecareid, String detailids,
                                     String phone, String address, String bookdate, String customerid,
                                     String preordertype) {
        Request request = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);//扫码用户编号
            jsonObject.put("homecareid", homecareid);//套餐编号
            jsonObject.put("detailids", detailids);//服务项目编号
            jsonObject.put("phone", phone);//手机号
            jsonObject.put("bookaddress", address);//地址
            jsonObject.put("bookdate", bookdate);//预约时间
            jsonObject.put("customerid", customerid);//用户编号
            // Per the inline note, the value 2 marks a booking made for a doctor.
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


    /**
     * Builds the full booking request. Each optional argument is sent only when non-empty, so the
     * server must treat a missing key as "not given". Two fields come from SharedPrefHelper rather
     * than the arguments.
     */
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
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accountid", accountid);//账户编号
            // orderfrom, isprepay and chargemoney are each checked twice in this method. Both
            // checks put the same argument under the same key, so only one value ever reaches the
            // server.
            if (!StringUtil.isNullOrEmpty(orderfrom))
                jsonObject.put("orderfrom", orderfrom);
            // Unlike the other optional fields, customeridcard is always sent, as an empty string
            // when missing. Every other field below is omitted entirely when null or empty.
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
            // Putting the same key again with the same value leaves the JSON unchanged, because a
            // JSONObject key holds one value.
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

            // The city name picked by the user takes priority. The stored city name is the
            // fallback, so locationcitybymap is always present, even if that fallback is itself
            // null.
            String selectCityName = SharedPrefHelper.getInstance().getSelectCityName();
            if (!StringUtil.isNullOrEmpty(selectCityName))
                jsonObject.put("locationcitybymap", selectCityName);//省市区用，城市名称
            else jsonObject.put("locationcitybymap", SharedPrefHelper.getInstance().getCityName());


            // iscompany is sent only when a user company is stored and the company switch reads
            // exactly 1. Otherwise the key is absent rather than "0".
            if (SharedPrefHelper.getInstance().getUserCompany() != null && SharedPrefHelper.getInstance().getCompanyInternetBtn() == 1)
                jsonObject.put("iscompany", "1");//合作公司预约单

            // Serialization happens after every optional field, including those read from
            // SharedPrefHelper, so the signed auth covers the full payload.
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
}
