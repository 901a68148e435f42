/*
 * Converts a JSON reply into a DoctorWorkHomeTimeResponse. Status and message come from top-level
 * keys, and the "results" object is re-serialized and bound to a DoctorWorkHomeTimeBean. Any
 * exception is printed and the partly filled response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.DoctorWorkHomeTimeResponse;
import com.brameria.oasismedical.myfuwubean.DoctorWorkHomeTimeBean;

public class DoctorWorkHomeTimeParser extends BaseParser<DoctorWorkHomeTimeResponse> {
    @Override
    public DoctorWorkHomeTimeResponse parse(String paramString) {
        DoctorWorkHomeTimeResponse doctorWorkHomeTimeResponse = new DoctorWorkHomeTimeResponse();
        try {
            JSONObject jsonObject=JSONObject.parseObject(paramString);
            // Only status is set here; code is left untouched, unlike the detail-intention parser,
            // which fills both.
            doctorWorkHomeTimeResponse.status=jsonObject.getString("status");
            doctorWorkHomeTimeResponse.message=jsonObject.getString("message");
            // If "results" is absent, getJSONObject returns null and the chained toJSONString
            // throws, so status and message are kept but the bean stays unset.
            doctorWorkHomeTimeResponse.doctorWorkHomeTimeBean= JSON.parseObject(jsonObject.getJSONObject("results").toJSONString(),DoctorWorkHomeTimeBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return doctorWorkHomeTimeResponse;
    }
}
