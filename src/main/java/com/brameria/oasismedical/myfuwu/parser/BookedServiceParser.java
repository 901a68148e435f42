/*
 * Reads code, msg and unpaidtotal as strings. It then maps the data object to a BookedServiceBean
 * and the top-level cardInfoBean object to a CardInfoBean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.BookedServiceBean;
import com.brameria.oasismedical.myfuwu.bean.CardInfoBean;
import com.brameria.oasismedical.myfuwu.response.BookedServiceResponse;

public class BookedServiceParser extends BaseParser<BookedServiceResponse>
{

    @Override
    public BookedServiceResponse parse(String paramString)
    {
        BookedServiceResponse response = null;
        try
        {
            response = new BookedServiceResponse();
            JSONObject object = JSONObject.parseObject(paramString);
            response.code = object.getString("code");
            response.msg = object.getString("msg");
            response.unpaidtotal = object.getString("unpaidtotal");
            // Steps run in order, so a failure mapping data leaves cardInfoBean unset while the
            // three strings above are kept.
            response.result = JSON.parseObject(object.getString("data"), BookedServiceBean.class);
            // cardInfoBean is a sibling of data in the reply, not nested inside it.
            response.cardInfoBean = JSON.parseObject(object.getString("cardInfoBean"),CardInfoBean.class);
        }
        catch (Exception e)
        {
            // Errors print, and the partly filled response is returned.
            e.printStackTrace();
        }
        return response;
    }
}
