/*
 * Converts a code/msg reply into a HealthRecordDataResponse. It adds the "isOpen" flag as a raw
 * string and binds the "dataList" array to HealthRecordBean items. Errors are printed, and
 * whatever was set before the failure is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordBean;
import com.brameria.oasismedical.myfuwu.response.HealthRecordDataResponse;

public class HealthRecordDataListParser extends BaseParser<HealthRecordDataResponse> {

    @Override
    public HealthRecordDataResponse parse(String paramString) {
        HealthRecordDataResponse response = null;
        try {
            response = new HealthRecordDataResponse();
            JSONObject jsonObject = JSONObject.parseObject(paramString);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");
            // isOpen is kept as the string the server sent, with no conversion to a boolean, so
            // callers compare its text.
            response.isOpen = jsonObject.getString("isOpen");
            // Parsed last, so a bad "dataList" still leaves code, msg and isOpen set.
            response.healthRecordDataList = JSONObject.parseArray(jsonObject.getString("dataList"), HealthRecordBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
