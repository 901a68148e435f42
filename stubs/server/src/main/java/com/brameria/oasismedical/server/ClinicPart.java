// Stand-in for the app's own server: clinics, health records, the shop and its payments, the service home.
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ClinicPart extends Part {

    public ClinicPart(Store store) {
        super(store);
    }

    @Override
    public Object answer(StubServer.Call call) {
        switch (call.name) {
            // 健康超市
            case "getShopmallTitle":
                return ok("dataList", store.list("clinicShopTitles"));
            case "getCarouselIcon":
                return ok("carousel", store.list("clinicShopCarousel"));
            case "getFuwuItems":
                return page(shopItems(call), call.get("startCount"), call.get("pageSize"), "dataList");
            case "getShopmallFilter":
                return shopFilter(call.get("cataid"));
            case "getPrdDetail": {
                JSONObject p = store.find("clinicShopItems", "id", call.get("cardid"));
                return p == null ? fail("1", "产品不存在") : ok("prdCard", p);
            }
            case "generaterCardOrder": {
                JSONObject p = store.find("clinicShopItems", "id", call.get("cardid"));
                if (p == null) {
                    return fail("1", "产品不存在");
                }
                JSONObject order = new JSONObject(true);
                order.put("orderno", "SO" + store.newId());
                order.put("cardid", p.getString("id"));
                order.put("cardname", p.getString("title"));
                order.put("orderprice", p.getString("price"));
                order.put("actualprice", p.getString("price"));
                order.put("orderchannel", call.get("orderchannel"));
                order.put("accountid", call.get("acccountid"));
                order.put("paystatus", "0");
                order.put("trantype", "20");
                store.add("clinicOrders", order);
                return ok("order", order);
            }
            // 这张订单可用的优惠券：用户的（honghuaCoupons，预约付款也用这一份）未用过的，限定了产品（cardid）的只用于那个产品，
            // 订单价要够满减的门槛
            case "getShopmallCouponInfo": {
                JSONArray coupons = new JSONArray();
                JSONObject order = store.find("clinicOrders", "orderno", call.get("orderid"));
                for (Object o : where("honghuaCoupons", "customerid", String.valueOf(call.get("customerid")), "flag", "1")) {
                    JSONObject c = (JSONObject) o;
                    if (c.containsKey("cardid") && !c.getString("cardid").equals(call.get("cardid"))
                            || order != null && c.getBigDecimal("minamount").compareTo(order.getBigDecimal("orderprice")) > 0) {
                        continue;
                    }
                    JSONObject coupon = ((JSONObject) o).clone();
                    coupon.put("orderId", call.get("orderid"));
                    coupons.add(coupon);
                }
                return ok("dataList", coupons);
            }
            // 选中的优惠券用在这张订单上
            case "changeCoupon": {
                if ("1001".equals(call.get("type"))) {
                    return null; // 预约付款的优惠券（type 1001）由 HonghuaPart 答
                }
                JSONObject coupon = store.find("honghuaCoupons", "id", call.get("couponId"));
                if (coupon == null) {
                    return fail("1", "优惠券不存在");
                }
                coupon.put("orderId", call.get("orderId"));
                coupon.put("flag", "0");
                return ok();
            }
            // 未登录支付前的短信验证：验证码记在 store.smsCodes 里（发短信是设备的事）
            case "getPayCaptcha": {
                String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
                store.smsCodes.put(call.get("mobile"), code);
                return ok();
            }
            case "checkPayCaptcha": {
                String code = store.smsCodes.get(call.get("mobile"));
                return code != null && code.equals(call.get("code")) ? ok() : fail("1", "验证码错误");
            }
            // 别人的邀请码（不是自己的）给订单减免
            case "getPrivilegeMoney": {
                JSONObject code = store.find("clinicInviteCodes", "invitercode", call.get("invitercode"));
                boolean usable = code != null && (code.getString("accountid") == null || !code.getString("accountid").equals(call.get("accountid")));
                JSONObject o = ok("isexist", String.valueOf(usable));
                o.put("discountamout", usable ? code.getString("discountamout") : "");
                return o;
            }
            // 微信下单（orderid 为 "1_" + 订单号）：记下要付的钱，给出预支付参数；支付结果只由微信（替身：从不付款）给出
            case "getShopmallWxpayprepayid": {
                String orderid = call.get("orderid");
                JSONObject order = store.find("clinicOrders", "orderno", orderid == null ? null : orderid.substring(orderid.indexOf('_') + 1));
                if (order == null) {
                    return fail("1", "订单不存在");
                }
                order.put("chargemoney", call.get("chargemoney"));
                order.put("paymobile", call.get("mobile"));
                JSONObject prepay = wxPrepay("wxshopmall", "wx" + store.newId(), order.getString("orderno"));
                return ok("resultdata", prepay);
            }
            // 银联下单：记下要付的钱，给出交易流水号；支付结果只由银联（替身：从不付款）给出
            case "payYinlianliushuihaoforshopmall": {
                JSONObject order = store.find("clinicOrders", "orderno", call.get("orderid"));
                if (order == null) {
                    return fail("1", "订单不存在");
                }
                order.put("chargemoney", call.get("chargemoney"));
                order.put("paymobile", call.get("mobile"));
                // The transaction number is built here from the store's own id counter. In
                // UnionPay's mobile payment, the tn is issued by UnionPay's gateway when the
                // merchant's server places the order. So this value is not a tn that UnionPay
                // issued.
                order.put("tn", "TN" + store.newId());
                return ok("tn", order.getString("tn"));
            }
            // 支付宝下单：记下订单要付的钱，交给支付宝的签名串；支付结果只由支付宝（替身：从不付款）给出
            case "getShopmallZhifuData": {
                JSONObject order = store.find("clinicOrders", "orderno", call.get("orderid"));
                if (order == null) {
                    return fail("1", "订单不存在");
                }
                order.put("chargemoney", call.get("chargemoney"));
                order.put("paymobile", call.get("mobile"));
                // The returned string has no sign or sign_type parameters. An order string for
                // Alipay's app payment SDK is normally signed on the merchant's server before the
                // client passes it to Alipay.
                return ok("data", "out_trade_no=|" + order.getString("orderno") + "|&subject=|" + call.get("subject")
                        + "|&total_fee=|" + call.get("chargemoney") + "|");
            }
            // 未付款的卡订单（“我的卡包”的未支付列表）在支付页付款：要付的是订单价减去用在订单上的优惠券；余额付清后订单有了它的套餐卡。别的订单归别的部分
            case "intoOrderDetail":
            case "getPayForTran": {
                JSONObject order = store.find("clinicOrders", "orderno", call.get("orderid"));
                if (order == null) {
                    return null;
                }
                if (!order.getString("accountid").equals(call.get("accountid"))) {
                    return fail("1", "订单不存在");
                }
                java.math.BigDecimal price = priceLessCoupon(order);
                java.math.BigDecimal due = "1".equals(order.getString("paystatus")) ? java.math.BigDecimal.ZERO : price;
                if ("intoOrderDetail".equals(call.name)) {
                    return payInfo(call, order.getString("orderno"), order.getString("cardname"), due, price.subtract(due));
                }
                return pay(call, order.getString("orderno"), due, () -> packCard(order));
            }
            // 付过款的订单才有服务卡
            case "getCardno": {
                JSONObject order = store.find("clinicOrders", "orderno", call.get("orderid"));
                if (order == null || !"1".equals(order.getString("paystatus"))) {
                    return fail("1", "订单未支付");
                }
                JSONObject o = ok("cardno", order.getString("cardno"));
                o.put("cardid", order.getString("cardid"));
                o.put("cardordersnapid", order.getString("cardordersnapid"));
                return o;
            }
            // 服务卡的发票申请（type 1 个人，2 单位）、赠送亲友
            case "getInvoice":
            case "giveGiftRelationFriends": {
                if (store.find("clinicOrders", "cardno", call.get("cardno")) == null) {
                    return fail("1", "服务卡不存在");
                }
                boolean invoice = "getInvoice".equals(call.name);
                JSONObject r = new JSONObject(true);
                for (String key : invoice ? new String[] {"cardno", "type", "head", "content", "userid", "recipient", "mobile", "address"}
                        : new String[] {"cardno", "cardid", "name", "relation", "mobile", "message"}) {
                    r.put(key, call.get(key));
                }
                store.add(invoice ? "clinicInvoices" : "clinicGifts", r);
                return ok();
            }
            // 购买服务：护士（isDoc 为 1）或医生的上门服务（type 1）和服务卡（type 2），按城市和专业筛选
            case "getCardHomecareList": {
                String nurse = "1".equals(call.get("isDoc")) ? "1" : "0";
                JSONArray rows = new JSONArray();
                for (String name : new String[] {"clinicHomecares", "clinicShopItems"}) {
                    for (Object o : where(name, "nurse", nurse, "medcatalogid", call.get("medcatalogid"))) {
                        JSONObject item = (JSONObject) o;
                        String city = call.get("areacode");
                        if (city != null && !city.isEmpty()
                                && !(item.containsKey("citycodes") ? item.getJSONArray("citycodes").contains(city) : city.equals(item.getString("city")))) {
                            continue;
                        }
                        JSONObject row = new JSONObject(true);
                        row.put("id", item.getString("id"));
                        row.put("type", "clinicHomecares".equals(name) ? "1" : "2");
                        row.put("title", item.containsKey("title") ? item.getString("title") : item.getString("name"));
                        row.put("price", item.getString("price"));
                        row.put("propertyname", item.getString("propertyname"));
                        row.put("imgurl", item.getString("imgurl"));
                        rows.add(row);
                    }
                }
                return page(rows, call.get("startCount"), call.get("pageSize"), "dataList");
            }
            case "getShopmailBannerForDoctor":
            case "getShopmailBannerForNurse":
                return ok("dataList", where("clinicSpecialties", "nurse", call.name.endsWith("Nurse") ? "1" : "0"));
            // 护理服务（上门）的明细
            case "getHulidetails": {
                JSONObject h = store.find("clinicHomecares", "id", call.get("id"));
                return h == null ? fail("1", "服务不存在") : ok("data", h);
            }
            // 预约上门服务：价钱按服务算；用服务卡（cardno）预约的扣卡上的一次，不用再付，否则生成待付款的订单
            case "getDoAddBooked": {
                JSONObject h = store.find("clinicHomecares", "id", call.get("homecareid"));
                if (h == null) {
                    return fail("1", "服务不存在");
                }
                String cardno = call.get("cardno");
                JSONObject card = cardno == null ? null : store.find("honghuaServiceCards", "cardno", cardno);
                if (cardno != null && (card == null || !call.get("accountid").equals(card.getString("accountid")))) {
                    return fail("1", "服务卡不存在");
                }
                if (card != null && card.getIntValue("balance") <= 0) {
                    return fail("1", "服务卡次数已用完");
                }
                JSONObject booked = newBooking(call, "HB" + store.newId(), "HO" + store.newId());
                for (String key : new String[] {"stafftype", "staffid", "bookaddress", "cardno"}) {
                    booked.put(key, call.get(key));
                }
                booked.put("homecarebookedid", h.getString("id"));
                booked.put("homecarebookedname", h.getString("name"));
                booked.put("begintime", call.get("bookdate"));
                booked.put("chargemoney", card == null ? h.getString("bookprice") : "0");
                booked.put("isprepay", "Y");
                booked.put("paystatus", card == null ? 1158 : 1159);
                booked.put("statusname", card == null ? "待付款" : "待服务");
                if (card != null) {
                    card.put("balance", String.valueOf(card.getIntValue("balance") - 1));
                }
                store.add("bookings", booked);
                JSONObject data = new JSONObject(true);
                data.put("orderid", booked.getString("orderid"));
                data.put("preorderid", booked.getString("preorderid"));
                return ok("data", data);
            }
            case "getHomecareDetail": {
                JSONObject b = store.find("bookings", "preorderid", call.get("bookedid"));
                if (b == null) {
                    JSONObject o = fail("1", "预约单不存在");
                    o.put("status", "1");
                    o.put("message", "预约单不存在");
                    return o;
                }
                JSONObject booked = b.clone();
                booked.put("bookedid", b.getString("preorderid"));
                booked.put("orderidstr", b.getString("orderid"));
                booked.put("begintimeStr", b.getString("begintime"));
                JSONObject receipt = new JSONObject(true);
                receipt.put("totalprice", b.getString("chargemoney"));
                receipt.put("unPaidMoney", due(b).toPlainString());
                booked.put("bookedReceipt", receipt);
                JSONObject o = ok("results", new JSONObject(true).fluentPut("booked", booked));
                o.put("status", "0");
                return o;
            }
            // 诊所
            case "getClinicList": {
                JSONArray found = new JSONArray();
                String name = call.get("hospitalname");
                String city = call.get("city");
                for (Object o : where("clinicClinics", "province", call.get("province"), "deptid", call.get("deptid"))) {
                    JSONObject c = (JSONObject) o;
                    if ((name == null || c.getString("name").contains(name))
                            && (city == null || city.isEmpty() || "-1".equals(city) || city.equals(c.getString("city")))) {
                        found.add(c);
                    }
                }
                return page(found, call.get("pagenum"), call.get("pagesize"), "datalist");
            }
            case "getClinicDetail": {
                JSONObject c = store.find("clinicClinics", "clinicid", call.get("clinicid"));
                return c == null ? fail("1", "诊所不存在") : ok("clinic", c);
            }
            case "getClinicMenuList":
                return ok("dataList", store.list("clinicMenus"));
            case "getSpecialDep":
                return ok("datalist", where("clinicDepts", "clinicid", call.get("clinicid")));
            case "getFirstLevelDeptByclinic":
                return ok("datalist", where("clinicDepts", "clinicid", call.get("clinicid")));
            // 在诊所出诊的医生（科室为空时全部；有 setdate 时只要这天出诊的），以 status/message/results 返回
            case "getClicnicDoctor": {
                JSONObject o = new JSONObject(true);
                o.put("status", "0");
                o.put("message", "成功");
                o.put("results", new JSONObject(true).fluentPut("doctorsList", clinicDoctors(call.get("clinicid"), call.get("deptid"), call.get("setdate"))));
                return o;
            }
            // 科室简介
            case "getHospitalSectionContent": {
                JSONArray depts = where("clinicDepts", "clinicid", call.get("clinicid"), "deptid", call.get("deptid"));
                JSONObject o = new JSONObject(true);
                o.put("status", depts.isEmpty() ? "1" : "0");
                o.put("msg", depts.isEmpty() ? "科室不存在" : "成功");
                if (!depts.isEmpty()) {
                    o.put("results", new JSONObject(true).fluentPut("comment", depts.getJSONObject(0).getString("comment")));
                }
                return o;
            }
            case "getTreatCardlist":
                return page(where("clinicShopItems", "clinicid", call.get("clinicid"), "deptid", call.get("deptid")),
                        call.get("startCount"), call.get("pageSize"), "dataList");
            case "getClinicNews":
                return page(where("clinicNews", "clinicid", call.get("clinicid")), call.get("page"), call.get("count"), "datalist");
            case "getClinicNewsIndex":
                return ok("dataList", where("clinicNewsIndex", "clinicid", call.get("clinicid")));
            case "getPictureAll":
                return ok("datalist", where("clinicPictures", "clinicid", call.get("clinicid")));
            // 服务器的日期（今天、明天）和时间
            case "getserviceTime": {
                java.time.LocalDate today = java.time.LocalDate.now();
                JSONObject date = new JSONObject(true);
                date.put("resultdate", today.toString());
                date.put("tomm", today.plusDays(1).toString());
                return ok("data", date);
            }
            case "getServerTime":
                return ok("resultdata", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            // 诊所这天的出诊（医护的日程 doctor_schedules），约满的（bookednum 达到 personnum）bookedstatus 为 0
            case "getScheduleBydate": {
                java.time.LocalDate day = java.time.LocalDate.parse(call.get("setdate"));
                JSONArray out = new JSONArray();
                for (Object o : schedules(call.get("clinicid"), day)) {
                    JSONObject slot = ((JSONObject) o).clone();
                    JSONObject d = doctor(slot.getString("staffid"));
                    slot.put("accountid", d == null ? null : d.get("accountid"));
                    slot.put("name", d == null ? null : d.get("name"));
                    slot.put("profname", d == null ? null : d.get("profname"));
                    slot.put("headUrl", d == null ? null : d.get("head"));
                    slot.put("workyear", d == null ? null : d.get("workdate"));
                    slot.put("deptname", deptName(slot));
                    slot.put("scheduleid", slot.get("id"));
                    slot.put("typestr", slot.getString("amtime").compareTo("12") < 0 ? "上午" : "下午");
                    slot.put("bookprice", slot.get("fee"));
                    slot.put("bookedstatus", slot.getIntValue("bookednum") < slot.getIntValue("personnum") ? 1 : 0);
                    out.add(slot);
                }
                return ok("datalist", out);
            }
            // 一个月里有出诊的日子（yyyy-M 或 yyyy-MM）
            case "getScheduleByclinic": {
                String[] ym = call.get("setdate").split("-");
                java.time.YearMonth month = java.time.YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]));
                JSONArray days = new JSONArray();
                for (int d = 1; d <= month.lengthOfMonth(); d++) {
                    if (!schedules(call.get("clinicid"), month.atDay(d)).isEmpty()) {
                        days.add(month.atDay(d) + " 08:00");
                    }
                }
                return ok("datalist", days);
            }
            // 健康档案
            case "getPatientlist": {
                JSONArray out = new JSONArray();
                for (Object o : where("clinicHealthRecords", "accountid", call.get("accountid"))) {
                    out.add(shown((JSONObject) o));
                }
                return ok("dataList", out);
            }
            // 本人的档案：没有时 isView 为 N
            case "getBasicalPersonHealthDataByAccountid": {
                JSONArray mine = where("clinicHealthRecords", "accountid", call.get("accountid"), "self", "1");
                JSONObject data = mine.isEmpty() ? new JSONObject() : shown(mine.getJSONObject(0));
                data.put("isView", mine.isEmpty() ? "N" : "Y");
                return ok("data", data);
            }
            case "getBasicalPersonHealthData": {
                JSONObject record = record(call);
                return record == null ? fail("1", "档案不存在") : ok("data", shown(record));
            }
            // 完善健康档案时回填：档案的人的信息和档案的血型（只给档案所在的帐号）
            case "getPatient": {
                JSONObject user = store.find("accountUsers", "token", call.token());
                JSONObject record = store.find("clinicHealthRecords", "patientid", call.get("patientid"));
                if (user == null || record == null || !user.getString("accountid").equals(record.getString("accountid"))) {
                    return fail("1", "档案不存在");
                }
                JSONObject shown = shown(record);
                JSONObject data = new JSONObject(true);
                for (String[] f : new String[][] {{"realname", "name"}, {"sexcode", "sexcode"}, {"birthday", "birthday"},
                        {"bloodtype", "bloodtype"}, {"mobile", "mobile"}, {"idCard", "idcard"}}) {
                    data.put(f[0], shown.get(f[1]));
                }
                return ok("data", data);
            }
            case "getHealthRecordMenuList":
                return ok("dataList", store.list("clinicHealthMenus"));
            // 建立或完善一份健康档案（请求没有 ecrelation 的是本人的：应用选本人时不发）：姓名等是人的（本人是帐号的用户，
            // 亲友是帐号下的家庭成员，同名同手机号的是同一位），血型在档案里；一个人一份档案
            case "addPatient": {
                JSONObject user = store.find("accountUsers", "accountid", call.get("accountid"));
                if (user == null) {
                    return fail("1", "请先登录");
                }
                boolean self = call.get("ecrelation") == null;
                JSONObject person = self ? user : null;
                for (Object o : where("doctor_members", "accountid", user.getString("accountid"))) {
                    JSONObject m = (JSONObject) o;
                    if (!self && java.util.Objects.equals(m.getString("name"), call.get("realname"))
                            && java.util.Objects.equals(m.getString("mobile"), call.get("mobile"))) {
                        person = m;
                    }
                }
                if (person == null) {
                    person = addMember(store, user.getString("accountid"), call.get("realname"), null, null, call.get("mobile"), null);
                }
                for (String[] f : new String[][] {{"realname", "name"}, {"sexcode", "sexcode"}, {"birthday", "birthday"}, {"idCard", "idcard"}}) {
                    if (call.get(f[0]) != null) {
                        person.put(f[1], call.get(f[0]));
                    }
                }
                JSONArray found = where("clinicHealthRecords", "customerid", person.getString("customerid"));
                JSONObject record = found.isEmpty() ? addRecord(store, user.getString("accountid"), person.getString("customerid"), self)
                        : found.getJSONObject(0);
                record.put("bloodtype", call.get("bloodtype"));
                return ok("patientid", record.getString("patientid"));
            }
            // 体征测量：1 体重，2 血压（收缩压/舒张压），3 血糖，4 体温
            case "addMeasureData": {
                JSONObject m = new JSONObject(true);
                m.put("accountid", call.get("accountid"));
                m.put("patientid", call.get("patientid"));
                m.put("flag", call.get("flag"));
                m.put("value", call.get("value"));
                m.put("value2", call.get("value2"));
                String time = call.get("measuretime");
                m.put("measuretime", time == null || time.isEmpty()
                        ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()) : time);
                store.add("clinicMeasures", m);
                return ok();
            }
            // 各项体征最近一次的测量，新的在前；sign：0 偏低，1 正常，2 偏高
            case "getLastMeasureData": {
                String[] names = {"体重", "血压", "血糖", "体温"};
                String[] units = {"kg", "mmHg", "mmol/L", "℃"};
                double[][] normal = {{0, 1000}, {90, 140}, {3.9, 6.1}, {36.0, 37.0}};
                java.util.List<JSONObject> latest = new java.util.ArrayList<>();
                for (int flag = 1; flag <= 4; flag++) {
                    JSONObject last = null;
                    for (Object o : where("clinicMeasures", "patientid", call.get("patientid"), "flag", String.valueOf(flag))) {
                        JSONObject m = (JSONObject) o;
                        last = last == null || m.getString("measuretime").compareTo(last.getString("measuretime")) >= 0 ? m : last;
                    }
                    if (last != null) {
                        latest.add(last);
                    }
                }
                latest.sort((a, b) -> b.getString("measuretime").compareTo(a.getString("measuretime")));
                JSONArray rows = new JSONArray();
                for (JSONObject m : latest) {
                    int i = m.getIntValue("flag") - 1;
                    String[] values = i == 1 ? new String[] {m.getString("value"), m.getString("value2")} : new String[] {m.getString("value")};
                    for (int k = 0; k < values.length; k++) {
                        double[] range = i == 1 && k == 1 ? new double[] {60, 90} : normal[i];
                        double v = Double.parseDouble(values[k]);
                        JSONObject row = new JSONObject(true);
                        row.put("measuretype", String.valueOf(i + 1));
                        row.put("measurename", i == 1 ? (k == 0 ? "收缩压" : "舒张压") : names[i]);
                        row.put("meassuedata", values[k] + units[i]);
                        row.put("date", m.getString("measuretime").substring(0, 10));
                        row.put("time", m.getString("measuretime").substring(11) + ":00");
                        row.put("sign", v < range[0] ? "0" : v > range[1] ? "2" : "1");
                        rows.add(row);
                    }
                }
                return ok("datalist", rows);
            }
            case "getPhysicalSignData": {
                JSONObject o = ok();
                String[] keys = {"weight", "pressure", "bloodSugar", "temperature"};
                for (int flag = 1; flag <= 4; flag++) {
                    JSONArray all = where("clinicMeasures", "patientid", call.get("patientid"), "flag", String.valueOf(flag));
                    if (!all.isEmpty()) {
                        o.put(keys[flag - 1], signs(all, flag));
                    }
                }
                return o;
            }
            // 过敏史、既往史：常见项目的字典，档案里已有的勾上；保存时整串替换
            case "getAllergicData":
            case "getPastMedicalHistory": {
                JSONObject record = record(call);
                if (record == null) {
                    return fail("1", "档案不存在");
                }
                boolean allergy = "getAllergicData".equals(call.name);
                JSONArray mine = record.getJSONArray(allergy ? "allergy" : "past");
                JSONArray out = new JSONArray();
                for (Object o : store.list(allergy ? "clinicAllergyDict" : "clinicPastDict")) {
                    JSONObject item = ((JSONObject) o).clone();
                    item.put("status", mine != null && mine.contains(item.getString("name")) ? "1" : "0");
                    out.add(item);
                }
                return ok("datalist", out);
            }
            case "addAllergicStr":
            case "addPastMedicalHistory": {
                JSONObject record = record(call);
                if (record == null) {
                    return fail("1", "档案不存在");
                }
                boolean allergy = "addAllergicStr".equals(call.name);
                JSONArray names = new JSONArray();
                for (String name : String.valueOf(call.get(allergy ? "allergicstr" : "pastmedicalhistory")).split(",")) {
                    if (!name.trim().isEmpty()) {
                        names.add(name.trim());
                    }
                }
                record.put(allergy ? "allergy" : "past", names);
                return ok();
            }
            // 用药记录：按疗程分组
            case "getDrugsHistory": {
                JSONObject record = record(call);
                if (record == null) {
                    return fail("1", "档案不存在");
                }
                JSONObject o = ok("patientName", shown(record).getString("name"));
                o.put("drugsHistory", record.containsKey("drugsHistory") ? record.get("drugsHistory") : new JSONArray());
                return o;
            }
            // 既往史、家族史、过敏史
            case "getHistoryData": {
                JSONObject record = record(call);
                if (record == null) {
                    return fail("1", "档案不存在");
                }
                JSONObject data = new JSONObject(true);
                for (String key : new String[] {"past", "family", "allergy"}) {
                    data.put(key, record.containsKey(key) ? record.get(key) : new JSONArray());
                }
                return ok("data", data);
            }
            // 体征曲线：一种体征的测量值，按测量时间排
            case "getChartLineData": {
                String flag = call.get("flag");
                java.util.List<JSONObject> byTime = new java.util.ArrayList<>();
                for (Object o : where("clinicMeasures", "patientid", call.get("patientid"), "flag", flag)) {
                    byTime.add((JSONObject) o);
                }
                byTime.sort((a, b) -> a.getString("measuretime").compareTo(b.getString("measuretime")));
                JSONArray dates = new JSONArray();
                JSONArray values = new JSONArray();
                JSONArray values2 = new JSONArray();
                for (JSONObject m : byTime) {
                    dates.add(m.getString("measuretime").substring(5, 10));
                    values.add(m.getString("value"));
                    values2.add(m.getString("value2"));
                }
                JSONObject data = new JSONObject(true);
                data.put("dateList", dates);
                if ("2".equals(flag)) {
                    data.put("highPressureList", values);
                    data.put("lowPressureList", values2);
                } else {
                    data.put("1".equals(flag) ? "weightList" : "3".equals(flag) ? "bloodSugarList" : "temperatureList", values);
                }
                return ok("data", data);
            }
            case "getPrivacyList": {
                JSONObject record = record(call);
                JSONObject o = ok("dataList", where("clinicRecordViewers", "accountid", call.get("accountid"),
                        "patientid", call.get("patientid")));
                o.put("isOpen", record == null ? "N" : record.getString("isOpen"));
                return o;
            }
            case "getAddprivacy": {
                if (record(call) == null) {
                    return fail("1", "档案不存在");
                }
                JSONObject viewer = new JSONObject(true);
                viewer.put("accountid", call.get("accountid"));
                viewer.put("patientid", call.get("patientid"));
                viewer.put("name", call.get("name"));
                viewer.put("patientmobile", call.get("mobile"));
                store.add("clinicRecordViewers", viewer);
                return ok();
            }
            case "deletePrivacy":
                synchronized (store) {
                    store.list("clinicRecordViewers").removeAll(where("clinicRecordViewers", "accountid", call.get("accountid"),
                            "patientid", call.get("patientid"), "patientmobile", call.get("mobile")));
                }
                return ok();
            case "shareOpen": {
                JSONObject record = record(call);
                if (record == null) {
                    return fail("1", "档案不存在");
                }
                record.put("isOpen", "1".equals(call.get("type")) ? "Y" : "N");
                return ok();
            }
            // 检验报告：名称、医院、科室、日期和描述，照片（multipart 上传）逐张存下，记其地址
            case "addCheckReportPicture": {
                if (record(call) == null) {
                    return fail("1", "档案不存在");
                }
                JSONObject report = new JSONObject(true);
                for (String key : new String[] {"accountid", "patientid", "name", "hospital", "classroom", "meddesc", "date"}) {
                    report.put(key, call.get(key));
                }
                report.put("photos", uploads(call));
                store.add("clinicCheckReports", report);
                return ok("orderid", report.getString("id"));
            }
            // 健康资产：自己的在前，其余按积分排；approveStatus 为看的人今天是否已给他点过赞
            case "getPlacelisthome": {
                String self = call.get("selfid");
                JSONObject mine = asset(self);
                if (mine == null) {
                    return fail("1", "暂无健康资产");
                }
                java.util.List<JSONObject> rank = new java.util.ArrayList<>();
                for (Object o : store.list("clinicAssets")) {
                    JSONObject a = shownAsset((JSONObject) o);
                    if (a == null) {
                        continue;
                    }
                    a.put("approveStatus", today("clinicAssetLikes", self, a.getString("accountid")).isEmpty() ? "0" : "1");
                    if (a.getString("accountid").equals(self)) {
                        mine = a;
                    } else {
                        rank.add(a);
                    }
                }
                rank.sort((a, b) -> Integer.compare(b.getIntValue("score"), a.getIntValue("score")));
                rank.add(0, mine);
                JSONObject o = ok("data", mine);
                o.put("rankAssets", rank);
                return o;
            }
            // 给别人点赞：每人每天一次，不能给自己
            case "getPlaceitemdianzan": {
                String to = call.get("accountid");
                String from = call.get("selfid");
                JSONObject a = asset(to);
                if (a == null || to.equals(from) || !today("clinicAssetLikes", from, to).isEmpty()) {
                    return fail("1", "不能点赞");
                }
                store.add("clinicAssetLikes", new JSONObject(true).fluentPut("from", from).fluentPut("to", to).fluentPut("createtime", now()));
                return ok();
            }
            // 好友的健康资产：资产、给他点赞的人、收到的能量和反馈；actionStatus 为看的人今天给过他几次
            case "getAssertinfobyfriends": {
                String friend = call.get("accountid");
                String self = call.get("selfid");
                JSONObject a = asset(friend);
                if (a == null) {
                    return fail("1", "暂无健康资产");
                }
                JSONObject data = shownAsset(a);
                data.put("approveStatus", today("clinicAssetLikes", self, friend).isEmpty() ? "0" : "1");
                data.put("actionStatus", String.valueOf(today("clinicAssetActions", self, friend).size()));
                JSONObject o = ok("data", data);
                o.put("approves", assetEntries("clinicAssetLikes", friend, null));
                o.put("actions", assetEntries("clinicAssetActions", friend, null));
                return o;
            }
            // 能量（1）和反馈（2）的选项
            case "getAddassertdict":
                return ok("data", store.list("clinicAssetAddDict"));
            case "getNuxassertdict":
                return ok("data", store.list("clinicAssetNuxDict"));
            // 给好友一次能量或反馈：每天一次，好友的积分加上选项的分，记入他的增值（能量）或减值（反馈）记录
            case "getAddasssertbyid": {
                String friend = call.get("accountid");
                String self = call.get("selfid");
                String type = "1".equals(call.get("type")) ? "1" : "2";
                JSONObject a = asset(friend);
                JSONObject choice = store.find("1".equals(type) ? "clinicAssetAddDict" : "clinicAssetNuxDict", "actionid", call.get("actionid"));
                if (a == null || choice == null || friend.equals(self) || !today("clinicAssetActions", self, friend).isEmpty()) {
                    return fail("1", "今天已经给过了");
                }
                JSONObject action = new JSONObject(true);
                action.put("from", self);
                action.put("to", friend);
                action.put("type", type);
                action.put("comment", choice.getString("comment"));
                action.put("score", choice.getString("score"));
                action.put("createtime", now());
                store.add("clinicAssetActions", action);
                a.put("score", String.valueOf(a.getIntValue("score") + choice.getIntValue("score")));
                return ok();
            }
            // 服务首页
            case "getKefuList":
                return ok("resultdata", store.list("clinicKefu"));
            // 免费咨询：病情描述和照片（multipart 上传，照片逐张存下，记其地址），记入咨询历史（honghuaConsults），等医护回复
            case "addZixun": {
                JSONObject staff = store.find("doctor_doctors", "doctorid", call.get("refid"));
                if (staff == null) {
                    staff = store.find("doctor_nurses", "nurseid", call.get("refid"));
                }
                JSONObject zixun = new JSONObject(true);
                zixun.put("consultid", "ZX" + store.newId());
                zixun.put("accountid", call.get("accountid"));
                zixun.put("consultdesc", call.get("description"));
                zixun.put("begintime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                zixun.put("datatype", call.get("datatype"));
                zixun.put("staffid", call.get("refid"));
                zixun.put("staffed", call.get("refid"));
                zixun.put("stafftype", call.get("stafftype"));
                zixun.put("doctorname", staff == null ? null : staff.getString("name"));
                zixun.put("status", call.get("status"));
                zixun.put("isclosed", 0);
                zixun.put("unreadnum", "0");
                zixun.put("photos", uploads(call));
                zixun.put("medpath", new JSONArray());
                zixun.put("details", new JSONArray());
                store.add("honghuaConsults", zixun);
                return ok("orderid", zixun.getString("consultid"));
            }
            default:
                return null;
        }
    }

    /** One vital sign's summary over its measurements: the latest, the highest and the lowest, and the dates. */
    private static JSONObject signs(JSONArray all, int flag) {
        java.util.List<JSONObject> byTime = new java.util.ArrayList<>();
        for (Object o : all) {
            byTime.add((JSONObject) o);
        }
        byTime.sort((a, b) -> a.getString("measuretime").compareTo(b.getString("measuretime")));
        JSONObject high = byTime.get(0);
        JSONObject low = byTime.get(0);
        for (JSONObject m : byTime) {
            if (Double.parseDouble(m.getString("value")) > Double.parseDouble(high.getString("value"))) {
                high = m;
            }
            if (Double.parseDouble(m.getString("value")) < Double.parseDouble(low.getString("value"))) {
                low = m;
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("type", String.valueOf(flag));
        out.put("title", byTime.get(0).getString("measuretime").substring(0, 10) + " 至 "
                + byTime.get(byTime.size() - 1).getString("measuretime").substring(0, 10));
        out.put("result", "共测量" + byTime.size() + "次");
        if (flag == 4) {
            for (int i = 1; i <= 4 && i <= byTime.size(); i++) {
                out.put("temperature" + i, byTime.get(byTime.size() - i).getString("value"));
            }
        } else {
            out.put("nearest", value(byTime.get(byTime.size() - 1)));
            out.put("highest", value(high));
            out.put("lowest", value(low));
        }
        return out;
    }

    private static String value(JSONObject m) {
        String v2 = m.getString("value2");
        return v2 == null || v2.isEmpty() ? m.getString("value") : m.getString("value") + "/" + v2;
    }

    /** 卡订单的价钱：订单价减去用在这张订单上的优惠券（changeCoupon 在券上记下的 orderId），不少于 0 */
    private java.math.BigDecimal priceLessCoupon(JSONObject order) {
        java.math.BigDecimal price = new java.math.BigDecimal(order.getString("orderprice"));
        JSONObject coupon = store.find("honghuaCoupons", "orderId", order.getString("orderno"));
        return coupon == null ? price : price.subtract(new java.math.BigDecimal(coupon.getString("amount"))).max(java.math.BigDecimal.ZERO);
    }

    /**
     * 卡订单付清：订单记为已付，用户得到它的套餐卡（列在“我的卡包”里），次数是产品的次数；应用没有说卡的有效期，按付款当天起一年算。
     * 卡上的服务（items）不列：健康超市的上门服务编号（h1…）不是卡详情读的整数编号
     */
    private void packCard(JSONObject order) {
        JSONObject product = store.find("clinicShopItems", "id", order.getString("cardid"));
        JSONObject homecare = store.find("clinicHomecares", "id", product.getString("homecareid"));
        java.time.LocalDate today = java.time.LocalDate.now();
        JSONObject card = new JSONObject(true);
        card.put("cardid", order.getString("cardid"));
        card.put("catalogid", product.getIntValue("catalogid"));
        card.put("cardno", "PC" + store.newId());
        card.put("accountid", order.getString("accountid"));
        card.put("cardname", order.getString("cardname"));
        card.put("homecarename", homecare == null ? product.getString("propertyname") : homecare.getString("name"));
        card.put("imgurl", product.getString("imgurl"));
        card.put("activeddate", today + " 00:00:00");
        card.put("expireddate", today.plusYears(1) + " 00:00:00");
        card.put("isUseup", 0);
        card.put("isOver", 0);
        card.put("cardStatus", "1");
        card.put("ototal", product.getString("purCount"));
        card.put("ocount", product.getString("purCount"));
        card.put("orderprice", order.getString("orderprice"));
        card.put("items", new JSONArray());
        card.put("history", new JSONArray());
        store.add("honghuaPackCards", card);
        order.put("paystatus", "1");
        order.put("cardno", card.getString("cardno"));
        order.put("cardordersnapid", card.getString("id"));
    }

    /** 新建一份健康档案：帐号本人的（self）或一位亲友的；customerid 是档案的人（帐号的用户或家庭成员） */
    static JSONObject addRecord(Store store, String accountid, String customerid, boolean self) {
        JSONObject record = new JSONObject(true);
        record.put("accountid", accountid);
        record.put("customerid", customerid);
        record.put("patientid", "pt" + store.newId());
        record.put("self", self ? "1" : "0");
        record.put("nurse", "0");
        record.put("electronic", "0");
        record.put("isAll", "N");
        record.put("isOpen", "N");
        record.put("updatetime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        return store.add("clinicHealthRecords", record);
    }

    /** 档案给应用看的样子：档案里是健康数据，人的姓名、手机号、性别、生日、年龄和身份证取自档案的人 */
    private JSONObject shown(JSONObject record) {
        JSONObject out = record.clone();
        JSONObject p = person(store, record.getString("customerid"));
        if (p == null) {
            return out;
        }
        String sexcode = p.getString("sexcode");
        String birthday = p.getString("birthday");
        out.put("name", p.getString("name"));
        out.put("patientName", "1".equals(record.getString("self")) ? "我的" : p.getString("name"));
        out.put("mobile", p.getString("mobile"));
        out.put("truemobile", p.getString("mobile"));
        out.put("patientmobile", p.getString("mobile"));
        out.put("sexcode", sexcode);
        out.put("sex", "1001".equals(sexcode) ? "男" : "1002".equals(sexcode) ? "女" : null);
        out.put("birthday", birthday);
        out.put("age", birthday == null || birthday.isEmpty() ? null
                : String.valueOf(java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears()));
        out.put("idcard", p.getString("idcard"));
        return out;
    }

    /** 今天从 from 给 to 的点赞或能量、反馈 */
    private JSONArray today(String list, String from, String to) {
        JSONArray out = new JSONArray();
        for (Object o : where(list, "from", from, "to", to)) {
            if (((JSONObject) o).getString("createtime").startsWith(java.time.LocalDate.now().toString())) {
                out.add(o);
            }
        }
        return out;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The sessions at the clinic on the day. */
    private JSONArray schedules(String clinicid, java.time.LocalDate day) {
        return sessions(null, clinicid, day, day);
    }

    /** The doctors who see patients at the clinic (in the department, or in any when none is given; on the day, when one is given), one row each. */
    private JSONArray clinicDoctors(String clinicid, String deptid, String setdate) {
        JSONArray out = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        java.util.Set<String> onDay = new java.util.HashSet<>();
        if (setdate != null && !setdate.isEmpty()) {
            for (Object o : schedules(clinicid, java.time.LocalDate.parse(setdate))) {
                onDay.add(((JSONObject) o).getString("id"));
            }
        }
        for (Object o : where("doctor_schedules", "clinicid", clinicid, "deptid", deptid)) {
            JSONObject sc = (JSONObject) o;
            if (setdate != null && !setdate.isEmpty() && !onDay.contains(sc.getString("id"))) {
                continue;
            }
            JSONObject d = doctor(sc.getString("staffid"));
            if (d != null && seen.add(d.getString("doctorid"))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[] {"doctorid", "accountid", "name", "prof", "profname", "expertise", "intro", "average",
                        "bespeak", "mobile", "attitudetype", "medeffect"}) {
                    row.put(key, d.get(key));
                }
                row.put("icon", d.get("head"));
                row.put("hosname", d.get("hospital"));
                row.put("workyear", d.get("workdate"));
                row.put("clinicid", sc.get("clinicid"));
                row.put("deptname", deptName(sc));
                row.put("stafftype", "1005");
                out.add(row);
            }
        }
        return out;
    }

    /** The name of the clinic department that a schedule is in. */
    private String deptName(JSONObject schedule) {
        JSONArray depts = where("clinicDepts", "clinicid", schedule.getString("clinicid"), "deptid", schedule.getString("deptid"));
        return depts.isEmpty() ? null : depts.getJSONObject(0).getString("deptname");
    }

    /** The health record of the call's account and patient, or null. */
    private JSONObject record(StubServer.Call call) {
        JSONArray found = where("clinicHealthRecords", "accountid", call.get("accountid"), "patientid", call.get("patientid"));
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    /** The records of a collection whose fields equal the given values; an empty or missing value matches all. */
    private JSONArray where(String name, String... fieldsAndValues) {
        JSONArray out = new JSONArray();
        for (Object o : store.list(name)) {
            JSONObject r = (JSONObject) o;
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                String v = fieldsAndValues[i + 1];
                if (v != null && !v.isEmpty() && !v.equals(r.getString(fieldsAndValues[i]))) {
                    match = false;
                }
            }
            if (match) {
                out.add(r);
            }
        }
        return out;
    }

    /** One page (numbered from 1) of the records, under the given key. */
    private static JSONObject page(JSONArray all, String pageNum, String pageSize, String key) {
        int page = pageNum == null ? 1 : Integer.parseInt(pageNum);
        int size = pageSize == null ? 10 : Integer.parseInt(pageSize);
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return ok(key, out);
    }

    /** 一类（catalogid）商品，按筛选的服务内容（medcatalogid）、城市和价格段（minprice 起，不到 maxprice）挑出 */
    private JSONArray shopItems(StubServer.Call call) {
        JSONArray items = where("clinicShopItems", "catalogid", call.get("catalogid"), "city", call.get("city"),
                "medcatalogid", call.get("medcatalogid"));
        items.removeIf(o -> call.get("minprice") != null && ((JSONObject) o).getDoubleValue("price") < Double.parseDouble(call.get("minprice"))
                || call.get("maxprice") != null && ((JSONObject) o).getDoubleValue("price") >= Double.parseDouble(call.get("maxprice")));
        return items;
    }

    /** 健康超市一类商品的筛选条件，取自这类商品：服务内容（专业）、百元一档的价格段、城市；商品没有的服务时间和频次为空 */
    private JSONObject shopFilter(String catalogid) {
        java.util.Map<String, JSONObject> cata = new java.util.LinkedHashMap<>();
        java.util.Map<String, JSONObject> cities = new java.util.LinkedHashMap<>();
        java.util.TreeMap<Integer, JSONObject> prices = new java.util.TreeMap<>();
        for (Object o : where("clinicShopItems", "catalogid", catalogid)) {
            JSONObject p = (JSONObject) o;
            JSONObject sp = store.find("clinicSpecialties", "catalogid", p.getString("medcatalogid"));
            if (sp != null) {
                cata.put(sp.getString("catalogid"), new JSONObject(true).fluentPut("catalogid", sp.get("catalogid")).fluentPut("cataname", sp.get("cataname")));
            }
            JSONObject area = store.find("doctor_areas", "areacode", p.getString("city"));
            if (area != null) {
                cities.put(area.getString("areacode"), new JSONObject(true).fluentPut("codeid", area.get("areacode")).fluentPut("codename", area.get("areaname")));
            }
            int band = (int) (p.getDoubleValue("price") / 100) * 100;
            prices.put(band, new JSONObject(true).fluentPut("minprice", String.valueOf(band)).fluentPut("maxprice", String.valueOf(band + 100)));
        }
        JSONObject o = ok();
        o.put("pricescop", new JSONArray(new java.util.ArrayList<>(prices.values())));
        o.put("servicecata", new JSONArray(new java.util.ArrayList<>(cata.values())));
        o.put("servicetime", new JSONArray());
        o.put("cityscop", new JSONArray(new java.util.ArrayList<>(cities.values())));
        o.put("servicefrequency", new JSONArray());
        return o;
    }
}
