/*
 * Binds comment entries into rows showing a round avatar, a nickname, a comment and a score. Each
 * holder records the position it was inflated for, and a recycled view is reused only when it was
 * built for that same position; otherwise a fresh row is inflated. Binding is done in a separate
 * step that skips null data.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.AssertActionsListItemBean;

public class DianpinListAapater extends ArrayListAdapter<AssertActionsListItemBean> {

	public DianpinListAapater(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// For example, a view built for position 2 and offered back for position 5 is dropped and
		// a new row is inflated.
		if (convertView == null || ((ViewHolder) convertView.getTag()).flag != position) {
			holder = new ViewHolder();
			holder.flag = position;
			convertView = inflater.inflate(R.layout.item_assertactionlist, null);
			holder.ci_ass_friend_item = (ImageView) convertView.findViewById(R.id.ci_ass_friend_item);
			holder.tv_item_friends_nickname = (TextView) convertView.findViewById(R.id.tv_item_friends_nickname);
			holder.tv_item_friends_comment = (TextView) convertView.findViewById(R.id.tv_item_friends_comment);
			holder.tv_item_friends_score = (TextView) convertView.findViewById(R.id.tv_item_friends_score);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AssertActionsListItemBean itemdata = getItem(position);
		initDataToView(itemdata, holder);
		return convertView;
	}

	/**
	 * Returns early for a null item, so the row keeps its views as inflated or as last filled.
	 */
	private void initDataToView(AssertActionsListItemBean itemdata, ViewHolder holder) {
		if (holder == null || itemdata == null)
			return;
		// The avatar is loaded from iconpath and drawn as a round image by the shared utility
		// instance.
		RoundBitmapUtil.getInstance().displayImage(itemdata.iconpath, holder.ci_ass_friend_item, mContext);
		holder.tv_item_friends_nickname.setText(itemdata.name);
		holder.tv_item_friends_comment.setText(itemdata.comment);
		holder.tv_item_friends_score.setText(itemdata.score);
	}

	static class ViewHolder {
		/**
		 * Holds the position this row was inflated for, which getView compares before reusing the
		 * view.
		 */
		private int flag;
		private ImageView ci_ass_friend_item;
		private TextView tv_item_friends_nickname;
		private TextView tv_item_friends_comment;
		private TextView tv_item_friends_score;
	}
}
