/*
 * Copies code, msg, iscard and returntimes as strings. It then maps the data object to a
 * CancleCauseBean and the top-level cancelBookedReasonList array to CancleCause1Bean items.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.CancleCause1Bean;
import com.brameria.oasismedical.myfuwu.bean.CancleCauseBean;
import com.brameria.oasismedical.myfuwu.response.CancleCauseResponse;

public class CanceCauseParser extends BaseParser<CancleCauseResponse>
{

    @Override
    public CancleCauseResponse parse(String paramString)
    {
        CancleCauseResponse response = null;
        try
        {
            response = new CancleCauseResponse();
            JSONObject object = JSONObject.parseObject(paramString);
            response.code = object.getString("code");
            response.msg = object.getString("msg");
            response.iscard = object.getString("iscard");
            response.returntimes=object.getString("returntimes");
            // If data cannot be mapped, the exception skips the reason list too, so later fields
            // depend on earlier ones succeeding.
            response.result = JSON.parseObject(object.getString("data"), CancleCauseBean.class);
            // The reason list is read from the top level of the reply, beside data rather than
            // inside it.
            response.cancelBookedReasonList = JSONArray.parseArray(object.getString("cancelBookedReasonList"), CancleCause1Bean.class);
        }
        catch (Exception e)
        {
            // The caller gets the partly filled response, never null, after a failure.
            e.printStackTrace();
        }
        return response;
    }
}
