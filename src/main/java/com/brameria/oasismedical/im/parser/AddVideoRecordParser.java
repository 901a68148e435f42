/*
 * Turns a JSON reply into an AddVideoRecordResponse by copying its code and msg strings.
 */
package com.brameria.oasismedical.im.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.im.response.AddVideoRecordResponse;

public class AddVideoRecordParser extends BaseParser<AddVideoRecordResponse> {

    @Override
    public AddVideoRecordResponse parse(String jsonStr) {
        AddVideoRecordResponse response = null;
        try {
            response = new AddVideoRecordResponse();

            JSONObject jsonObj = JSONObject.parseObject(jsonStr);

            response.code = jsonObj.getString("code");

            response.msg = jsonObj.getString("msg");

        } catch (Exception e) {
            // Invalid JSON lands here; the error is printed, and the response is returned with
            // code and msg unset.
            e.printStackTrace();
        }
        return response;
    }
}
