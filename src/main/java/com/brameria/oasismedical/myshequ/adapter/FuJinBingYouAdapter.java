/*
 * Lists AttentionBean users with a head image and a name. Each row's add button forwards a tap,
 * with that row's bean, to the one AddClickListener set through setAgreeclicklistener. Rows reuse
 * convertView, and child views are fetched through ViewHolder.get on every bind.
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
import com.brameria.oasismedical.myshequ.bean.AttentionBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

@SuppressWarnings("unchecked")
public class FuJinBingYouAdapter extends ArrayListAdapter<AttentionBean> {
	private AddClickListener addclicklistener;


	public FuJinBingYouAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is passed in.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fujinbingyou, null);
		}
		final AttentionBean bean = getItem(position);
		ImageView friendlist_item_header = ViewHolder.get(convertView, R.id.friendlist_item_header);
		TextView friendlist_item_name = ViewHolder.get(convertView, R.id.friendlist_item_name);
		RoundBitmapUtil.getInstance().displayImageByNoHead(bean.userhead,friendlist_item_header,mContext);
		friendlist_item_name.setText(bean.username);
		TextView friendlist_item_add = ViewHolder.get(convertView,R.id.friendlist_item_add);
		// The add button gets the same fixed label on every row.
		friendlist_item_add.setText("加好友");
		// A new listener is set on every bind and replaces the previous one, so a recycled row
		// reports the bean of its current position.
		friendlist_item_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener registered, the tap is ignored.
				if(addclicklistener!=null){
					addclicklistener.OnAddClickListener(bean);
				}
			}
		});
		return convertView;
	}
	
	public void setAgreeclicklistener(AddClickListener addclicklistener){
		this.addclicklistener = addclicklistener;
	}

	/**
	 * Callback that receives the bean of the row whose add button was tapped.
	 */
	public interface AddClickListener{
		public void OnAddClickListener(AttentionBean attentionbean);
	}
}
