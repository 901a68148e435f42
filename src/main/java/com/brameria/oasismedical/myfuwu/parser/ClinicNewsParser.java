/*
 * Parses msg, code, infourl and the datalist array of ClinicNewsBean items into a response. The
 * response is always returned, and parse errors are silent.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ClinicNewsBean;
import com.brameria.oasismedical.myfuwu.response.ClinicNewsResponse;

import java.util.ArrayList;

public class ClinicNewsParser extends BaseParser<ClinicNewsResponse>
{
    @Override
    public ClinicNewsResponse parse(String paramString)
    {
        // Created outside the try, so the method never returns null.
        ClinicNewsResponse response = new ClinicNewsResponse();
        try
        {
            JSONObject object = JSON.parseObject(paramString);
            response.msg = object.getString("msg");
            response.code = object.getString("code");
            response.infourl = object.getString("infourl");
            // This reply uses the lowercase key datalist, and the result is cast to ArrayList.
            response.dataList = (ArrayList<ClinicNewsBean>) JSONObject.parseArray(object.getString("datalist"), ClinicNewsBean.class);
        }
        catch (Exception e)
        {
        }
        // The catch above is empty, so a bad reply shows up only as unset fields, with nothing
        // printed.
        return response;
    }
}
