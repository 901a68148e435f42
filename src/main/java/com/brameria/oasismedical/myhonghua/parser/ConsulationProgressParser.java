/*
 * Turns a reply into a ConsulationProgressResponse, copying status and message and building a
 * ConsulationProgressBean by hand for each element of "results". Each bean gets four strings
 * through its setters, and the finished list is assigned only after the loop completes.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.ConsulationProgressBean;
import com.brameria.oasismedical.myhonghua.response.ConsulationProgressResponse;

import java.util.ArrayList;

public class ConsulationProgressParser extends BaseParser<ConsulationProgressResponse>{

		@Override
		public ConsulationProgressResponse parse(String responseJSON) {
			JSONObject object = null;
			ConsulationProgressResponse response = null;
			try {
				response = new ConsulationProgressResponse();
				object = JSONObject.parseObject(responseJSON);
                response.status = object.getString("status");
                response.message = object.getString("message");
                // The array is serialized and parsed again to get a JSONArray. If "results" is
                // missing, toString throws and results stays unassigned.
                JSONArray jsonArray = (JSONArray) JSON.parse(object.getJSONArray("results").toString());
                ArrayList<ConsulationProgressBean> list = new ArrayList<>();  
				for (int i = 0; i < jsonArray.size(); i++) {
					// The cast expects every element to be a JSON object. A non-object element
					// throws, and the whole list is discarded.
					JSONObject jb = (JSONObject) jsonArray.get(i);	
					ConsulationProgressBean bean = new ConsulationProgressBean();
					bean.setConsultationId(jb.getString("consultationId"));
					bean.setEndChangeStatus(jb.getString("endChangeStatus"));
					bean.setStatusDes(jb.getString("statusDes"));
                    if(!jb.containsKey("operatorTime")){
                        bean.setOperatorTime(jb.getString(""));
                    }else{
                        bean.setOperatorTime(jb.getString("operatorTime"));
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
