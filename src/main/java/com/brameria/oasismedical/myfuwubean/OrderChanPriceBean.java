/*
 * Declares only the serialization version, so instances carry no data.
 */
package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;

/**
 * 护理产品下单价格（"results"对象）。没有调用方读取其中的字段。
 */
public class OrderChanPriceBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
