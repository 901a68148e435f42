/*
 * Shows card consumption log rows from VipCardPayLogBean items. Each row has the server name, a
 * profession looked up by code through DictionaryUtils, the pay type, the amount cut to its whole
 * part, and a reformatted time.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.VipCardPayLogBean;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 会员卡消费记录列表适配器
 */
public class VipCardConsumeAdapter extends
		ArrayListAdapter<VipCardPayLogBean> {
	public VipCardConsumeAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_vip_consume, null);
		}
		VipCardPayLogBean item = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_Name);
		TextView tv_job = ViewHolder.get(convertView, R.id.tv_job);
		TextView tv_service_name = ViewHolder.get(convertView, R.id.tv_ServiceName);
		TextView tv_comsume_money = ViewHolder.get(convertView, R.id.tv_CosumeMoney);
		TextView tv_comsume_time = ViewHolder.get(convertView, R.id.tv_CosumeDate);

		// Appending "" turns a null name into the text "null" rather than passing null.
		tv_name.setText(item.servername + "");
		tv_job.setText(DictionaryUtils.getValuesByCode(item.prof + ""));
		tv_service_name.setText(item.paytype + "");// 消费类型
		// 消费金额，只显示整数部分
		int dotIndex = item.money.indexOf(".");
		tv_comsume_money.setText((dotIndex < 0 ? item.money : item.money.substring(0,dotIndex)) + "");
		// createtime must be non-null. It is trimmed, converted by DateUtil into milliseconds, and
		// then formatted again by DateUtil.
		tv_comsume_time.setText(DateUtil.getYMD_SplitByDotHM(DateUtil.getMillisecondsFromyyyy_MM_dd_HHmmss(item.createtime.trim())));


		return convertView;
	}

}
