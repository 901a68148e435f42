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
            case "getUserInfo":
                return userInfo(call);
            case "bindPrdCard":
                return bindCard(call);
            case "getMyVipCard": {
                JSONObject wallet = signedIn(call);
                if (wallet == null) {
                    return fail("1", "请先登录");
                }
                JSONObject o = ok("userClubCards", cards(wallet.getString("accountid")));
                o.put("buyClubCardUrl", "http://127.0.0.1:18080/mall/clubcard.html");
                return o;
            }
            case "getMyVipcard": {
                JSONObject wallet = signedIn(call);
                if (wallet == null) {
                    return fail("1", "请先登录");
                }
                return ok("data", page(cards(wallet.getString("accountid")), call));
            }
            case "getVipcardpaylog": {
                JSONObject wallet = signedIn(call);
                JSONObject card = store.find("honghuaVipCards", "cardno", call.get("cardno"));
                if (wallet == null || card == null || !wallet.getString("accountid").equals(card.getString("accountid"))) {
                    return fail("1", "卡不存在");
                }
                return ok("data", page(where("honghuaVipCardLogs", "cardno", call.get("cardno")), call));
            }
            case "getMyComboList": {
                JSONObject wallet = signedIn(call);
                if (wallet == null) {
                    return fail("1", "请先登录");
                }
                return ok("userPackCards", where("honghuaPackCards", "accountid", wallet.getString("accountid")));
            }
            case "getMyServiceCards": {
                JSONObject wallet = signedIn(call);
                if (wallet == null) {
                    return fail("1", "请先登录");
                }
                JSONArray out = new JSONArray();
                for (Object c : where("honghuaServiceCards", "accountid", wallet.getString("accountid"))) {
                    if (((JSONObject) c).getString("status").equals(call.get("status"))) {
                        out.add(c);
                    }
                }
                return ok("datalist", page(out, call));
            }
            case "getNurseDetail":
                return packCardDetail(call);
            case "getMyYuyue": {
                JSONObject wallet = signedIn(call);
                if (wallet == null) {
                    return fail("1", "请先登录");
                }
                return ok("datalist", where("honghuaBookings", "accountid", wallet.getString("accountid")));
            }
            case "getYuyueDetail": {
                JSONObject wallet = signedIn(call);
                JSONObject booking = store.find("honghuaBookings", "preorderid", call.get("preorderid"));
                if (wallet == null || booking == null || !wallet.getString("accountid").equals(booking.getString("accountid"))) {
                    return fail("1", "预约不存在");
                }
                JSONObject o = ok("data", booking);
                o.put("booked", booking);
                return o;
            }
            case "getUptateYuyue":
                return cancelBooking(call);
            case "getZixunLishi": {
                JSONObject wallet = signedIn(call);
                if (wallet == null) {
                    return fail("1", "请先登录");
                }
                return ok("datalist", where("honghuaConsults", "accountid", wallet.getString("accountid")));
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
            case "fillBalance":
                return fillBalance(call);
            case "getHealthStamp":
                return coupons(call.get("staffid"), "1", call);
            case "getHealthStamp2":
                return coupons(call.get("customerid"), call.get("flag"), call);
            default:
                return null;
        }
    }

    /** The wallet of the signed-in account (by the request's token); null when the request names another account. */
    private JSONObject signedIn(StubServer.Call call) {
        JSONObject wallet = store.find("honghuaWallets", "token", call.token());
        JSONObject user = store.find("accountUsers", "token", call.token());
        if (wallet == null && user != null) {
            // 账户部分登录时发的token
            wallet = store.find("honghuaWallets", "accountid", user.getString("accountid"));
        }
        String accountid = call.get("accountid");
        if (wallet == null || (accountid != null && !accountid.equals(wallet.getString("accountid")))) {
            return null;
        }
        return wallet;
    }

    private JSONObject userInfo(StubServer.Call call) {
        JSONObject wallet = signedIn(call);
        if (wallet == null) {
            return fail("1", "请先登录");
        }
        JSONObject o = ok();
        o.put("userName", wallet.getString("userName"));
        o.put("headIcon", wallet.getString("headIcon"));
        o.put("vipLevel", wallet.getString("vipLevel"));
        putWallet(store, wallet.getString("accountid"), o);
        return o;
    }

    /** The wallet's figures of an account (balance, company balance, card and coupon counts) put into an answer. */
    public static void putWallet(Store store, String accountid, JSONObject o) {
        JSONObject wallet = store.find("honghuaWallets", "accountid", accountid);
        if (wallet == null) {
            return;
        }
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
            coupons += wallet.getString("customerid").equals(coupon.getString("customerid")) && "1".equals(coupon.getString("flag")) ? 1 : 0;
        }
        o.put("clubCardCount", String.valueOf(cards));
        o.put("packCardCount", String.valueOf(packCards));
        o.put("couponCount", String.valueOf(coupons));
    }

    /** Binds a card that nobody holds yet to the account, when its password matches. */
    private JSONObject bindCard(StubServer.Call call) {
        JSONObject wallet = signedIn(call);
        if (wallet == null) {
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
        card.put("accountid", wallet.getString("accountid"));
        card.put("activeddate", java.time.LocalDate.now() + " 00:00:00");
        return ok();
    }

    private JSONObject packCardDetail(StubServer.Call call) {
        JSONObject wallet = signedIn(call);
        JSONObject card = store.find("honghuaPackCards", "id", call.get("cardordersnapid"));
        if (wallet == null || card == null || !wallet.getString("accountid").equals(card.getString("accountid"))) {
            return fail("1", "套餐不存在");
        }
        JSONObject o = ok("data", card.getJSONArray("items"));
        o.put("hisList", card.getJSONArray("history"));
        o.put("bookeddate", card.getString("bookeddate"));
        o.put("notice", card.getString("notice"));
        o.put("payStatus", 1);
        o.put("cancelFlg", "2".equals(card.getString("cardStatus")) ? "1" : "0");
        return o;
    }

    /** The signed-in account's consult that the request names. */
    private JSONObject myConsult(StubServer.Call call) {
        JSONObject wallet = signedIn(call);
        JSONObject consult = store.find("honghuaConsults", "consultid", call.get("consultid"));
        if (wallet == null || consult == null || !wallet.getString("accountid").equals(consult.getString("accountid"))) {
            return null;
        }
        return consult;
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
        JSONObject wallet = signedIn(call);
        JSONObject booking = store.find("honghuaBookings", "preorderid", call.get("preorderid"));
        if (wallet == null || booking == null || !wallet.getString("accountid").equals(booking.getString("accountid"))) {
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
            JSONObject card = (JSONObject) ((JSONObject) c).clone();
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
}
