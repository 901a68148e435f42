/*
 * Builds a CityClinicsListResponse from a reply, copying code and msg and binding the "datalist"
 * array to CityClinicsListBean items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.CityClinicsListBean;
import com.brameria.oasismedical.myhonghua.response.CityClinicsListResponse;

public class CityClinicsListParser extends BaseParser<CityClinicsListResponse>{
	 @Override
	    public CityClinicsListResponse parse(String responseJSON) {
	        CityClinicsListResponse response = null;
	        try {
	            JSONObject object = null;
	            response = new CityClinicsListResponse();
	            object = JSONObject.parseObject(responseJSON);
	            response.code = object.getString("code");
	            response.msg = object.getString("msg");
	            // A missing "datalist" gives a null list here rather than an error, because the
	            // array text is read with getString.
	            response.data = JSONArray.parseArray(object.getString("datalist"), CityClinicsListBean.class);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        return response;
	    }
}
