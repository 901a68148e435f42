/*
 * Shows each AllergicMedicalHistoryInfoBean from the inherited list as a row with its name and a
 * check icon, whose state follows the bean's status string. Row views are recycled through a
 * holder kept in the view tag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.AllergicMedicalHistoryInfoBean;

/**
 * 可申请项目列表
 */
public class ServerPorjectAdapter extends ArrayListAdapter<AllergicMedicalHistoryInfoBean> {
	private Context context;

	public ServerPorjectAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_server_list, null);
			holder.iv_yuyue = (ImageView) convertView.findViewById(R.id.iv_yuyue);
			holder.tv_service_list = (TextView) convertView.findViewById(R.id.tv_service_list);
			convertView.setTag(holder);
		}
		// Read back from the tag for both new and recycled rows, so a new row uses the holder
		// stored just above.
		holder = (ViewHolder) convertView.getTag();
		
		AllergicMedicalHistoryInfoBean item = getItem(position);
		// A null status hides the check icon. A non-null status shows it again, so a recycled
		// row that was hidden becomes visible.
		if(item.status != null){
			holder.iv_yuyue.setVisibility(View.VISIBLE);
			// Only the exact string "1" counts as selected. Any other non-null status shows the
			// default icon.
			if (item.status.equals("1")) {					// 1已选中
				holder.iv_yuyue.setImageResource(R.drawable.check_selected);
			}else {
				holder.iv_yuyue.setImageResource(R.drawable.check_default);
			}
		}else{
			holder.iv_yuyue.setVisibility(View.GONE);
		}
		
		holder.tv_service_list.setText(item.name);
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_service_list;
		public ImageView iv_yuyue;
	}
	
}
