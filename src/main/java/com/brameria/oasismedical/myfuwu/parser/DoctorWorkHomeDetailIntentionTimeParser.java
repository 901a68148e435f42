/*
 * Builds a DoctorWorkHomeDetailIntentionTimeResponse from a JSON reply that carries only a status
 * and a message, with no payload. Unlike the code/msg parsers beside it, it reads the keys
 * "status" and "message".
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeDetailIntentionTimeResponse;

public class DoctorWorkHomeDetailIntentionTimeParser extends BaseParser<DoctorWorkHomeDetailIntentionTimeResponse> {
    @Override
    public DoctorWorkHomeDetailIntentionTimeResponse parse(String paramString) {
        DoctorWorkHomeDetailIntentionTimeResponse doctorWorkHomeTimeResponse = new DoctorWorkHomeDetailIntentionTimeResponse();
        try {
            JSONObject jsonObject=JSONObject.parseObject(paramString);
            // The chained assignment copies the same "status" string into both code and status, so
            // callers checking either field see the same value.
            doctorWorkHomeTimeResponse.code=doctorWorkHomeTimeResponse.status=jsonObject.getString("status");
            doctorWorkHomeTimeResponse.message=jsonObject.getString("message");

        } catch (Exception e) {
            // On a parse failure the trace is printed and the response is still returned, with any
            // field not yet reached left as constructed.
            e.printStackTrace();
        }
        return doctorWorkHomeTimeResponse;
    }
}
