package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

/**
 * Receipt totals for an order, all kept as unparsed text.
 */
public class YuYueDetailReceipt implements Serializable {

	private static final long serialVersionUID = -6951785289499532478L;
	public String total;
	/*begintime	String	开始时间
	hour	String	医生出诊时长
	end	String	服务时长
	endtime	String	结束时间
	supplies	String	用品
	serviceprice	String	服务费用
	chargemoney	String	总费用	总金额*/
	public String begintime;
	public String hour;
	/**
	 * The service duration, as distinct from hour, which holds the visit length.
	 */
	public String end;
	public String endtime;
	public String supplies;
	public String serviceprice;
	public String chargemoney;




	/**
	 * Prints every field in the order they are declared.
	 */
	@Override
	public String toString() {
		return "YuYueDetailReceipt [total=" + total + ", begintime="
				+ begintime + ", hour=" + hour + ", end=" + end + ", endtime="
				+ endtime + ", supplies=" + supplies + ", serviceprice="
				+ serviceprice + ", chargemoney=" + chargemoney + "]";
	}
}
