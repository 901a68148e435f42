package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.HuaTiItemBean;
import com.brameria.oasismedical.myshequ.response.HuaTiResponse;

import java.util.List;

public class HuaTiParser extends BaseParser<HuaTiResponse> {

    @Override
    public HuaTiResponse parse(String json) {

        HuaTiResponse obj = null;
        try {
            obj = new HuaTiResponse();
            JSONObject parseObject = JSONObject.parseObject(json);
            obj.code = parseObject.getString("code");
            obj.msg = parseObject.getString("msg");

            List<HuaTiItemBean> beans = JSONArray.parseArray(parseObject.getString("resultdata"), HuaTiItemBean.class);
            obj.beans = beans;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

}
