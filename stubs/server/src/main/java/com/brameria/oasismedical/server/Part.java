// Stand-in for the app's own server: one part of it (see StubServer).
package com.brameria.oasismedical.server;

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
        JSONObject v = (JSONObject) d.clone();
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
}
