/*
 * Reads a product-detail reply into a PrdDetailResponse, copying code and msg and binding the
 * prdCard object to PrdCardInfoBean. Exceptions are printed, and whatever was filled is returned.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.PrdCardInfoBean;

/**
 * 
 * 商品详情解析
 */
public class PrdDetailParser extends BaseParser<PrdDetailResponse>
{

	/**
	 * Replaced by a new response on each parse call and kept after the call returns, so it holds
	 * the last result.
	 */
	private PrdDetailResponse response = null;

	@Override
	public PrdDetailResponse parse(String jsonString)
	{
		try
		{
			response = new PrdDetailResponse();
			com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(jsonString);
			response.code = jsonObject.getString("code");
			response.msg = jsonObject.getString("msg");
			response.prdcardinfo = JSON.parseObject(jsonObject.getString("prdCard"), PrdCardInfoBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return response;
	}
}
