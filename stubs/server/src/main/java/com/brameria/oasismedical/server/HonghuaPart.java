// Stand-in for the app's own server: wallet, cards, my bookings, consult history and coupons.
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HonghuaPart extends Part {

    public HonghuaPart(Store store) {
        super(store);
    }

    @Override
    public Object answer(StubServer.Call call) {
        switch (call.name) {
            case "bindPrdCard":
                return bindCard(call);
            case "getMyVipCard": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                JSONObject o = ok("userClubCards", cards(user.getString("accountid")));
                o.put("buyClubCardUrl", "http://127.0.0.1:18080/mall/clubcard.html");
                return o;
            }
            case "getMyVipcard": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                return ok("data", page(cards(user.getString("accountid")), call));
            }
            case "getVipcardpaylog": {
                JSONObject user = signedIn(call);
                JSONObject card = store.find("honghuaVipCards", "cardno", call.get("cardno"));
                if (user == null || card == null || !user.getString("accountid").equals(card.getString("accountid"))) {
                    return fail("1", "卡不存在");
                }
                return ok("data", page(where("honghuaVipCardLogs", "cardno", call.get("cardno")), call));
            }
            case "getMyComboList": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                return ok("userPackCards", where("honghuaPackCards", "accountid", user.getString("accountid")));
            }
            case "getMyServiceCards": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                JSONArray out = new JSONArray();
                for (Object c : where("honghuaServiceCards", "accountid", user.getString("accountid"))) {
                    if (((JSONObject) c).getString("status").equals(call.get("status"))) {
                        out.add(c);
                    }
                }
                return ok("datalist", page(out, call));
            }
            // 未付款的套餐卡订单（健康超市下的单，见 ClinicPart 的 clinicOrders），带上卡的内容
            case "getMyComboListNoPay": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                JSONArray out = new JSONArray();
                for (Object o : where("clinicOrders", "accountid", user.getString("accountid"))) {
                    JSONObject order = (JSONObject) o;
                    if (!"0".equals(order.getString("paystatus"))) {
                        continue;
                    }
                    JSONObject row = order.clone();
                    JSONObject product = store.find("clinicShopItems", "id", order.getString("cardid"));
                    if (product != null) {
                        row.put("homecarename", product.getString("propertyname"));
                        row.put("total", product.getString("purCount"));
                        row.put("totalprice", product.getString("original"));
                        row.put("imgurl", product.getString("imgurl"));
                    }
                    out.add(row);
                }
                return ok("data", out);
            }
            // 退卡：卡的情况与可选的原因；提交后卡进入退卡中
            case "getBackCard": {
                JSONObject user = signedIn(call);
                JSONObject card = store.find("honghuaPackCards", "id", call.get("cardordersnapid"));
                if (user == null || card == null || !user.getString("accountid").equals(card.getString("accountid"))) {
                    return fail("1", "套餐不存在");
                }
                JSONObject data = new JSONObject(true);
                data.put("id", card.getString("id"));
                data.put("title", card.getString("cardname"));
                data.put("cardno", card.getString("cardno"));
                data.put("orderprice", card.getString("orderprice"));
                data.put("balance", card.getIntValue("ocount"));
                data.put("total", card.getString("ototal"));
                data.put("starttime", card.getString("activeddate"));
                data.put("endtime", card.getString("expireddate"));
                JSONObject o = ok("cancelReasonList", store.list("honghuaBackCardReasons"));
                o.put("data", data);
                return o;
            }
            case "getCancleBackCard": {
                JSONObject user = signedIn(call);
                JSONObject card = store.find("honghuaPackCards", "id", call.get("cardordersnapid"));
                if (user == null || card == null || !user.getString("accountid").equals(card.getString("accountid"))) {
                    return fail("1", "套餐不存在");
                }
                if (!"1".equals(card.getString("cardStatus"))) {
                    return fail("2", "该卡不能退");
                }
                card.put("cardStatus", "2");
                card.put("cancelComment", call.get("comment"));
                return ok();
            }
            // 购卡记录：这个账户在健康超市下的卡订单（不带登录信息，按 accountid 查）
            case "getCardlist": {
                JSONArray out = new JSONArray();
                for (Object o : where("clinicOrders", "accountid", call.get("accountid"))) {
                    JSONObject order = (JSONObject) o;
                    JSONObject row = new JSONObject(true);
                    row.put("orderid", order.getString("orderno"));
                    row.put("name", order.getString("cardname"));
                    row.put("actualmoney", order.getString("actualprice"));
                    row.put("mobile", order.getString("paymobile"));
                    row.put("createtime", order.getString("createtime"));
                    JSONObject product = store.find("clinicShopItems", "id", order.getString("cardid"));
                    row.put("cover", product == null ? null : product.getString("imgurl"));
                    out.add(row);
                }
                return ok("data", out);
            }
            case "getNurseDetail":
                return packCardDetail(call);
            case "getMyYuyue": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                return ok("datalist", where("bookings", "accountid", user.getString("accountid")));
            }
            case "getYuyueDetail": {
                JSONObject user = signedIn(call);
                // 预约详情按 preorderid 或 bookedid 查（YuYueDetailActivity 发 bookedid）
                JSONObject booking = store.find("bookings", "preorderid",
                        call.get("preorderid") != null ? call.get("preorderid") : call.get("bookedid"));
                if (user == null || booking == null || !user.getString("accountid").equals(booking.getString("accountid"))) {
                    return fail("1", "预约不存在");
                }
                JSONObject o = ok("data", booking);
                o.put("booked", booking);
                // 收费单的服务时长，这里叫 hour
                JSONObject receipt = booking.getJSONObject("receipt") == null ? null : booking.getJSONObject("receipt").clone();
                if (receipt != null) {
                    receipt.put("hour", receipt.get("duration"));
                }
                o.put("receipt", receipt);
                return o;
            }
            case "getUptateYuyue":
                return cancelBooking(call);
            case "getZixunLishi": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                return ok("datalist", where("honghuaConsults", "accountid", user.getString("accountid")));
            }
            case "getZixunDetailRequest": {
                JSONObject consult = myConsult(call);
                return consult == null ? fail("1", "咨询不存在") : ok("data", consult);
            }
            case "getZixunHuifu": {
                JSONObject consult = myConsult(call);
                if (consult == null || consult.getIntValue("isclosed") != 0) {
                    return fail("1", "咨询不存在或已关闭");
                }
                JSONObject reply = new JSONObject(true);
                reply.put("id", store.newId());
                reply.put("userid", call.get("userid"));
                reply.put("usertype", call.get("usertype"));
                reply.put("content", call.get("content"));
                reply.put("createtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                consult.getJSONArray("details").add(reply);
                return ok("data", reply);
            }
            // 关闭咨询：关闭后待评价（1185）
            case "closeConsult": {
                JSONObject consult = myConsult(call);
                if (consult == null || consult.getIntValue("isclosed") != 0) {
                    return fail("1", "咨询不存在或已关闭");
                }
                consult.put("isclosed", 1);
                consult.put("status", "1185");
                return ok("data", consult);
            }
            // 首页的未付款提示：要付款的预约（见 orderStatus）
            case "getNoPayOrder": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                JSONArray out = new JSONArray();
                for (Object o : where("bookings", "accountid", user.getString("accountid"))) {
                    JSONObject b = (JSONObject) o;
                    if ("OBLIGATION".equals(orderStatus(b))) {
                        JSONObject row = new JSONObject(true);
                        row.put("bookedidStr", b.getString("preorderid"));
                        row.put("orderidStr", b.getString("orderid"));
                        row.put("name", b.getString("homecarebookedname"));
                        row.put("expenses", due(b).toPlainString());
                        row.put("createtime", b.getString("ordertime"));
                        out.add(row);
                    }
                }
                return ok("unPayList", out);
            }
            // 能否视频问诊：有可用的视频问诊套餐卡（catalogid 15）的是视频会员，clubCard 为这些卡
            case "checkUserCanVideo": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                JSONArray cards = new JSONArray();
                for (Object o : where("honghuaPackCards", "accountid", user.getString("accountid"))) {
                    JSONObject card = (JSONObject) o;
                    if (card.getIntValue("catalogid") == 15 && card.getIntValue("isUseup") == 0 && card.getIntValue("isOver") != -1
                            && !"2".equals(card.getString("cardStatus"))) {
                        cards.add(new JSONObject(true).fluentPut("cardno", card.getString("cardno")));
                    }
                }
                JSONObject o = ok("isVideoMember", cards.isEmpty() ? "0" : "1");
                o.put("clubCard", cards);
                return o;
            }
            // 付款：预约的费用、可用的优惠券与邀请码、可用的VIP卡
            case "getBaoxianDetailByBooked": {
                JSONObject booking = myBooking(call, call.get("bookedid"));
                return booking == null ? fail("1", "预约不存在") : ok("data", fees(booking));
            }
            case "getCouponInfo": {
                JSONObject booking = myBooking(call, call.get("bookedId"));
                JSONObject user = signedIn(call);
                if (booking == null || !user.getString("customerid").equals(call.get("customerid"))) {
                    return fail("1", "预约不存在");
                }
                JSONArray out = new JSONArray();
                for (Object c : where("honghuaCoupons", "customerid", call.get("customerid"))) {
                    JSONObject coupon = (JSONObject) c;
                    if ("1".equals(coupon.getString("flag")) && !coupon.containsKey("cardid") && coupon.getBigDecimal("minamount").compareTo(due(booking)) <= 0) {
                        JSONObject info = new JSONObject(true);
                        info.put("id", coupon.getString("id"));
                        info.put("name", coupon.getString("name"));
                        info.put("amount", coupon.getString("amount"));
                        info.put("bookedId", booking.getString("preorderid"));
                        info.put("orderId", booking.getString("orderid"));
                        out.add(info);
                    }
                }
                return ok("dataList", out);
            }
            // 选中的优惠券记在这张预约的订单上，付款时抵扣
            case "changeCoupon": {
                JSONObject booking = myBooking(call, call.get("bookedId"));
                JSONObject coupon = store.find("honghuaCoupons", "id", call.get("couponId"));
                if (booking == null || coupon == null || !"1".equals(coupon.getString("flag"))
                        || !booking.getString("customerid").equals(coupon.getString("customerid"))) {
                    return fail("1", "优惠券不可用");
                }
                booking.put("couponid", coupon.getString("id"));
                return ok();
            }
            case "getBookPrivilegeMoney": {
                JSONObject code = store.find("clinicInviteCodes", "invitercode", call.get("invitercode"));
                JSONObject o = ok("isexist", code == null ? "false" : "true");
                o.put("discountamout", code == null ? "" : code.getString("discountamout"));
                return o;
            }
            case "getMySupportvipcard": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                JSONArray usable = new JSONArray();
                for (Object c : cards(user.getString("accountid"))) {
                    String type = ((JSONObject) c).getString("clubcardType");
                    if ("3862".equals(type) || "3863".equals(type)) {
                        usable.add(c);
                    }
                }
                JSONObject o = ok("data", String.valueOf(usable.size()));
                o.put("datalist", page(usable, call));
                return o;
            }
            // 支付宝、银联下单：记下要付的钱；付款只由支付方（替身：从不付款）确认
            case "getZhifuData":
            case "payYinlianliushuihaoforbooked": {
                JSONObject order = store.find("bookings", "orderid", call.get("orderid"));
                JSONObject booking = order == null ? null : myBooking(call, order.getString("preorderid"));
                if (booking == null) {
                    return fail("1", "订单不存在");
                }
                booking.put("payingmoney", call.get("chargemoney"));
                booking.put("paychannel", call.name);
                if ("getZhifuData".equals(call.name)) {
                    // The order string holds only out_trade_no, subject and total_fee between bars
                    // and has no sign field. The Alipay SDK expects a signed order string, so no
                    // Alipay payment can complete from this one.
                    return ok("data", "out_trade_no=|" + booking.getString("orderid") + "|&subject=|" + call.get("subject")
                            + "|&total_fee=|" + call.get("chargemoney") + "|");
                }
                // The tn is built here from "TN" and the order id rather than being issued by
                // UnionPay, so the UnionPay SDK cannot start a payment with it.
                return ok("tn", "TN" + booking.getString("orderid"));
            }
            // VIP卡支付的密码用短信发到卡的手机上
            case "getVipzhifuPsw": {
                JSONObject card = store.find("honghuaVipCards", "cardno", call.get("cardno"));
                if (card == null || card.getString("mobile") == null) {
                    return fail("1", "卡不存在");
                }
                store.smsCodes.put(card.getString("mobile"), String.valueOf(100000 + new java.util.Random().nextInt(900000)));
                return ok();
            }
            // VIP卡换绑手机号：以后支付密码发到新号上
            case "changePhonenum": {
                JSONObject user = signedIn(call);
                JSONObject card = store.find("honghuaVipCards", "cardno", call.get("cardno"));
                if (user == null || card == null || !user.getString("accountid").equals(card.getString("accountid"))
                        || !String.valueOf(card.getString("mobile")).equals(call.get("mobile"))) {
                    return fail("1", "卡或原手机号不符");
                }
                card.put("mobile", call.get("newmobile"));
                return ok();
            }
            case "payByvipcard":
                return payByCard(call);
            case "payBycard":
                return payByCardPassword(call);
            // 我的保险：每个用户一份
            case "getBaoxianDetail": {
                JSONObject user = signedIn(call);
                if (user == null || !user.getString("customerid").equals(call.get("customerid"))) {
                    return fail("1", "请先登录");
                }
                JSONObject insurance = store.find("honghuaInsurances", "customerid", call.get("customerid"));
                return insurance == null ? ok() : ok("data", insurance);
            }
            case "getSubmitBaoxian": {
                JSONObject user = signedIn(call);
                if (user == null || !user.getString("customerid").equals(call.get("customerid"))) {
                    return fail("1", "请先登录");
                }
                if (store.find("honghuaInsurances", "customerid", call.get("customerid")) != null) {
                    return fail("2", "保险信息已存在");
                }
                JSONObject insurance = new JSONObject(true);
                insurance.put("insuranceid", store.newId());
                insurance.put("customerid", call.get("customerid"));
                putInsurance(insurance, call);
                store.add("honghuaInsurances", insurance);
                return ok();
            }
            case "getChangeBaoxian": {
                JSONObject user = signedIn(call);
                JSONObject insurance = store.find("honghuaInsurances", "insuranceid", call.get("insuranceid"));
                if (user == null || insurance == null || !user.getString("customerid").equals(insurance.getString("customerid"))) {
                    return fail("1", "保险信息不存在");
                }
                putInsurance(insurance, call);
                return ok();
            }
            // 银行卡
            case "getMybankcard": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                return ok("data", page(where("honghuaBankCards", "accountid", user.getString("accountid")), call));
            }
            case "deleteMybankcard": {
                JSONObject user = signedIn(call);
                JSONObject card = store.find("honghuaBankCards", "id", call.get("id"));
                if (user == null || card == null || !user.getString("accountid").equals(card.getString("accountid"))) {
                    return fail("1", "银行卡不存在");
                }
                store.list("honghuaBankCards").remove(card);
                return ok();
            }
            case "getAddmybankcard": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                JSONObject card = new JSONObject(true);
                card.put("accountid", user.getString("accountid"));
                card.put("personname", call.get("personname"));
                card.put("bankname", call.get("bankname"));
                card.put("cardno", call.get("cardno"));
                card.put("type", "1");
                String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
                card.put("createtime", now);
                card.put("updatetime", now);
                store.add("honghuaBankCards", card);
                return ok();
            }
            // 卡号前六位查开户行
            case "getBankcardname": {
                String cardno = call.get("cardno") == null ? "" : call.get("cardno");
                JSONObject bin = store.find("honghuaBankBins", "bin", cardno.length() < 6 ? cardno : cardno.substring(0, 6));
                return ok("bankName", bin == null ? "" : bin.getString("bankName"));
            }
            case "getCompanyBalanceDetail": {
                JSONObject user = signedIn(call);
                if (user == null || !user.getString("accountid").equals(call.get("accountId"))) {
                    return fail("1", "请先登录");
                }
                JSONArray all = where("honghuaCompanyBalanceDetails", "accountid", user.getString("accountid"));
                int size = parse(call.get("pageSize"), Integer.MAX_VALUE);
                int num = Math.max(1, parse(call.get("pageNo"), 1));
                JSONArray out = new JSONArray();
                for (long i = (long) (num - 1) * size; i < all.size() && i < (long) num * size; i++) {
                    out.add(all.get((int) i));
                }
                return ok("data", out);
            }
            // 评价医护：咨询的评价记下，咨询关闭（评价的标签由 DoctorPart 答）
            case "getSubmitMyPingjia": {
                JSONObject user = signedIn(call);
                if (user == null || !user.getString("customerid").equals(call.get("customerid"))) {
                    return fail("1", "请先登录");
                }
                // 预约单的评价由 DoctorPart 记下，这里是咨询的评价：都是医护的评价，记在同一个 doctor_comments 里
                JSONObject consult = call.get("consultid") == null ? null : myConsult(call);
                if (consult == null) {
                    return fail("2", "没有可评价的服务");
                }
                JSONObject comment = new JSONObject(true);
                for (String field : new String[]{"staffid", "stafftype", "customerid", "consultid", "content", "attitudetype"}) {
                    comment.put(field, call.get(field));
                }
                comment.put("name", (user.getString("name") == null ? user.getString("mobile") : user.getString("name")).substring(0, 1) + "**");
                comment.put("leveltype", Integer.parseInt(call.get("leveltype")));
                comment.put("createtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.add("doctor_comments", comment);
                consult.put("isclosed", 1);
                return ok();
            }
            // 诊后回访
            case "getZhenhouHuifang": {
                JSONObject user = signedIn(call);
                if (user == null || !user.getString("customerid").equals(call.get("customerid"))) {
                    return fail("1", "请先登录");
                }
                return ok("datalist", where("honghuaRecalls", "customerid", call.get("customerid")));
            }
            case "getZhenhouHuifangDetail": {
                JSONObject user = signedIn(call);
                JSONObject recall = store.find("honghuaRecalls", "id", call.get("recallid"));
                if (user == null || recall == null || !user.getString("customerid").equals(recall.getString("customerid"))) {
                    return fail("1", "回访记录不存在");
                }
                return ok("data", recall);
            }
            // 病历：本人或家庭成员的第 count 次就诊
            case "getChengyuanBingliDetail": {
                JSONObject user = signedIn(call);
                String customerid = call.get("customerid");
                JSONObject member = store.find("doctor_members", "customerid", customerid);
                if (user == null || !(user.getString("customerid").equals(customerid)
                        || member != null && user.getString("accountid").equals(member.getString("accountid")))) {
                    return fail("1", "无权查看");
                }
                JSONArray visits = where("honghuaVisitRecords", "customerid", customerid);
                int count = parse(call.get("count"), 1);
                return count >= 1 && count <= visits.size() ? ok("data", visits.get(count - 1)) : ok();
            }
            // 健康档案：本人或家庭成员的就诊文书
            case "getMeDangan": {
                JSONObject user = signedIn(call);
                String customerid = call.get("customerid");
                JSONObject member = store.find("doctor_members", "customerid", customerid);
                if (user == null || !(user.getString("customerid").equals(customerid)
                        || member != null && user.getString("accountid").equals(member.getString("accountid")))) {
                    return fail("1", "无权查看");
                }
                JSONObject customer = new JSONObject(true);
                customer.put("name", member == null ? user.getString("name") : member.getString("name"));
                customer.put("age", member == null ? null : member.getString("age"));
                JSONObject o = ok("customer", customer);
                o.put("data", where("honghuaHealthDocs", "customerid", customerid));
                return o;
            }
            // 一条服务消息，读过即记为已读
            case "getMessageInfo": {
                JSONObject user = signedIn(call);
                JSONObject message = store.find("honghuaMessages", "id", call.get("messageid"));
                if (user == null || message == null || !user.getString("accountid").equals(message.getString("accountid"))) {
                    return fail("1", "消息不存在");
                }
                message.put("readstatus", "1");
                return ok("data", message);
            }
            // 我关注的医生（1035）、护士（1036）：关注记在 DoctorPart 的 doctor_follows 里
            case "getGuanzhu":
            case "getGuanzhuHushi":
                return followedStaff(call, "getGuanzhu".equals(call.name));
            // 我的医护：我关注的医生、护士，可按姓名查找，可预约
            case "getMyYisheng":
            case "getMyHushi":
                return followedStaff(call, "getMyYisheng".equals(call.name));
            // 支付明细：有收费单的预约，待付款（1134）或已付款（1135）
            case "getShouzhiMingxi": {
                JSONObject user = signedIn(call);
                if (user == null || !user.getString("customerid").equals(call.get("customerid"))) {
                    return fail("1", "请先登录");
                }
                JSONArray out = new JSONArray();
                for (Object o : where("bookings", "customerid", call.get("customerid"))) {
                    JSONObject booking = (JSONObject) o;
                    JSONObject receipt = booking.getJSONObject("receipt");
                    if (receipt == null) {
                        continue;
                    }
                    JSONObject row = new JSONObject(true);
                    row.put("id", booking.getString("preorderid"));
                    row.put("bookedid", booking.getString("preorderid"));
                    row.put("orderid", booking.getString("orderid"));
                    row.put("itemname", booking.getString("homecarebookedname"));
                    row.put("chargemoney", receipt.getString("total"));
                    row.put("createtime", booking.getString("ordertime"));
                    row.put("staffid", booking.getString("staffid"));
                    row.put("staffname", booking.getString("staffname"));
                    row.put("type", "0");
                    row.put("status", due(booking).signum() > 0 ? "1134" : "1135");
                    out.add(row);
                }
                return ok("datalist", out);
            }
            case "getZhifuDetail": {
                JSONObject booking = myBooking(call, call.get("id"));
                return booking == null ? fail("1", "预约不存在") : ok("data", fees(booking));
            }
            // 预约挂号（医生，1005）与医护上门（护士，1006）的订单，按状态筛选、分页
            case "getAppintmentRegisterList":
            case "getHomeCareList": {
                JSONObject user = signedIn(call);
                if (user == null || !user.getString("accountid").equals(call.get("accountId"))) {
                    return fail("1", "请先登录");
                }
                String stafftype = "getAppintmentRegisterList".equals(call.name) ? "1005" : "1006";
                JSONArray all = new JSONArray();
                for (Object o : where("bookings", "accountid", user.getString("accountid"))) {
                    JSONObject booking = (JSONObject) o;
                    String state = orderStatus(booking);
                    if (!stafftype.equals(booking.getString("stafftype"))
                            || !(all(call.get("status")) || state.equals(call.get("status")) || inTab(call.get("status"), state))) {
                        continue;
                    }
                    JSONObject row = booking.clone();
                    row.put("bookedid", booking.getString("preorderid"));
                    row.put("bookedStatus", state);
                    row.put("award", awardOf(booking));
                    row.put("bookDate", booking.getString("begintime"));
                    all.add(row);
                }
                int size = parse(call.get("pageSize"), Integer.MAX_VALUE);
                int num = Math.max(1, parse(call.get("pageIndex"), 1));
                JSONArray out = new JSONArray();
                for (long i = (long) (num - 1) * size; i < all.size() && i < (long) num * size; i++) {
                    out.add(all.get((int) i));
                }
                JSONObject o = ok("results", out);
                o.put("status", "0");
                o.put("message", "成功");
                return o;
            }
            // 储值卡：账户绑定的余额卡（3862）
            case "getCustCardList": {
                JSONObject user = signedIn(call);
                if (user == null) {
                    return fail("1", "请先登录");
                }
                JSONArray out = new JSONArray();
                for (Object c : cards(user.getString("accountid"))) {
                    JSONObject card = (JSONObject) c;
                    if ("3862".equals(card.getString("clubcardType"))) {
                        JSONObject row = new JSONObject(true);
                        for (String field : new String[]{"cardname", "cardno", "balance", "activeddate", "expireddate"}) {
                            row.put(field, card.get(field));
                        }
                        row.put("note", card.getString("cardname") + "，余额可用于支付");
                        out.add(row);
                    }
                }
                return ok("data", out);
            }
            case "fillBalance":
                return fillBalance(call);
            case "getHealthStamp":
                return coupons(call.get("staffid"), "1", call);
            case "getHealthStamp2":
                return coupons(call.get("customerid"), call.get("flag"), call);
            // 医护上门订单给护士加的辛苦费：可选的金额，下一张辛苦费订单，付这张订单
            case "getOrderAddHardCostsPrices":
                return ok("data", store.list("honghuaAwardPrices"));
            case "getDownOrderAddHardCosts":
                return addAward(call);
            case "intoOrderDetail":
            case "getPayForTran":
                return payAward(call);
            default:
                return null;
        }
    }

    /** The user record of the signed-in account (by the request's token); null when the request names another account. */
    private JSONObject signedIn(StubServer.Call call) {
        JSONObject user = store.find("accountUsers", "token", call.token());
        String accountid = call.get("accountid");
        if (user == null || (accountid != null && !accountid.equals(user.getString("accountid")))) {
            return null;
        }
        return user;
    }

    /** The wallet's figures of an account (balance, company balance, card and coupon counts) put into an answer. */
    public static void putWallet(Store store, String accountid, JSONObject o) {
        JSONObject wallet = store.find("honghuaWallets", "accountid", accountid);
        JSONObject user = store.find("accountUsers", "accountid", accountid);
        o.put("balance", wallet.getString("balance"));
        o.put("companybalance", wallet.getString("companybalance"));
        int cards = 0;
        int packCards = 0;
        int coupons = 0;
        for (Object c : store.list("honghuaVipCards")) {
            cards += accountid.equals(((JSONObject) c).getString("accountid")) ? 1 : 0;
        }
        for (Object c : store.list("honghuaPackCards")) {
            packCards += accountid.equals(((JSONObject) c).getString("accountid")) ? 1 : 0;
        }
        for (Object c : store.list("honghuaCoupons")) {
            JSONObject coupon = (JSONObject) c;
            coupons += user.getString("customerid").equals(coupon.getString("customerid")) && "1".equals(coupon.getString("flag")) ? 1 : 0;
        }
        o.put("clubCardCount", String.valueOf(cards));
        o.put("packCardCount", String.valueOf(packCards));
        o.put("couponCount", String.valueOf(coupons));
    }

    /** Binds a card that nobody holds yet to the account, when its password matches. */
    private JSONObject bindCard(StubServer.Call call) {
        JSONObject user = signedIn(call);
        if (user == null) {
            return fail("1", "请先登录");
        }
        JSONObject card = store.find("honghuaVipCards", "cardno", call.get("cardno"));
        if (card == null || !card.getString("password").equals(call.get("password"))) {
            return fail("2", "卡号或密码错误");
        }
        String holder = card.getString("accountid");
        if (holder != null && !holder.isEmpty()) {
            return fail("3", "该卡已被绑定");
        }
        card.put("accountid", user.getString("accountid"));
        card.put("activeddate", java.time.LocalDate.now() + " 00:00:00");
        return ok();
    }

    private JSONObject packCardDetail(StubServer.Call call) {
        JSONObject user = signedIn(call);
        JSONObject card = store.find("honghuaPackCards", "id", call.get("cardordersnapid"));
        if (user == null || card == null || !user.getString("accountid").equals(card.getString("accountid"))) {
            return fail("1", "套餐不存在");
        }
        JSONObject o = ok("data", card.getJSONArray("items"));
        o.put("hisList", card.getJSONArray("history"));
        o.put("bookeddate", card.getString("bookeddate"));
        o.put("notice", card.getString("notice"));
        // 套餐卡由它的订单（健康超市的 clinicOrders，cardordersnapid 为这张卡）而来：订单付过款为 1，否则为 2（不能预约）
        JSONObject order = store.find("clinicOrders", "cardordersnapid", card.getString("id"));
        o.put("payStatus", order != null && "1".equals(order.getString("paystatus")) ? 1 : 2);
        // 可用的卡可以申请退卡（1），已申请的在退卡中（2）
        o.put("cancelFlg", "1".equals(card.getString("cardStatus")) ? "1" : "2".equals(card.getString("cardStatus")) ? "2" : "0");
        return o;
    }

    /** The signed-in account's consult that the request names. */
    private JSONObject myConsult(StubServer.Call call) {
        JSONObject user = signedIn(call);
        JSONObject consult = store.find("honghuaConsults", "consultid", call.get("consultid"));
        if (user == null || consult == null || !user.getString("accountid").equals(consult.getString("accountid"))) {
            return null;
        }
        return consult;
    }

    private static void putInsurance(JSONObject insurance, StubServer.Call call) {
        for (String field : new String[]{"name", "enname", "insurancecomp", "cardno", "begintime", "endtime", "quota", "comment"}) {
            insurance.put(field, call.get(field));
        }
    }

    /** An order list's filter that takes every order ("ALL", or none as 医护上门's first tab sends). */
    private static boolean all(String status) {
        return status == null || status.isEmpty() || "ALL".equals(status);
    }

    /** 医护上门的页签（OrderHomeCareDoctorNurseActivity）按编号筛选："0" 待付款，"1" 已付款、未完成，"2" 已完成（含已评价） */
    private static boolean inTab(String tab, String state) {
        return "0".equals(tab) && "OBLIGATION".equals(state) || "1".equals(tab) && "PENDINGSERVICE".equals(state)
                || "2".equals(tab) && ("FINSHED".equals(state) || "EVALUATED".equals(state));
    }

    /**
     * A booking's state as the order lists name it: a prepaid booking not yet paid is to pay (OBLIGATION, with its pay
     * button), a prepaid one paid waits for its service (PENDINGSERVICE).
     */
    private static String orderStatus(JSONObject booking) {
        String status = booking.getString("status");
        switch (status) {
            case "3000":
            case "3001":
            case "3201":
                if ("Y".equals(booking.getString("isprepay"))) {
                    return booking.getIntValue("paystatus") == 1159 ? "PENDINGSERVICE" : "OBLIGATION";
                }
                return "RESERVATION";
            case "3501":
                return "OBLIGATION";
            case "3502":
                return "FINSHED";
            case "3601":
                return "EVALUATED";
            case "3801":
                return "EXPIRED";
            default:
                return "CANCELED";
        }
    }

    /** The doctors (1035) or nurses (1036) that the customer follows, whose name holds the request's name. */
    private JSONObject followedStaff(StubServer.Call call, boolean doctors) {
        JSONObject user = signedIn(call);
        if (user == null || !user.getString("customerid").equals(call.get("customerid"))) {
            return fail("1", "请先登录");
        }
        String name = call.get("name") == null ? "" : call.get("name");
        JSONArray out = new JSONArray();
        for (Object o : where("doctor_follows", "customerid", call.get("customerid"))) {
            JSONObject f = (JSONObject) o;
            if (!(doctors ? "1035" : "1036").equals(f.getString("followtype"))) {
                continue;
            }
            JSONObject staff = doctors ? doctor(f.getString("followid")) : nurse(f.getString("followid"));
            if (staff != null && staff.getString("name").contains(name)) {
                JSONObject row = staff.clone();
                row.put("customerid", call.get("customerid"));
                if (row.getString("bookstatus") == null) {
                    row.put("bookstatus", "1");
                }
                out.add(row);
            }
        }
        JSONObject o = ok("datalist", out);
        o.put("size", String.valueOf(out.size()));
        return o;
    }

    /** The signed-in account's booking of that id. */
    private JSONObject myBooking(StubServer.Call call, String preorderid) {
        JSONObject user = signedIn(call);
        JSONObject booking = store.find("bookings", "preorderid", preorderid);
        if (user == null || booking == null || !user.getString("accountid").equals(booking.getString("accountid"))) {
            return null;
        }
        return booking;
    }

    /** The fees of a booking as the pay screens read them: chargemoney is what is left to pay. */
    private static JSONObject fees(JSONObject booking) {
        JSONObject receipt = booking.getJSONObject("receipt");
        JSONObject o = new JSONObject(true);
        o.put("orderid", booking.getString("orderid"));
        o.put("bookedid", booking.getString("preorderid"));
        o.put("itemname", booking.getString("homecarebookedname"));
        o.put("serviceprice", receipt == null ? null : receipt.getString("serviceprice"));
        o.put("supplies", receipt == null ? null : receipt.getString("supplies"));
        o.put("total", receipt == null ? null : receipt.getString("total"));
        o.put("chargemoney", receipt == null ? null : due(booking).toPlainString());
        return o;
    }

    /**
     * Pays a booking with a VIP card, with the password sent to the card's phone: a balance card (3862) pays what
     * is due, or its whole balance when that is less; a count card (3863) pays the service and leaves the supplies due.
     */
    private JSONObject payByCard(StubServer.Call call) {
        JSONObject booking = myBooking(call, call.get("orderid"));
        JSONObject card = store.find("honghuaVipCards", "cardno", call.get("clubcardid"));
        if (booking == null || card == null || !booking.getString("accountid").equals(card.getString("accountid"))) {
            return fail("1", "订单或卡不存在");
        }
        if (!"3501".equals(booking.getString("status"))) {
            return fail("2", "该订单不需付款");
        }
        String sent = store.smsCodes.get(card.getString("mobile"));
        if (sent == null || !sent.equals(call.get("paypwd"))) {
            return fail("3", "支付密码错误");
        }
        JSONObject o = debit(booking, card, call.get("clubcardtype"), call.get("paytype"));
        if ("0".equals(o.getString("code"))) {
            store.smsCodes.remove(card.getString("mobile"));
        }
        return o;
    }

    /** Pays a booking (bookedid, or its orderid) with a VIP card's number and the card's own password. */
    private JSONObject payByCardPassword(StubServer.Call call) {
        JSONObject order = store.find("bookings", "orderid", call.get("orderid"));
        JSONObject booking = myBooking(call, call.get("bookedid") != null ? call.get("bookedid")
                : order == null ? null : order.getString("preorderid"));
        JSONObject card = store.find("honghuaVipCards", "cardno", call.get("card"));
        if (booking == null || card == null || !card.getString("password").equals(call.get("password"))) {
            return fail("1", "卡号或密码错误");
        }
        if (!booking.getString("accountid").equals(card.getString("accountid"))) {
            return fail("1", "卡号或密码错误");
        }
        if (!"3501".equals(booking.getString("status"))) {
            return fail("2", "该订单不需付款");
        }
        return debit(booking, card, card.getString("clubcardType"), call.get("typecode"));
    }

    private JSONObject debit(JSONObject booking, JSONObject card, String clubcardtype, String paytype) {
        // 选中的优惠券在付款时用掉，抵作已付
        JSONObject coupon = store.find("honghuaCoupons", "id", booking.getString("couponid"));
        if (coupon != null && "1".equals(coupon.getString("flag"))) {
            booking.put("paid", booking.getBigDecimal("paid").add(coupon.getBigDecimal("amount")).setScale(2).toPlainString());
            coupon.put("flag", "0");
        }
        java.math.BigDecimal due = due(booking);
        java.math.BigDecimal pay;
        if ("3862".equals(card.getString("clubcardType")) && "3862".equals(clubcardtype)) {
            pay = due.min(card.getBigDecimal("balance"));
            card.put("balance", card.getBigDecimal("balance").subtract(pay).setScale(2).toPlainString());
        } else if ("3863".equals(card.getString("clubcardType")) && "3863".equals(clubcardtype)
                && card.getIntValue("count") > 0) {
            pay = due.min(booking.getJSONObject("receipt").getBigDecimal("serviceprice"));
            card.put("count", String.valueOf(card.getIntValue("count") - 1));
        } else {
            return fail("4", "该卡不能支付此订单");
        }
        booking.put("paid", booking.getBigDecimal("paid").add(pay).setScale(2).toPlainString());
        JSONObject log = new JSONObject(true);
        log.put("cardno", card.getString("cardno"));
        log.put("accountid", card.getString("accountid"));
        log.put("money", pay.setScale(2).toPlainString());
        log.put("orderid", booking.getString("orderid"));
        log.put("servername", booking.getString("homecarebookedname"));
        log.put("paytype", paytype);
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        log.put("createtime", now);
        log.put("updatetime", now);
        store.add("honghuaVipCardLogs", log);
        if (due(booking).signum() == 0) {
            paidUp(booking);
        }
        return ok();
    }

    /** Orders a top-up: kept unpaid until a payment for it comes (the payment stand-ins never pay). */
    private JSONObject fillBalance(StubServer.Call call) {
        JSONObject wallet = store.find("honghuaWallets", "accountid", call.get("accountId"));
        if (wallet == null) {
            return fail("1", "用户不存在");
        }
        java.math.BigDecimal amount;
        try {
            amount = new java.math.BigDecimal(call.get("balance"));
        } catch (RuntimeException e) {
            return fail("2", "充值金额有误");
        }
        if (amount.signum() <= 0) {
            return fail("2", "充值金额有误");
        }
        JSONObject order = new JSONObject(true);
        order.put("accountid", wallet.getString("accountid"));
        order.put("balance", amount.toPlainString());
        order.put("channel", call.get("channel"));
        order.put("status", "unpaid");
        store.add("honghuaFillOrders", order);
        // The prepay fields are fixed values or are built from the order id. The sign field is
        // plain text naming the order and amount, not a signature over the fields, so WeChat Pay
        // would refuse the request and the top-up order keeps its "unpaid" status.
        JSONObject prepay = new JSONObject(true);
        prepay.put("appid", "wx0000000000000000");
        prepay.put("partnerid", "1900000109");
        prepay.put("prepayid", "FB" + order.getString("id"));
        prepay.put("package", "Sign=WXPay");
        prepay.put("noncestr", order.getString("id"));
        prepay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        prepay.put("sign", "out_trade_no=|FB" + order.getString("id") + "|&total_amount=|" + amount.toPlainString() + "|");
        JSONObject inner = new JSONObject(true);
        inner.put("prepayParams", prepay);
        JSONObject data = new JSONObject(true);
        data.put("data", inner);
        return ok("data", data);
    }

    /** Cancels a booking of the account while it is not yet confirmed (3000/3001). */
    private JSONObject cancelBooking(StubServer.Call call) {
        JSONObject user = signedIn(call);
        JSONObject booking = store.find("bookings", "preorderid", call.get("preorderid"));
        if (user == null || booking == null || !user.getString("accountid").equals(booking.getString("accountid"))) {
            return fail("1", "预约不存在");
        }
        String status = booking.getString("status");
        if (!"3000".equals(status) && !"3001".equals(status)) {
            return fail("2", "该预约不能取消");
        }
        booking.put("status", "3101");
        booking.put("statusname", "已取消");
        return ok();
    }

    private JSONObject coupons(String customerid, String flag, StubServer.Call call) {
        JSONArray out = new JSONArray();
        for (Object c : where("honghuaCoupons", "customerid", customerid)) {
            if (flag == null || flag.equals(((JSONObject) c).getString("flag"))) {
                out.add(c);
            }
        }
        return ok("dataList", page(out, call));
    }

    /** The account's VIP cards, without their passwords. */
    private JSONArray cards(String accountid) {
        JSONArray out = new JSONArray();
        for (Object c : where("honghuaVipCards", "accountid", accountid)) {
            JSONObject card = ((JSONObject) c).clone();
            card.remove("password");
            out.add(card);
        }
        return out;
    }

    private JSONArray where(String name, String field, String value) {
        JSONArray out = new JSONArray();
        for (Object o : store.list(name)) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The page that pagenum and pagesize name (page 1 when they are missing). */
    private static JSONArray page(JSONArray all, StubServer.Call call) {
        int size = parse(call.get("pagesize"), Integer.MAX_VALUE);
        int num = Math.max(1, parse(call.get("pagenum"), 1));
        JSONArray out = new JSONArray();
        long from = (long) (num - 1) * size;
        for (long i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** 给待服务的医护上门订单加辛苦费：记一张未付的辛苦费订单（honghuaAwards），付清后才算加上 */
    private JSONObject addAward(StubServer.Call call) {
        JSONObject user = signedIn(call);
        JSONObject booking = store.find("bookings", "preorderid", call.get("bookedid"));
        if (user == null || booking == null || !user.getString("accountid").equals(booking.getString("accountid"))) {
            return fail("1", "订单不存在");
        }
        if (!"PENDINGSERVICE".equals(orderStatus(booking)) || parse(call.get("award"), 0) <= 0) {
            return fail("1", "该订单不能加辛苦费");
        }
        JSONObject award = new JSONObject(true);
        award.put("orderid", "AW" + store.newId());
        award.put("bookedid", booking.getString("preorderid"));
        award.put("serveorderid", booking.getString("orderid"));
        award.put("accountid", user.getString("accountid"));
        award.put("award", String.valueOf(parse(call.get("award"), 0)));
        award.put("status", "0");
        return ok("data", store.add("honghuaAwards", award));
    }

    /** 辛苦费订单的支付信息和支付（别的订单不归这里，为 null）；付清后订单为 1，计入医护上门订单已加的辛苦费 */
    private Object payAward(StubServer.Call call) {
        JSONObject award = store.find("honghuaAwards", "orderid", call.get("orderid"));
        if (award == null) {
            return null;
        }
        if (!award.getString("accountid").equals(call.get("accountid"))) {
            return fail("1", "订单不存在");
        }
        java.math.BigDecimal fee = new java.math.BigDecimal(award.getString("award"));
        java.math.BigDecimal due = "1".equals(award.getString("status")) ? java.math.BigDecimal.ZERO : fee;
        if ("intoOrderDetail".equals(call.name)) {
            JSONObject booking = store.find("bookings", "preorderid", award.getString("bookedid"));
            return payInfo(call, award.getString("orderid"), booking.getString("homecarebookedname") + "辛苦费", due, fee.subtract(due));
        }
        return pay(call, award.getString("orderid"), due, () -> award.put("status", "1"));
    }

    /** 医护上门订单已付的辛苦费合计；没有为 null */
    private String awardOf(JSONObject booking) {
        int sum = 0;
        for (Object o : where("honghuaAwards", "bookedid", booking.getString("preorderid"))) {
            sum += "1".equals(((JSONObject) o).getString("status")) ? ((JSONObject) o).getIntValue("award") : 0;
        }
        return sum == 0 ? null : String.valueOf(sum);
    }
}
