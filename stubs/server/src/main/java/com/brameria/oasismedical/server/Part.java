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
