/*
 * Binds discussion items to rows showing an optional round image, a name, the content and a type
 * tag. The tag's background is chosen by comparing threadtype against a fixed set of codes, with a
 * transparent fallback. Each bind sets the visibility and background of every view, because
 * recycled rows would otherwise keep the previous item's state.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 主题讨论
 * 
 */
public class ZhuanTiLunTanAdapter extends ArrayListAdapter<LectureItemBean> {

	public ZhuanTiLunTanAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_zhuantiluntan, null);
		}
		LectureItemBean bean = getItem(position);
		ImageView img = ViewHolder.get(convertView, R.id.circleImageView1);
		// The image is shown only when paths has at least one entry and is not a single null or
		// empty entry; only the first path is displayed.
		if (bean.paths != null && bean.paths.size() != 0) {
			if ((bean.paths.size() == 1 && StringUtil.isNullOrEmpty(bean.paths
					.get(0)))) {
				// Example: paths [""] hides the image, as does a null or empty list, while
				// ["a.jpg"] shows a.jpg.
				img.setVisibility(View.GONE);
			} else {
				img.setVisibility(View.VISIBLE);
				RoundBitmapUtil.getInstance().displayImage(bean.paths.get(0),
						img, mContext);
			}
		} else {
			img.setVisibility(View.GONE);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		tv_name.setText(bean.name);

		TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		tv_content.setText(bean.content);
		
		TextView tv_type = ViewHolder.get(convertView, R.id.tv_type);
		// Reset to visible on each bind in case the recycled row's tag had been hidden.
		tv_type.setVisibility(View.VISIBLE);
		// The tag text comes from the dictionary lookup. The background chain below calls equals
		// on each literal, so a null threadtype reaches the final branch without an exception.
		tv_type.setText(DictionaryUtils.getValuesByCode(bean.threadtype));
		// 背景随帖子类型代码变化
		if ("1190".equals(bean.threadtype)) {
			tv_type.setBackgroundResource(R.drawable.bg_liangxing);
		} else if ("1191".equals(bean.threadtype)) {
			tv_type.setBackgroundResource(R.drawable.bg_muying);
		}else if ("1192".equals(bean.threadtype)) {
			tv_type.setBackgroundResource(R.drawable.bg_jiankang);
		}else if ("1193".equals(bean.threadtype)) {
			tv_type.setBackgroundResource(R.drawable.bg_yangsheng);
		} else if ("1".equals(bean.threadtype)) {
			// Codes "1" through "6" all use the same background as "1191".
			tv_type.setBackgroundResource(R.drawable.bg_muying);
		}else if ("2".equals(bean.threadtype)) {
			tv_type.setBackgroundResource(R.drawable.bg_muying);
		}else if ("3".equals(bean.threadtype)) {
			tv_type.setBackgroundResource(R.drawable.bg_muying);
		}else if ("4".equals(bean.threadtype)) {
			tv_type.setBackgroundResource(R.drawable.bg_muying);
		}else if ("5".equals(bean.threadtype)) {
			tv_type.setBackgroundResource(R.drawable.bg_muying);
		}else if ("6".equals(bean.threadtype)) {
			tv_type.setBackgroundResource(R.drawable.bg_muying);
		} else {
			// Any other code, including null, gets a transparent background so a recycled row does
			// not keep a colored one.
			tv_type.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
		}
		
		return convertView;
	}

}
