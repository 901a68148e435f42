/*
 * Binds each YiShengItemBean to a row showing a round avatar, the name and the department name. If
 * the item at a position is null, the inflated or recycled view is returned as it is, without
 * binding.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.List;

/**
 * 名医风采列表
 * 
 *
 */
public class MingYiFengCaiAdapter extends ArrayListAdapter<YiShengItemBean>{

	protected List<YiShengItemBean> mList;

	public MingYiFengCaiAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.showmian_mingyifengcai, null);
		}
		// The child views are looked up through ViewHolder.get on every call, before the null
		// check on the item.
		ImageView iv_avatar = ViewHolder.get(convertView, R.id.circleImageView1);
		TextView tv_name = ViewHolder.get(convertView, R.id.fengcai_name);
		TextView tv_depart = ViewHolder.get(convertView, R.id.fengcai_keshi);

		YiShengItemBean itemBean = getItem(position);
		if (itemBean == null)
			return convertView;
		// Concatenating with "" turns a null head into the text "null" before it reaches the
		// loader, so the loader never gets a null reference.
		RoundBitmapUtil.getInstance().displayImage(itemBean.head+"", iv_avatar, mContext);//加载圆形图片
		tv_name.setText(itemBean.name);
		// A null or empty deptname is shown as blank text.
		tv_depart.setText(StringUtil.isNullOrEmpty(itemBean.deptname)?"":itemBean.deptname);
		return convertView;
	}


}
