/*
 * Parses a JSON body into BanknarcdNameS, reading code, msg and bankName from the top level with
 * no nested data object. On any exception the stack trace is printed and the partly filled result
 * is returned.
 */
package com.brameria.oasismedical.myzhanghao.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.framework.parser.BaseParser;
import com.brameria.oasismedical.myzhanghao.response.BanknarcdNameS;

public class BankNarcdTheOne extends BaseParser<BanknarcdNameS> {

	@Override
	public BanknarcdNameS parse(String content) {
		BanknarcdNameS narcd = null;
		try {
			narcd = new BanknarcdNameS();
			JSONObject parseObject = JSONObject.parseObject(content);
			narcd.code = parseObject.getString("code");
			narcd.msg = parseObject.getString("msg");
			narcd.banlname = parseObject.getString("bankName");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return narcd;
	}

}
