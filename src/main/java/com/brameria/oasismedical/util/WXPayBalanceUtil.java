/*
 * Turns the prepay parameters from a balance top-up response into a WXPayBean and hands it to a
 * WXPayUtil that is built once per activity.
 */
package com.brameria.oasismedical.util;

import android.app.Activity;

import com.brameria.oasismedical.framework.bean.InvestBalance;

import net.sourceforge.simcpux.WXPayBean;
import net.sourceforge.simcpux.WXPayUtil;

/**
 * 余额充值时调起微信支付：把充值接口返回的预支付参数填进 WXPayBean 后交给 WXPayUtil。
 */
public class WXPayBalanceUtil {

	/**
	 * Built in the constructor and reused for every request from the same activity.
	 */
	private final WXPayUtil wxPayUtil;

	public WXPayBalanceUtil(Activity activity) {
		wxPayUtil = new WXPayUtil(activity);
	}

	public void sendPayReq(InvestBalance.DataBeanX.DataBean.PrepayParamsBean prepayParamsBean) {
		WXPayBean bean = new WXPayBean();
		bean.appid = prepayParamsBean.getAppid();
		bean.partnerid = prepayParamsBean.getPartnerid();
		bean.prepayid = prepayParamsBean.getPrepayid();
		// The response exposes the package value as packageX, and it goes into packageValue.
		bean.packageValue = prepayParamsBean.getPackageX();
		bean.noncestr = prepayParamsBean.getNoncestr();
		bean.timestamp = prepayParamsBean.getTimestamp();
		bean.sign = prepayParamsBean.getSign();
		wxPayUtil.sendPayReq(bean);
	}
}
