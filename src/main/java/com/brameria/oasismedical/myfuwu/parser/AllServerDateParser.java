/*
 * Builds an AllServerDateReponse from a JSON reply, copying code and msg and parsing the
 * "dataList" array into AllServerDateBean objects. Exceptions are printed and whatever was filled
 * so far is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.AllServerDateBean;
import com.brameria.oasismedical.myfuwu.response.AllServerDateReponse;

import java.util.List;

public class AllServerDateParser extends BaseParser<AllServerDateReponse> {

    @Override
    public AllServerDateReponse parse(String result) {
        AllServerDateReponse response = null;
        try {
            response = new AllServerDateReponse();
            JSONObject jsonObject = JSONObject.parseObject(result);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");

            // The key is "dataList" with a capital L. When it is absent, getString gives null, and
            // fastjson's parseArray returns null for null text, so the list ends up null.
            List<AllServerDateBean> allServerDateBeans = JSON.parseArray(jsonObject.getString("dataList"), AllServerDateBean.class);
            response.allServerDateBean = allServerDateBeans;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
