/*
 * Parses a JSON reply into MyUnReadSysMsgResponse with code, msg and data all kept as strings.
 * Only JSONException is caught, so any other exception reaches the caller, unlike the sibling
 * parsers that catch Exception.
 */
package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.response.MyUnReadSysMsgResponse;

/**
 * 未读系统消息数量解析："data" 原样保存为字符串。
 */
public class MyUnReadSysMsgParser extends BaseParser<MyUnReadSysMsgResponse> {

    @Override
    public MyUnReadSysMsgResponse parse(String json) {
        MyUnReadSysMsgResponse obj = new MyUnReadSysMsgResponse();
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            obj.code = jsonObject.getString("code");
            obj.msg = jsonObject.getString("msg");
            // Kept as raw text whatever its JSON type, e.g. a number 3 becomes "3"; callers
            // convert it.
            obj.data = jsonObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
