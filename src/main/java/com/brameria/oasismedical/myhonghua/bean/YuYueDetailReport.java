package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

/**
 * Vital signs recorded at a visit, all kept as text.
 */
public class YuYueDetailReport implements Serializable {

	private static final long serialVersionUID = -7747824402521375949L;
	/*pulse	String	脉搏
	highpressure	String	高压
	lowpressure	String	低压
	comment	String	描述
	createtime	String	时间
	updatetime	String	时间*/
	public String id;
	public String pulse;
	public String highpressure;
	public String lowpressure;
	public String comment;
	public String createtime;
	public String updatetime;
	public String breath;
	public String bookedid;
	public String nurseid;
	public String customerid;
	/**
	 * "1" means finished and "2" unfinished; unfinishresean gives the reason code from 1 to 5 only
	 * when the visit is unfinished.
	 */
	public String finishflag;
	public String unfinishresean;
	public String bodyheat;

/*	pulse	String	脉搏(次/s)
	highpressure	String	高压(mmHg)
	lowpressure	String	低压
	breath	String	呼吸(次/s)
	body_heat	String	体表(℃)	体表温度
	finish_flag	String	未完成	1-完成   2-未完成
	unfinish_resean	String	未完成原因	1-病人拒绝、2-家属拒绝、3-病人不在，4-地址错误/实正确、5-其他
	bookedid*/

}
