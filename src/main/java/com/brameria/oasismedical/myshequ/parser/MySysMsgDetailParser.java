package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.bean.SysMessageBean;
import com.brameria.oasismedical.myshequ.response.MySysMsgDetailResponse;

public class MySysMsgDetailParser extends BaseParser<MySysMsgDetailResponse> {

    @Override
    public MySysMsgDetailResponse parse(String json) {
        MySysMsgDetailResponse obj = new MySysMsgDetailResponse();

        try {
            JSONObject jsonObject1 = com.alibaba.fastjson.JSONObject.parseObject(json);
            obj.code = jsonObject1.getString("code");
            obj.msg = jsonObject1.getString("msg");
            obj.sysMsg = com.alibaba.fastjson.JSONObject.parseObject(jsonObject1.getString("data"), SysMessageBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
