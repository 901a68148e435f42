/*
 * Reads a reply into a CouponInfoResponse holding msg, code and the "dataList" array as CouponInfo
 * items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myhonghua.bean.CouponInfo;
import com.brameria.oasismedical.myhonghua.response.CouponInfoResponse;

public class CouponInfoParser extends BaseParser<CouponInfoResponse>{

	@Override
	public CouponInfoResponse parse(String responseJSON) {
		// The response is created outside the try, so this method does not return null, even when
		// the reply text cannot be parsed.
		CouponInfoResponse response = new CouponInfoResponse();
        try {
            JSONObject jsonObject = JSON.parseObject(responseJSON);
            response.msg = jsonObject.getString("msg");
            response.code = jsonObject.getString("code");
            response.dataList = JSON.parseArray(jsonObject.getJSONArray("dataList").toString(), CouponInfo.class);
        } catch (Exception e) {
        }
        return response;
	}

}
