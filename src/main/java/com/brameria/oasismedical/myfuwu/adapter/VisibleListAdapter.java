/*
 * List of people allowed to see a health record: each row shows a HealthRecordBean's name and
 * mobile number, plus a delete control whose visibility follows showDeleteButton. setData swaps
 * the list and the flag together and refreshes. Taps on delete are forwarded with the bean and
 * position to the DeleteVisibleListener, which decides what happens next.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.ArrayList;

/**
 * 健康档案可见人员：姓名和手机号；编辑状态下每行显示删除按钮，点击交给 DeleteVisibleListener。
 */
public class VisibleListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<HealthRecordBean> list;
	/**
	 * Defaults to false, so rows show no delete control until setData turns edit mode on.
	 */
	private boolean showDeleteButton;
	private DeleteVisibleListener deleteVisibleListener;

	public VisibleListAdapter(Context context, ArrayList<HealthRecordBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setData(ArrayList<HealthRecordBean> list, boolean showDeleteButton) {
		this.list = list;
		this.showDeleteButton = showDeleteButton;
		notifyDataSetChanged();
	}

	public void setDeleteVisibleListener(DeleteVisibleListener deleteVisibleListener) {
		this.deleteVisibleListener = deleteVisibleListener;
	}

	@Override
	public int getCount() {
		// There is no null guard here, so the constructor and setData must receive a list.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_visible_person, parent, false);
		}
		final HealthRecordBean bean = list.get(position);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_mobile = ViewHolder.get(convertView, R.id.tv_mobile);
		TextView tv_delete = ViewHolder.get(convertView, R.id.tv_delete);
		tv_name.setText(bean.name);
		tv_mobile.setText(bean.patientmobile == null ? "" : bean.patientmobile);
		tv_delete.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
		// The listener is set on every row, even while the button is hidden. It captures this
		// row's bean and position, so a recycled row reports its current item, and with no
		// listener set a tap does nothing.
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deleteVisibleListener != null) {
					deleteVisibleListener.OnDeleteCommonLocationListener(bean, position);
				}
			}
		});
		return convertView;
	}

	/**
	 * 点击删除按钮回调
	 */
	public interface DeleteVisibleListener {
		void OnDeleteCommonLocationListener(HealthRecordBean bean, int position);
	}

}
