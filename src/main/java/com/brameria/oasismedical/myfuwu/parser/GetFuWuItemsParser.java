/*
 * Parses a code/msg reply whose "dataList" array becomes an ArrayList of HuLiFuWuBean on a
 * GetFuWuItemsResponse. Exceptions are printed and the partly filled response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.HuLiFuWuBean;
import com.brameria.oasismedical.myfuwu.response.GetFuWuItemsResponse;

import java.util.ArrayList;

public class GetFuWuItemsParser extends BaseParser<GetFuWuItemsResponse> {

    @Override
    public GetFuWuItemsResponse parse(String paramString) {
        GetFuWuItemsResponse response = new GetFuWuItemsResponse();
        try {
            JSONObject jsonObject = JSONObject.parseObject(paramString);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");
            // A missing "dataList" makes getJSONArray return null, so toJSONString throws. The
            // cast to ArrayList depends on the list type parseArray returns, and a mismatch would
            // also land in the catch.
            response.dataList = (ArrayList<HuLiFuWuBean>) JSON.parseArray(jsonObject.getJSONArray("dataList").toJSONString(),HuLiFuWuBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
