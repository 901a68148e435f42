/*
 * Turns a JSON reply into an UpdateVideoRecordResponse holding its code and msg strings.
 */
package com.brameria.oasismedical.im.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.im.response.UpdateVideoRecordResponse;

public class UpdateVideoRecordParser extends BaseParser<UpdateVideoRecordResponse> {

    @Override
    public UpdateVideoRecordResponse parse(String jsonStr) {
        UpdateVideoRecordResponse response = null;
        try {
            response = new UpdateVideoRecordResponse();

            JSONObject jsonObj = JSONObject.parseObject(jsonStr);

            response.code = jsonObj.getString("code");

            response.msg = jsonObj.getString("msg");

        } catch (Exception e) {
            // Parse failures are printed and swallowed. The caller gets a response whose code and
            // msg may be unset; the response itself is null only if its construction fails.
            e.printStackTrace();
        }
        return response;
    }
}
