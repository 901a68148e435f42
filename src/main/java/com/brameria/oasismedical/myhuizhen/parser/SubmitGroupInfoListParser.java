/*
 * Builds a SubmitGroupInfoListResponse from a JSON reply. "status" is copied to both code and
 * status, "message" to message, and the "results" object is bound to a
 * SubmitGroupInfoListSuccessBean. Any exception is printed, and the response is returned with
 * whichever fields were set before the failure.
 */
package com.brameria.oasismedical.myhuizhen.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhuizhen.bean.SubmitGroupInfoListSuccessBean;
import com.brameria.oasismedical.myhuizhen.response.SubmitGroupInfoListResponse;

public class SubmitGroupInfoListParser extends BaseParser<SubmitGroupInfoListResponse> {
    @Override
    public SubmitGroupInfoListResponse parse(String json) {

        SubmitGroupInfoListResponse response = new SubmitGroupInfoListResponse();
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            response.code = response.status = jsonObject.getString("status");
            response.message = jsonObject.getString("message");
            // This step runs last, so a malformed "results" leaves the status and message already
            // stored.
            response.submitGroupInfoListSuccessBean = JSON.parseObject(jsonObject.getString("results"), SubmitGroupInfoListSuccessBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;

    }

}
