/*
 * Builds a SplashPicPageResponse from JSON. It reads code and msg as strings and converts the
 * datalist array into SplashPageBean objects. Failures are printed rather than thrown, so the
 * caller gets a response object even when parsing stops partway.
 */
package com.brameria.oasismedical.splash;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;

import java.util.ArrayList;

public class SplashPageParser extends BaseParser<SplashPicPageResponse> {
    @Override
    public SplashPicPageResponse parse(String json) {
        SplashPicPageResponse response = null;
        try {
            // The response is created before parsing, so an exception at any later step still
            // returns this object, holding only the fields set before the failure.
            response = new SplashPicPageResponse();
            JSONObject jsonObject = JSONObject.parseObject(json);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");
            // The array is written back to text and parsed again against the bean class. If
            // datalist is absent, getJSONArray yields null and toJSONString throws. The catch then
            // leaves data null while code and msg keep their values.
            response.data = (ArrayList<SplashPageBean>) JSON.parseArray(jsonObject.getJSONArray("datalist").toJSONString(), SplashPageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
