// Stand-in for the app's own server: sign-in, registration, passwords, phone change, cancellation, the Mine tab and settings.
// Users live in "accountUsers" (password = the MD5 the app sends), the one record of a user that every part reads; the
// word-click captchas it makes in "accountCaptchas"; the SMS codes it would send in store.smsCodes.
package com.brameria.oasismedical.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class AccountPart extends Part {

    /** Size of a captcha picture, and how far (pixels) a click may land from a word's centre. */
    public static final int CAPTCHA_W = 310, CAPTCHA_H = 155, CAPTCHA_NEAR = 20;
    private static final String WORDS = "健康医生护理家庭门诊预约体检药品";

    private final Random random = new Random();

    public AccountPart(Store store) {
        super(store);
    }

    @Override
    public Object answer(StubServer.Call call) {
        switch (call.name) {
            case "imageCaptcha":
                return makeCaptcha(call.get("mobile"));
            case "checkImageCaptcha":
                return checkCaptcha(call.get("token"), call.get("pointJson"));
            case "getUcCaptcha":
            case "getUcForgetCaptcha":
                return sendSms(call.get("mobile"), call.get("captchaVerification"), true);
            case "getUcRigisterCaptcha":
                return sendSms(call.get("mobile"), call.get("captchaVerification"), false);
            case "getLogin": {
                JSONObject user = store.find("accountUsers", "mobile", call.get("mobile"));
                if (user == null || user.getString("password") == null
                        || !user.getString("password").equals(call.get("password"))) {
                    return fail("1", "手机号或密码错误");
                }
                return login(user);
            }
            case "getNewLoginNew": {
                JSONObject user = store.find("accountUsers", "mobile", call.get("mobile"));
                if (user == null) {
                    return fail("1", "该手机号未注册");
                }
                if (!takeSmsCode(call.get("mobile"), call.get("verifyCode"))) {
                    return fail("1", "验证码错误");
                }
                if (call.get("openid") != null) {
                    // 微信绑定：要用微信授权code换openid，微信（替身）不授予任何code，所以不能绑定
                    return fail("1", "微信授权无效，请重新授权");
                }
                return login(user);
            }
            case "getRegisterLogin": {
                if (!takeSmsCode(call.get("mobile"), call.get("verifyCode"))) {
                    return fail("1", "验证码错误");
                }
                JSONObject user = store.find("accountUsers", "mobile", call.get("mobile"));
                if (user == null) {
                    user = new JSONObject(true);
                    user.put("accountid", "ACC" + System.currentTimeMillis() + store.newId());
                    user.put("customerid", store.newId());
                    user.put("mobile", call.get("mobile"));
                    user.put("stauts", "1");
                    user.put("hxaccount", "hx" + user.getString("accountid"));
                    user.put("hxpassword", "hx" + user.getString("customerid"));
                    user = store.add("accountUsers", user);
                    // 帐号本人的健康档案
                    ClinicPart.addRecord(store, user.getString("accountid"), user.getString("customerid"), true);
                    // 帐号的钱包（新帐号余额为 0）
                    JSONObject wallet = new JSONObject(true);
                    wallet.put("accountid", user.getString("accountid"));
                    wallet.put("balance", "0.00");
                    wallet.put("companybalance", "0.00");
                    store.list("honghuaWallets").add(wallet);
                }
                return login(user);
            }
            case "supplement-password": {
                JSONObject user = store.find("accountUsers", "mobile", call.get("mobile"));
                if (user == null) {
                    return failMessage("该手机号未注册");
                }
                user.put("password", call.get("password"));
                return ok();
            }
            case "forgot-password": {
                // 先只校验验证码（不消耗），带密码时再改密码
                String mobile = call.get("mobile");
                if (store.find("accountUsers", "mobile", mobile) == null) {
                    return failMessage("该手机号未注册");
                }
                String code = store.smsCodes.get(mobile);
                if (code == null || !code.equals(call.get("verifyCode"))) {
                    return failMessage("验证码错误");
                }
                if (call.get("password") != null) {
                    store.smsCodes.remove(mobile);
                    store.find("accountUsers", "mobile", mobile).put("password", call.get("password"));
                }
                return ok();
            }
            case "getChangePsw": {
                JSONObject user = store.find("accountUsers", "accountid", call.get("accountid"));
                if (user == null || !String.valueOf(user.getString("password")).equals(call.get("oldpwd"))) {
                    return fail("1", "原密码错误");
                }
                user.put("password", call.get("newpwd1"));
                return ok();
            }
            case "captcha": {
                if (!call.path.contains("phoneNumberChangeOrCheck")) {
                    return null;
                }
                // 换手机号/注销：mobileType 1 为本帐号的手机号，2 为要换成的新手机号
                boolean registered = !"2".equals(call.get("mobileType"));
                JSONObject o = sendSms(call.get("mobile"), call.get("captchaVerification"), registered);
                if (!"0".equals(o.getString("code")) && o.getString("message") == null) {
                    o.put("message", o.getString("msg"));
                }
                return o;
            }
            case "phoneNumberChangeOrCheck": {
                String mobile = call.get("mobile");
                String kept = store.smsCodes.get(mobile);
                if (kept == null || !kept.equals(call.get("verifyCode"))) {
                    return failMessage("验证码错误");
                }
                if (!"2".equals(call.get("mobileType"))) {
                    // 只校验本手机号的验证码（注销时同一验证码还要用来冻结帐号）
                    return ok();
                }
                JSONObject user = store.find("accountUsers", "accountid", call.get("accountId"));
                if (user == null || !user.getString("mobile").equals(call.get("oldMobile"))) {
                    return failMessage("帐号信息不符");
                }
                store.smsCodes.remove(mobile);
                user.put("mobile", mobile);
                return ok();
            }
            case "getWallet": {
                // data为"0"表示钱包里没有余额，可以注销
                JSONObject user = store.find("accountUsers", "accountid", call.get("accountId"));
                if (user == null) {
                    return failMessage("用户不存在");
                }
                java.math.BigDecimal balance = balanceOf(user.getString("accountid"));
                return ok("data", balance.signum() == 0 ? "0" : balance.toPlainString());
            }
            case "accountFrozen": {
                String mobile = call.get("mobile");
                JSONObject user = store.find("accountUsers", "mobile", mobile);
                if (user == null) {
                    return failMessage("该手机号未注册");
                }
                if (!takeSmsCode(mobile, call.get("verifyCode"))) {
                    return failMessage("验证码错误");
                }
                store.list("accountUsers").remove(user);
                return ok();
            }
            case "orderStatistic": {
                // 按登录token找用户；token失效时401，"我的"页面据此退出登录
                JSONObject user = store.find("accountUsers", "token", call.token());
                if (user == null) {
                    return fail("401", "登录已失效");
                }
                JSONObject counts = new JSONObject(true);
                counts.put("toPaid", countOrders(user, "toPaid"));
                counts.put("toDelivery", countOrders(user, "toDelivery"));
                counts.put("toComment", countOrders(user, "toComment"));
                return ok("data", counts);
            }
            case "videoStatistic": {
                JSONObject user = store.find("accountUsers", "token", call.token());
                if (user == null) {
                    return fail("401", "登录已失效");
                }
                return ok("data", countOrders(user, "videoWaiting"));
            }
            case "getUserCompanyInfo": {
                JSONObject user = store.find("accountUsers", "accountid", call.get("accountid"));
                if (user == null) {
                    return fail("1", "用户不存在");
                }
                if (!String.valueOf(user.getString("token")).equals(call.token())) {
                    return fail("401", "登录已失效");
                }
                JSONObject company = store.find("shequCompanies", "id", user.getString("companyid"));
                return company == null ? ok() : ok("data", ShequPart.company(company));
            }
            case "getBalance": {
                JSONObject user = store.find("accountUsers", "accountid", call.get("accountId"));
                if (user == null) {
                    return failMessage("用户不存在");
                }
                JSONObject wallet = new JSONObject(true);
                wallet.put("availableBalance", balanceOf(user.getString("accountid")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                JSONObject o = ok("data", wallet);
                o.put("code", 0);
                return o;
            }
            case "getChengyuanMemberDetail": {
                // 本人（帐号的用户）或一位家庭成员的个人信息
                JSONObject p = person(store, call.get("customerid"));
                if (p == null) {
                    return fail("1", "成员不存在");
                }
                JSONObject detail = new JSONObject(true);
                for (String key : new String[]{"customerid", "name", "sexcode", "birthday", "idcard", "email", "mobile"}) {
                    detail.put(key, p.getString(key));
                }
                boolean self = store.find("accountUsers", "customerid", call.get("customerid")) != null;
                detail.put("relationtype", self ? "本人" : p.getString("relationtype"));
                return ok("data", detail);
            }
            case "getChangeMember": {
                // 改本人或家庭成员的信息：只改请求带来的项；本人的手机号是登录帐号，另有换手机号的流程
                JSONObject p = person(store, call.get("customerid"));
                if (p == null) {
                    return fail("1", "成员不存在");
                }
                boolean self = store.find("accountUsers", "customerid", call.get("customerid")) != null;
                String[][] fields = {{"name", "name"}, {"sex", "sexcode"}, {"birthday", "birthday"}, {"idcard", "idcard"}, {"email", "email"},
                        {"serviceaddr", "serviceaddr"}, {"mobile", "mobile"}};
                for (String[] f : fields) {
                    if (call.get(f[0]) != null && !(self && "mobile".equals(f[0]))) {
                        p.put(f[1], call.get(f[0]));
                    }
                }
                return ok();
            }
            case "getJianyi": {
                // 意见反馈：保存下来
                JSONObject feedback = new JSONObject(true);
                feedback.put("accountid", call.get("accountid"));
                feedback.put("ratelevel", call.get("ratelevel"));
                feedback.put("content", call.get("content"));
                feedback.put("accountType", call.get("accountType"));
                store.add("accountFeedbacks", feedback);
                JSONObject o = ok();
                o.put("msg", "感谢您的反馈");
                return o;
            }
            case "getShareUrl": {
                // 邀请好友：带邀请人帐号的分享页（本服务器上的网页）
                JSONObject user = store.find("accountUsers", "accountid", call.get("accountid"));
                if (user == null) {
                    return fail("1", "用户不存在");
                }
                JSONObject share = new JSONObject(true);
                share.put("sharetitle", "邀请好友");
                share.put("sharedesc", (user.getString("name") == null ? user.getString("mobile") : user.getString("name")) + "邀请您加入");
                share.put("shareicon", "");
                share.put("url", "http://" + call.headers.get("Host").get(0) + "/oasiapp/invite.html?inviter="
                        + user.getString("accountid") + "&type=" + call.get("type"));
                return ok("data", share);
            }
            case "getUserInfo": {
                JSONObject user = store.find("accountUsers", "accountid", call.get("accountid"));
                if (user == null) {
                    return fail("1", "用户不存在");
                }
                if (!String.valueOf(user.getString("token")).equals(call.token())) {
                    return fail("401", "登录已失效");
                }
                JSONObject o = ok();
                o.put("userName", user.getString("name"));
                o.put("headIcon", user.getString("iconpath"));
                o.put("vipLevel", user.getString("vip") == null ? "0" : user.getString("vip"));
                o.put("packCardCount", "0");
                o.put("couponCount", "0");
                o.put("clubCardCount", "0");
                o.put("balance", "0");
                o.put("companybalance", "0");
                HonghuaPart.putWallet(store, user.getString("accountid"), o);
                return o;
            }
            case "getHelpData":
                return ok("datalist", store.list("accountHelp"));
            // 问题与反馈：一类问题（questiontype）的常见问题
            case "getQuestionList":
                return ok("datalist", where("accountHelp", "questiontype", call.get("questiontype")));
            case "getPingfen": {
                // 给应用评分：保存下来
                JSONObject rating = new JSONObject(true);
                rating.put("accountid", call.get("accountid"));
                rating.put("ratelevel", call.get("ratelevel"));
                rating.put("accountType", call.get("accountType"));
                store.add("accountRatings", rating);
                JSONObject o = ok();
                o.put("msg", "感谢您的评分");
                return o;
            }
            case "getShengming": {
                JSONObject statement = store.find("accountStatements", "id", call.get("declareid"));
                return statement == null ? fail("1", "声明不存在") : ok("data", statement);
            }
            case "getPrdCardMyServer":
                return ok("prdCardList", where("accountPrdCards", "accountid", call.get("accountid")));
            case "getCardPassword": {
                // 服务卡密码以短信发到持卡人的手机（hospitalCode 为帐号，cardid 为卡号）
                JSONObject card = null;
                for (Object o : where("accountPrdCards", "accountid", call.get("hospitalCode"))) {
                    if (((JSONObject) o).getString("cardno").equals(call.get("cardid"))) {
                        card = (JSONObject) o;
                    }
                }
                JSONObject user = store.find("accountUsers", "accountid", call.get("hospitalCode"));
                if (card == null || user == null) {
                    return fail("1", "服务卡不存在");
                }
                store.smsCodes.put(user.getString("mobile"), card.getString("password"));
                return ok();
            }
            case "getMedicalRecordNew": {
                // 一次就诊的医嘱（advices）和门诊病历（erms）
                for (Object o : store.list("accountMedicalRecords")) {
                    JSONObject r = (JSONObject) o;
                    if (r.getString("treatmentid").equals(call.get("treatmentid"))
                            && r.getString("documentid").equals(call.get("documentid"))) {
                        JSONObject out = ok("advices", r.getJSONArray("advices"));
                        out.put("erms", r.getJSONArray("erms"));
                        return out;
                    }
                }
                return fail("1", "没有找到病历");
            }
            // 健康资产的增值（收到的能量）、减值（收到的反馈）和点赞记录
            case "getPlaceaddassetlistbyid":
                return ok("data", assetEntries("clinicAssetActions", String.valueOf(call.get("accountid")), "1"));
            case "getPlaceminusassetlistbyid":
                return ok("data", assetEntries("clinicAssetActions", String.valueOf(call.get("accountid")), "2"));
            case "getPlaceapprovinglistbyid":
                return ok("data", assetEntries("clinicAssetLikes", String.valueOf(call.get("accountid")), null));
            case "getPlaceinfobyaccountid": {
                JSONObject assets = asset(call.get("accountid"));
                return assets == null ? fail("1", "暂无健康资产") : ok("data", shownAsset(assets));
            }
            default:
                return null;
        }
    }

    /** The records of a collection whose field has the value. */
    private JSONArray where(String collection, String field, String value) {
        JSONArray out = new JSONArray();
        for (Object o : store.list(collection)) {
            if (String.valueOf(((JSONObject) o).getString(field)).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** A sign-in's answer: a fresh token, the user (with the password the auto-login sends again), the user's chat ids. */
    private JSONObject login(JSONObject user) {
        String token = "T" + store.newId() + Long.toHexString(random.nextLong());
        user.put("token", token);
        JSONObject o = ok();
        o.put("token", token);
        o.put("ACCESS_TOKEN", token);
        o.put("hxaccount", user.getString("hxaccount"));
        o.put("hxpassword", user.getString("hxpassword"));
        o.put("tencentImAppId", "1400000000");
        o.put("tencentImUserId", user.getString("accountid"));
        o.put("tencentImUserSign", "sig" + token);
        JSONObject data = user.clone();
        data.remove("token");
        o.put("data", data);
        return o;
    }

    /** The user's orders in a state ("accountOrders": accountid, state). */
    private String countOrders(JSONObject user, String state) {
        int n = 0;
        for (Object o : store.list("accountOrders")) {
            JSONObject order = (JSONObject) o;
            if (user.getString("accountid").equals(order.getString("accountid")) && state.equals(order.getString("state"))) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    private static JSONObject failMessage(String message) {
        JSONObject o = fail("1", message);
        o.put("message", message);
        return o;
    }

    /** Makes a word-click captcha: a picture with words at random places; the user clicks three of them in order. */
    private JSONObject makeCaptcha(String mobile) {
        List<String> words = new ArrayList<>();
        JSONArray points = new JSONArray();
        BufferedImage image = new BufferedImage(CAPTCHA_W, CAPTCHA_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8F4EE));
        g.fillRect(0, 0, CAPTCHA_W, CAPTCHA_H);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < 4; i++) {
            String w;
            do {
                w = String.valueOf(WORDS.charAt(random.nextInt(WORDS.length())));
            } while (words.contains(w));
            words.add(w);
            // 每个字占一格，避免重叠
            int x = 20 + i * 72 + random.nextInt(30);
            int y = 30 + random.nextInt(CAPTCHA_H - 60);
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(w, x - 13, y + 9);
            JSONObject p = new JSONObject(true);
            p.put("x", x);
            p.put("y", y);
            points.add(p);
        }
        g.dispose();
        String base64;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            base64 = Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // 要点的是其中三个字，顺序打乱
        List<Integer> order = new ArrayList<>(List.of(0, 1, 2, 3));
        java.util.Collections.shuffle(order, random);
        JSONArray askWords = new JSONArray();
        JSONArray askPoints = new JSONArray();
        for (int i = 0; i < 3; i++) {
            askWords.add(words.get(order.get(i)));
            askPoints.add(points.get(order.get(i)));
        }
        JSONObject captcha = new JSONObject(true);
        captcha.put("token", "C" + store.newId() + Long.toHexString(random.nextLong()));
        captcha.put("secretKey", randomKey());
        captcha.put("mobile", mobile);
        captcha.put("wordList", askWords);
        captcha.put("points", askPoints);
        captcha.put("checked", false);
        store.add("accountCaptchas", captcha);

        JSONObject repData = new JSONObject(true);
        repData.put("originalImageBase64", base64);
        repData.put("wordList", askWords);
        repData.put("token", captcha.getString("token"));
        repData.put("secretKey", captcha.getString("secretKey"));
        repData.put("result", false);
        return ok("data", rep("0000", "成功", repData));
    }

    /** Checks the clicked points (AES with the captcha's key) against the words' places, in order. */
    private JSONObject checkCaptcha(String token, String pointJson) {
        JSONObject captcha = store.find("accountCaptchas", "token", token);
        JSONObject repData = new JSONObject(true);
        repData.put("token", token);
        if (captcha == null || captcha.getBooleanValue("checked")) {
            repData.put("result", false);
            return ok("data", rep("6110", "验证码已失效，请重新获取", repData));
        }
        boolean right;
        try {
            JSONArray clicked = JSON.parseArray(decrypt(pointJson, captcha.getString("secretKey")));
            JSONArray want = captcha.getJSONArray("points");
            right = clicked.size() == want.size();
            for (int i = 0; right && i < want.size(); i++) {
                JSONObject c = clicked.getJSONObject(i);
                JSONObject w = want.getJSONObject(i);
                right = Math.abs(c.getDoubleValue("x") - w.getDoubleValue("x")) <= CAPTCHA_NEAR
                        && Math.abs(c.getDoubleValue("y") - w.getDoubleValue("y")) <= CAPTCHA_NEAR;
            }
        } catch (Exception e) {
            right = false;
        }
        if (!right) {
            // 点错后此验证码作废，客户端重新获取
            store.list("accountCaptchas").remove(captcha);
            repData.put("result", false);
            return ok("data", rep("6111", "验证失败", repData));
        }
        captcha.put("checked", true);
        repData.put("result", true);
        return ok("data", rep("0000", "成功", repData));
    }

    /**
     * Sends (keeps) an SMS code once a passed captcha's verification (AES of token---points with its key) is shown;
     * the captcha is then used up. A login/forgotten-password code needs a registered phone, a registration code a new one.
     */
    private JSONObject sendSms(String mobile, String verification, boolean registered) {
        if (!takeCaptcha(verification)) {
            JSONObject o = fail("1", "请先完成图形验证");
            o.put("message", "请先完成图形验证");
            return o;
        }
        boolean exists = store.find("accountUsers", "mobile", mobile) != null;
        if (registered != exists) {
            String m = registered ? "该手机号未注册" : "手机号已注册";
            JSONObject o = fail("1", m);
            o.put("message", m);
            return o;
        }
        store.smsCodes.put(mobile, smsCode());
        return ok();
    }

    private boolean takeCaptcha(String verification) {
        if (verification == null) {
            return false;
        }
        for (Object o : new ArrayList<>(store.list("accountCaptchas"))) {
            JSONObject captcha = (JSONObject) o;
            if (!captcha.getBooleanValue("checked")) {
                continue;
            }
            try {
                if (decrypt(verification, captcha.getString("secretKey")).startsWith(captcha.getString("token") + "---")) {
                    store.list("accountCaptchas").remove(captcha);
                    return true;
                }
            } catch (Exception e) {
                // 不是这个验证码的密钥
            }
        }
        return false;
    }

    /** The code kept for the phone, used up when right. */
    private boolean takeSmsCode(String mobile, String code) {
        String kept = store.smsCodes.get(mobile);
        if (kept == null || !kept.equals(code)) {
            return false;
        }
        store.smsCodes.remove(mobile);
        return true;
    }

    private String smsCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private String randomKey() {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static JSONObject rep(String code, String msg, JSONObject repData) {
        JSONObject o = new JSONObject(true);
        o.put("repCode", code);
        o.put("repMsg", msg);
        o.put("repData", repData);
        return o;
    }

    /** AES/ECB (PKCS7 = PKCS5 for AES blocks) of Base64 text, as the app's AESUtil makes it. */
    static String decrypt(String base64, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
