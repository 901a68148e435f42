/*
 * Parses a reply into a CloseConsultResponse, copying code and msg and binding the "data" object
 * to a CloseConsultBean.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.CloseConsultBean;
import com.brameria.oasismedical.myhonghua.response.CloseConsultResponse;

public class CloseConsultParser extends BaseParser<CloseConsultResponse>{

	@Override
	public CloseConsultResponse parse(String responseJSON) {
        CloseConsultResponse response = null;
        try {
            JSONObject object = null;
            response = new CloseConsultResponse();
            object = JSONObject.parseObject(responseJSON);
            response.code = object.getString("code");
            response.msg = object.getString("msg");
            // The object is reread from its string form. When "data" is absent that string is
            // null, and data ends up null without an exception.
            response.data = JSONObject.parseObject(object.getString("data"), CloseConsultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    
	}

}
