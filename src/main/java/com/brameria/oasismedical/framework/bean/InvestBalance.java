/*
 * Holds the reply to a balance top-up: code and message at the top, then two nested data levels
 * that lead to the prepay parameters a payment client needs to start paying. All fields are read
 * through getters only.
 */
package com.brameria.oasismedical.framework.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 余额充值（base/balance/fillBalance）的返回：data.data.prepayParams为预支付参数。
 */
public class InvestBalance {

	/**
	 * code is a string here, unlike the int code of the balance query.
	 */
	private String code;

	private String msg;

	private DataBeanX data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public DataBeanX getData() {
		return data;
	}

	public static class DataBeanX {

		private DataBean data;

		public DataBean getData() {
			return data;
		}

		public static class DataBean {

			private PrepayParamsBean prepayParams;

			public PrepayParamsBean getPrepayParams() {
				return prepayParams;
			}

			/**
			 * 预支付参数：微信支付用appid等字段；支付宝支付时sign为订单信息。
			 */
			public static class PrepayParamsBean {

				private String appid;

				private String partnerid;

				private String prepayid;

				/**
				 * The JSON key is package, which is a Java keyword, so the Gson annotation maps it
				 * onto packageX.
				 */
				@SerializedName("package")
				private String packageX;

				private String noncestr;

				/**
				 * Timestamp and nonce are kept as the strings received, with no number conversion.
				 */
				private String timestamp;

				private String sign;

				public String getAppid() {
					return appid;
				}

				public String getPartnerid() {
					return partnerid;
				}

				public String getPrepayid() {
					return prepayid;
				}

				public String getPackageX() {
					return packageX;
				}

				public String getNoncestr() {
					return noncestr;
				}

				public String getTimestamp() {
					return timestamp;
				}

				public String getSign() {
					return sign;
				}
			}
		}
	}

}
