/*
 * Parses a publish reply into a PublishResponse holding the code, msg and order id.
 */
package com.brameria.oasismedical.framework.uploadimage;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;

/**
 * 解析发布（带图片的提交）的返回：orderid为生成的订单号。
 */
public class PublishParser extends BaseParser<PublishResponse> {

	@Override
	public PublishResponse parse(String result) {
		PublishResponse response = new PublishResponse();
		// Errors are caught and the partly filled response is still returned, so the upload helper
		// reports success with null fields.
		try {
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
			response.orderid = jsonObject.getString("orderid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
