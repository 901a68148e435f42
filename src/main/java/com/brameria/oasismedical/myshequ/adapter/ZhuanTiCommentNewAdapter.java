/*
 * Binds comment items to the pinglun row layout: avatar, name, content, a time passed through
 * DateUtil.getHM_D_MD, and a reply-count label. A tap on that label hands the row's item to the
 * registered HuiFuCommentListener. The listener lives in a field that is read at tap time, so
 * registering it after binding still takes effect.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiCommentItemBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 主题--评论
 * 
 */
public class ZhuanTiCommentNewAdapter extends
		ArrayListAdapter<ZhuanTiCommentItemBean> {

	public ZhuanTiCommentNewAdapter(Activity context) {
		super(context);
	}

	HuiFuCommentListener huiFuCommentListener;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attachToRoot false lets the inflater apply the list's layout
			// params without adding the row; the list attaches the returned view itself.
			convertView = inflater.inflate(R.layout.item_zhuanti_pinglun, parent, false);
		}
		// Declared final so the click listener below can capture it; each bind captures the item
		// now shown in this row.
		final ZhuanTiCommentItemBean bean = getItem(position);
		ImageView iv_header = ViewHolder.get(convertView, R.id.iv_header);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name_cengzhu);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		TextView tv_content = ViewHolder.get(convertView, R.id.tv_pinglun);
		TextView tv_huifuNum = ViewHolder.get(convertView, R.id.tv_huifu_num);

		RoundBitmapUtil.getInstance().displayImage(bean.userhead, iv_header,
				mContext);
		tv_name.setText(bean.username);
		tv_content.setText(bean.content);
		// Example: num 12 shows "回复（12）".
		tv_huifuNum.setText("回复（" + bean.num + "）");
		tv_time.setText(DateUtil.getHM_D_MD(bean.createtime));

		tv_huifuNum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps are ignored until a listener is set.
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
