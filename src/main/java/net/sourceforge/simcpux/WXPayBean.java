/*
 * Holds the WeChat Pay parameters of the server's order response; fastjson fills it by field name,
 * and WXPayUtil copies the fields into a PayReq.
 */
package net.sourceforge.simcpux;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 服务器统一下单后返回的微信支付参数，字段名与返回的 json 一致。
 */
public class WXPayBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String appid;
	public String partnerid;
	public String prepayid;
	/** json 中的 "package"，微信支付固定为 "Sign=WXPay" */
	@JSONField(name = "package")
	public String packageValue;
	public String noncestr;
	public String timestamp;
	public String sign;
	/** 本次支付对应的订单号 */
	public String orderId;
}
