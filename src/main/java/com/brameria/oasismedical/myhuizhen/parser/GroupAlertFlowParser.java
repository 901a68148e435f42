/*
 * Turns a JSON reply into a GroupAlertFlowResponse: "status" is copied into both code and status,
 * "message" into message, and the "results" object is mapped to an AlertGroupFlowBean. Any
 * exception is printed, and the partly filled response is still returned, never null.
 */
package com.brameria.oasismedical.myhuizhen.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhuizhen.bean.AlertGroupFlowBean;
import com.brameria.oasismedical.myhuizhen.response.GroupAlertFlowResponse;

public class GroupAlertFlowParser extends BaseParser<GroupAlertFlowResponse> {

    @Override
    public GroupAlertFlowResponse parse(String json) {

        GroupAlertFlowResponse response = new GroupAlertFlowResponse();
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            // The status is filled first so it survives a failure in the results step.
            response.code = response.status = jsonObject.getString("status");
            response.message = jsonObject.getString("message");
            response.alertGroupFlowBean = JSON.parseObject(jsonObject.getString("results"), AlertGroupFlowBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
