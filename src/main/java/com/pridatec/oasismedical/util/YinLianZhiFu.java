/*
 * Starts a payment through UPPayAssistEx. getYnLian creates one shared instance on its first call.
 * doStartUnionPay passes the transaction number and mode to startPay and logs the return code
 * without acting on it.
 */
package com.pridatec.oasismedical.util;

import android.app.Activity;
import android.util.Log;

import com.unionpay.UPPayAssistEx;

/**
 * 银联支付入口：用服务器返回的流水号调起银联支付控件，
 * 支付结果由控件在调用方的 onActivityResult（requestCode 10，extra "pay_result"：success/fail/cancel）返回。
 */
public class YinLianZhiFu {

	private static YinLianZhiFu yinLian;

	private YinLianZhiFu() {
	}

	public static YinLianZhiFu getYnLian() {
		if (yinLian == null) {
			yinLian = new YinLianZhiFu();
		}
		return yinLian;
	}

	/**
	 * @param tn   服务器返回的交易流水号
	 * @param mode "00" 正式环境，"01" 测试环境
	 */
	public void doStartUnionPay(Activity activity, String tn, String mode) {
		int ret = UPPayAssistEx.startPay(activity, null, null, tn, mode);
		Log.i("YinLianZhiFu", "tn=" + tn + " mode=" + mode + " ret=" + ret);
	}
}
