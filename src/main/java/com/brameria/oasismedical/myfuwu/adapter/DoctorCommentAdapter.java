/*
 * Builds one review row: the avatar, the name, a time that may be missing, a star rating from
 * leveltype, the text, and the tags joined into a single line. Every field is set on every call,
 * so recycled rows never show the previous review.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DoctorCommentBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

/**
 * 医生/护士的用户评价：头像、姓名、时间、星级、评价内容和标签。
 */
public class DoctorCommentAdapter extends ArrayListAdapter<DoctorCommentBean> {

	public DoctorCommentAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_doctor_comment, null);
		}
		DoctorCommentBean bean = getItem(position);
		ImageView iv_avatar = ViewHolder.get(convertView, R.id.iv_avatar);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_comtime);
		RatingBar ratbar = ViewHolder.get(convertView, R.id.ratbar);
		TextView tv_comment = ViewHolder.get(convertView, R.id.tv_comment);
		TextView tv_tags = ViewHolder.get(convertView, R.id.tv_tags);

		// The avatar is requested on every bind so that a recycled row does not keep the previous
		// reviewer's picture.
		RoundBitmapUtil.getInstance().displayImage(bean.iconpath, iv_avatar, mContext);
		tv_name.setText(bean.name);
		tv_time.setText(bean.createtime == null ? "" : bean.createtime);
		ratbar.setRating(bean.leveltype);
		tv_comment.setText(bean.content);
		// Tags are joined with two spaces and the trailing spaces are trimmed; for example, the
		// tags A and B give "A  B".
		StringBuilder tags = new StringBuilder();
		if (bean.tagArray != null) {
			for (String tag : bean.tagArray) {
				tags.append(tag).append("  ");
			}
		}
		tv_tags.setText(tags.toString().trim());
		// The tag line is hidden when tagArray is null or empty.
		tv_tags.setVisibility(tags.length() > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}

}
