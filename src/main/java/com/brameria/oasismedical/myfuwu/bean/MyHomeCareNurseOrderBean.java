/*
 * Holds display text for one order: service name, start time and status label, each a public
 * string.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 和某位居家护理医生/护士之间的服务订单（"results"数组的一项）。
 */
public class MyHomeCareNurseOrderBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 服务名称 */
	public String homecarebookedname;
	/** 服务时间 */
	public String begintime;
	/** 订单状态 */
	public String statusname;

}
