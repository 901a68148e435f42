/*
 * Builds a GeneraterCardOrderResponse whose result bean is bound from the whole reply rather than
 * from a nested key, so ShopMallCardOrderBean fields are matched against the same top-level keys
 * that hold code and msg.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCardOrderBean;
import com.brameria.oasismedical.myfuwu.response.GeneraterCardOrderResponse;

public class GeneraterCardOrderParser extends BaseParser<GeneraterCardOrderResponse> {

    @Override
    public GeneraterCardOrderResponse parse(String paramString) {
        GeneraterCardOrderResponse response = new GeneraterCardOrderResponse();
        try {
            JSONObject jsonObject = JSONObject.parseObject(paramString);
            response.msg = jsonObject.getString("msg");
            response.code = jsonObject.getString("code");
            // Parses paramString a second time, independent of jsonObject above.
            response.result = JSON.parseObject(paramString, ShopMallCardOrderBean.class);
        } catch (Exception e) {

        }
        // The catch is empty, so a failed parse leaves no trace and shows only as fields left as
        // constructed.
        return response;
    }

}
