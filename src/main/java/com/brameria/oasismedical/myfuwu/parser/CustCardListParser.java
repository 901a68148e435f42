/*
 * Parses a reply into a CustCardListReponse by copying code and msg and binding the "data" array
 * to MyCardsBean items stored in dataList.
 */
package com.brameria.oasismedical.myfuwu.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.response.CustCardListReponse;
import com.brameria.oasismedical.myhonghua.bean.MyCardsBean;

public class CustCardListParser extends BaseParser<CustCardListReponse>{

	@Override
	public CustCardListReponse parse(String paramString) {
		CustCardListReponse reponse = null;
		try {
			reponse = new CustCardListReponse();
			JSONObject json = JSONObject.parseObject(paramString);
			
			reponse.code = json.getString("code");
			reponse.msg = json.getString("msg");
			// The source key is "data" while the field is dataList. For
			// {"code":"0","data":[{},{}]}, dataList holds two beans.
			reponse.dataList = JSON.parseArray(json.getString("data"),MyCardsBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	
	
	}

}
