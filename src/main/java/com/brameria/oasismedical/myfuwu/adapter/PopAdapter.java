/*
 * Shows filter choices as single text lines in the shared pop-up row, reusing recycled views; one
 * bean type serves entries that carry a name and entries that carry only an areaname.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.PopItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 筛选弹窗（科室、疾病、地区、距离）：科室和疾病条目显示 name，地区和距离条目显示 areaname。
 */
public class PopAdapter extends ArrayListAdapter<PopItemBean> {

	public PopAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pop_text, null);
		}
		PopItemBean bean = getItem(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_pop_name);
		// A name that passes StringUtil.isNotNull wins; otherwise areaname is shown, e.g. a bean
		// with a null name and areaname "X" displays "X".
		tv_name.setText(StringUtil.isNotNull(bean.name) ? bean.name : bean.areaname);
		return convertView;
	}

}
