/*
 * Builds a GetUserCompanyInfoResponse from a code/msg reply, binding the "data" object to the
 * Company bean from the login package. The response is created inside the try, so it is null only
 * if its constructor throws. Parse errors are printed and the partly filled response is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.login.bean.Company;
import com.brameria.oasismedical.myfuwu.response.GetUserCompanyInfoResponse;

public class GetUserCommanyInfoParser extends BaseParser<GetUserCompanyInfoResponse> {

    @Override
    public GetUserCompanyInfoResponse parse(String paramString) {
        GetUserCompanyInfoResponse response = null;
        try {
            response = new GetUserCompanyInfoResponse();
            JSONObject jsonObject = JSONObject.parseObject(paramString);
            response.code = jsonObject.getString("code");
            response.msg = jsonObject.getString("msg");
            // Reading "data" as a string and parsing it again accepts either a nested object or
            // JSON text held in a string.
            response.data = JSON.parseObject(jsonObject.getString("data"), Company.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

}
