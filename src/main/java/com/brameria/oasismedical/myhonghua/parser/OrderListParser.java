/*
 * Converts a reply into an OrderListResponse, building one OrderListBean per element of "results"
 * by copying named string fields through setters. The top-level "status" fills both status and
 * code, and the list is assigned only after every element has been read.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.OrderListBean;
import com.brameria.oasismedical.myhonghua.response.OrderListResponse;

import java.util.ArrayList;

public class OrderListParser extends BaseParser<OrderListResponse>{

	@Override
	public OrderListResponse parse(String responseJSON) {
		JSONObject object = null;
		OrderListResponse response = null;
		try {
			response = new OrderListResponse();
			object = JSONObject.parseObject(responseJSON);
            // This chained assignment gives both status and code the "status" string, so any
            // "code" key in the reply is not read.
            response.code = response.status = object.getString("status");
            response.message = object.getString("message");
            // The array is serialized and reparsed into a JSONArray. A missing "results" key
            // throws at toString and leaves results unassigned.
            JSONArray jsonArray = (JSONArray) JSON.parse(object.getJSONArray("results").toString());
            ArrayList<OrderListBean> list = new ArrayList<>();  
			for (int i = 0; i < jsonArray.size(); i++) {
				// Each element must be a JSON object. One that is not throws here, and the partly
				// built list is dropped.
				JSONObject jb = (JSONObject) jsonArray.get(i);	
				OrderListBean bean = new OrderListBean();
				// Keys absent from an element come back from getString as null, so these setters
				// can receive null.
				bean.setConsultationAccountId(jb.getString("consultationAccountId"));
				bean.setTrantype(jb.getString("trantype"));
				bean.setConsultationStatusStr(jb.getString("consultationStatusStr"));
				bean.setConsultationId(jb.getString("consultationId"));
				bean.setConsultationEndDate(jb.getString("consultationEndDate"));
				bean.setCustomerCard(jb.getString("customerCard"));
				bean.setCustomerId(jb.getString("customerId"));
				bean.setConsultationRelationPerson(jb.getString("consultationRelationPerson"));
				bean.setCustomerAge(jb.getString("customerAge"));
				bean.setConsultationAddress(jb.getString("consultationAddress"));
				bean.setConsultationSchemeExplains(jb.getString("consultationSchemeExplains"));
				bean.setConsultationModeStr(jb.getString("consultationModeStr"));
				bean.setCustomerSexCode(jb.getString("customerSexCode"));
				bean.setConsultationMode(jb.getString("consultationMode"));
				bean.setConsultationComment(jb.getString("consultationComment"));
				bean.setConsultationRelationPhone(jb.getString("consultationRelationPhone"));
				bean.setConsultationStatus(jb.getString("consultationStatus"));
				bean.setCreateTime(jb.getString("createTime"));
				bean.setHomeAddress(jb.getString("homeAddress"));
				bean.setCustomerName(jb.getString("customerName"));
				bean.setOrderId(jb.getString("orderId"));
				bean.setStatusForApp(jb.getString("statusForApp"));
                // Unlike the fields above, these two are set to an empty string when their key is
                // absent. Callers then see "" rather than null for cStatusUpdatetimeStr and
                // countDown.
                if(!jb.containsKey("cStatusUpdatetimeStr")){
                    bean.setcStatusUpdatetimeStr("");
                }else {
                    bean.setcStatusUpdatetimeStr(jb.getString("cStatusUpdatetimeStr"));
                }
                if(!jb.containsKey("countDown")){
                    bean.setCountDown("");
                }else {
                    bean.setCountDown(jb.getString("countDown"));
                }                              
				list.add(bean);
			}
			response.results = list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
