/*
 * Binds DocOrNurseInfoBean items to item_qysq_doctor cells. The avatar is loaded through
 * RoundBitmapUtil, the name is shown as it is, and the title code is turned into display text by
 * DictionaryUtils. The views are found once per inflated cell and kept in a ViewHolder stored as
 * the view's tag, so reused cells skip the lookups.
 */
package com.brameria.oasismedical.qiyeshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.util.DictionaryUtils;

/**
 * 企业专区 医生团队（横向列表）适配器：头像、姓名、职称
 * */
public class QYSQDocAdapter extends ArrayListAdapter<DocOrNurseInfoBean> {

	public QYSQDocAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_qysq_doctor, null);
			holder.img_header = (ImageView) convertView.findViewById(R.id.img_header);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_zhicheng = (TextView) convertView.findViewById(R.id.tv_zhicheng);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DocOrNurseInfoBean bean = getItem(position);
		// head is joined with an empty string so that whatever type it has reaches the loader as a
		// String; a null head becomes the text "null".
		RoundBitmapUtil.getInstance().displayImage(bean.head + "", holder.img_header, mContext);
		holder.tv_name.setText(bean.name);
		holder.tv_zhicheng.setText(DictionaryUtils.getValuesByCode(bean.prof));
		return convertView;
	}

	static class ViewHolder {
		ImageView img_header; // 头像
		TextView tv_name; // 医生姓名
		TextView tv_zhicheng; // 职称
	}
}
