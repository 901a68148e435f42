/*
 * Carries a card number plus the card order id and card id, all three kept as strings.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class GetCradnoResponse extends BaseResponse{
	private static final long serialVersionUID = 1654507611618395524L;
	public String  cardno; //String	是	卡号
	public String cardordersnapid; //卡订单ID(orderId字符串格式)
	public String cardid; //卡id
	
}
