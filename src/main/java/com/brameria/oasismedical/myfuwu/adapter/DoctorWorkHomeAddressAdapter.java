/*
 * Lists a doctor's work addresses, each showing a clinic name, its nearest bookable date and an
 * order button. A tap on the order button passes that row's clinic id, its name and the adapter's
 * user type to a callback. The callback is registered through onIsShowing and must be set before
 * any button is tapped, since the click handler calls it without a null check.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwubean.BookListBean;

import java.util.List;

public class DoctorWorkHomeAddressAdapter extends BaseAdapter {

	// 填充数据的list
	private List<BookListBean> totalList;
	// 布局加载器
	private LayoutInflater mInflater;
	// 用户类型
	private String usertype;

	private Context mContext;

	private isShowing isShow;

	/**
	 * Callback that receives the chosen clinic id, the clinic name and the user type given to the
	 * constructor.
	 */
	public interface isShowing {
		void onShow(String clinicid, String name, String usertype);
	}

	/**
	 * Holds one callback, and a later call replaces the earlier one.
	 */
	public void onIsShowing(isShowing isShow) {
		this.isShow = isShow;
	}

	/**
	 * 构造方法
	 */
	public DoctorWorkHomeAddressAdapter(List<BookListBean> _myin, String _usertype, Context con) {
		super();
		mInflater = LayoutInflater.from(con);
		totalList = _myin;
		usertype = _usertype;
	}

	@Override
	public int getCount() {
		return totalList.size();
	}

	@Override
	public Object getItem(int position) {
		return totalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_doctorworkhome_address, null);
			holder.textView_name = (TextView) convertView.findViewById(R.id.item_doctorWorkHome_name);
			holder.textView_order = (TextView) convertView.findViewById(R.id.item_doctorWorkHome_order);
			holder.textView_time = (TextView) convertView.findViewById(R.id.item_doctorWorkHome_near);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BookListBean bean = totalList.get(position);
		// Concatenating with "" turns a null name into the text "null" instead of failing.
		holder.textView_name.setText("" + bean.name);
		holder.textView_time.setText("最近可约：" + bean.setdate);
		// The values are read while binding and captured by the listener, so a tap reports this
		// row's bean even after the view is recycled.
		final String clinicid = bean.clinicid;
		final String nameString = bean.name;
		// The listener is replaced on every bind, so a recycled row never reports its previous
		// bean.
		holder.textView_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isShow.onShow(clinicid, nameString, usertype);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		TextView textView_name;
		TextView textView_time;
		TextView textView_order;
	}

}
