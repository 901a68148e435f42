// Stand-in for the app's own server: one part of it (see StubServer).
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public abstract class Part {

    protected final Store store;

    protected Part(Store store) {
        this.store = store;
    }

    /** The answer to the call, or null when the call is not this part's. */
    public abstract Object answer(StubServer.Call call);

    public static JSONObject ok() {
        JSONObject o = new JSONObject(true);
        o.put("code", "0");
        o.put("msg", "成功");
        return o;
    }

    public static JSONObject ok(String key, Object value) {
        JSONObject o = ok();
        o.put(key, value);
        return o;
    }

    public static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    /** 医生（doctor_doctors，按 doctorid）；没有为 null */
    protected JSONObject doctor(String doctorid) {
        return staffView(store.find("doctor_doctors", "doctorid", doctorid));
    }

    /** 护士（doctor_nurses，按 nurseid）；没有为 null */
    protected JSONObject nurse(String nurseid) {
        return staffView(store.find("doctor_nurses", "nurseid", nurseid));
    }

    /** 医生或护士的记录，带其医院（hosid）和诊所（clinicid）的名称：名称只记在医院和诊所的记录里 */
    protected JSONObject staffView(JSONObject d) {
        if (d == null) {
            return null;
        }
        JSONObject v = d.clone();
        JSONObject hospital = store.find("doctor_hospitals", "clinicid", d.getString("hosid"));
        JSONObject clinic = store.find("clinicClinics", "clinicid", d.getString("clinicid"));
        v.put("hospital", hospital == null ? null : hospital.get("clinicname"));
        v.put("clinicname", clinic == null ? null : clinic.get("name"));
        return v;
    }

    /** 出诊地点（诊所或医院，按 clinicid）的名称 */
    protected String placeName(String clinicid) {
        JSONObject clinic = store.find("clinicClinics", "clinicid", clinicid);
        JSONObject hospital = store.find("doctor_hospitals", "clinicid", clinicid);
        return clinic != null ? clinic.getString("name") : hospital == null ? null : hospital.getString("clinicname");
    }

    /**
     * 医护（staffid，为空时全部）在某地点（clinicid，为空时各处）的出诊（doctor_schedules，医院、诊所的都在这一份里），按天一行，
     * 带这天的 setdate、settime、weekday 和地址：定在某天（setdate）的在那天，每周固定几天（weekdays，1 为周一）的在 from 到 to
     * 里的那几天；from 为 null 时是定了日子的全部，和每周的从今天起一周里的
     */
    protected JSONArray sessions(String staffid, String clinicid, java.time.LocalDate from, java.time.LocalDate to) {
        java.time.LocalDate first = from == null ? java.time.LocalDate.now() : from;
        java.time.LocalDate last = from == null ? first.plusDays(6) : to;
        JSONArray out = new JSONArray();
        for (Object o : store.list("doctor_schedules")) {
            JSONObject sc = (JSONObject) o;
            if (staffid != null && !staffid.equals(sc.getString("staffid"))
                    || clinicid != null && !clinicid.isEmpty() && !clinicid.equals(sc.getString("clinicid"))) {
                continue;
            }
            if (sc.containsKey("setdate")) {
                java.time.LocalDate day = java.time.LocalDate.parse(sc.getString("setdate"));
                if (from == null || !day.isBefore(first) && !day.isAfter(last)) {
                    out.add(sessionOn(sc, day));
                }
                continue;
            }
            for (java.time.LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                if (sc.getString("weekdays").contains(String.valueOf(day.getDayOfWeek().getValue()))) {
                    out.add(sessionOn(sc, day));
                }
            }
        }
        return out;
    }

    private JSONObject sessionOn(JSONObject sc, java.time.LocalDate day) {
        JSONObject row = sc.clone();
        row.put("setdate", day.toString());
        row.put("settime", day + " " + sc.getString("amtime").split("-")[0]);
        row.put("weekday", "星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1));
        row.put("address", sessionAddress(sc));
        return row;
    }

    /** 出诊的地址：记在日程上的，没有就是出诊诊所的 */
    protected Object sessionAddress(JSONObject sc) {
        JSONObject clinic = store.find("clinicClinics", "clinicid", sc.getString("clinicid"));
        return sc.containsKey("address") || clinic == null ? sc.get("address") : clinic.get("address");
    }

    /** 微信支付下单的预支付参数（替身：签名不可用，付款从不成功） */
    protected JSONObject wxPrepay(String appid, String prepayid, String orderId) {
        JSONObject prepay = new JSONObject(true);
        prepay.put("appid", appid);
        prepay.put("partnerid", "1900000001");
        prepay.put("prepayid", prepayid);
        prepay.put("packageValue", "Sign=WXPay");
        prepay.put("noncestr", store.newId());
        prepay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        prepay.put("sign", "stand-in");
        prepay.put("orderId", orderId);
        return prepay;
    }

    /** 账户余额（钱包里的；没有钱包为 0） */
    protected java.math.BigDecimal balanceOf(String accountid) {
        JSONObject wallet = store.find("honghuaWallets", "accountid", accountid);
        return wallet == null ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(wallet.getString("balance"));
    }

    /** 待付订单的支付信息（intoOrderDetail）：还要付的、已付的金额，和账户余额 */
    protected JSONObject payInfo(StubServer.Call call, String orderId, String desc, java.math.BigDecimal due, java.math.BigDecimal paid) {
        JSONObject info = new JSONObject(true);
        info.put("orderId", orderId);
        info.put("orderDesc", desc);
        info.put("chargeamount", due.toPlainString());
        info.put("paidfee", paid.toPlainString());
        JSONObject data = new JSONObject(true);
        data.put("orderInfo", info);
        data.put("trantype", call.get("trantype"));
        data.put("balance", balanceOf(call.get("accountid")).toPlainString());
        return ok("data", data);
    }

    /**
     * 付一张订单（getPayForTran）：余额付款（balance 为 -1）时余额够才扣款，由 paid 记下付清；微信付款给出预支付参数，
     * 是否付款以微信的回调为准（替身：从不付款）
     */
    protected JSONObject pay(StubServer.Call call, String orderId, java.math.BigDecimal due, Runnable paid) {
        if (due.signum() <= 0) {
            return fail("1", "订单已支付");
        }
        if (!"-1".equals(call.get("balance"))) {
            return ok("data", new JSONObject(true).fluentPut("thirdpayinfo", wxPrepay("wxoasis", "wx" + orderId, orderId)));
        }
        java.math.BigDecimal balance = balanceOf(call.get("accountid"));
        if (balance.compareTo(due) < 0) {
            return fail("1", "余额不足");
        }
        store.find("honghuaWallets", "accountid", call.get("accountid")).put("balance", balance.subtract(due).setScale(2).toPlainString());
        paid.run();
        return ok();
    }

    /**
     * 一张新的预约单：预约和上门服务（护理、医生上门、陪诊）的订单都是 bookings 里的一条，各部分读写的是同一条。
     * 客户和联系方式、病情和发来的照片（photos）取自请求；待确认，未付款（1158）。
     */
    protected JSONObject newBooking(StubServer.Call call, String preorderid, String orderid) {
        JSONObject b = new JSONObject(true);
        b.put("preorderid", preorderid);
        b.put("orderid", orderid);
        for (String key : new String[] {"accountid", "customerid", "customername", "customersexcode", "customerbirthday", "contact",
                "symptomdesc"}) {
            b.put(key, call.get(key));
        }
        b.put("customermobile", call.get("contactmobile") != null ? call.get("contactmobile") : call.get("customermobile"));
        b.put("ordertime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        b.put("isprepay", "Y".equals(call.get("isprepay")) ? "Y" : "N");
        b.put("paystatus", 1158);
        b.put("paid", "0");
        b.put("status", 3001);
        b.put("statusname", "待确认");
        b.put("trantype", "1");
        b.put("motifytimes", "0");
        b.put("photos", uploads(call));
        return b;
    }

    /** 订单已付的钱（paid，没有为 0） */
    protected static java.math.BigDecimal paid(JSONObject order) {
        return order.getString("paid") == null ? java.math.BigDecimal.ZERO : order.getBigDecimal("paid");
    }

    /** 预约单还要付的钱：有收费单的按收费单的合计，否则按订单费用，减去已付的 */
    protected static java.math.BigDecimal due(JSONObject booking) {
        JSONObject receipt = booking.getJSONObject("receipt");
        String charge = receipt != null ? receipt.getString("total") : booking.getString("chargemoney");
        java.math.BigDecimal total = charge == null ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(charge);
        return total.subtract(paid(booking)).max(java.math.BigDecimal.ZERO);
    }

    /** 预约单付清：已付的记满，付款状态 1159；服务后待付款的（3501）变为订单结束，预付的变为待服务 */
    protected static void paidUp(JSONObject booking) {
        booking.put("paid", paid(booking).add(due(booking)).toPlainString());
        booking.put("paystatus", 1159);
        if (booking.getIntValue("status") == 3501) {
            booking.put("status", 3502);
            booking.put("statusname", "订单结束");
        } else if (booking.getIntValue("status") == 3001 && "Y".equals(booking.getString("isprepay"))) {
            booking.put("statusname", "待服务");
        }
    }

    /** 一个人：帐号的用户，或帐号下的一位家庭成员（doctor_members），按 customerid 找；都没有为 null */
    static JSONObject person(Store store, String customerid) {
        JSONObject user = store.find("accountUsers", "customerid", customerid);
        return user != null ? user : store.find("doctor_members", "customerid", customerid);
    }

    /** 帐号下添加一位家庭成员，给他一个 customerid */
    static JSONObject addMember(Store store, String accountid, String name, String sexcode, String birthday, String mobile, String idcard) {
        JSONObject m = new JSONObject(true);
        m.put("accountid", accountid);
        m.put("customerid", store.newId());
        m.put("name", name);
        m.put("sexcode", sexcode);
        m.put("birthday", birthday);
        m.put("mobile", mobile);
        m.put("idcard", idcard);
        return store.add("doctor_members", m);
    }

    /** 用户给别人看的名字：姓名，没填姓名的是手机号 */
    protected static String nameOf(JSONObject user) {
        return user.getString("name") != null ? user.getString("name") : user.getString("mobile");
    }

    /** 帐号的健康资产（clinicAssets 里的一条，帐号还没有时建一份零分的）；没有这个用户为 null */
    protected JSONObject asset(String accountid) {
        if (store.find("accountUsers", "accountid", accountid) == null) {
            return null;
        }
        JSONObject a = store.find("clinicAssets", "accountid", accountid);
        if (a == null) {
            a = new JSONObject(true);
            a.put("accountid", accountid);
            for (String key : new String[] {"score", "stepnumber", "calorie"}) {
                a.put(key, "0");
            }
            store.add("clinicAssets", a);
        }
        return a;
    }

    /** 健康资产给应用看的样子：名字和头像取自用户，点赞数和增值、减值的分数按收到的点赞和能量、反馈算（帐号已注销的为 null） */
    protected JSONObject shownAsset(JSONObject a) {
        JSONObject user = store.find("accountUsers", "accountid", a.getString("accountid"));
        if (user == null) {
            return null;
        }
        JSONObject out = a.clone();
        out.put("name", nameOf(user));
        out.put("iconpath", user.getString("iconpath"));
        int likes = 0;
        int[] scores = new int[3];
        for (Object o : store.list("clinicAssetLikes")) {
            likes += a.getString("accountid").equals(((JSONObject) o).getString("to")) ? 1 : 0;
        }
        for (Object o : store.list("clinicAssetActions")) {
            JSONObject action = (JSONObject) o;
            if (a.getString("accountid").equals(action.getString("to"))) {
                scores[action.getIntValue("type")] += action.getIntValue("score");
            }
        }
        out.put("approveNumber", String.valueOf(likes));
        out.put("addScore", String.valueOf(scores[1]));
        out.put("nuxScore", String.valueOf(scores[2]));
        return out;
    }

    /**
     * 给一个人的点赞（clinicAssetLikes）或能量、反馈（clinicAssetActions，type 1 能量、2 反馈；type 为 null 是全部），
     * 新的在前，每条带给的人的名字和头像（取自用户）；点赞的 type 为 0
     */
    protected JSONArray assetEntries(String list, String to, String type) {
        JSONArray out = new JSONArray();
        JSONArray all = store.list(list);
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject r = all.getJSONObject(i);
            if (!to.equals(r.getString("to")) || type != null && !type.equals(r.getString("type"))) {
                continue;
            }
            JSONObject giver = store.find("accountUsers", "accountid", r.getString("from"));
            JSONObject e = new JSONObject(true);
            e.put("id", r.getString("id"));
            e.put("reciveid", to);
            e.put("activeid", r.getString("from"));
            e.put("name", giver == null ? null : nameOf(giver));
            e.put("iconpath", giver == null ? null : giver.getString("iconpath"));
            e.put("comment", r.containsKey("comment") ? r.getString("comment") : "赞了你");
            e.put("score", r.getString("score"));
            e.put("type", r.containsKey("type") ? r.getString("type") : "0");
            e.put("createtime", r.getString("createtime"));
            out.add(e);
        }
        return out;
    }

    /** 上传的文件：存入 uploads，给出它的地址（CorePart 按地址送回文件） */
    protected String upload(byte[] file) {
        JSONObject record = new JSONObject(true);
        record.put("size", file.length);
        record.put("content", java.util.Base64.getEncoder().encodeToString(file));
        store.add("uploads", record);
        return "http://127.0.0.1:18080/upload/" + record.getString("id") + ".jpg";
    }

    /** 请求里的每个文件（每个字段的每一个）都存下，按发来的顺序给出地址 */
    protected JSONArray uploads(StubServer.Call call) {
        JSONArray urls = new JSONArray();
        for (java.util.List<byte[]> field : call.files.values()) {
            for (byte[] file : field) {
                urls.add(upload(file));
            }
        }
        return urls;
    }
}
