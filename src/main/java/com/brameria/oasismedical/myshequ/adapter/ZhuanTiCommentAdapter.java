/*
 * Binds comment items to list rows showing an avatar, name, content, the raw creation time and a
 * reply-count label. A tap on that label hands the row's item to the registered
 * HuiFuCommentListener. The listener is kept in a field and read only at tap time, so it can be
 * set before or after rows are bound.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiCommentItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 主题--评论Adapter
 * 
 */
public class ZhuanTiCommentAdapter extends ArrayListAdapter<ZhuanTiCommentItemBean> {

	public ZhuanTiCommentAdapter(Activity context) {
		super(context);
	}

	HuiFuCommentListener huiFuCommentListener;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are and only a missing row is inflated; every field
		// below is rewritten on each bind, so no text from an earlier item stays.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_zhuanti_pingjia, null);
		}
		final ZhuanTiCommentItemBean bean = getItem(position);
		ImageView img_header = ViewHolder.get(convertView, R.id.img_header);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		TextView tv_huifuNum = ViewHolder.get(convertView, R.id.tv_huihuNum);

		RoundBitmapUtil.getInstance().displayImage(bean.userhead, img_header,
				mContext);
		tv_name.setText(bean.username);
		tv_content.setText(bean.content);
		// Example: num 3 gives "回复（3）".
		tv_huifuNum.setText("回复（" + bean.num + "）");
		tv_time.setText(bean.createtime);

		// A new click listener replaces the one from the row's previous item on every bind, so a
		// tap always reports the item currently shown.
		tv_huifuNum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no listener registered, taps do nothing.
				if (huiFuCommentListener != null) {
					huiFuCommentListener.huifuComment(bean);
				}
			}
		});
		return convertView;
	}

	public HuiFuCommentListener getHuiFuCommentListener() {
		return huiFuCommentListener;
	}

	public void setHuiFuCommentListener(
			HuiFuCommentListener huiFuCommentListener) {
		this.huiFuCommentListener = huiFuCommentListener;
	}

	/**
	 * Callback that receives the item whose reply label was tapped.
	 */
	public interface HuiFuCommentListener {
		public void huifuComment(ZhuanTiCommentItemBean bean);
	}
}
