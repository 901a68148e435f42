/*
 * Shows one image per DoctorListviewInfoBean, each sized to its own width. getView keeps the
 * ImageView in a ViewHolder stored as the row's tag. It sets the image's width from picwidth and
 * then loads picaddr into it through RoundBitmapUtil.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DoctorListviewInfoBean;

public class DoctorDateListviewAdapter extends ArrayListAdapter<DoctorListviewInfoBean> {
	Activity context;
	String citycode;

	public DoctorDateListviewAdapter(Activity context) {
		super(context);
		this.context = context;
	}
	
	public DoctorDateListviewAdapter(Activity context,String cityCode) {
		super(context);
		this.context = context;
	}

	public static class ViewHolder {
		private ImageView iv_service_item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_home_doctor_service, parent, false);
			holder.iv_service_item = (ImageView) convertView.findViewById(R.id.iv_service_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DoctorListviewInfoBean info = getItem(position);
		if (info == null)
			return convertView;
		LayoutParams para;
		para = holder.iv_service_item.getLayoutParams();
		// picwidth is parsed as a whole number of pixels; text that is not an integer makes
		// parseInt throw. The params are set back on each bind, so a recycled row takes the new
		// width.
		para.width = Integer.parseInt(info.picwidth);
		holder.iv_service_item.setLayoutParams(para);

		// Adding "" turns a null picaddr into the text "null" instead of passing null.
		RoundBitmapUtil.getInstance().displayImage(info.picaddr + "", holder.iv_service_item, mContext);
		return convertView;
	}

	public void setList(DoctorListviewInfoBean data1,DoctorListviewInfoBean data2) {
	}
}
