/*
 * Shows clinic news items as pages of a looping pager. Each page is inflated from the item layout,
 * filled with one bean's picture and title, and added to the container. The page position is
 * wrapped onto the list, so the pager can report more pages than there are beans while each page
 * still maps to a real item.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.MyPagerAdapter;
import com.brameria.oasismedical.framework.cacheimage.NetWorkImageView;
import com.brameria.oasismedical.myfuwu.bean.ClinicNewsIndexBean;

public class ClinicNewsImageIconAdapter extends MyPagerAdapter<ClinicNewsIndexBean> {

	private Activity context;

	public ClinicNewsImageIconAdapter(Activity mcontext) {
		super(mcontext);
		this.context = mcontext;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.item_clinic_news_pager, null);
		NetWorkImageView iv_image = (NetWorkImageView) view
				.findViewById(R.id.imageView1);

		TextView tv_adv_title = (TextView) view.findViewById(R.id.tv_adv_title);
		// 循环轮播：按列表长度取模
		int convert_position = position % getList().size();
		ClinicNewsIndexBean clinicNewsIndexBean = getList().get(convert_position);
		iv_image.loadBitmap(clinicNewsIndexBean.picaddr, R.drawable.pictures_no, false);
		tv_adv_title.setText(clinicNewsIndexBean.title);
		// The page must be attached to the container here, and the same view is returned as the
		// pager's key for this position.
		container.addView(view);
		return view;
	}
}
