// Stand-in for the app's own server: doctors, nurses, bookings and phone consults.
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Answers the app's doctor, nurse, booking and phone-consult calls by switching on the call name
 * and returning a JSON reply, or null when the call (or, for some names, the follow type, order
 * kind or booking target) is not one this class handles. Each handler reads and changes shared
 * collections in the Store, so later calls see earlier changes. Booking a schedule slot raises its
 * bookednum, and once bookednum reaches personnum further bookings fail with code 1111. Phone
 * orders move from unpaid (1301) to waiting for the call (1302) when paid, then to commented
 * (1305) from 1303, or to cancelled (1304) from 1302. Homecare bookings in states 3001, 3201 or
 * 3301 can be cancelled to 3800, and the static cancelUnpaidPastTimeToPay does the same for
 * prepaid bookings left unpaid past the payment window. List filters treat null, empty and the
 * text "null" as absent, and page() counts pages from 1, with 10 rows a page when no size or a
 * size of 0 is given.
 */
public class DoctorPart extends Part {

    /** 电话咨询订单状态：待付款、待通话、待评价 */
    static final String UNPAID = "1301";
    /** 关注类型：医生、护士 */
    static final String DOCTOR_FOLLOW = "1035";
    static final String NURSE_FOLLOW = "1036";

    public DoctorPart(Store store) {
        super(store);
    }

    @Override
    public Object answer(StubServer.Call call) {
        switch (call.name) {
            case "getPhoneDoctorList":
                return phoneStaffList(call, "doctor_doctors");
            case "getPhoneNurseList":
                return phoneStaffList(call, "doctor_nurses");
            case "getNurseDetail1":
                return nurseDetail(call);
            case "getNurseService":
                return staffService(nurse(call.get("nurseid")));
            case "getNurseIntroduce":
                return staffIntroduce(nurse(call.get("nurseid")));
            case "getPhoneDoctorSort":
                return ok("datalist", store.list("doctor_phoneSorts"));
            case "getDoctorDetail":
                return doctorDetail(call);
            case "getDoctorService":
                return staffService(doctor(call.get("doctorid")));
            case "getDoctorIntroduce":
                return staffIntroduce(doctor(call.get("doctorid")));
            case "getDoctorComment":
                return doctorComment(call);
            case "getDoctorStatus":
                return doctorStatus(call);
            case "getDoctorPhoneType":
                return doctorPhoneType(call);
            case "getPhoneDoctorPicture":
                return addPhoneOrder(call);
            case "getPhoneDoctorOrder":
                return phoneOrders(call);
            case "getDoctordetail2":
                return staffInfo(doctor(call.get("doctorid")), call.get("customerid"));
            case "getNurseidtail":
                return staffInfo(nurse(call.get("nurseid")), call.get("customerid"));
            case "getDoctorDetailByDoctorid":
                return staffHomePage(call);
            case "getCommentList":
                return commentPage(call);
            case "getYishengComment":
                return ok("datalist", comments(call.get("staffid"), null));
            case "getDoctorDetailNew":
                return doctorDetailNew(call);
            case "getCommentCimmit":
                return commentPhoneOrder(call);
            case "getDocComment":
                return ok("comments", comments(call.get("doctorid"), "1005"));
            case "getComment":
                return ok("comments", comments(call.get("staffid"), "1006"));
            case "getDoctorschedule":
                return schedules(call);
            case "getScheduleByid":
                return monthSchedules(call);
            case "getDoctorornursescheduletime":
                return staffDaySlots(call);
            case "getAddGuanzhu":
                // 只管医生（1035）和护士（1036）的关注，其他的关注归别的部分
                return DOCTOR_FOLLOW.equals(call.get("followtype")) || NURSE_FOLLOW.equals(call.get("followtype"))
                        ? follow(call) : null;
            case "getHomecareMynurse":
                return myFollowedStaff(call);
            case "getHomecareMynurseServiceOrder":
                return myOrdersWithStaff(call);
            case "getYishengRicheng":
                return doctorSchedules(call);
            case "getChooseYuyueDate":
                return daySchedules(call);
            case "getBinglichengyuan":
                return members(call);
            case "getAddMember":
                return addMember(call);
            case "getShengYuyueDan":
                return book(call);
            case "getWorkhomeAddress":
                return workHomeAddresses(call);
            case "getWorkhomeTime":
                return workHomeTimes(call);
            case "getWorkhomeBycalendar":
                return workHomeCalendar(call);
            case "getDoAddBookedForClinic":
                return bookForClinic(call);
            case "getBookedService":
                return bookedService(call);
            case "getCancleMsg":
                return cancelMessage(call);
            case "getCanReplaceOrder":
                return canReplaceOrder(call);
            case "getCancleCause":
                return cancelCauses(call);
            case "getCancleCauseOk":
                return cancelHomecareOrder(call);
            case "getChecktime":
                return checkNewTime(call);
            case "getReplaceOrder":
                return replaceOrder(call);
            case "getPhoneCancleCause":
                return phoneCancelCauses(call);
            case "getPhoneCancleCauseOk":
                return cancelPhoneOrder(call);
            case "getHomecareTypes":
            case "getHomecareTypes1":
                return homecareProducts(call);
            case "getPatientinfobook":
                return savedContact(call);
            case "getDefaultHeadImgForClient":
                // 地图标记用的默认头像：没有另设，标记用应用自带的头像
                return ok("propertyvalue", "");
            case "getNearnurse":
                return nearNurses(call);
            case "getDoctors":
                return nearDoctors(call);
            case "getDoctorsclinic":
                return nearClinics(call);
            case "getCallPhone":
                return callLine(call);
            case "getTag":
                return commentTags(call);
            case "getSubmitMyPingjia":
                return commentOrder(call);
            case "intoOrderDetail":
                return orderToPay(call);
            case "getPayForTran":
                return payForOrder(call);
            case "getYishengList":
                return yiShengList(call);
            case "getSearchKeshi":
                return searchKeshi();
            case "getSearchJibing":
                return ok("datalist", store.list("doctor_diseases"));
            case "getAllYiyuan":
                return hospitals();
            case "getSearchDiqu":
                return searchDiqu();
            case "getDoctorlist":
                return doctorList(call);
            // 地区和科室：上级编码下的一级（"0" 为省、一级科室）
            case "getAreabyparent":
                return ok("data", where("doctor_areas", "parentid", call.get("parentid")));
            case "getCityClinics":
                return cityHospitals(call.get("citycode"));
            case "getFirstLevelDeptbyclinic1":
                return ok("datalist", where("doctor_depts", "parentid", call.get("parentid")));
            // 首页标签（私人医生 67、私人护士 68）下的服务
            case "getPrdByHomecare":
                return ok("dataList", where("doctor_tagProducts", "tagid", call.get("tagid")));
            case "getDocInfo":
                return docInfo(call);
            case "getClinicDoctorScheduleTime":
                return clinicDoctorSlots(call);
            case "getShengYuyueDanBySchedule":
                return bookClinicSlot(call);
            case "getDoctorOnekeyBooked":
                return ok("data", store.list("doctor_homeVisit").get(0));
            case "getDoctorHomecare":
                return ok("datalist", store.list("doctor_homeVisitItems"));
            case "toConfirmServiceOrder":
                return patientsToServe(call);
            case "getServertime":
                return visitWindow();
            case "getToChangebookdate":
                return nightFee(call);
            case "getDoAddBooked":
                // 只管医生上门的预约（医生上门的服务项目）和医护日程里一个时间段（productroomid）的预约，别的上门服务归别的部分
                if (store.find("doctor_schedules", "id", call.get("productroomid")) != null) {
                    return bookSlot(call, call.get("staffid"));
                }
                return store.find("doctor_homeVisitItems", "id", call.get("homecareid")) == null ? null : bookHomeVisit(call);
            case "getTips":
                return accompanyNightFee(call);
            case "getHospital":
                return accompanyHospitals(call);
            case "getAcccompany":
                return bookAccompany(call);
            // 扫医生、护士名片上的二维码
            case "getDoctorByqrcode":
            case "getNurseByqrcode":
                return staffByQrcode(call);
            // 医生工作室的日历：某天的出诊地点和时间段；没有可约时的意向预约
            case "getWorkhomeAddressBycalendar":
                return workHomeDayPlaces(call);
            case "getWorkhomeTimeBycalendar":
                return workHomeDaySlots(call);
            case "getWorkhomeGetDetailbyintention":
                return ok("data", new JSONObject(true).fluentPut("clinic", store.list("clinicClinics")));
            case "getWorkhomeDetailbyintention":
                return addIntention(call);
            default:
                return null;
        }
    }

    /** 医生或护士（按云账号） */
    private JSONObject staff(String accountid) {
        JSONObject d = store.find("doctor_doctors", "accountid", accountid);
        return staffView(d != null ? d : store.find("doctor_nurses", "accountid", accountid));
    }

    private static boolean given(String s) {
        return s != null && !s.isEmpty() && !"null".equals(s);
    }

    /** 电话咨询医生（护士）列表：按城市、姓名、科室筛选，分页 */
    private Object phoneStaffList(StubServer.Call call, String collection) {
        String citycode = call.get("citycode");
        String name = call.get("name");
        String deptid = call.get("deptid");
        JSONArray all = new JSONArray();
        for (Object o : store.list(collection)) {
            JSONObject d = staffView((JSONObject) o);
            // 不做电话咨询（没有价格规格）的医护不在列表里
            if (d.getJSONArray("phoneprices").isEmpty()
                    || (given(citycode) && !citycode.equals(d.getString("citycode")))
                    || (given(name) && !d.getString("name").contains(name))
                    || (given(deptid) && !deptid.equals(d.getString("deptid")))) {
                continue;
            }
            JSONObject first = d.getJSONArray("phoneprices").getJSONObject(0);
            JSONObject row = new JSONObject(true);
            row.put("doctorid", d.get("doctorid"));
            row.put("nurseid", d.get("nurseid"));
            row.put("accountid", d.get("accountid"));
            row.put("doctorname", d.get("name"));
            row.put("nursename", d.get("name"));
            row.put("prof", d.get("prof"));
            row.put("profname", d.get("profname"));
            row.put("clinicname", d.get("clinicname"));
            row.put("hospital", d.get("hospital"));
            row.put("deptname", d.get("deptname"));
            row.put("depts", d.get("depts"));
            row.put("expertise", d.get("expertise"));
            row.put("workyear", d.containsKey("workdate") ? d.get("workdate") : d.get("workyear"));
            row.put("bespeak", d.get("bespeak"));
            row.put("head", d.get("head"));
            row.put("average", Math.round(d.getFloatValue("average")));
            row.put("price", first.getFloatValue("price"));
            row.put("specificationtname", first.get("specification"));
            all.add(row);
        }
        return ok("datalist", page(all, call.get("pagenum"), call.get("pagesize")));
    }

    private static JSONArray page(JSONArray all, String pagenum, String pagesize) {
        int num = given(pagenum) ? Integer.parseInt(pagenum) : 1;
        // 请求对象的整数字段没有设时是 0：当作没给
        int size = given(pagesize) && !"0".equals(pagesize) ? Integer.parseInt(pagesize) : 10;
        JSONArray out = new JSONArray();
        for (int i = (num - 1) * size; i < all.size() && i < num * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private Object doctorDetail(StubServer.Call call) {
        JSONObject d = doctor(call.get("doctorid"));
        if (d == null) {
            return fail("1", "医生不存在");
        }
        JSONObject data = new JSONObject(true);
        for (String key : new String[] {"doctorid", "name", "prof", "head", "hospital", "deptname", "depts", "workdate",
                "average", "attitudetype", "medeffect", "expertise", "language", "bespeak"}) {
            data.put(key, d.get(key));
        }
        data.put("comments", String.valueOf(comments(d.getString("doctorid"), "1005").size()));
        return ok("data", data);
    }

    private Object nurseDetail(StubServer.Call call) {
        JSONObject n = nurse(call.get("nurseid"));
        if (n == null) {
            return fail("1", "护士不存在");
        }
        JSONObject data = new JSONObject(true);
        for (String key : new String[] {"nurseid", "accountid", "head", "hospital", "clinicname", "workyear", "prof", "depts",
                "average", "attitudetype", "medeffect"}) {
            data.put(key, n.get(key));
        }
        data.put("nursename", n.get("name"));
        return ok("data", data);
    }

    /** 工作室的服务菜单，和医生（护士）的云账号 */
    private Object staffService(JSONObject d) {
        if (d == null) {
            return fail("1", "医生不存在");
        }
        JSONObject o = ok("accountid", d.get("accountid"));
        o.put("datalist", d.get("services"));
        return o;
    }

    private Object staffIntroduce(JSONObject d) {
        if (d == null) {
            return fail("1", "医生不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("expertise", d.get("expertise"));
        data.put("intro", d.get("intro"));
        data.put("language", d.get("language"));
        return ok("data", data);
    }

    /** 医生（护士）的评价，新的在前 */
    private JSONArray comments(String staffid, String stafftype) {
        JSONArray out = new JSONArray();
        JSONArray all = store.list("doctor_comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("staffid").equals(staffid) && (!given(stafftype) || stafftype.equals(c.getString("stafftype")))) {
                out.add(c);
            }
        }
        return out;
    }

    private Object doctorComment(StubServer.Call call) {
        return ok("comments", page(comments(call.get("staffid"), call.get("stafftype")), call.get("pagenum"),
                call.get("pagesize")));
    }

    /** 医生（护士）是否开通电话咨询（按云账号） */
    private Object doctorStatus(StubServer.Call call) {
        JSONObject d = staff(call.get("accountid"));
        if (d == null) {
            return fail("1", "医生不存在");
        }
        if (!"Y".equals(d.getString("phonecall"))) {
            return fail("2", d.getString("name") + "医生暂停了电话咨询服务");
        }
        return ok();
    }

    /** 电话咨询的价格规格和医生信息 */
    private Object doctorPhoneType(StubServer.Call call) {
        JSONObject d = staff(call.get("accountid"));
        if (d == null) {
            return fail("1", "医生不存在");
        }
        JSONObject account = new JSONObject(true);
        account.put("name", d.get("name"));
        account.put("deptname", d.get("deptname"));
        account.put("workyear", d.containsKey("workdate") ? d.get("workdate") : d.get("workyear"));
        account.put("head", d.get("head"));
        JSONObject o = ok("priceList", d.get("phoneprices"));
        o.put("account", account);
        return o;
    }

    /** 电话咨询下单：记下订单（待付款）和发来的照片，价格按医生的规格计 */
    private Object addPhoneOrder(StubServer.Call call) {
        String patient = call.get("accountid");
        JSONObject d = staff(call.get("doctoraccountid"));
        if (!given(patient)) {
            return fail("1", "请先登录");
        }
        if (d == null) {
            return fail("1", "医生不存在");
        }
        JSONObject spec = null;
        for (Object o : d.getJSONArray("phoneprices")) {
            if (((JSONObject) o).getString("specificationtype").equals(call.get("specificationtype"))) {
                spec = (JSONObject) o;
            }
        }
        if (spec == null) {
            return fail("1", "请选择咨询规格");
        }
        JSONObject order = new JSONObject(true);
        order.put("orderid", store.newId());
        order.put("accountid", patient);
        order.put("ordertype", Integer.parseInt(call.get("ordertype")));
        order.put("staffid", d.containsKey("doctorid") ? d.get("doctorid") : d.get("nurseid"));
        order.put("stafftype", call.get("ordertype"));
        order.put("doctorname", d.get("name"));
        order.put("nursename", d.get("name"));
        order.put("hospital", d.get("hospital"));
        order.put("deptname", d.get("deptname"));
        order.put("head", d.get("head"));
        order.put("chargemoney", spec.get("price"));
        order.put("specification", spec.get("specification"));
        order.put("specificationtype", spec.get("specificationtype"));
        order.put("name", call.get("name"));
        order.put("sexcode", call.get("sexcode"));
        order.put("age", call.get("age"));
        order.put("diseasediscreption", call.get("diseasediscreption"));
        order.put("status", Integer.parseInt(UNPAID));
        order.put("statusname", "待付款");
        order.put("callstatus", 0);
        order.put("finishstatus", 0);
        order.put("photos", uploads(call));
        store.add("doctor_phoneOrders", order);
        return ok("orderid", order.get("orderid"));
    }

    /** 我的电话咨询订单：按账号和状态（空为全部），新的在前 */
    private Object phoneOrders(StubServer.Call call) {
        String accountid = call.get("accountid");
        String status = call.get("status");
        JSONArray mine = new JSONArray();
        JSONArray orders = store.list("doctor_phoneOrders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.getJSONObject(i);
            if (o.getString("accountid").equals(accountid) && (!given(status) || status.equals(o.getString("status")))) {
                mine.add(o);
                if (given(status)) {
                    // 在它那个状态的标签里看过了
                    o.put("readstatus", status);
                }
            }
        }
        JSONObject out = ok("orderList", page(mine, call.get("pagenum"), call.get("pagesize")));
        out.put("callreadstatus", unread(accountid, PHONE_WAITING_CALL));
        out.put("paymentreadstatus", unread(accountid, Integer.parseInt(UNPAID)));
        out.put("evaluatereadstatus", unread(accountid, PHONE_TO_COMMENT));
        return out;
    }

    /** 账号有没在它那个状态的标签里看过的订单："1" 有，"0" 没有 */
    private String unread(String accountid, int status) {
        for (Object o : store.list("doctor_phoneOrders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("accountid").equals(accountid) && order.getIntValue("status") == status
                    && !String.valueOf(status).equals(order.getString("readstatus"))) {
                return "1";
            }
        }
        return "0";
    }

    private boolean follows(String customerid, String followtype, String followid) {
        for (Object o : store.list("doctor_follows")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("customerid").equals(customerid) && f.getString("followtype").equals(followtype)
                    && f.getString("followid").equals(followid)) {
                return true;
            }
        }
        return false;
    }

    /** 医生（护士）工作室的头部信息，带当前用户是否已关注 */
    private Object staffInfo(JSONObject d, String customerid) {
        if (d == null) {
            return fail("1", "信息不存在");
        }
        boolean isDoctor = d.containsKey("doctorid");
        JSONObject data = new JSONObject(true);
        data.put("doctorid", d.get("doctorid"));
        data.put("nurseid", d.get("nurseid"));
        data.put("accountid", d.get("accountid"));
        data.put("stafftype", isDoctor ? "1005" : "1006");
        for (String key : new String[] {"name", "prof", "head", "language", "expertise", "intro", "bespeak"}) {
            data.put(key, d.get(key));
        }
        data.put("average", String.valueOf(d.get("average")));
        data.put("workyear", d.containsKey("workdate") ? d.get("workdate") : d.get("workyear"));
        String id = isDoctor ? d.getString("doctorid") : d.getString("nurseid");
        data.put("comments", String.valueOf(comments(id, isDoctor ? "1005" : "1006").size()));
        data.put("followstatus", given(customerid) && follows(customerid, isDoctor ? DOCTOR_FOLLOW : NURSE_FOLLOW, id));
        return ok("data", data);
    }

    /** 医生或护士的主页：头部和介绍，粉丝数，可否预约、咨询，当前用户已关注时带其 customerid */
    private Object staffHomePage(StubServer.Call call) {
        boolean isDoctor = given(call.get("doctorid"));
        String id = isDoctor ? call.get("doctorid") : call.get("nurseid");
        JSONObject d = isDoctor ? doctor(id) : nurse(id);
        if (d == null) {
            return fail("1", "信息不存在");
        }
        String followtype = isDoctor ? DOCTOR_FOLLOW : NURSE_FOLLOW;
        int fans = 0;
        for (Object o : store.list("doctor_follows")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("followtype").equals(followtype) && f.getString("followid").equals(id)) {
                fans++;
            }
        }
        int consults = 0;
        for (Object o : store.list("doctor_phoneOrders")) {
            if (((JSONObject) o).getString("staffid").equals(id)) {
                consults++;
            }
        }
        JSONObject data = new JSONObject(true);
        for (String key : new String[] {"doctorid", "accountid", "name", "prof", "head", "deptname", "expertise", "intro",
                "language", "bespeak", "clinicid"}) {
            data.put(key, d.get(key));
        }
        data.put("stafftype", isDoctor ? "1005" : "1006");
        data.put("interflow", String.valueOf(fans));
        data.put("consult", String.valueOf(consults));
        data.put("bookstatus", given(d.getString("bookstatus")) ? d.getString("bookstatus") : "1");
        data.put("consultstatus", "Y".equals(d.getString("phonecall")) ? "1" : "0");
        String customerid = call.get("customerid");
        data.put("customerid", given(customerid) && follows(customerid, followtype, id) ? customerid : "");
        return ok("data", data);
    }

    /** 医生或护士的评价，分页（page 为页码，count 为每页条数），带总数 */
    private Object commentPage(StubServer.Call call) {
        JSONArray all = comments(call.get("staffid"), null);
        JSONObject out = ok("resultdata", page(all, call.get("page"), call.get("count")));
        out.put("count", String.valueOf(all.size()));
        return out;
    }

    /** 医生工作室（新）：按医生手机号和诊所，带服务菜单 */
    private Object doctorDetailNew(StubServer.Call call) {
        JSONObject d = staffView(store.find("doctor_doctors", "mobile", call.get("doctorphone")));
        if (d == null) {
            return new JSONObject(true).fluentPut("status", "1").fluentPut("message", "医生不存在");
        }
        JSONObject clinic = store.find("clinicClinics", "clinicid", call.get("clinicid"));
        JSONObject results = new JSONObject(true);
        for (String key : new String[] {"doctorid", "accountid", "name", "profname", "deptname", "expertise", "intro", "mobile",
                "attitudetype", "medeffect", "average", "bespeak"}) {
            results.put(key, d.get(key));
        }
        results.put("icon", d.get("head"));
        results.put("workyear", d.get("workdate"));
        results.put("clinicid", call.get("clinicid"));
        results.put("clinicname", clinic == null ? d.get("clinicname") : clinic.get("name"));
        results.put("usertype", "0");
        JSONArray services = new JSONArray();
        for (Object o : d.getJSONArray("services")) {
            JSONObject s = (JSONObject) o;
            services.add(new JSONObject(true).fluentPut("serviceName", s.get("menuname"))
                    .fluentPut("canUse", String.valueOf("Y".equals(s.getString("isuse")))));
        }
        results.put("doctorServiceLists", services);
        return workHomeOk(results);
    }

    /** 评价一个通话结束（待评价）的电话咨询订单：评价记入医护的评价，订单变为已评价；别的评价归别的部分 */
    private Object commentPhoneOrder(StubServer.Call call) {
        JSONObject o = "10".equals(call.get("trantype")) ? store.find("doctor_phoneOrders", "orderid", call.get("tranid")) : null;
        if (o == null) {
            return null;
        }
        JSONObject patient = store.find("accountUsers", "customerid", call.get("customerid"));
        if (patient == null || !patient.getString("accountid").equals(o.getString("accountid"))) {
            return fail("1", "订单不存在");
        }
        if (o.getIntValue("status") != PHONE_TO_COMMENT) {
            return fail("1", "通话结束后才能评价");
        }
        String name = patient.getString("name");
        JSONObject c = new JSONObject(true);
        c.put("staffid", o.get("staffid"));
        c.put("stafftype", o.get("stafftype"));
        c.put("orderid", o.get("orderid"));
        c.put("name", name.substring(0, 1) + "**");
        c.put("content", call.get("content"));
        c.put("leveltype", Integer.parseInt(call.get("leveltype")));
        c.put("attitudetype", call.get("attitudetype"));
        c.put("tagdesc", call.get("tagdesc"));
        c.put("createtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        store.add("doctor_comments", c);
        o.put("status", PHONE_COMMENTED);
        o.put("statusname", "已评价");
        return ok();
    }

    /** 医生的出诊日程 */
    private Object schedules(StubServer.Call call) {
        JSONArray mine = new JSONArray();
        for (Object o : sessions(given(call.get("doctorid")) ? call.get("doctorid") : call.get("accountid"), null, null, null)) {
            mine.add(slot((JSONObject) o));
        }
        JSONObject out = ok("schedules", mine);
        out.put("datalist", mine);
        return out;
    }

    /** 医生（护士）某月（yyyy-MM 或 yyyy-M）有日程的日子，按日期排序；一天的时间段都约满时 bookedflag 为 1 */
    private Object monthSchedules(StubServer.Call call) {
        String[] month = call.get("date").split("-");
        java.time.YearMonth m = java.time.YearMonth.of(Integer.parseInt(month[0]), Integer.parseInt(month[1]));
        java.util.Map<String, JSONObject> days = new java.util.TreeMap<>();
        for (Object o : sessions(call.get("staffid"), call.get("clinicid"), m.atDay(1), m.atEndOfMonth())) {
            JSONObject sc = (JSONObject) o;
            JSONObject day = days.get(sc.getString("setdate"));
            if (day == null) {
                day = new JSONObject(true);
                day.put("id", sc.get("id"));
                day.put("bookedtime", sc.get("settime"));
                day.put("staffid", sc.get("staffid"));
                day.put("bookedflag", "1");
                days.put(sc.getString("setdate"), day);
            }
            if (sc.getIntValue("bookednum") < sc.getIntValue("personnum")) {
                day.put("bookedflag", "0");
            }
        }
        return ok("datalist", new JSONArray(new java.util.ArrayList<Object>(days.values())));
    }

    /** 医生（护士）某天（bookedtime）在某地点（cilicid）的时间段和余下的名额 */
    private Object staffDaySlots(StubServer.Call call) {
        JSONArray out = new JSONArray();
        java.time.LocalDate day = java.time.LocalDate.parse(call.get("bookedtime"));
        for (Object o : sessions(call.get("staffid"), call.get("cilicid"), day, day)) {
            JSONObject sc = (JSONObject) o;
            JSONObject row = slot(sc);
            row.put("splittime", sc.get("amtime"));
            row.put("setdateformat", sc.get("setdate"));
            row.put("bookedstatus", sc.getIntValue("bookednum") >= sc.getIntValue("personnum") ? 1 : 0);
            out.add(row);
        }
        return ok("datalist", out);
    }

    /** 关注（opt 0）/取消关注（opt 1） */
    private Object follow(StubServer.Call call) {
        String customerid = call.get("customerid");
        if (!given(customerid)) {
            return fail("1", "请先登录");
        }
        JSONArray all = store.list("doctor_follows");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject f = all.getJSONObject(i);
            if (f.getString("customerid").equals(customerid) && f.getString("followtype").equals(call.get("followtype"))
                    && f.getString("followid").equals(call.get("followid"))) {
                all.remove(i);
            }
        }
        if ("0".equals(call.get("opt"))) {
            JSONObject f = new JSONObject(true);
            f.put("customerid", customerid);
            f.put("followtype", call.get("followtype"));
            f.put("followid", call.get("followid"));
            store.add("doctor_follows", f);
        }
        return ok();
    }

    /** 我关注的医生（DOCTOR）或护士 */
    private Object myFollowedStaff(StubServer.Call call) {
        boolean doctors = "DOCTOR".equals(call.get("homeCareType"));
        JSONArray out = new JSONArray();
        for (Object o : store.list("doctor_follows")) {
            JSONObject f = (JSONObject) o;
            if (!f.getString("customerid").equals(call.get("customerAccountId"))
                    || !f.getString("followtype").equals(doctors ? DOCTOR_FOLLOW : NURSE_FOLLOW)) {
                continue;
            }
            JSONObject d = doctors ? doctor(f.getString("followid")) : nurse(f.getString("followid"));
            if (d == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("personId", f.get("followid"));
            row.put("personName", d.get("name"));
            row.put("headImg", d.get("head"));
            row.put("positionTitle", doctors ? d.get("profname") : d.get("deptname"));
            row.put("averStar", String.valueOf(d.get("average")));
            row.put("bespeak", d.get("bespeak"));
            out.add(row);
        }
        return ok("results", out);
    }

    /** 医生或护士（按云账号）的 id */
    private String staffId(String accountid) {
        JSONObject d = staff(accountid);
        return d == null ? null : d.containsKey("doctorid") ? d.getString("doctorid") : d.getString("nurseid");
    }

    /** 日程的一行，带出诊地点的名称；应用在这里把地点的 id 读作数字（YiShengRiChengBean.clinicid），诊所的 id（cl…）不给 */
    private JSONObject slot(JSONObject sc) {
        JSONObject row = sc.clone();
        row.put("clinicname", placeName(sc.getString("clinicid")));
        if (!sc.getString("clinicid").matches("\\d+")) {
            row.remove("clinicid");
        }
        return row;
    }

    /** 可预约的日程（按医生云账号） */
    private Object doctorSchedules(StubServer.Call call) {
        JSONArray out = new JSONArray();
        for (Object o : sessions(staffId(call.get("accountid")), null, null, null)) {
            JSONObject sc = (JSONObject) o;
            JSONObject row = slot(sc);
            row.put("bookedstatus", sc.getIntValue("bookednum") >= sc.getIntValue("personnum") ? 1 : 0);
            out.add(row);
        }
        return ok("datalist", out);
    }

    /** 医生（按云账号）某一天的日程，时间段分成开始和结束 */
    private Object daySchedules(StubServer.Call call) {
        JSONArray out = new JSONArray();
        java.time.LocalDate day = java.time.LocalDate.parse(call.get("setdate"));
        for (Object o : sessions(staffId(call.get("accountid")), null, day, day)) {
            JSONObject sc = (JSONObject) o;
            JSONObject row = slot(sc);
            String[] time = sc.getString("amtime").split("-");
            row.put("begintime", time[0]);
            row.put("endtime", time[1]);
            out.add(row);
        }
        return ok("datalist", out);
    }

    /** 成员（本人）和某位医生或护士之间的居家护理订单 */
    private Object myOrdersWithStaff(StubServer.Call call) {
        JSONObject user = store.find("accountUsers", "customerid", call.get("customerId"));
        JSONArray out = new JSONArray();
        for (Object o : store.list("bookings")) {
            JSONObject order = (JSONObject) o;
            if (user != null && order.getString("accountid").equals(user.getString("accountid"))
                    && java.util.Objects.equals(order.getString("staffid"), call.get("staffId"))
                    && java.util.Objects.equals(order.getString("stafftype"), call.get("staffType"))) {
                out.add(order);
            }
        }
        return ok("results", out);
    }

    /** 账号下的就诊成员（不含本人） */
    private Object members(StubServer.Call call) {
        JSONArray out = new JSONArray();
        for (Object o : store.list("doctor_members")) {
            if (((JSONObject) o).getString("accountid").equals(call.get("accountid"))) {
                out.add(o);
            }
        }
        return ok("datalist", out);
    }

    /** 账号下添加一位就诊成员 */
    private Object addMember(StubServer.Call call) {
        if (store.find("accountUsers", "accountid", call.get("accountid")) == null) {
            return fail("1", "请先登录");
        }
        addMember(store, call.get("accountid"), call.get("name"), call.get("sex"), call.get("birthday"), call.get("mobile"), call.get("idcard"))
                .put("relationtype", call.get("relationtype"));
        return ok();
    }

    /** 生成预约单：日程约满时答 1111 */
    private Object book(StubServer.Call call) {
        if (!given(call.get("accountid")) || !given(call.get("customerid"))) {
            return fail("1", "请先登录");
        }
        if (!given(call.get("scheduleid")) && given(call.get("begintime"))) {
            return bookAtTime(call);
        }
        JSONObject sc = store.find("doctor_schedules", "id", call.get("scheduleid"));
        if (sc == null) {
            return fail("1", "日程不存在");
        }
        if (sc.getIntValue("bookednum") >= sc.getIntValue("personnum")) {
            return fail("1111", "该时间已经被预约了");
        }
        sc.put("bookednum", sc.getIntValue("bookednum") + 1);
        String id = "YY" + store.newId();
        JSONObject b = newBooking(call, id, id);
        b.put("staffid", call.get("staffid"));
        b.put("stafftype", call.get("stafftype"));
        b.put("scheduleid", sc.get("id"));
        b.put("begintime", call.get("bookdate"));
        b.put("preordertype", call.get("preordertype"));
        b.put("address", sessionAddress(sc));
        b.put("bookaddress", call.get("bookaddress"));
        store.add("bookings", b);
        return ok("data", b);
    }

    /** 按所选时间的预约（如护士上门护理）：不占日程，记下时间、地址和病情 */
    private Object bookAtTime(StubServer.Call call) {
        String staffid = call.get("staffid");
        if (doctor(staffid) == null && nurse(staffid) == null) {
            return fail("1", "医护不存在");
        }
        String id = "YY" + store.newId();
        JSONObject b = newBooking(call, id, id);
        for (String key : new String[] {"staffid", "stafftype", "preordertype", "begintime", "endtime", "bookaddress"}) {
            b.put(key, call.get(key));
        }
        store.add("bookings", b);
        return ok("data", b);
    }

    /** 医生某地点（为 null 时各处）某天（为 null 时不限）还有空位的日程，按日期排序 */
    private JSONArray freeSchedules(String doctorid, String clinicid, java.time.LocalDate day) {
        JSONArray out = new JSONArray();
        for (Object o : sessions(doctorid == null ? "" : doctorid, clinicid, day, day)) {
            JSONObject sc = (JSONObject) o;
            if (sc.getIntValue("bookednum") < sc.getIntValue("personnum")) {
                out.add(sc);
            }
        }
        out.sort((a, b) -> ((JSONObject) a).getString("settime").compareTo(((JSONObject) b).getString("settime")));
        return out;
    }

    private static JSONObject workHomeOk(Object results) {
        JSONObject o = new JSONObject(true);
        o.put("status", "0");
        o.put("message", "成功");
        o.put("results", results);
        return o;
    }

    /** 医生工作室：可预约的地点和最近可约日期 */
    private Object workHomeAddresses(StubServer.Call call) {
        JSONArray out = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Object o : freeSchedules(call.get("doctorId"), null, null)) {
            JSONObject sc = (JSONObject) o;
            if (seen.add(sc.getString("clinicid"))) {
                JSONObject row = new JSONObject(true);
                row.put("clinicid", sc.get("clinicid"));
                row.put("name", placeName(sc.getString("clinicid")));
                row.put("setdate", sc.get("setdate"));
                out.add(row);
            }
        }
        return workHomeOk(out);
    }

    /** 医生工作室：某地点的可约日期，和所问日期（没有就是最近一天）的时间段 */
    private Object workHomeTimes(StubServer.Call call) {
        JSONArray free = freeSchedules(call.get("doctorid"), call.get("clinicid"), null);
        JSONArray dates = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        String day = null;
        for (Object o : free) {
            JSONObject sc = (JSONObject) o;
            if (seen.add(sc.getString("setdate"))) {
                JSONObject d = new JSONObject(true);
                d.put("date", sc.get("weekday"));
                d.put("setdate", sc.get("setdate"));
                d.put("roomid", sc.get("id"));
                dates.add(d);
            }
            if (sc.getString("setdate").equals(call.get("setdate"))) {
                day = call.get("setdate");
            }
        }
        if (day == null && !free.isEmpty()) {
            day = free.getJSONObject(0).getString("setdate");
        }
        JSONArray times = new JSONArray();
        for (Object o : free) {
            JSONObject sc = (JSONObject) o;
            if (sc.getString("setdate").equals(day)) {
                JSONObject t = new JSONObject(true);
                t.put("id", sc.get("id"));
                t.put("begintime", sc.get("amtime"));
                t.put("fee", sc.getIntValue("fee"));
                times.add(t);
            }
        }
        JSONObject results = new JSONObject(true);
        results.put("doctorDateList", dates);
        results.put("doctorTimeList", times);
        return workHomeOk(results);
    }

    /** 医生工作室日历：某月（yyyy-MM）有日程的日子，还可约的为 1（日历上可点的“可约”），约满为 0 */
    private Object workHomeCalendar(StubServer.Call call) {
        JSONArray out = new JSONArray();
        java.time.YearMonth month = given(call.get("setdate")) ? java.time.YearMonth.parse(call.get("setdate").substring(0, 7)) : null;
        for (Object o : month == null ? new JSONArray() : sessions(String.valueOf(call.get("doctorid")), null, month.atDay(1), month.atEndOfMonth())) {
            JSONObject sc = (JSONObject) o;
            JSONObject d = new JSONObject(true);
            d.put("setdate", sc.getString("setdate") + " 00:00:00");
            d.put("bookedflag", sc.getIntValue("bookednum") < sc.getIntValue("personnum") ? 1 : 0);
            out.add(d);
        }
        return workHomeOk(out);
    }

    /** 医生工作室预约：占用所选日程的一个名额，预约单记入“我的预约” */
    private Object bookForClinic(StubServer.Call call) {
        return bookSlot(call, call.get("doctorid"));
    }

    /** 预约医生（护士）日程里的一个时间段：占用一个名额，预约单记入“我的预约” */
    private Object bookSlot(StubServer.Call call, String staffid) {
        if (!given(call.get("accountid"))) {
            return fail("1", "请先登录");
        }
        JSONObject sc = store.find("doctor_schedules", "id", call.get("productroomid"));
        if (sc == null || !sc.getString("staffid").equals(staffid)) {
            return fail("1", "日程不存在");
        }
        if (sc.getIntValue("bookednum") >= sc.getIntValue("personnum")) {
            return fail("1111", "该时间已经被预约了");
        }
        sc.put("bookednum", sc.getIntValue("bookednum") + 1);
        JSONObject d = doctor(staffid) != null ? doctor(staffid) : nurse(staffid);
        String id = "YY" + store.newId();
        JSONObject b = newBooking(call, id, id);
        b.put("begintime", call.get("bookdate"));
        b.put("staffid", sc.get("staffid"));
        b.put("staffname", d.get("name"));
        b.put("stafftype", call.get("stafftype"));
        b.put("clinicid", sc.get("clinicid"));
        b.put("clinicname", placeName(sc.getString("clinicid")));
        b.put("address", sessionAddress(sc));
        b.put("bookaddress", b.get("address"));
        b.put("chargemoney", sc.getIntValue("fee"));
        store.add("bookings", b);
        return ok("data", b);
    }

    /** 距离筛选：列表第 1 到 4 行（第 0 行是列表头）为 1、2、5、10 千米 */
    private static final double[] DISTANCE_KM = {1, 1, 2, 5, 10};

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** 医生列表：按专科标识、姓名、城市、科室、疾病、医院和距离筛选，近的在前，分页 */
    private Object yiShengList(StubServer.Call call) {
        String subjecttype = call.get("subjecttype");
        String keyword = given(call.get("keyword")) ? call.get("keyword") : call.get("name");
        String city = call.get("city");
        String dept = call.get("dept");
        String disease = call.get("deptid");
        String hosid = call.get("hosid");
        boolean located = given(call.get("latitude")) && given(call.get("longitude"));
        double lat = located ? Double.parseDouble(call.get("latitude")) : 0;
        double lng = located ? Double.parseDouble(call.get("longitude")) : 0;
        String distance = call.get("distance");
        double maxKm = given(distance) ? DISTANCE_KM[Math.min(Integer.parseInt(distance), DISTANCE_KM.length - 1)] : -1;
        JSONArray all = new JSONArray();
        for (Object o : store.list("doctor_doctors")) {
            JSONObject d = staffView((JSONObject) o);
            double away = located ? km(lat, lng, d.getDoubleValue("latitude"), d.getDoubleValue("longitude")) : -1;
            if ((given(subjecttype) && !d.getJSONArray("subjecttypes").contains(subjecttype))
                    || (given(keyword) && !d.getString("name").contains(keyword))
                    || (given(city) && !city.equals(d.getString("city")))
                    || (given(dept) && !dept.equals(d.getString("deptname")))
                    || (given(disease) && !d.getJSONArray("diseases").contains(disease))
                    || (given(hosid) && !hosid.equals(d.getString("hosid")))
                    || (maxKm >= 0 && (!located || away > maxKm))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[] {"doctorid", "accountid", "name", "prof", "head", "expertise", "intro", "deptname",
                    "city", "bespeak", "interflow", "latitude", "longitude", "clinicid", "bookprice", "bookstatus"}) {
                row.put(key, d.get(key));
            }
            row.put("stafftype", "1005");
            row.put("hosname", d.get("hospital"));
            row.put("workyear", d.get("workdate"));
            row.put("average", String.valueOf(d.get("average")));
            row.put("distance", located ? String.format("%.1f", away) : "");
            all.add(row);
        }
        if (located) {
            all.sort((a, b) -> Double.compare(((JSONObject) a).getDoubleValue("distance"), ((JSONObject) b).getDoubleValue("distance")));
        }
        String pagenum = call.get("pagenum");
        return ok("datalist", page(all, given(pagenum) && Integer.parseInt(pagenum) > 1 ? pagenum : "1", call.get("pagesize")));
    }

    /** 集合里字段等于给定值的行 */
    private JSONArray where(String collection, String key, String value) {
        JSONArray out = new JSONArray();
        for (Object o : store.list(collection)) {
            if (((JSONObject) o).getString(key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** 找医生列表：按姓名、城市、医院（hosid）和科室（本科室或其上级科室）筛选，分页 */
    private Object doctorList(StubServer.Call call) {
        String name = call.get("doctorname");
        String citycode = call.get("citycode");
        String clinicid = call.get("clinicid");
        String deptid = call.get("deptid");
        JSONArray all = new JSONArray();
        for (Object o : store.list("doctor_doctors")) {
            JSONObject d = staffView((JSONObject) o);
            JSONObject dept = store.find("doctor_depts", "deptid", d.getString("deptid"));
            if ((given(name) && !d.getString("name").contains(name))
                    || (given(citycode) && !citycode.equals(d.getString("citycode")))
                    || (given(clinicid) && !clinicid.equals(d.getString("hosid")))
                    || (given(deptid) && !deptid.equals(d.getString("deptid"))
                            && (dept == null || !deptid.equals(dept.getString("parentid"))))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[] {"doctorid", "accountid", "head", "deptname", "depts", "bookprice", "expertise",
                    "bespeak", "bookstatus", "clinicname", "hospital", "medeffect", "attitudetype", "prof"}) {
                row.put(key, d.get(key));
            }
            row.put("doctorname", d.get("name"));
            row.put("average", String.valueOf(d.get("average")));
            row.put("workyear", d.get("workdate"));
            all.add(row);
        }
        return ok("datalist", page(all, call.get("pagenum"), call.get("pagesize")));
    }

    /** 城市里医生们所在的医院 */
    private Object cityHospitals(String citycode) {
        JSONArray out = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Object o : store.list("doctor_doctors")) {
            JSONObject d = staffView((JSONObject) o);
            if (citycode.equals(d.getString("citycode")) && seen.add(d.getString("hosid"))) {
                JSONObject row = new JSONObject(true);
                row.put("clinicid", d.get("hosid"));
                row.put("name", d.get("hospital"));
                out.add(row);
            }
        }
        return ok("datalist", out);
    }

    /** 科室筛选：医生们所在的科室 */
    private Object searchKeshi() {
        JSONArray out = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Object o : store.list("doctor_doctors")) {
            JSONObject d = (JSONObject) o;
            if (seen.add(d.getString("deptid"))) {
                JSONObject row = new JSONObject(true);
                row.put("id", d.get("deptid"));
                row.put("name", d.get("deptname"));
                out.add(row);
            }
        }
        return ok("datalist", out);
    }

    /** 地区筛选：医生们所在的城市 */
    private Object searchDiqu() {
        JSONArray out = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Object o : store.list("doctor_doctors")) {
            JSONObject d = (JSONObject) o;
            if (seen.add(d.getString("city"))) {
                JSONObject row = new JSONObject(true);
                row.put("id", d.get("citycode"));
                row.put("areaname", d.get("city"));
                out.add(row);
            }
        }
        return ok("datalist", out);
    }

    /** 上门护理订单的状态：待服务、已派单、已接单（可取消），因故取消 */
    static final java.util.List<Integer> CANCELLABLE = java.util.Arrays.asList(3001, 3201, 3301);
    static final int CANCELLED = 3800;

    /** 预约单（上门护理等的订单）：请求里叫 bookedid，即预约单号 */
    private JSONObject homecareOrder(StubServer.Call call) {
        return store.find("bookings", "preorderid", call.get("bookedid"));
    }

    /** 上门护理订单详情 */
    private Object bookedService(StubServer.Call call) {
        JSONObject o = homecareOrder(call);
        if (o == null) {
            return fail("1", "订单不存在");
        }
        JSONObject booked = new JSONObject(true);
        for (String key : new String[] {"accountid", "begintime", "chargemoney", "homecarebookedid", "homecarebookedname", "isprepay",
                "orderid", "ordertime", "paystatus", "preorderid", "staffid", "stafftype", "status", "statusname", "trantype"}) {
            booked.put(key, o.get(key));
        }
        booked.put("orderidstr", o.get("orderid"));
        JSONObject user = new JSONObject(true);
        for (String key : new String[] {"customername", "customersexcode", "birthdaystr", "customermobile"}) {
            user.put(key, o.get(key));
        }
        user.put("detailaddress", o.get("bookaddress"));
        JSONObject data = new JSONObject(true);
        data.put("booked", booked);
        data.put("user", user);
        data.put("receipt", o.get("receipt"));
        data.put("remainingTime", String.valueOf(secondsToPay(o)));
        data.put("imgList", images(o));
        data.put("motifytimes", o.get("motifytimes"));
        // 门诊的预约（有诊所）地址是诊所的
        data.put("bookType", given(o.getString("clinicname")) ? "1" : "0");
        return ok("data", data);
    }

    /**
     * 预付的预约单下单后等付款的时间（分钟）。NurseStayActivity 对待付款的预付单倒数这段时间（以“分:秒”显示），到点后再取订单；
     * 应用没有说多长，按 30 分钟算
     */
    static final int MINUTES_TO_PAY = 30;

    /** 预付的预约单还有多少秒要付款：待确认（3001）、预付、未付款（1158）的，从下单时起 MINUTES_TO_PAY 分钟；别的为 0 */
    private static long secondsToPay(JSONObject o) {
        if (!awaitsPayment(o)) {
            return 0;
        }
        java.time.LocalDateTime until = java.time.LocalDateTime.parse(o.getString("ordertime").replace(' ', 'T')).plusMinutes(MINUTES_TO_PAY);
        return Math.max(0, java.time.Duration.between(java.time.LocalDateTime.now(), until).getSeconds());
    }

    private static boolean awaitsPayment(JSONObject o) {
        return o.getIntValue("status") == 3001 && "Y".equals(o.getString("isprepay")) && o.getIntValue("paystatus") == 1158;
    }

    /** 服务器的定时任务（替身在答每个请求之前做）：预付的预约单过了付款时间还没付的，取消 */
    static void cancelUnpaidPastTimeToPay(Store store) {
        for (Object b : store.list("bookings")) {
            JSONObject o = (JSONObject) b;
            if (awaitsPayment(o) && o.getString("ordertime") != null && secondsToPay(o) == 0) {
                o.put("status", CANCELLED);
                o.put("statusname", "已取消");
                o.put("cancelcomment", "超时未支付");
            }
        }
    }

    /** 预约单约的是什么：上门服务是服务名，诊所的预约是“医生门诊预约”，别的是“医生（护士）预约” */
    private String bookedName(JSONObject o) {
        if (given(o.getString("homecarebookedname"))) {
            return o.getString("homecarebookedname");
        }
        JSONObject staff = doctor(o.getString("staffid")) != null ? doctor(o.getString("staffid")) : nurse(o.getString("staffid"));
        return (staff == null ? "" : staff.getString("name")) + (given(o.getString("clinicname")) ? "门诊预约" : "预约");
    }

    /** 订单的照片（下单时发来的），订单详情的图片列表 */
    private static JSONArray images(JSONObject o) {
        JSONArray out = new JSONArray();
        JSONArray photos = o.getJSONArray("photos");
        for (int i = 0; photos != null && i < photos.size(); i++) {
            out.add(new JSONObject(true).fluentPut("imgurl", photos.get(i)).fluentPut("smallImgUrl", photos.get(i)));
        }
        return out;
    }

    private Object cancelMessage(StubServer.Call call) {
        JSONObject o = homecareOrder(call);
        if (o == null || !CANCELLABLE.contains(o.getIntValue("status"))) {
            return fail("1", "订单当前状态不能取消");
        }
        JSONObject out = ok();
        out.put("cancelWarningMessage", "确定取消" + bookedName(o) + "订单吗？");
        return out;
    }

    /** 订单只能改一次，且只在派单之前 */
    private Object canReplaceOrder(StubServer.Call call) {
        JSONObject o = homecareOrder(call);
        if (o == null || o.getIntValue("status") != 3001 || !"0".equals(o.getString("motifytimes"))) {
            return fail("1", "订单已不能修改");
        }
        return ok();
    }

    private Object cancelCauses(StubServer.Call call) {
        JSONObject o = homecareOrder(call);
        if (o == null) {
            return fail("1", "订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("homecarename", bookedName(o));
        data.put("orderid", o.get("orderid"));
        data.put("chargemoney", o.get("chargemoney"));
        JSONObject out = ok("data", data);
        out.put("cancelBookedReasonList", store.list("doctor_cancelReasons"));
        return out;
    }

    private Object cancelHomecareOrder(StubServer.Call call) {
        JSONObject o = homecareOrder(call);
        if (o == null || !CANCELLABLE.contains(o.getIntValue("status"))) {
            return fail("1", "订单当前状态不能取消");
        }
        o.put("status", CANCELLED);
        o.put("statusname", "已取消");
        o.put("cancelcomment", call.get("comment"));
        return ok();
    }

    /** 待支付订单（预约单或电话咨询）的金额、说明和账户余额；别的订单归别的部分 */
    private Object orderToPay(StubServer.Call call) {
        JSONObject b = store.find("bookings", "orderid", call.get("orderid"));
        JSONObject o = b != null ? b : store.find("doctor_phoneOrders", "orderid", call.get("orderid"));
        if (o == null) {
            return null;
        }
        if (!o.getString("accountid").equals(call.get("accountid"))) {
            return fail("1", "订单不存在");
        }
        if (b != null) {
            return payInfo(call, b.getString("orderid"), b.getString("homecarebookedname"), due(b), paid(b));
        }
        java.math.BigDecimal charge = new java.math.BigDecimal(o.getString("chargemoney"));
        boolean unpaid = o.getIntValue("status") == Integer.parseInt(UNPAID);
        return payInfo(call, o.getString("orderid"), o.getString("doctorname") + "电话咨询" + o.getString("specification"),
                unpaid ? charge : java.math.BigDecimal.ZERO, unpaid ? java.math.BigDecimal.ZERO : charge);
    }

    /** 医护订单的支付：余额支付从钱包扣款，订单付清（电话咨询转为待通话）；微信支付取预支付参数，是否付款以微信的回调为准 */
    private Object payForOrder(StubServer.Call call) {
        JSONObject b = store.find("bookings", "orderid", call.get("orderid"));
        JSONObject o = b != null ? b : store.find("doctor_phoneOrders", "orderid", call.get("orderid"));
        if (o == null) {
            return null;
        }
        if (!o.getString("accountid").equals(call.get("accountid"))) {
            return fail("1", "订单不存在");
        }
        if (b != null && b.getIntValue("status") == CANCELLED) {
            return fail("1", "订单已取消");
        }
        if (b != null) {
            return pay(call, b.getString("orderid"), due(b), () -> paidUp(b));
        }
        java.math.BigDecimal due = o.getIntValue("status") == Integer.parseInt(UNPAID)
                ? new java.math.BigDecimal(o.getString("chargemoney")) : java.math.BigDecimal.ZERO;
        return pay(call, o.getString("orderid"), due, () -> {
            o.put("paystatus", 1159);
            o.put("status", PHONE_WAITING_CALL);
            o.put("statusname", "待通话");
        });
    }

    /** 修改订单前校验新的服务时间（格式 yyyy-MM-dd HH:mm，不早于原下单时间） */
    private Object checkNewTime(StubServer.Call call) {
        JSONObject o = store.find("bookings", "preorderid", call.get("bookedId"));
        String time = call.get("serviceTime");
        if (o == null) {
            return fail("1", "订单不存在");
        }
        if (time == null || !time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}") || time.compareTo(o.getString("ordertime")) < 0) {
            return fail("1", "请选择正确的服务时间");
        }
        return ok();
    }

    /** 修改服务时间和地址：只能改一次，且只在派单之前 */
    private Object replaceOrder(StubServer.Call call) {
        JSONObject o = homecareOrder(call);
        if (o == null || o.getIntValue("status") != 3001 || !"0".equals(o.getString("motifytimes"))) {
            return fail("1", "订单已不能修改");
        }
        o.put("begintime", call.get("serviceTime") + ":00");
        o.put("bookaddress", call.get("bookaddress"));
        o.put("motifytimes", "1");
        return ok("data", o);
    }

    /** 评价医护时可选的标签（该类医护的常用标签），带医护的姓名 */
    private Object commentTags(StubServer.Call call) {
        // type 是医护类别（1005/1006），或评价的是什么（00 居家护理订单，10 电话咨询）：医护按编号找
        JSONObject d = doctor(call.get("id"));
        String stafftype = "1005";
        if (d == null) {
            d = nurse(call.get("id"));
            stafftype = "1006";
        }
        if (d == null) {
            return fail("1", "医护不存在");
        }
        JSONObject out = ok("dataList", where("honghuaCommentTags", "typeid", stafftype));
        out.put("name", d.get("name"));
        out.put("prof", d.get("prof"));
        out.put("head", d.get("head"));
        out.put("expertise", d.get("expertise"));
        return out;
    }

    /** 评价一个已完成的上门订单：评价记入医护的评价，订单变为已评价；别的评价归别的部分 */
    private Object commentOrder(StubServer.Call call) {
        JSONObject o = homecareOrder(call);
        if (o == null) {
            return null;
        }
        if (o.getIntValue("status") != 3502 || o.getIntValue("paystatus") != 1159) {
            return fail("1", "订单完成后才能评价");
        }
        String name = o.getString("customername");
        JSONObject c = new JSONObject(true);
        c.put("staffid", o.get("staffid"));
        c.put("stafftype", o.get("stafftype"));
        c.put("bookedid", o.get("preorderid"));
        c.put("name", name.substring(0, 1) + "**");
        c.put("content", call.get("content"));
        c.put("leveltype", Integer.parseInt(call.get("leveltype")));
        c.put("attitudetype", call.get("attitudetype"));
        c.put("createtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        store.add("doctor_comments", c);
        o.put("status", 3601);
        o.put("statusname", "已评价");
        return ok();
    }

    /** 电话咨询订单：待通话（已付款）的可以取消 */
    static final int PHONE_WAITING_CALL = 1302;
    static final int PHONE_CANCELLED = 1304;
    /** 电话咨询订单：通话结束待评价，已评价 */
    static final int PHONE_TO_COMMENT = 1303;
    static final int PHONE_COMMENTED = 1305;

    private Object phoneCancelCauses(StubServer.Call call) {
        JSONObject o = store.find("doctor_phoneOrders", "orderid", call.get("orderid"));
        if (o == null) {
            return fail("1", "订单不存在");
        }
        JSONObject order = new JSONObject(true);
        order.put("name", o.get("doctorname"));
        order.put("ordername", "电话咨询" + o.getString("specification"));
        order.put("orderid", o.get("orderid"));
        order.put("chargemoney", o.get("chargemoney"));
        JSONObject out = ok("order", order);
        out.put("canclereasons", store.list("doctor_cancelReasons"));
        return out;
    }

    private Object cancelPhoneOrder(StubServer.Call call) {
        JSONObject o = store.find("doctor_phoneOrders", "orderid", call.get("orderid"));
        if (o == null || o.getIntValue("status") != PHONE_WAITING_CALL) {
            return fail("1", "订单当前状态不能取消");
        }
        o.put("status", PHONE_CANCELLED);
        o.put("statusname", "已取消");
        o.put("cancelreason", call.get("reasonstr"));
        return ok();
    }

    /** 上门护理产品（上门服务 clinicHomecares 里带标签的）：按标签、城市和关键字筛选，分页（startCount 为页码） */
    private Object homecareProducts(StubServer.Call call) {
        String tagid = call.get("tagid");
        String citycode = call.get("citycode");
        String keyword = call.get("searchkeyword");
        JSONArray all = new JSONArray();
        for (Object o : store.list("clinicHomecares")) {
            JSONObject p = (JSONObject) o;
            if (!p.containsKey("tagids") || (given(tagid) && !p.getJSONArray("tagids").contains(tagid))
                    || (given(citycode) && !p.getJSONArray("citycodes").contains(citycode))
                    || (given(keyword) && !p.getString("name").contains(keyword))) {
                continue;
            }
            JSONObject row = p.clone();
            row.put("title", p.get("name"));
            row.remove("tagids");
            row.remove("citycodes");
            all.add(row);
        }
        return ok("datalist", page(all, call.get("startCount"), call.get("pageSize")));
    }

    /** 账号保存的预约联系人（姓名、电话、服务地址） */
    private Object savedContact(StubServer.Call call) {
        JSONObject u = store.find("accountUsers", "accountid", call.get("accountid"));
        if (u == null) {
            return fail("1", "用户不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("name", u.get("name"));
        data.put("mobile", u.get("mobile"));
        data.put("serviceaddr", u.get("serviceaddr"));
        data.put("contact", u.get("name"));
        data.put("contactmobile", u.get("mobile"));
        data.put("customersexcode", u.get("sexcode"));
        data.put("customerbirthday", u.get("birthday"));
        data.put("bookaddress", u.get("serviceaddr"));
        return ok("data", data);
    }

    /** 附近的护士：10 千米以内，近的在前 */
    private Object nearNurses(StubServer.Call call) {
        return near(call, "doctor_nurses", "1006", "nurseid", "accountid", "name", "head", "deptname", "expertise", "workyear");
    }

    /** 附近（10 千米内）的医生，近的在前 */
    private Object nearDoctors(StubServer.Call call) {
        return near(call, "doctor_doctors", "1005", "doctorid", "accountid", "name", "head", "deptname", "expertise");
    }

    /** 附近（10 千米内）的诊所，近的在前 */
    private Object nearClinics(StubServer.Call call) {
        return near(call, "clinicClinics", null, "clinicid", "name", "head", "address", "phone");
    }

    /** 集合里离定位 10 千米以内、有位置的行（带距离），近的在前；医护（stafftype）另带姓名和医院 */
    private Object near(StubServer.Call call, String collection, String stafftype, String... keys) {
        if (!given(call.get("latitude")) || !given(call.get("longitude"))) {
            return fail("1", "请先定位");
        }
        double lat = Double.parseDouble(call.get("latitude"));
        double lng = Double.parseDouble(call.get("longitude"));
        JSONArray out = new JSONArray();
        for (Object o : store.list(collection)) {
            JSONObject n = (JSONObject) o;
            double away = km(lat, lng, n.getDoubleValue("latitude"), n.getDoubleValue("longitude"));
            if (n.containsKey("latitude") && away <= 10) {
                JSONObject row = new JSONObject(true);
                for (String key : keys) {
                    row.put(key, n.get(key));
                }
                row.put("latitude", n.get("latitude"));
                row.put("longitude", n.get("longitude"));
                if (stafftype != null) {
                    row.put("doctorname", n.get("name"));
                    row.put("hosname", staffView(n).get("hospital"));
                    row.put("stafftype", stafftype);
                }
                row.put("distance", String.format("%.1f", away));
                out.add(row);
            }
        }
        out.sort((a, b) -> Double.compare(((JSONObject) a).getDoubleValue("distance"), ((JSONObject) b).getDoubleValue("distance")));
        return ok("datalist", out);
    }

    /** 电话咨询的通话号码：订单付款后（待通话）才给 */
    private Object callLine(StubServer.Call call) {
        JSONObject o = store.find("doctor_phoneOrders", "orderid", call.get("orderid"));
        if (o == null) {
            return fail("1", "订单不存在");
        }
        if (o.getIntValue("status") != PHONE_WAITING_CALL) {
            return fail("1", "订单付款后才能通话");
        }
        JSONObject d = "1005".equals(o.getString("stafftype")) ? doctor(o.getString("staffid"))
                : nurse(o.getString("staffid"));
        return ok("data", d.get("callphone"));
    }

    /** 医院筛选：医生们所在的医院 */
    private Object hospitals() {
        JSONArray out = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Object o : store.list("doctor_doctors")) {
            JSONObject d = staffView((JSONObject) o);
            if (seen.add(d.getString("hosid"))) {
                JSONObject row = new JSONObject(true);
                row.put("hosid", d.get("hosid"));
                row.put("name", d.get("hospital"));
                row.put("city", d.get("city"));
                out.add(row);
            }
        }
        JSONObject o = ok("data", out);
        o.put("size", String.valueOf(out.size()));
        return o;
    }
    /** 医生或护士的基本信息（按云账号） */
    private Object docInfo(StubServer.Call call) {
        JSONObject d = staff(call.get("staffid"));
        if (d == null) {
            return fail("1", "医生不存在");
        }
        JSONObject doctor = new JSONObject(true);
        for (String key : new String[] {"doctorid", "nurseid", "accountid", "name", "profname", "head", "deptname", "expertise", "bookprice"}) {
            doctor.put(key, d.get(key));
        }
        doctor.put("stafftype", d.containsKey("doctorid") ? "1005" : "1006");
        return ok("doctor", doctor);
    }

    /** 医生某天在诊所的出诊时间段；约满的 bookstatus 为 1 */
    private Object clinicDoctorSlots(StubServer.Call call) {
        java.time.LocalDate day = java.time.LocalDate.parse(call.get("bookedtime"));
        JSONObject clinic = store.find("clinicClinics", "clinicid", call.get("cilicid"));
        JSONArray out = new JSONArray();
        for (Object o : sessions(String.valueOf(call.get("staffid")), String.valueOf(call.get("cilicid")), day, day)) {
            JSONObject sc = (JSONObject) o;
            String[] times = sc.getString("amtime").split("-");
            JSONObject row = new JSONObject(true);
            row.put("id", sc.get("id"));
            row.put("scheduleid", sc.get("id"));
            row.put("begintime", times[0]);
            row.put("endtime", times[1]);
            row.put("splittime", times[0] + "-" + times[1]);
            row.put("clinicname", clinic == null ? null : clinic.get("name"));
            row.put("setdateformat", day.toString());
            row.put("bookstatus", sc.getIntValue("bookednum") >= sc.getIntValue("personnum") ? 1 : 0);
            out.add(row);
        }
        return ok("datalist", out);
    }

    /** 按诊所日程的时间段生成预约单：约满的答 1111；预约单列在“我的预约”里 */
    private Object bookClinicSlot(StubServer.Call call) {
        if (!given(call.get("accountid"))) {
            return fail("1", "请先登录");
        }
        JSONObject sc = store.find("doctor_schedules", "id", call.get("segid"));
        if (sc == null || !sc.getString("staffid").equals(call.get("staffid"))) {
            return fail("1", "日程不存在");
        }
        if (sc.getIntValue("bookednum") >= sc.getIntValue("personnum")) {
            return fail("1111", "该时间已经被预约了");
        }
        sc.put("bookednum", sc.getIntValue("bookednum") + 1);
        JSONObject d = doctor(sc.getString("staffid"));
        JSONObject clinic = store.find("clinicClinics", "clinicid", sc.getString("clinicid"));
        String id = "YY" + store.newId();
        JSONObject b = newBooking(call, id, id);
        b.put("preordertype", call.get("preordertype"));
        b.put("begintime", call.get("bookdate") + " " + call.get("begintime"));
        b.put("endtime", call.get("bookdate") + " " + call.get("endtime"));
        b.put("staffid", sc.get("staffid"));
        b.put("staffname", d == null ? null : d.get("name"));
        b.put("stafftype", call.get("stafftype"));
        b.put("clinicid", sc.get("clinicid"));
        b.put("clinicname", clinic == null ? null : clinic.get("name"));
        b.put("address", clinic == null ? null : clinic.get("address"));
        b.put("bookaddress", b.get("address"));
        b.put("chargemoney", sc.getIntValue("fee"));
        store.add("bookings", b);
        return ok("data", b);
    }
    /** 账号下的就诊人（预约上门时可选），和所选服务下单前要确认的条件 */
    private Object patientsToServe(StubServer.Call call) {
        JSONArray patients = new JSONArray();
        for (Object o : store.list("doctor_members")) {
            if (((JSONObject) o).getString("accountid").equals(call.get("accountid"))) {
                patients.add(o);
            }
        }
        JSONObject out = ok("patientlist", patients);
        out.put("conditionlist", where("doctor_conditions", "homecareid", call.get("homecareid")));
        return out;
    }

    /** 上门时间的可选范围：从现在起七天，每 30 分钟一个时间点 */
    private Object visitWindow() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        JSONObject out = ok();
        out.put("servertime", f.format(new java.util.Date(now)));
        out.put("servertimestr", "30");
        out.put("serverendttime", f.format(new java.util.Date(now + 7L * 24 * 3600 * 1000)));
        return out;
    }

    /** 夜间（20 点到次日 8 点）上门加收夜间费：答 1 和提示，由用户确认 */
    private Object nightFee(StubServer.Call call) {
        String begintime = call.get("begintime");
        int hour = Integer.parseInt(begintime.substring(11, 13));
        if (hour >= 20 || hour < 8) {
            return fail("1", "夜间（20:00-08:00）上门需加收夜间服务费" + store.list("doctor_homeVisit").getJSONObject(0).getString("nightprice") + "元，是否继续预约？");
        }
        return ok();
    }

    /** 预约医生上门：生成待付款的上门订单（预付），列在上门订单里 */
    private Object bookHomeVisit(StubServer.Call call) {
        if (!given(call.get("accountid"))) {
            return fail("1", "请先登录");
        }
        JSONObject item = store.find("doctor_homeVisitItems", "id", call.get("homecareid"));
        String[] address = String.valueOf(call.get("bookaddress")).split(String.valueOf((char) 7), -1);
        JSONObject o = newBooking(call, "HB" + store.newId(), "HO" + store.newId());
        o.put("homecarebookedid", item.get("id"));
        o.put("homecarebookedname", item.get("name"));
        o.put("stafftype", call.get("stafftype"));
        o.put("staffid", call.get("staffid"));
        o.put("begintime", call.get("bookdate"));
        o.put("chargemoney", item.get("price"));
        o.put("statusname", "待付款");
        o.put("bookaddress", String.join("", address));
        store.add("bookings", o);
        JSONObject data = new JSONObject(true);
        data.put("orderid", o.get("orderid"));
        data.put("preorderid", o.get("preorderid"));
        return ok("data", data);
    }

    static final int NIGHT_FEE = 50;

    private static boolean atNight(String time) {
        int hour = Integer.parseInt(time.substring(11, 13));
        return hour >= 20 || hour < 8;
    }

    /** 陪诊的夜班费（results）：夜间 50 元，白天 0 */
    private Object accompanyNightFee(StubServer.Call call) {
        String time = call.get("bookedDate");
        if (time == null || !time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}.*")) {
            return fail("1", "请选择服务时间").fluentPut("status", "1");
        }
        return ok("status", "0").fluentPut("results", atNight(time) ? NIGHT_FEE : 0);
    }

    /** 陪诊可选的医院：按地区和名称筛选 */
    private Object accompanyHospitals(StubServer.Call call) {
        String areacode = call.get("areacode");
        String name = call.get("name");
        JSONArray out = new JSONArray();
        for (Object o : store.list("doctor_hospitals")) {
            JSONObject h = (JSONObject) o;
            if ((given(areacode) && !areacode.equals(h.getString("areacode1")))
                    || (given(name) && !h.getString("clinicname").contains(name))) {
                continue;
            }
            out.add(h);
        }
        return ok("dataList", out);
    }

    /** 预约陪诊：记下待付款的订单，价格按服务的定价，夜间加夜班费 */
    private Object bookAccompany(StubServer.Call call) {
        if (!given(call.get("accountid"))) {
            return fail("1", "请先登录");
        }
        JSONObject service = store.find("clinicHomecares", "id", call.get("homecareid"));
        JSONObject hospital = store.find("doctor_hospitals", "clinicid", call.get("hospitalId"));
        if (service == null) {
            return fail("1", "服务不存在");
        }
        if (hospital == null) {
            return fail("1", "请选择医院");
        }
        String bookdate = call.get("bookdate");
        java.math.BigDecimal price = new java.math.BigDecimal(service.getString("bookprice"))
                .add(java.math.BigDecimal.valueOf(atNight(bookdate) ? NIGHT_FEE : 0));
        JSONObject o = newBooking(call, "AB" + store.newId(), "AO" + store.newId());
        for (String key : new String[] {"stafftype", "hasticket", "isselfcare"}) {
            o.put(key, call.get(key));
        }
        o.put("homecarebookedid", service.get("id"));
        o.put("homecarebookedname", service.get("name"));
        o.put("begintime", bookdate);
        o.put("hospitalid", hospital.get("clinicid"));
        o.put("bookaddress", hospital.get("address"));
        o.put("chargemoney", price.toPlainString());
        o.put("isprepay", "Y");
        o.put("statusname", "待付款");
        store.add("bookings", o);
        JSONObject data = new JSONObject(true);
        data.put("preorderid", o.get("preorderid"));
        data.put("orderidstr", o.get("orderid"));
        data.put("trantype", "1");
        return ok("data", data);
    }

    /**
     * 名片二维码（链接里带 doctorid= 或 nurseid=）对应的医生或护士。不是医生的码时医生的查询只答 msg、不带 code，
     * 应用随即按护士的码再查一次；护士也不是时答“二维码无效”。
     */
    private Object staffByQrcode(StubServer.Call call) {
        boolean doctors = "getDoctorByqrcode".equals(call.name);
        String key = doctors ? "doctorid" : "nurseid";
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[?&]" + key + "=([^&#]*)").matcher(String.valueOf(call.get("qrcodeLink")));
        JSONObject staff = !m.find() ? null : doctors ? doctor(m.group(1)) : nurse(m.group(1));
        if (staff == null) {
            return doctors ? new JSONObject(true).fluentPut("msg", "不是医生的二维码") : fail("1", "二维码无效");
        }
        return ok("data", new JSONObject(true).fluentPut(key, staff.getString(key)));
    }

    /** 医生某天（setdate）还可约的出诊地点，各带当天的时间段 */
    private Object workHomeDayPlaces(StubServer.Call call) {
        java.util.Map<String, JSONObject> places = new java.util.LinkedHashMap<>();
        for (Object o : freeSchedules(call.get("doctorid"), null, java.time.LocalDate.parse(call.get("setdate")))) {
            JSONObject sc = (JSONObject) o;
            JSONObject place = places.get(sc.getString("clinicid"));
            if (place == null) {
                place = new JSONObject(true);
                place.put("clinicid", sc.get("clinicid"));
                place.put("name", placeName(sc.getString("clinicid")));
                place.put("setdate", sc.get("setdate"));
                places.put(sc.getString("clinicid"), place);
            }
            place.put("times", place.containsKey("times") ? place.getString("times") + " " + sc.get("amtime") : sc.get("amtime"));
        }
        return workHomeOk(new JSONArray(new java.util.ArrayList<>(places.values())));
    }

    /** 医生某天在某地点还可约的时间段 */
    private Object workHomeDaySlots(StubServer.Call call) {
        JSONArray out = new JSONArray();
        for (Object o : freeSchedules(call.get("doctorid"), call.get("clinicid"), java.time.LocalDate.parse(call.get("setdate")))) {
            JSONObject sc = (JSONObject) o;
            out.add(new JSONObject(true).fluentPut("id", sc.get("id")).fluentPut("begintime", sc.get("amtime"))
                    .fluentPut("fee", sc.getIntValue("fee")));
        }
        return workHomeOk(out);
    }

    /** 意向预约：医生没有可约时间时，用户留下想去的诊所、时间（一周内、两周内）和病情，记入 doctor_intentions */
    private Object addIntention(StubServer.Call call) {
        String refused = store.find("accountUsers", "accountid", call.get("accountid")) == null ? "请先登录"
                : doctor(call.get("doctorid")) == null || store.find("clinicClinics", "clinicid", call.get("clinicid")) == null ? "请选择诊室" : null;
        if (refused != null) {
            return new JSONObject(true).fluentPut("status", "1").fluentPut("message", refused);
        }
        JSONObject intention = new JSONObject(true);
        for (String key : new String[] {"accountid", "doctorid", "clinicid", "cname", "mobile", "comment", "intention"}) {
            intention.put(key, call.get(key));
        }
        intention.put("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        store.add("doctor_intentions", intention);
        return workHomeOk(intention);
    }
}
