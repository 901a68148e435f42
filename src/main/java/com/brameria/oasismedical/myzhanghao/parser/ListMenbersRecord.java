/*
 * Turns a JSON reply into a ChengyuanLiebiaoBingLi: code and msg as strings, customer as one
 * ChengYuanListBingTwo, and the data array as a list of ChengYuanDangAn stored in the date field.
 * Exceptions are printed and swallowed, and the partly filled object is returned.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanDangAn;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanListBingTwo;
import com.brameria.oasismedical.myzhanghao.response.ChengyuanLiebiaoBingLi;

public class ListMenbersRecord extends BaseParser<ChengyuanLiebiaoBingLi> {

	@Override
	public ChengyuanLiebiaoBingLi parse(String s) 
	{
		ChengyuanLiebiaoBingLi cn=null;
		try
		{
			cn=new ChengyuanLiebiaoBingLi();
			JSONObject jo=JSONObject.parseObject(s);
			cn.code=jo.getString("code");
			cn.msg=jo.getString("msg");
			cn.customer=JSONObject.parseObject(jo.getString("customer"),ChengYuanListBingTwo.class);
			// A missing data array makes getJSONArray return null, so toJSONString throws and date
			// stays null while the earlier fields keep their values.
			cn.date=JSON.parseArray(jo.getJSONArray("data").toJSONString(),ChengYuanDangAn.class);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
		}
		return cn;
	}

}
