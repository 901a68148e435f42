/*
 * Parses a JSON reply into an AllergicMedicalHistoryInfoResponse with code, msg and a list of
 * AllergicMedicalHistoryInfoBean. The response is created before the try block, so the caller
 * always gets an object back when parsing completes.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.AllergicMedicalHistoryInfoBean;
import com.brameria.oasismedical.myfuwu.response.AllergicMedicalHistoryInfoResponse;

import java.util.ArrayList;

public class AllergicMedicalHistoryInfoParser extends BaseParser<AllergicMedicalHistoryInfoResponse> {

    @Override
    public AllergicMedicalHistoryInfoResponse parse(String json) {
        AllergicMedicalHistoryInfoResponse response = new AllergicMedicalHistoryInfoResponse();
        try {
            // Only JSONException is caught. A null input makes jsonObject null, and the
            // NullPointerException that follows reaches the caller.
            JSONObject jsonObject = JSONObject.parseObject(json);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");
            JSONArray array = jsonObject.getJSONArray("datalist");
            // Without a "datalist" array, datalist keeps whatever the response set it to.
            // Otherwise the array is written back to text and parsed as beans.
            if (array != null) {
                String jsonString = array.toJSONString();
                // The cast holds because fastjson's parseArray builds an ArrayList.
                ArrayList<AllergicMedicalHistoryInfoBean> datalist= (ArrayList<AllergicMedicalHistoryInfoBean>) JSON.parseArray(jsonString,AllergicMedicalHistoryInfoBean.class);
                response.datalist=datalist;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
