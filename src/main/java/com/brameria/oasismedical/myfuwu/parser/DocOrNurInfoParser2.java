/*
 * Parses a profile reply into a DocOrNurInfoResponse, with code, msg and a DocOrNurseInfoBean from
 * the "doctor" object. Only JSONException is caught, so other runtime errors such as a null reply
 * reach the caller.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.response.DocOrNurInfoResponse;

/**
 * Desc：医生或护士个人资料
 */
public class DocOrNurInfoParser2 extends BaseParser<DocOrNurInfoResponse> {

    @Override
    public DocOrNurInfoResponse parse(String result) {
        DocOrNurInfoResponse response = null;
        try {
            response = new DocOrNurInfoResponse();
            JSONObject jsonObject = JSONObject.parseObject(result);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");
            // When "doctor" is absent or not an object, doctor stays unset and only code and msg
            // are filled.
            JSONObject jsonobject1 = jsonObject.getJSONObject("doctor");
            if (jsonobject1 != null) {
                // The nested object is written back to text and then bound to the bean class.
                DocOrNurseInfoBean jsonString2Bean = JSON.parseObject(jsonobject1.toJSONString(), DocOrNurseInfoBean.class);
                response.doctor=jsonString2Bean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
