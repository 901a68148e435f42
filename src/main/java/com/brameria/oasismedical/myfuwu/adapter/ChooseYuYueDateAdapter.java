/*
 * Lists one day's time slots. For each slot the row shows the time range and the remaining places,
 * and enables the booking button only while places are left, handing the clicked slot to an
 * optional listener.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 当天的排班时间段：时间、剩余人数和“预约”按钮；约满的时间段不能预约。
 */
public class ChooseYuYueDateAdapter extends ArrayListAdapter<YiShengRiChengBean> {

	/**
	 * May stay null; taps are then ignored.
	 */
	private YuYueListener yuYueListener;

	public ChooseYuYueDateAdapter(Activity context) {
		super(context);
	}

	public void setYuYueListener(YuYueListener yuYueListener) {
		this.yuYueListener = yuYueListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choose_yuyue_date, null);
		}
		final YiShengRiChengBean bean = getItem(position);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		TextView tv_num = ViewHolder.get(convertView, R.id.tv_num);
		TextView tv_yuyue = ViewHolder.get(convertView, R.id.tv_yuyue);

		tv_time.setText(bean.begintime + "-" + bean.endtime);
		// Example: personnum 5 and bookednum 3 give 剩余2人 and an active button, while 5 and 5 give
		// 0 and the full state.
		int left = bean.personnum - bean.bookednum;
		tv_num.setText("剩余" + left + "人");
		if (left > 0) {
			tv_yuyue.setText("预约");
			tv_yuyue.setEnabled(true);
			tv_yuyue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (yuYueListener != null) {
						yuYueListener.yuYue(bean);
					}
				}
			});
		} else {
			tv_yuyue.setText("约满");
			tv_yuyue.setEnabled(false);
			// The click handler is cleared so that a recycled row does not keep the handler of the
			// slot it showed before.
			tv_yuyue.setOnClickListener(null);
		}
		return convertView;
	}

	/**
	 * 点击“预约”回调
	 */
	public interface YuYueListener {
		/**
		 * Receives the slot whose button was tapped, only for slots with places left.
		 */
		void yuYue(YiShengRiChengBean b);
	}

}
