// Stand-in for the app's own server: the community, private-doctor orders, the company area and group consultations.
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShequPart extends Part {

    public ShequPart(Store store) {
        super(store);
    }

    @Override
    public Object answer(StubServer.Call call) {
        switch (call.name) {
            case "getGetZhuanti":
                return topics(call);
            case "getZhuantiOrHuati":
                return topicDetail(call);
            case "getZhuantiComment":
                return comments(call);
            case "getZhuantiCommentHuifu":
                return replies(call);
            case "getCreateHuati":
                return createHuaTi(call);
            case "getTopicInfo":
                return topicInfo(call);
            case "getHuifuZhuanti":
                return repliedTopics(call);
            case "getMyGuanzhuZhuanti":
                return followedTopics(call);
            case "upPositioninfo":
                return position(call);
            case "getYhNearby":
                return nearbyUsers(call);
            case "optGetinfobyphone":
                return userByPhone(call);
            case "optAddfriendhx":
                return friendRequest(call, call.get("accountid1"), call.get("name1"), call.get("usertype1"), call.get("usermobile1"),
                        call.get("accountid2"), call.get("name2"), call.get("usertype2"), call.get("usermobile2"));
            case "getAddFriend":
                return addFriend(call);
            case "getFriendHistoryList":
                return friendRequests(call);
            case "optReport":
                return report(call);
            case "getAddZhuantiPingjia":
            case "getAddZhuantiPingjiaComment":
                return addComment(call);
            case "getAddtopic":
                return addTopic(call);
            case "getAddGuanzhu":
                return follow(call);
            case "userorderList":
                return doctorOrders(call);
            case "userorderListOrderDetails":
                return doctorOrderDetail(call);
            case "getOrderTime":
                return orderTime(call);
            case "userorderListOrderRemindDoctor":
                return remindDoctor(call);
            case "getCompanyList":
                return companies();
            case "getVerifyInviteCode":
                return verifyInviteCode(call);
            case "selectDoctorsByCompany":
                return companyDoctors(call);
            case "getConsultationOrderlist":
                return consultations(call);
            case "getConsultationOrderdetail":
                return consultation(call);
            case "getConsultationRecommendAdress":
                return huizhen(store.object("shequConsultationSettings").getJSONArray("addresses"));
            case "getConsultationGroupprice":
                return huizhen(store.object("shequConsultationSettings").getString("price"));
            case "getConsultationNotice":
                return huizhen(store.object("shequConsultationSettings").getJSONObject("notice"));
            case "getConsultationpatientsInfo":
                return consultationPatients(call);
            case "groupUpdateImageArray":
                return consultationImages(call);
            case "getConsultationAddconsultation":
                return addConsultation(call);
            // 会诊订单和私人医生订单（按交易号 tradeno）的支付（别的订单归别的部分）
            case "intoOrderDetail":
                return store.find("shequDoctorOrders", "tradeno", call.get("orderid")) != null ? doctorOrderToPay(call) : consultationToPay(call);
            case "getPayForTran":
                return store.find("shequDoctorOrders", "tradeno", call.get("orderid")) != null ? payDoctorOrder(call) : payConsultation(call);
            case "getMySysmsg":
                return sysMessages(call);
            case "getSysmsgDetail":
                return sysMessage(call);
            case "getMyUnreadsysmsg":
                return unreadSysMessages(call);
            default:
                return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** One page (1-based) of a list. */
    private static JSONArray page(JSONArray all, String page, String count) {
        int size = intOf(count, 10);
        int from = (intOf(page, 1) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private JSONObject user(String accountid) {
        return store.find("accountUsers", "accountid", accountid);
    }

    // 专题列表：threadtype "0"（推荐）为全部，keyword 查标题和内容；新的在前
    private Object topics(StubServer.Call call) {
        String type = call.get("threadtype");
        String keyword = call.get("keyword");
        JSONArray found = new JSONArray();
        JSONArray all = store.list("shequTopics");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject t = all.getJSONObject(i);
            if (type != null && !type.isEmpty() && !"0".equals(type) && !type.equals(t.getString("threadtype"))) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty()
                    && !(t.getString("name") + t.getString("content")).contains(keyword)) {
                continue;
            }
            found.add(t);
        }
        return ok("resultdata", page(found, call.get("page"), call.get("count")));
    }

    // 专题详情，interflow 为当前用户的关注状态
    private Object topicDetail(StubServer.Call call) {
        JSONObject t = store.find("shequTopics", "id", call.get("id"));
        if (t == null) {
            return fail("1", "话题不存在");
        }
        JSONObject out = t.clone();
        boolean followed = false;
        JSONObject user = user(call.get("accountid"));
        for (Object o : store.list("shequFollows")) {
            JSONObject f = (JSONObject) o;
            followed |= user != null && t.getString("id").equals(f.getString("targetid"))
                    && user.getString("customerid").equals(f.getString("customerid"));
        }
        out.put("interflow", followed ? "1" : "0");
        return ok("resultdata", out);
    }

    // 专题评论：新的在前
    private Object comments(StubServer.Call call) {
        String threadid = call.get("threadid");
        JSONArray found = new JSONArray();
        JSONArray all = store.list("shequComments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject c = all.getJSONObject(i);
            if (threadid != null && threadid.equals(c.getString("threadid"))) {
                found.add(c);
            }
        }
        return ok("resultdata", page(found, call.get("page"), call.get("count")));
    }

    // 一条评论下的回复（topicid 为评论 id），新的在前
    private Object replies(StubServer.Call call) {
        String commentid = call.get("topicid");
        JSONArray found = new JSONArray();
        JSONArray all = store.list("shequComments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject c = all.getJSONObject(i);
            if (commentid != null && commentid.equals(c.getString("replyid"))) {
                found.add(c);
            }
        }
        return ok("resultdata", page(found, call.get("page"), call.get("count")));
    }

    // 创建话题
    private Object createHuaTi(StubServer.Call call) {
        JSONObject user = user(call.get("accountid"));
        if (user == null) {
            return fail("1", "请先登录");
        }
        addTopic(call, user);
        JSONObject out = ok();
        out.put("msg", "创建成功");
        return out;
    }

    // 话题详情
    private Object topicInfo(StubServer.Call call) {
        JSONObject t = store.find("shequTopics", "id", call.get("id"));
        return t == null ? fail("1", "话题不存在") : ok("resultdata", t);
    }

    // 我回复过的专题，最近回复的在前
    private Object repliedTopics(StubServer.Call call) {
        JSONArray found = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        JSONArray all = store.list("shequComments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject c = all.getJSONObject(i);
            JSONObject t = store.find("shequTopics", "id", c.getString("threadid"));
            if (t != null && String.valueOf(call.get("accountid")).equals(c.getString("accountid")) && seen.add(t.getString("id"))) {
                found.add(t);
            }
        }
        return ok("resultdata", page(found, call.get("page"), call.get("count")));
    }

    // 我关注的专题
    private Object followedTopics(StubServer.Call call) {
        JSONArray found = new JSONArray();
        for (Object o : store.list("shequFollows")) {
            JSONObject f = (JSONObject) o;
            JSONObject t = store.find("shequTopics", "id", f.getString("targetid"));
            if (t != null && String.valueOf(call.get("customerid")).equals(f.getString("customerid"))) {
                found.add(t);
            }
        }
        return ok("resultdata", found);
    }

    // 记下用户上报的位置（网页登录后上报）
    private Object position(StubServer.Call call) {
        JSONObject p = new JSONObject(true);
        for (String k : new String[] {"accountid", "longitude", "latitude", "provincename", "cityname", "districtname"}) {
            p.put(k, call.get(k));
        }
        store.add("shequPositions", p);
        return ok();
    }

    // 搜索病友：姓名或手机号含关键字
    private Object nearbyUsers(StubServer.Call call) {
        String content = call.get("content");
        JSONArray found = new JSONArray();
        for (Object o : store.list("accountUsers")) {
            JSONObject u = (JSONObject) o;
            if (content == null || content.isEmpty() || (u.getString("name") + u.getString("mobile")).contains(content)) {
                JSONObject a = new JSONObject(true);
                a.put("accountid", u.getString("accountid"));
                a.put("username", u.getString("name"));
                a.put("usermobile", u.getString("mobile"));
                a.put("userhead", u.getString("iconpath"));
                a.put("stafftype", u.getString("stafftype"));
                found.add(a);
            }
        }
        return ok("resultdata", page(found, call.get("pagenum"), call.get("pagesize")));
    }

    // 按手机号查用户资料
    private Object userByPhone(StubServer.Call call) {
        JSONObject u = store.find("accountUsers", "mobile", call.get("mobile"));
        if (u == null) {
            return fail("1", "用户不存在");
        }
        JSONObject p = new JSONObject(true);
        p.put("accountid", u.getString("accountid"));
        p.put("name", u.getString("name"));
        p.put("username", u.getString("name"));
        p.put("usermobile", u.getString("mobile"));
        p.put("sexcode", u.getString("sexcode"));
        p.put("email", u.getString("email"));
        p.put("stafftype", u.getString("stafftype"));
        p.put("doctorid", u.getString("doctorid"));
        p.put("nurseid", u.getString("nurseid"));
        return ok("resultdata", p);
    }

    // 好友申请：1 为发起人，2 为被加的人，等待通过（1187）
    private Object friendRequest(StubServer.Call call, String accountid1, String name1, String usertype1, String usermobile1,
                                 String accountid2, String name2, String usertype2, String usermobile2) {
        JSONObject r = new JSONObject(true);
        r.put("accountid1", accountid1);
        r.put("name1", name1);
        r.put("usertype1", usertype1);
        r.put("usermobile1", usermobile1);
        r.put("accountid2", accountid2);
        r.put("name2", name2);
        r.put("usertype2", usertype2);
        r.put("usermobile2", usermobile2);
        r.put("status", "1187");
        r.put("createtime", now());
        store.add("shequFriendRequests", r);
        return ok();
    }

    // 发起（opt 0），或同意（1）/拒绝（2）一条好友申请（id）
    private Object addFriend(StubServer.Call call) {
        String opt = call.get("opt");
        if ("0".equals(opt)) {
            return friendRequest(call, call.get("accountid1"), call.get("name1"), call.get("usertype1"), call.get("usermobile1"),
                    call.get("accountid2"), call.get("name2"), call.get("usertype2"), call.get("usermobile2"));
        }
        JSONObject r = store.find("shequFriendRequests", "id", call.get("id"));
        if (r == null) {
            return fail("1", "申请不存在");
        }
        r.put("status", "1".equals(opt) ? "1188" : "1189");
        return ok();
    }

    // 与我有关的好友申请，新的在前
    private Object friendRequests(StubServer.Call call) {
        String me = call.get("accountid");
        JSONArray found = new JSONArray();
        JSONArray all = store.list("shequFriendRequests");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject r = all.getJSONObject(i);
            if (me != null && (me.equals(r.getString("accountid1")) || me.equals(r.getString("accountid2")))) {
                found.add(r);
            }
        }
        return ok("resultdata", found);
    }

    // 举报医生/护士
    private Object report(StubServer.Call call) {
        JSONObject r = new JSONObject(true);
        for (String k : new String[] {"customerid", "staffid", "stafftype", "content"}) {
            r.put(k, call.get(k));
        }
        store.add("shequReports", r);
        return ok();
    }

    // 评论专题，或回复一条评论（replyid）
    private Object addComment(StubServer.Call call) {
        JSONObject user = user(call.get("accountid"));
        JSONObject topic = store.find("shequTopics", "id", call.get("targetid"));
        if (user == null) {
            return fail("1", "请先登录");
        }
        if (topic == null) {
            return fail("1", "话题不存在");
        }
        JSONObject c = new JSONObject(true);
        c.put("threadid", topic.getString("id"));
        c.put("accountid", user.getString("accountid"));
        c.put("username", user.getString("name"));
        c.put("content", call.get("content"));
        c.put("replyid", call.get("replyid"));
        c.put("createtime", now());
        store.add("shequComments", c);
        topic.put("comment", String.valueOf(intOf(topic.getString("comment"), 0) + 1));
        return ok();
    }

    // 发表话题
    private Object addTopic(StubServer.Call call) {
        JSONObject user = user(call.get("accountid"));
        if (user == null) {
            return fail("1", "请先登录");
        }
        addTopic(call, user);
        return ok();
    }

    /** 记下用户发的话题（企业专区的话题带 companyid） */
    private void addTopic(StubServer.Call call, JSONObject user) {
        JSONObject t = new JSONObject(true);
        t.put("accountid", user.getString("accountid"));
        if (call.get("companyid") != null) {
            t.put("companyid", call.get("companyid"));
        }
        t.put("type", call.get("type"));
        t.put("name", call.get("name"));
        t.put("content", call.get("content"));
        t.put("username", user.getString("name"));
        t.put("threadtype", "0");
        t.put("comment", "0");
        t.put("pv", "0");
        t.put("createtime", now());
        store.add("shequTopics", t);
    }

    // 关注（opt 0）/取消关注（opt 1）
    private Object follow(StubServer.Call call) {
        JSONArray follows = store.list("shequFollows");
        String customerid = call.get("customerid");
        String targetid = call.get("followid");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JSONObject f = follows.getJSONObject(i);
            if (String.valueOf(customerid).equals(f.getString("customerid")) && String.valueOf(targetid).equals(f.getString("targetid"))) {
                follows.remove(i);
            }
        }
        if ("0".equals(call.get("opt"))) {
            JSONObject f = new JSONObject(true);
            f.put("customerid", customerid);
            f.put("targetid", targetid);
            f.put("followtype", call.get("followtype"));
            store.add("shequFollows", f);
        }
        return ok();
    }

    // 私人医生订单（status 为空是全部），新的在前
    private Object doctorOrders(StubServer.Call call) {
        String status = call.get("status");
        JSONArray found = new JSONArray();
        JSONArray all = store.list("shequDoctorOrders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject order = all.getJSONObject(i);
            if (order.getString("userid").equals(call.get("userid"))
                    && (status == null || status.isEmpty() || status.equals(order.getString("order_status")))) {
                found.add(withDoctor(order));
            }
        }
        return php(call, page(found, call.get("page"), call.get("limit")));
    }

    private static JSONObject php(StubServer.Call call, Object data) {
        JSONObject out = new JSONObject(true);
        out.put("errorCode", 0);
        out.put("error", "");
        out.put("data", data);
        return out;
    }

    private static JSONObject phpFail(String error) {
        JSONObject out = new JSONObject(true);
        out.put("errorCode", 1);
        out.put("error", error);
        return out;
    }

    // 私人医生订单详情
    private Object doctorOrderDetail(StubServer.Call call) {
        JSONObject order = store.find("shequDoctorOrders", "order_no", call.get("order_no"));
        return order == null ? phpFail("订单不存在") : php(call, withDoctor(order));
    }

    // 订单带上医生：医生的资料只记在医生的记录里
    private JSONObject withDoctor(JSONObject order) {
        JSONObject d = doctor(order.getString("doctorid"));
        JSONObject doctor = new JSONObject(true);
        doctor.put("doctorid", d.getString("doctorid"));
        doctor.put("name", d.getString("name"));
        doctor.put("grade", d.getString("profname"));
        doctor.put("workyear", d.getString("workdate"));
        doctor.put("hospital", d.getString("hospital"));
        doctor.put("department", d.getString("deptname"));
        doctor.put("mobile", d.getString("mobile"));
        doctor.put("headimg", d.getString("head"));
        JSONObject out = order.clone();
        out.put("doctor", doctor);
        return out;
    }

    /** 私人医生订单在下单（待付款）或付款（申请中）后这么久没有进展即自动关闭 */
    static final int AUTO_CLOSE_HOURS = 24;

    // 私人医生订单自动关闭前还剩的秒数：待付款的从下单时起，申请中的从付款时起；别的状态为 0
    private Object orderTime(StubServer.Call call) {
        JSONObject order = store.find("shequDoctorOrders", "order_no", call.get("order_on"));
        if (order == null) {
            return phpFail("订单不存在");
        }
        String status = order.getString("order_status");
        String from = "0".equals(status) ? order.getString("ctime") : "1".equals(status) ? order.getString("pay_time") : null;
        long left = 0;
        if (from != null && !from.isEmpty()) {
            java.time.LocalDateTime close = java.time.LocalDateTime.parse(from.replace(' ', 'T')).plusHours(AUTO_CLOSE_HOURS);
            left = Math.max(0, java.time.Duration.between(java.time.LocalDateTime.now(), close).getSeconds());
        }
        return php(call, String.valueOf(left));
    }

    // 用户自己的私人医生订单（按交易号）；待付款（0）的要付订单价，别的已付清
    private Object doctorOrderToPay(StubServer.Call call) {
        JSONObject order = store.find("shequDoctorOrders", "tradeno", call.get("orderid"));
        if (!order.getString("userid").equals(call.get("accountid"))) {
            return fail("1", "订单不存在");
        }
        java.math.BigDecimal price = new java.math.BigDecimal(order.getString("price"));
        java.math.BigDecimal due = "0".equals(order.getString("order_status")) ? price : java.math.BigDecimal.ZERO;
        return payInfo(call, order.getString("tradeno"), doctor(order.getString("doctorid")).getString("name") + " " + order.getString("service_intro"),
                due, price.subtract(due));
    }

    // 付私人医生订单：付清后订单转为申请中（1），记下付款时间（申请中的自动关闭从这时算起）
    private Object payDoctorOrder(StubServer.Call call) {
        JSONObject order = store.find("shequDoctorOrders", "tradeno", call.get("orderid"));
        if (!order.getString("userid").equals(call.get("accountid"))) {
            return fail("1", "订单不存在");
        }
        java.math.BigDecimal due = "0".equals(order.getString("order_status")) ? new java.math.BigDecimal(order.getString("price"))
                : java.math.BigDecimal.ZERO;
        return pay(call, order.getString("tradeno"), due, () -> {
            order.put("order_status", "1");
            order.put("pay_time", now());
        });
    }

    // 提醒医生处理申请中的订单：记下提醒次数
    private Object remindDoctor(StubServer.Call call) {
        JSONObject order = store.find("shequDoctorOrders", "order_no", call.get("order_on"));
        if (order == null) {
            return phpFail("订单不存在");
        }
        if (!"1".equals(order.getString("order_status"))) {
            return phpFail("订单不在申请中");
        }
        order.put("reminded", order.getIntValue("reminded") + 1);
        JSONObject out = php(call, "");
        out.put("error", "已提醒医生");
        return out;
    }

    /** 企业给应用看的样子（不带邀请码） */
    static JSONObject company(JSONObject c) {
        JSONObject out = new JSONObject(true);
        for (String k : new String[] {"id", "name", "banner", "logo"}) {
            out.put(k, c.getString(k));
        }
        return out;
    }

    // 企业列表（不带邀请码）
    private Object companies() {
        JSONArray out = new JSONArray();
        for (Object o : store.list("shequCompanies")) {
            out.add(company((JSONObject) o));
        }
        return ok("data", out);
    }

    // 用邀请码加入企业：记下用户的企业
    private Object verifyInviteCode(StubServer.Call call) {
        JSONObject user = user(call.get("accountid"));
        JSONObject c = store.find("shequCompanies", "invitecode", call.get("invitecode"));
        if (user == null) {
            return fail("1", "请先登录");
        }
        if (c == null) {
            return fail("2", "邀请码无效");
        }
        user.put("companyid", c.getString("id"));
        return ok("data", company(c));
    }

    // 企业的签约医生（企业记着医生的 id）和群聊
    private Object companyDoctors(StubServer.Call call) {
        JSONArray out = new JSONArray();
        JSONObject c = store.find("shequCompanies", "id", call.get("companyid"));
        for (Object id : c == null ? new JSONArray() : c.getJSONArray("doctorids")) {
            JSONObject d = doctor(String.valueOf(id));
            d.put("companyid", c.getString("id"));
            d.put("average", String.valueOf(d.get("average")));
            d.put("comments", String.valueOf(commentCount(d.getString("doctorid"))));
            out.add(d);
        }
        JSONObject answer = ok("datalist", out);
        answer.put("size", String.valueOf(out.size()));
        JSONObject data = new JSONObject();
        data.put("groupid", c == null ? null : c.getString("groupid"));
        answer.put("data", data);
        return answer;
    }

    // 医生收到的评价条数
    private int commentCount(String doctorid) {
        int n = 0;
        for (Object o : store.list("doctor_comments")) {
            if (doctorid.equals(((JSONObject) o).getString("staffid")) && "1005".equals(((JSONObject) o).getString("stafftype"))) {
                n++;
            }
        }
        return n;
    }

    private static JSONObject huizhen(Object results) {
        JSONObject out = new JSONObject(true);
        out.put("status", "0");
        out.put("message", "成功");
        out.put("results", results);
        return out;
    }

    // 会诊订单列表的页签（全部 ALL 之外）含的订单状态：待支付、进行中、已完成、已退款
    private static final java.util.Map<String, java.util.List<String>> TABS = new java.util.HashMap<>();
    static {
        TABS.put("WAITPAY", java.util.Arrays.asList("DEFAULT", "WAITPAYPREPRICE", "CONSULTATIONSCHEME", "WAITCONSULTATIONPRICE"));
        TABS.put("ONGOING", java.util.Arrays.asList("HASPAYPREPRICE", "CONSULTATIONPLAN", "HASCONSULTATIONPRICE", "CONSULTATIONSTART"));
        TABS.put("FINISH", java.util.Arrays.asList("CONSULTATIONFINOSH"));
        TABS.put("FILLBACK", java.util.Arrays.asList("FILLBACK"));
    }

    // 会诊订单（consultationStatus 为页签），新的在前
    private Object consultations(StubServer.Call call) {
        String status = call.get("consultationStatus");
        JSONArray found = new JSONArray();
        JSONArray all = store.list("shequConsultations");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("consultationAccountId").equals(call.get("consultationAccountId"))
                    && ("ALL".equals(status) || TABS.getOrDefault(status, java.util.Collections.emptyList()).contains(c.getString("consultationStatus")))) {
                found.add(c);
            }
        }
        return huizhen(page(found, call.get("pageIndex"), call.get("pageSize")));
    }

    // 会诊订单详情，带这一步要付的钱
    private Object consultation(StubServer.Call call) {
        JSONObject c = store.find("shequConsultations", "consultationId", call.get("consultationId"));
        if (c == null) {
            JSONObject out = new JSONObject(true);
            out.put("status", "1");
            out.put("message", "订单不存在");
            return out;
        }
        JSONObject out = c.clone();
        out.put("needPayPrice", consultationDue(c).toPlainString());
        return huizhen(out);
    }

    // 会诊订单这一步要付的：申请时付预付费（会诊申请费），方案定下后付会诊费；别的时候没有要付的
    private static java.math.BigDecimal consultationDue(JSONObject c) {
        switch (c.getString("consultationStatus")) {
            case "DEFAULT":
            case "WAITPAYPREPRICE":
                return new java.math.BigDecimal(c.getString("consultationPrePrice"));
            case "CONSULTATIONSCHEME":
            case "WAITCONSULTATIONPRICE":
                return new java.math.BigDecimal(c.getString("consultationPrice"));
            default:
                return java.math.BigDecimal.ZERO;
        }
    }

    // 用户自己的会诊订单（按订单号）；不是会诊订单为 null
    private JSONObject consultationOrder(StubServer.Call call) {
        return store.find("shequConsultations", "orderId", call.get("orderid"));
    }

    // 会诊订单的支付信息：这一步要付的、已付的和账户余额
    private Object consultationToPay(StubServer.Call call) {
        JSONObject c = consultationOrder(call);
        if (c == null) {
            return null;
        }
        if (!c.getString("consultationAccountId").equals(call.get("accountid"))) {
            return fail("1", "订单不存在");
        }
        return payInfo(call, c.getString("orderId"), c.getString("consultationModeStr"), consultationDue(c), paid(c));
    }

    // 付会诊订单这一步的钱：付清后申请费已付（方案制定中），或会诊费已付
    private Object payConsultation(StubServer.Call call) {
        JSONObject c = consultationOrder(call);
        if (c == null) {
            return null;
        }
        if (!c.getString("consultationAccountId").equals(call.get("accountid"))) {
            return fail("1", "订单不存在");
        }
        java.math.BigDecimal due = consultationDue(c);
        boolean fee = "CONSULTATIONSCHEME".equals(c.getString("consultationStatus"))
                || "WAITCONSULTATIONPRICE".equals(c.getString("consultationStatus"));
        return pay(call, c.getString("orderId"), due, () -> {
            c.put("paid", paid(c).add(due).toPlainString());
            c.put("consultationStatus", fee ? "HASCONSULTATIONPRICE" : "HASPAYPREPRICE");
            c.put("consultationStatusStr", fee ? "已支付会诊费" : "已支付会诊申请费");
            c.put("statusForApp", "进行中");
        });
    }

    // 用户以前会诊过的患者（按身份证号去重），供申请时选择
    private Object consultationPatients(StubServer.Call call) {
        JSONArray out = new JSONArray();
        java.util.Set<String> cards = new java.util.HashSet<>();
        for (Object o : store.list("shequConsultations")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("consultationAccountId").equals(call.get("consultationAccountId"))
                    && c.getString("customerCard") != null && cards.add(c.getString("customerCard"))) {
                JSONObject p = new JSONObject(true);
                for (String k : new String[] {"consultationAccountId", "consultationRelationPhone", "customerAge", "customerCard",
                        "customerId", "customerName", "customerSexCode", "homeAddress"}) {
                    p.put(k, c.getString(k));
                }
                out.add(p);
            }
        }
        return huizhen(out);
    }

    // 上传检查报告图片：存下图片，给出地址
    private Object consultationImages(StubServer.Call call) {
        JSONObject results = new JSONObject();
        results.put("imageUrls", uploads(call));
        return huizhen(results);
    }

    // 提交会诊申请：存为待支付会诊申请费（WAITPAYPREPRICE）的订单，申请费取当前会诊价格
    private Object addConsultation(StubServer.Call call) {
        if (user(call.get("consultationAccountId")) == null) {
            JSONObject out = new JSONObject(true);
            out.put("status", "1");
            out.put("message", "请先登录");
            return out;
        }
        String id = store.newId();
        JSONObject c = new JSONObject(true);
        c.put("consultationId", "HZ" + id);
        c.put("orderId", "GO" + id);
        c.put("trantype", "1");
        for (String k : new String[] {"consultationAccountId", "customerName", "customerAge", "customerSexCode", "customerCard", "customerPhone",
                "homeAddress", "patientKeeper", "patientKeeperPhone", "consultationRelationPerson", "consultationRelationPhone",
                "consultationComment", "consultationStartDate", "consultationEndDate", "consultationExpert", "consultationMode"}) {
            c.put(k, call.get(k));
        }
        boolean remote = "REMOTE".equals(call.get("consultationMode"));
        c.put("consultationModeStr", remote ? "远程会诊" : "专家上门会诊");
        c.put("consultationAddress", remote ? "" : call.get("expectConsultationAddress"));
        c.put("expectConsultationAddress", call.get("expectConsultationAddress"));
        c.put("consultationStatus", "WAITPAYPREPRICE");
        c.put("consultationStatusStr", "待支付");
        c.put("statusForApp", "待支付");
        String now = now();
        c.put("createTime", now);
        c.put("cStatusUpdatetimeStr", now.substring(5, 16));
        c.put("countDown", "");
        c.put("consultationPrePrice", store.object("shequConsultationSettings").getString("price"));
        JSONArray images = new JSONArray();
        JSONArray sent = call.info.getJSONArray("imageMaterial");
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject image = new JSONObject(true);
            image.put("consultationId", "HZ" + id);
            image.put("imgUrl", sent.getJSONObject(i).getString("imgurl"));
            images.add(image);
        }
        c.put("imageMaterial", images);
        for (String k : new String[] {"consultationStatusLines", "consultationDoctors", "consultationPrices", "consultationRecommends",
                "consultationSummarizeImages"}) {
            c.put(k, new JSONArray());
        }
        store.add("shequConsultations", c);
        return huizhen(c);
    }

    // 系统消息，新的在前
    private Object sysMessages(StubServer.Call call) {
        JSONArray found = new JSONArray();
        JSONArray all = store.list("shequSysMessages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject m = all.getJSONObject(i);
            if (m.getString("accountid").equals(call.get("accountid"))) {
                found.add(m);
            }
        }
        return ok("data", page(found, call.get("pagenum"), call.get("pagesize")));
    }

    // 读一条系统消息：标为已读
    private Object sysMessage(StubServer.Call call) {
        JSONObject m = store.find("shequSysMessages", "id", call.get("messageid"));
        if (m == null || !m.getString("accountid").equals(call.get("accountid"))) {
            return fail("1", "消息不存在");
        }
        m.put("readstatus", "1");
        return ok("data", m);
    }

    // 未读系统消息数
    private Object unreadSysMessages(StubServer.Call call) {
        int unread = 0;
        for (Object o : store.list("shequSysMessages")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("accountid").equals(call.get("accountid")) && "0".equals(m.getString("readstatus"))) {
                unread++;
            }
        }
        return ok("data", String.valueOf(unread));
    }
}
