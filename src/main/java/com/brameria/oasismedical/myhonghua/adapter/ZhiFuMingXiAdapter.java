/*
 * Fills payment-detail rows from ZhiFuMingXiItemBean items. Each row shows the staff name with a
 * profession suffix, the item name, the charge with a leading minus sign, either a time or the pay
 * type, and a status label coloured by status code.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiItemBean;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 支付明细
 */
public class ZhiFuMingXiAdapter extends ArrayListAdapter<ZhiFuMingXiItemBean> {

	public ZhiFuMingXiAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_zhifumingxi, null);
		}
		ZhiFuMingXiItemBean bean = getItem(position);
		TextView nameView = ViewHolder.get(convertView, R.id.tv_title);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		// A null prof is replaced by the literal "医生", so the name always has a suffix.
		tv_name.setText(bean.staffname+
		        (bean.prof==null?"医生":bean.prof));
		nameView.setText(bean.itemname);
		TextView moneyView = ViewHolder.get(convertView, R.id.tv_money);
		// The minus sign is put before whatever getNoNullSting returns for chargemoney.
		moneyView.setText("-"+ StringUtil.getNoNullSting(bean.chargemoney));
		TextView zhifutypeView = ViewHolder.get(convertView, R.id.tv_zhifuType);
		// The same view shows paytypevalue when createtime is empty and the formatted createtime
		// otherwise.
		if(StringUtil.isNullOrEmpty(bean.createtime)){
			zhifutypeView.setText(bean.paytypevalue);
		}else{
			zhifutypeView.setText(DateUtil.getSimpTimeForHis(bean.createtime));
		}
		TextView tv_status = ViewHolder.get(convertView, R.id.tv_status);
		tv_status.setText(DictionaryUtils.getValuesByCode(bean.status));
		// The three listed codes get money_text_color, and every other status, null included, gets
		// money_text_color_be. Calling equals on the constant keeps a null status from throwing.
		// Both branches set a colour, so a recycled row never keeps the old one.
		if ("1134".equals(bean.status) || "1158".equals(bean.status) || "1161".equals(bean.status)) {
			tv_status.setTextColor(mContext.getResources().getColor(R.color.money_text_color));
		}else{
			tv_status.setTextColor(mContext.getResources().getColor(R.color.money_text_color_be));
		}
		return convertView;
	}

}
