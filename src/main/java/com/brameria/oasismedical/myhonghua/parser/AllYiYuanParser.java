/*
 * Maps a JSON response text onto an AllYiYuanDuiXiang. The code, msg and size values are copied as
 * strings, and the data array becomes a list of AllYiYuanName items.
 */
package com.brameria.oasismedical.myhonghua.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myfuwu.bean.AllYiYuanName;
import com.brameria.oasismedical.myfuwu.response.AllYiYuanDuiXiang;

public class AllYiYuanParser extends BaseParser<AllYiYuanDuiXiang> {

	@Override
	public AllYiYuanDuiXiang parse(String result) {
		AllYiYuanDuiXiang yiyuan = null;
		try {
			yiyuan = new AllYiYuanDuiXiang();
			JSONObject json = JSONObject.parseObject(result);
			yiyuan.code = json.getString("code");
			yiyuan.msg = json.getString("msg");
			yiyuan.size = json.getString("size");
			yiyuan.data = JSONObject.parseArray(json.getString("data"), AllYiYuanName.class);		
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The object is built before parsing starts, so a failure still returns it partly filled.
		// Fields from later steps are left at their defaults.
		return yiyuan;
	}

}
