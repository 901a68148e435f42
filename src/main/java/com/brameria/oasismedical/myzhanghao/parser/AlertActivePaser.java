/*
 * Turns a JSON response body into an AlertActiveResponse. The top-level code and msg are copied as
 * strings, then the data object is read back as text and bound to a UserAlertActiveBean. Once the
 * response exists, any exception is printed and swallowed, and the caller gets the response as
 * filled up to the failing step.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myzhanghao.bean.UserAlertActiveBean;
import com.brameria.oasismedical.myzhanghao.response.AlertActiveResponse;

public class AlertActivePaser extends BaseParser<AlertActiveResponse> {
    @Override
    public AlertActiveResponse parse(String content) {
        AlertActiveResponse response = null;
        try {
            response = new AlertActiveResponse();
            JSONObject jsonObject = JSONObject.parseObject(content);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");
            String datalist = jsonObject.getString("data");
            UserAlertActiveBean userAlertActiveBean = JSON.parseObject(datalist,UserAlertActiveBean.class);
            response.data = userAlertActiveBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
