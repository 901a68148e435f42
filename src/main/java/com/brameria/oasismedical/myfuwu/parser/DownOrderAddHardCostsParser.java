/*
 * Turns a code/msg/data JSON reply into a DownAddHardCostsOrderReponse, binding the "data" value
 * to a DownAddHardCostsOrderBean. The response is created inside the try, so the result is
 * non-null unless that constructor throws. Other failures are printed and leave later fields
 * unset.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.DownAddHardCostsOrderBean;
import com.brameria.oasismedical.myfuwu.response.DownAddHardCostsOrderReponse;

public class DownOrderAddHardCostsParser extends BaseParser<DownAddHardCostsOrderReponse> {
    @Override
    public DownAddHardCostsOrderReponse parse(String paramString) {
        DownAddHardCostsOrderReponse addHardCostsOrderReponse=null;
        try {
            addHardCostsOrderReponse=new DownAddHardCostsOrderReponse();
            JSONObject jsonObject=JSONObject.parseObject(paramString);
            addHardCostsOrderReponse.code=jsonObject.getString("code");
            addHardCostsOrderReponse.msg=jsonObject.getString("msg");
            // The "data" value is read back as a string and parsed again, so it binds whether it
            // arrives as a nested object or as JSON text held in a string.
            addHardCostsOrderReponse.downAddHardCostsOrderBean= JSON.parseObject(jsonObject.getString("data"), DownAddHardCostsOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addHardCostsOrderReponse;
    }
}
