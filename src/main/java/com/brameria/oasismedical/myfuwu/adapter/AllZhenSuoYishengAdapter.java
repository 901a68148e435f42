/*
 * Fills a list with a clinic's doctors: getView takes the ClinicDoctorBean at each position and
 * shows a round head image, name, title, department, expertise and average score. The list passed
 * to the constructor is held by reference and read on every call, so it must not be null. There is
 * no setter, so changes to that list show only after the owner calls notifyDataSetChanged.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.List;

/**
 * 门诊全部专家名医：头像、姓名、职称、科室、评分、擅长。
 */
public class AllZhenSuoYishengAdapter extends BaseAdapter {

	private Activity context;
	private List<ClinicDoctorResultsBean.ClinicDoctorBean> datalist;

	public AllZhenSuoYishengAdapter(Activity context, List<ClinicDoctorResultsBean.ClinicDoctorBean> datalist) {
		super();
		this.context = context;
		this.datalist = datalist;
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return datalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated without a parent, so layout attributes on the item's root are not
			// applied; recycled rows skip this step and have every field rewritten below.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clinic_doctor, null);
		}
		ClinicDoctorResultsBean.ClinicDoctorBean bean = datalist.get(position);

		ImageView iv_head = ViewHolder.get(convertView, R.id.iv_head);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_profname = ViewHolder.get(convertView, R.id.tv_profname);
		TextView tv_deptname = ViewHolder.get(convertView, R.id.tv_deptname);
		TextView tv_expertise = ViewHolder.get(convertView, R.id.tv_expertise);
		TextView tv_average = ViewHolder.get(convertView, R.id.tv_average);

		RoundBitmapUtil.getInstance().displayImage(bean.getIcon(), iv_head, context);
		tv_name.setText(bean.getName());
		tv_profname.setText(bean.getProfname() == null ? "" : bean.getProfname());
		tv_deptname.setText(bean.getDeptname() == null ? "" : bean.getDeptname());
		// The prefix is added only when there is text, so a missing expertise leaves the line
		// blank instead of showing the label alone.
		tv_expertise.setText(bean.getExpertise() == null ? "" : "擅长：" + bean.getExpertise());
		tv_average.setText(bean.getAverage() + "");
		return convertView;
	}

}
