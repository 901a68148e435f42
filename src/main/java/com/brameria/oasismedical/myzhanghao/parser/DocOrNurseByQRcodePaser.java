/*
 * Parses a JSON body into DocOrNurseByQRcodeResponse by copying code and msg and binding the data
 * object to a DocOrNurseByQRcodeBean. Exceptions are printed and swallowed, so fields after the
 * failing step stay null.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myzhanghao.bean.DocOrNurseByQRcodeBean;
import com.brameria.oasismedical.myzhanghao.response.DocOrNurseByQRcodeResponse;

public class DocOrNurseByQRcodePaser extends BaseParser<DocOrNurseByQRcodeResponse> {

	@Override
	public DocOrNurseByQRcodeResponse parse(String content) {
		DocOrNurseByQRcodeResponse response = null;
		try {
			response = new DocOrNurseByQRcodeResponse();
			JSONObject jsonObject = JSONObject.parseObject(content);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			// getString gives the nested object back as JSON text so it can be bound to the bean
			// class; if the key is absent, data ends up null.
			String data = jsonObject.getString("data");
			response.data = JSON.parseObject(data, DocOrNurseByQRcodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
