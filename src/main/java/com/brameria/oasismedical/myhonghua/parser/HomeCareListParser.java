/*
 * Reads a reply into a HomeCareListResponse, copying code, msg, status and message and binding the
 * "results" array to HomeCareListBean items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.HomeCareListBean;
import com.brameria.oasismedical.myhonghua.response.HomeCareListResponse;

public class HomeCareListParser extends BaseParser<HomeCareListResponse>{

    @Override
    public HomeCareListResponse parse(String responseJSON) {
        HomeCareListResponse response = null;
        try {
            JSONObject object = null;
            response = new HomeCareListResponse();
            object = JSONObject.parseObject(responseJSON);
            response.code = object.getString("code");
            response.msg = object.getString("msg");
            response.status = object.getString("status");
            response.message = object.getString("message");
            // The array goes through toString and back into typed beans. With no "results" key,
            // getJSONArray gives null and toString throws; the exception is printed and results
            // stays unassigned.
            response.results = JSON.parseArray(object.getJSONArray("results").toString(), HomeCareListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    
    }

}
