/*
 * Reads a flat reply into a GetCradnoResponse: msg, code, cardno, cardordersnapid and cardid are
 * all plain strings on the top-level object, with no nested bean.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.GetCradnoResponse;

public class GetCradnoParser extends BaseParser<GetCradnoResponse> {

    @Override
    public GetCradnoResponse parse(String paramString) {
        GetCradnoResponse response = new GetCradnoResponse();
        try {
            JSONObject jsonObject = JSONObject.parseObject(paramString);
            response.msg = jsonObject.getString("msg");
            response.code = jsonObject.getString("code");
            response.cardno = jsonObject.getString("cardno");
            response.cardordersnapid=jsonObject.getString("cardordersnapid");
            response.cardid=jsonObject.getString("cardid");
        } catch (Exception e) {

        }
        // The catch is empty, so if the text does not parse into an object, no field is set and
        // nothing is logged before this return.
        return response;
    }

}
