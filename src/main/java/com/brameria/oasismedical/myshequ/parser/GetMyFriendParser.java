package com.brameria.oasismedical.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.vo.FriendInfo;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myshequ.response.MyFriendResponse;

public class GetMyFriendParser extends BaseParser<MyFriendResponse> {

    @Override
    public MyFriendResponse parse(String json) {
        MyFriendResponse obj = null;
        try {
            obj = new MyFriendResponse();
            JSONObject parseObject = JSONObject.parseObject(json);
            obj.code = parseObject.getString("code");
            obj.msg = parseObject.getString("msg");
            obj.resultdata = JSON.parseArray(parseObject.getString("resultdata"), FriendInfo.class);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
