/*
 * Maps a JSON response text onto a MyServiceCardsResponse, turning datalist into MyServicecardBean
 * items held as an ArrayList.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.MyServicecardBean;
import com.brameria.oasismedical.myhonghua.response.MyServiceCardsResponse;

import java.util.ArrayList;

public class MyServiceCardsParser extends BaseParser<MyServiceCardsResponse> {

	@Override
	public MyServiceCardsResponse parse(String result) {
		MyServiceCardsResponse response=null;
		try {
			response=new MyServiceCardsResponse();
			   JSONObject json = JSONObject.parseObject(result);     
			   response.code=json.getString("code");
			   response.msg=json.getString("msg");
               // getJSONArray returns null when datalist is absent, so toString throws. That
               // exception, like a failed cast to ArrayList, is caught below, and the response
               // keeps code and msg with datalist at its default.
               response.datalist = (ArrayList<MyServicecardBean>) JSON.parseArray(json.getJSONArray("datalist").toString(), MyServicecardBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
