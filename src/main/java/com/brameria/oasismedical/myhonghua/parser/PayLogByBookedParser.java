/*
 * Reads a reply into a PayLogByBookedResponse, copying msg and code and binding the "data" array
 * to PayLog items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.PayLog;
import com.brameria.oasismedical.myhonghua.response.PayLogByBookedResponse;

public class PayLogByBookedParser extends BaseParser<PayLogByBookedResponse> {

    @Override
    public PayLogByBookedResponse parse(String responseString) {

        // The response is created before the try, so the returned value is never null, even for
        // unparsable text. Failures inside the try are not printed.
        PayLogByBookedResponse response = new PayLogByBookedResponse();

        try {
            JSONObject jsonObject = JSON.parseObject(responseString);
            response.msg = jsonObject.getString("msg");
            response.code = jsonObject.getString("code");
            response.data = JSONObject.parseArray(jsonObject.getString("data"), PayLog.class);
        } catch (Exception e) {}

        return response;
    }
}
