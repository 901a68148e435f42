// Stand-in for the app's own server: doctors, nurses, bookings and phone consults.
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
                return staffService(store.find("doctor_nurses", "nurseid", call.get("nurseid")));
            case "getNurseIntroduce":
                return staffIntroduce(store.find("doctor_nurses", "nurseid", call.get("nurseid")));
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
                return staffInfo(store.find("doctor_nurses", "nurseid", call.get("nurseid")), call.get("customerid"));
            case "getDocComment":
                return ok("comments", comments(call.get("doctorid"), "1005"));
            case "getComment":
                return ok("comments", comments(call.get("staffid"), "1006"));
            case "getDoctorschedule":
                return schedules(call);
            case "getScheduleByid":
                return ok("datalist", new JSONArray());
            case "getAddGuanzhu":
                // 只管医生（1035）和护士（1036）的关注，其他的关注归别的部分
                return DOCTOR_FOLLOW.equals(call.get("followtype")) || NURSE_FOLLOW.equals(call.get("followtype"))
                        ? follow(call) : null;
            case "getHomecareMynurse":
                return myFollowedStaff(call);
            case "getYishengRicheng":
                return doctorSchedules(call);
            case "getBinglichengyuan":
                return members(call);
            case "getShengYuyueDan":
                return book(call);
            default:
                return null;
        }
    }

    private JSONObject doctor(String doctorid) {
        return store.find("doctor_doctors", "doctorid", doctorid);
    }

    /** 医生或护士（按云账号） */
    private JSONObject staff(String accountid) {
        JSONObject d = store.find("doctor_doctors", "accountid", accountid);
        return d != null ? d : store.find("doctor_nurses", "accountid", accountid);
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
            JSONObject d = (JSONObject) o;
            if ((given(citycode) && !citycode.equals(d.getString("citycode")))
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
        int size = given(pagesize) ? Integer.parseInt(pagesize) : 10;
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
        JSONObject n = store.find("doctor_nurses", "nurseid", call.get("nurseid"));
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

    private JSONArray comments(String staffid, String stafftype) {
        JSONArray out = new JSONArray();
        for (Object o : store.list("doctor_comments")) {
            JSONObject c = (JSONObject) o;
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

    /** 电话咨询下单：记下订单（待付款），价格按医生的规格计 */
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
            }
        }
        JSONObject out = ok("orderList", page(mine, call.get("pagenum"), call.get("pagesize")));
        out.put("callreadstatus", "0");
        out.put("paymentreadstatus", "0");
        out.put("evaluatereadstatus", "0");
        return out;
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

    /** 医生的出诊日程 */
    private Object schedules(StubServer.Call call) {
        JSONArray mine = new JSONArray();
        for (Object o : store.list("doctor_schedules")) {
            if (((JSONObject) o).getString("staffid").equals(given(call.get("doctorid")) ? call.get("doctorid") : call.get("accountid"))) {
                mine.add(o);
            }
        }
        JSONObject out = ok("schedules", mine);
        out.put("datalist", mine);
        return out;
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
            JSONObject d = doctors ? doctor(f.getString("followid")) : store.find("doctor_nurses", "nurseid", f.getString("followid"));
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

    /** 可预约的日程（按医生云账号） */
    private Object doctorSchedules(StubServer.Call call) {
        JSONArray out = new JSONArray();
        for (Object o : store.list("doctor_schedules")) {
            JSONObject sc = (JSONObject) o;
            if (sc.getString("accountid").equals(call.get("accountid"))) {
                JSONObject row = (JSONObject) sc.clone();
                row.put("bookedstatus", sc.getIntValue("bookednum") >= sc.getIntValue("personnum") ? 1 : 0);
                out.add(row);
            }
        }
        return ok("datalist", out);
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

    /** 生成预约单：日程约满时答 1111 */
    private Object book(StubServer.Call call) {
        if (!given(call.get("accountid")) || !given(call.get("customerid"))) {
            return fail("1", "请先登录");
        }
        JSONObject sc = store.find("doctor_schedules", "id", call.get("scheduleid"));
        if (sc == null) {
            return fail("1", "日程不存在");
        }
        if (sc.getIntValue("bookednum") >= sc.getIntValue("personnum")) {
            return fail("1111", "该时间已经被预约了");
        }
        sc.put("bookednum", sc.getIntValue("bookednum") + 1);
        JSONObject b = new JSONObject(true);
        b.put("accountid", call.get("accountid"));
        b.put("customerid", call.get("customerid"));
        b.put("staffid", call.get("staffid"));
        b.put("stafftype", call.get("stafftype"));
        b.put("scheduleid", sc.get("id"));
        b.put("bookdate", call.get("bookdate"));
        b.put("preordertype", call.get("preordertype"));
        b.put("address", sc.get("address"));
        store.add("doctor_bookings", b);
        return ok("data", b);
    }
}
