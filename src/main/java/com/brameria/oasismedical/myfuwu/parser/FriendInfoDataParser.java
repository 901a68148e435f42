/*
 * Assembles a FriendsAssertDataResponse from one JSON reply holding three payloads: the "approves"
 * array as DianzanListItemBean items, the "data" object as a PlaceListBean and the "actions" array
 * as AssertActionsListItemBean items. The steps run in that order inside one try, so a failure in
 * an earlier payload leaves the later ones unset. The exception is printed and the response is
 * still returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.AssertActionsListItemBean;
import com.brameria.oasismedical.myfuwu.bean.DianzanListItemBean;
import com.brameria.oasismedical.myfuwu.bean.PlaceListBean;
import com.brameria.oasismedical.myfuwu.response.FriendsAssertDataResponse;

public class FriendInfoDataParser extends BaseParser<FriendsAssertDataResponse> {

    @Override
    public FriendsAssertDataResponse parse(String paramString) {
        FriendsAssertDataResponse response = null;
        try {
            response = new FriendsAssertDataResponse();
            JSONObject jsonObject = JSONObject.parseObject(paramString);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");
            // "approves" is parsed before "data" and "actions"; if it fails to bind,
            // friendassertdata and assertActionListData are never filled.
            response.dianzanListData = JSON.parseArray(jsonObject.getString("approves"), DianzanListItemBean.class);
            // JSONObject.parseObject with a class argument is the static JSON method inherited by
            // the subclass, so it behaves like the JSON.parseArray calls around it.
            response.friendassertdata = JSONObject.parseObject(jsonObject.getString("data"), PlaceListBean.class);
            response.assertActionListData = JSON.parseArray(jsonObject.getString("actions"), AssertActionsListItemBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
