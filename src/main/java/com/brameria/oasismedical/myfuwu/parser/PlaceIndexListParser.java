/*
 * Reads the home-page local activity list reply into a PlaceIndexListReponse. code and msg are
 * copied, and the data array becomes a list of PlaceIndexListItemBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PlaceIndexListItemBean;
import com.brameria.oasismedical.myfuwu.response.PlaceIndexListReponse;

/**
 * 首页-地方活动
 *
 */
public class PlaceIndexListParser extends BaseParser<PlaceIndexListReponse> {

    @Override
    public PlaceIndexListReponse parse(String json) {
        PlaceIndexListReponse reponse = null;
        try {
            reponse = new PlaceIndexListReponse();
            JSONObject object = JSONObject.parseObject(json);
            reponse.code = object.getString("code");
            reponse.msg = object.getString("msg");
            // Here the data key holds an array, stored in dataList. A missing key yields a null
            // list.
            reponse.dataList = JSON.parseArray(object.getString("data"), PlaceIndexListItemBean.class);
        } catch (Exception e) {
            // If the body is not a JSON object, nothing beyond the new response is set.
            e.printStackTrace();
        }
        return reponse;
    }
}
