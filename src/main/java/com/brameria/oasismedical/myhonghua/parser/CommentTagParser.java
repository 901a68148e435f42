/*
 * Fills a CommentTagResponse from a reply with six top-level strings (msg, code, prof, expertise,
 * name, head) and the "dataList" array as CommentTagBean items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.CommentTagBean;
import com.brameria.oasismedical.myhonghua.response.CommentTagResponse;

import java.util.ArrayList;

public class CommentTagParser extends BaseParser<CommentTagResponse>{

	@Override
	public CommentTagResponse parse(String responseJSON) {
		CommentTagResponse response = null;
        try {
             response = new CommentTagResponse();
        	 JSONObject json =JSON.parseObject(responseJSON);
             response.msg = json.getString("msg");
             response.code = json.getString("code");
             response.prof = json.getString("prof");
             response.expertise = json.getString("expertise");
             response.name = json.getString("name");
             response.head = json.getString("head");
             String dataList = json.getString("dataList");
             // The list from parseArray is cast to ArrayList to match the field. A null result
             // from a missing "dataList" key passes the cast unchanged.
             ArrayList<CommentTagBean> dataList2 = (ArrayList<CommentTagBean>) JSONObject.parseArray(dataList, CommentTagBean.class);              
             response.dataList = dataList2;            
        } catch (Exception e) {
        }

        // If parsing failed, this still returns the response built at the start, holding only the
        // fields set before the failure. Nothing is printed.
        return response;
	}

}
