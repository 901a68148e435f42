/*
 * Turns a raw JSON reply into an OrderAddHardCostsReponse by copying code and msg and reading the
 * "data" array as a list of strings.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.OrderAddHardCostsReponse;

/**
 * 加时价格：把 "data" 数组读成价格字符串列表。
 */
public class OrderHardCostsParser extends BaseParser<OrderAddHardCostsReponse> {

    @Override
    public OrderAddHardCostsReponse parse(String paramString) {
        OrderAddHardCostsReponse orderAddHardCostsReponse = null;
        try {
            orderAddHardCostsReponse = new OrderAddHardCostsReponse();
            JSONObject jsonObject = JSONObject.parseObject(paramString);
            orderAddHardCostsReponse.code = jsonObject.getString("code");
            orderAddHardCostsReponse.msg = jsonObject.getString("msg");
            // The array is taken out as text with getString and then parsed again with String as
            // the element type.
            orderAddHardCostsReponse.list = JSON.parseArray(jsonObject.getString("data"), String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderAddHardCostsReponse;
    }
}
