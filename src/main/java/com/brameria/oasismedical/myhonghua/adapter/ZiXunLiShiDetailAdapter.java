/*
 * Shows a consultation conversation as chat rows. Items whose usertype equals
 * DictionaryUtils.yonghu use the right-side layout, and all others use the left-side one.
 * getItemViewType and getViewTypeCount tell the list there are two row kinds. A recycled row
 * handed to getView is therefore built from the same layout the item needs.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.ZiXunLiShiCommentItemBean;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class ZiXunLiShiDetailAdapter extends ArrayListAdapter<ZiXunLiShiCommentItemBean> {

	public ZiXunLiShiDetailAdapter(Activity context) {
		super(context);
	}
	

	@Override
	public int getItemViewType(int position) {
		ZiXunLiShiCommentItemBean item = getItem(position);
		// This choice must match the layout choice in getView. Otherwise a recycled row of the
		// other layout would be filled.
		if(DictionaryUtils.yonghu.equals(item.usertype)){
			return 0;
		}else{
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Two kinds, matching the 0 and 1 returned by getItemViewType.
		return 2;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZiXunLiShiCommentItemBean item = getItem(position);
		if (convertView == null) {
			if(DictionaryUtils.yonghu.equals(item.usertype)){
				convertView = inflater.inflate(R.layout.item_zixun_comment_right, null);
			}else{
				convertView = inflater.inflate(R.layout.item_zixun_comment_left, null);
			}
		}
		// The avatar is set only for yisheng items, which is a different check from the layout
		// choice. An item that is neither yonghu nor yisheng gets the left layout without an
		// avatar update.
		if(DictionaryUtils.yisheng.equals(item.usertype)){
			ImageView icon = ViewHolder.get(convertView, R.id.avatar);
			if(StringUtil.isNotNull(item.icon)){
				RoundBitmapUtil.getInstance().displayImage(item.icon, icon, mContext);
			}else{
				// The default picture replaces any avatar a recycled row still shows when icon is
				// missing.
				icon.setImageResource(R.drawable.default_avatar);
			}
		}
		TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		tv_content.setText(item.content);
		// createtime is formatted for display by DateUtil.getWeekTime.
		tv_time.setText(DateUtil.getWeekTime(item.createtime));
		
		return convertView;
	}

}
