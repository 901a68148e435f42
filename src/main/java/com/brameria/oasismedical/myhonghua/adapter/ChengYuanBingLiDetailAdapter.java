/*
 * Lays out one medical visit per row: labelled header lines, then two nested lists that are
 * rebuilt on each bind, one for advices and one for records (erms). The inner rows are inflated
 * fresh each time rather than recycled. An empty or null list gets a single placeholder row, so
 * neither section is ever left empty.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.Advices;
import com.brameria.oasismedical.myhonghua.bean.ChengYuanBingLiDetail;
import com.brameria.oasismedical.myhonghua.bean.Erms;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class ChengYuanBingLiDetailAdapter extends ArrayListAdapter<ChengYuanBingLiDetail> {

	public ChengYuanBingLiDetailAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chengyuan_bingli_detail, null);
		}
		ChengYuanBingLiDetail item = getItem(position);

		TextView tv_jiuzhen_bianhao = ViewHolder.get(convertView, R.id.tv_jiuzhen_bianhao);
		tv_jiuzhen_bianhao.setText("就诊编号：" + item.id);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		// Each header value except the id goes through StringUtil.getNoNullSting before being
		// appended to its fixed Chinese label.
		tv_name.setText("姓名：" + StringUtil.getNoNullSting(item.customername));
		TextView tv_age = ViewHolder.get(convertView, R.id.tv_age);
		tv_age.setText("年龄：" + StringUtil.getNoNullSting(item.age));
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		tv_time.setText("就诊时间：" + StringUtil.getNoNullSting(item.begintime));
		TextView tv_yiyuan = ViewHolder.get(convertView, R.id.tv_yiyuan);
		tv_yiyuan.setText("医院：" + StringUtil.getNoNullSting(item.clinicname));
		TextView tv_keshi = ViewHolder.get(convertView, R.id.tv_keshi);
		tv_keshi.setText("科室：" + StringUtil.getNoNullSting(item.deptname));
		TextView tv_yishengName = ViewHolder.get(convertView, R.id.tv_yishengName);
		tv_yishengName.setText("医生姓名：" + StringUtil.getNoNullSting(item.doctorname));

		LinearLayout ll_yizhu = ViewHolder.get(convertView, R.id.ll_yizhu);
		// A recycled convertView still holds the previous item's advice rows, so without this call
		// the rows would pile up across binds.
		ll_yizhu.removeAllViews();
		if (item.advices == null || item.advices.size() == 0) {
			// The placeholder reuses the advice row layout, with the text "暂无医嘱" and the count
			// view hidden.
			LinearLayout ll_item = (LinearLayout) inflater.inflate(R.layout.item_bingli_yizhu, null);
			TextView tv_yizhu = ViewHolder.get(ll_item, R.id.tv_yizhu);
			TextView tv_count = ViewHolder.get(ll_item, R.id.tv_count);
			tv_yizhu.setText("暂无医嘱");
			tv_count.setVisibility(View.GONE);
			ll_yizhu.addView(ll_item);
		} else {
			ll_yizhu.setVisibility(View.VISIBLE);
			// Each advice adds one inflated row to ll_yizhu, in list order.
			for (int i = 0; i < item.advices.size(); i++) {
				LinearLayout ll_item = (LinearLayout) inflater.inflate(R.layout.item_bingli_yizhu, null);
				Advices itemAdvices = item.advices.get(i);
				TextView tv_yizhu = ViewHolder.get(ll_item, R.id.tv_yizhu);
				TextView tv_count = ViewHolder.get(ll_item, R.id.tv_count);
				tv_yizhu.setText(StringUtil.getNoNullSting(itemAdvices.content));
				// Amount and unit are joined with no separator, so an amount of "2" and a unit of
				// "盒" show as "2盒".
				tv_count.setText(StringUtil.getNoNullSting(itemAdvices.amount) + StringUtil.getNoNullSting(itemAdvices.unit));
				ll_yizhu.addView(ll_item);
			}
		}

		LinearLayout ll_menzhen = ViewHolder.get(convertView, R.id.ll_menzhen);
		// This is cleared for the same reason as ll_yizhu: recycled rows keep their old record
		// children.
		ll_menzhen.removeAllViews();
		if (item.erms == null || item.erms.size() == 0) {
			// The placeholder row hides its title and shows "暂无病历" as its content.
			LinearLayout ll_item = (LinearLayout) inflater.inflate(R.layout.item_bingli_bingli, null);
			TextView tv_title = ViewHolder.get(ll_item, R.id.tv_title);
			tv_title.setVisibility(View.GONE);
			TextView tv_content = ViewHolder.get(ll_item, R.id.tv_content);
			tv_content.setText("暂无病历");
			ll_menzhen.addView(ll_item);
		} else {
			ll_menzhen.setVisibility(View.VISIBLE);
			for (int i = 0; i < item.erms.size(); i++) {
				// Only tv_content is set for a real record, so tv_title keeps whatever the layout
				// gives it.
				LinearLayout ll_item = (LinearLayout) inflater.inflate(R.layout.item_bingli_bingli, null);
				Erms itemErms = item.erms.get(i);
				TextView tv_content = ViewHolder.get(ll_item, R.id.tv_content);
				tv_content.setText(StringUtil.getNoNullSting(itemErms.content));
				ll_menzhen.addView(ll_item);
			}
		}

		return convertView;
	}

}
