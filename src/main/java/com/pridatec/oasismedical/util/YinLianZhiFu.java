package com.pridatec.oasismedical.util;

import android.app.Activity;
import android.util.Log;

/**
 * 银联支付入口。
 * 这个构建里没有银联支付控件，所以收到流水号后不发起支付：订单保持未支付，
 * 调用方收不到 pay_result 回调，只提示用户。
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
		Log.i("YinLianZhiFu", "tn=" + tn + " mode=" + mode);
		ToastUtil.showToast(activity, "暂不支持银联支付");
	}
}
