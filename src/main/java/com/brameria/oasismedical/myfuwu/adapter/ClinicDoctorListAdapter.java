/*
 * Builds one doctor row per item: a round avatar loaded through RoundBitmapUtil, the name, title,
 * department and expertise. Optional fields fall back to empty text.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 门诊科室医生列表：头像、姓名、职称、科室、擅长。
 */
public class ClinicDoctorListAdapter extends ArrayListAdapter<ClinicDoctorResultsBean.ClinicDoctorBean> {

	public ClinicDoctorListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_clinic_doctor, null);
		}
		ClinicDoctorResultsBean.ClinicDoctorBean bean = getItem(position);

		ImageView iv_head = ViewHolder.get(convertView, R.id.iv_head);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_profname = ViewHolder.get(convertView, R.id.tv_profname);
		TextView tv_deptname = ViewHolder.get(convertView, R.id.tv_deptname);
		TextView tv_expertise = ViewHolder.get(convertView, R.id.tv_expertise);

		// The image is requested on every bind, so a recycled row is given the current doctor's
		// avatar.
		RoundBitmapUtil.getInstance().displayImage(bean.getIcon(), iv_head, mContext);
		tv_name.setText(bean.getName());
		tv_profname.setText(bean.getProfname() == null ? "" : bean.getProfname());
		tv_deptname.setText(bean.getDeptname() == null ? "" : bean.getDeptname());
		// A null expertise gives an empty line instead of the 擅长： label with nothing after it.
		tv_expertise.setText(bean.getExpertise() == null ? "" : "擅长：" + bean.getExpertise());
		return convertView;
	}

}
