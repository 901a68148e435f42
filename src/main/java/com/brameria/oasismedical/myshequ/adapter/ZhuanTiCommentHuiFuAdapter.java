/*
 * Binds comment items into the same row layout as the comment adapter, but hides the reply-count
 * label. Each bind still writes that label's text and its click listener. The listener is read
 * from a field at tap time and would receive the row's item.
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
 * 主题--回复Adapter
 * 
 */
public class ZhuanTiCommentHuiFuAdapter extends
		ArrayListAdapter<ZhuanTiCommentItemBean> {

	public ZhuanTiCommentHuiFuAdapter(Activity context) {
		super(context);
	}

	HuiFuCommentListener huiFuCommentListener;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its earlier content until the lines below overwrite every field it
		// shows.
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
		// GONE takes the label out of the layout, so while it stays hidden the count is not shown
		// and the label cannot be tapped.
		tv_huifuNum.setVisibility(View.GONE);
		tv_huifuNum.setText("回复（" + bean.num + "）");
		// The creation time is shown as received, with no formatting.
		tv_time.setText(bean.createtime);

		tv_huifuNum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null listener turns the tap into a no-op.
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

	public interface HuiFuCommentListener {
		public void huifuComment(ZhuanTiCommentItemBean bean);
	}
}
