/*
 * Sets the contract for turning raw server response text into a typed BaseResponse subclass, and
 * gathers the JSON key names that parsers look up. Subclasses such as SubYiHuBaseParser read these
 * shared keys, so renaming one changes what every parser extracts.
 */
package com.brameria.oasismedical.framework.parser;

import com.brameria.oasismedical.framework.bean.BaseResponse;

/**
 * 抽象的网络数据解析类
 * 
 *
 * @param <T>
 */
public abstract class BaseParser<T extends BaseResponse> {
	/**
	 * Builds T from the whole response body. SubYiHuBaseParser returns an object even when the
	 * JSON is malformed.
	 */
	public abstract T parse(String result);

	/**
	 * Unlike most keys here, this one is not final, so any code can reassign it, and every later
	 * reader sees the new value.
	 */
	public static String ERROR = "error";

	/**
	 * Read into response.code by SubYiHuBaseParser.
	 */
	public static final String ERROR_CODE = "code";

	/**
	 * Also not final, like ERROR.
	 */
	public static String ERROR_CODE_PHP = "errorCode";
	public static final String company = "company";
	public static final String clinic = "clinic";
	public static final String bookList = "bookList";
	public static final String doctorCalendarList = "doctorCalendarList";
	public static final String doctorClinicList = "doctorClinicList";
	public static final String doctorDateList = "doctorDateList";
	public static final String doctorTimeList = "doctorTimeList";
	public static final String dataList = "dataList";
	public final static String TOKEN = "token";
	public static final String advices = "advices";
	public static final String hisList = "hisList";
	public static final String hotcity = "hotcity";
	public static final String MESSAGE = "message";
	/**
	 * Holds the "status" key, despite the constant's spelling.
	 */
	public static final String ERROR_SATATUS = "status";
	public static final String SIZE = "size";
	public static final String COUNT = "count";
	public static final String CUSTOMER = "customer";
	public static final String RESULTS = "results";
	public static final String erms = "erms";
	public static final String MSG = "msg";
	public static final String data = "data";// 数据
	public static final String typecode = "typecode";
	public static final String resultdata = "resultdata";
	public static final String balance = "balance";//余额
	/**
	 * Differs from dataList only by case; fastjson key lookup is case-sensitive, so these are two
	 * separate keys.
	 */
	public static final String datalist = "datalist";
	public static final String userNum = "userNum"; //已领取名额

}
