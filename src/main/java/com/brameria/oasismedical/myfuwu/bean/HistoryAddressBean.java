/*
 * Serializable saved booking address in which latitude and longitude are Strings that must be
 * parsed before use as numbers.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 预约地址数据保存类
 * 
 */
public class HistoryAddressBean implements Serializable {

	private static final long serialVersionUID = -1485931060482982559L;

	public String bookaddress;

	public String mapaddress;

	public String latitude;

	public String longitude;
}
