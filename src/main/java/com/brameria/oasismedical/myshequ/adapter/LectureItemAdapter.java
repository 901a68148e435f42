/*
 * Binds a list of LectureItemBean to list rows in one of two layouts picked by each item's
 * communitytype. Type 0, and any value other than 1, uses a layout with image, title and content;
 * type 1 uses a layout with only image and title. getView inflates a layout once per row, keeps
 * its views in a holder stored as the view's tag, and fills them from the item. setData must be
 * called before the list asks for rows, because getCount and getItemViewType read mList directly.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;

import java.util.List;

public class LectureItemAdapter extends BaseAdapter {
	
	Activity context;
	
	/**
	 * Stays null until setData is called; getCount, getDataSize, getItem and getItemViewType all
	 * throw NullPointerException before then.
	 */
	public List<LectureItemBean> mList;
	
	
	/**
	 * ListView uses view types as indices into its recycler, so both constants must stay within 0
	 * and getViewTypeCount() minus one.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	public LectureItemAdapter(Activity context){
		this.context = context;
		
	}
	public void setData(List<LectureItemBean> mList){
		this.mList = mList;
	}
	
	public int getDataSize(){
		return mList.size();
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Any communitytype other than 0 or 1 falls back to TYPE_1; for example, a value of 2 gets
		// the lecture layout with its content line.
		if (mList.get(position).communitytype == 0){
			return TYPE_1;
		} else if(mList.get(position).communitytype == 1){
			return TYPE_2;
		}
		return TYPE_1;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder1 holder1 = null ;
		ViewHoder2 holder2 = null ;
		
		int type = getItemViewType(position) ;
		
		// ListView hands back only a recycled row of the same view type, which is why the holder
		// casts in the else branch match the layout.
		if (convertView == null){
			switch (type) {
			case TYPE_1:
				holder1 = new ViewHoder1() ;
				convertView = View.inflate(context, R.layout.item_community_lecture, null);
				holder1.iv_image = (ImageView) convertView.findViewById(R.id.iv_image) ;
				holder1.tv_title = (TextView)convertView.findViewById(R.id.tv_title) ;
				holder1.tv_content = (TextView)convertView.findViewById(R.id.tv_content) ;
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				holder2 = new ViewHoder2() ;
				convertView = View.inflate(context, R.layout.item_zhuanti_video, null) ;
				holder2.iv_image = (ImageView) convertView.findViewById(R.id.iv_image) ;
				holder2.tv_title = (TextView)convertView.findViewById(R.id.tv_title) ;
				convertView.setTag(holder2) ;
				break;
			}
			
		} else {
			switch (type) {
			case TYPE_1:
				holder1 = (ViewHoder1) convertView.getTag();
				break;
			case TYPE_2:
				holder2 = (ViewHoder2) convertView.getTag() ;
				break;
			}
		}
		LectureItemBean bean = (LectureItemBean)getItem(position) ;
		switch (type) {
		case TYPE_1:
			// The image is hidden when paths is null, empty, or holds a single blank entry; in
			// every other case the first path is loaded.
			if(bean.paths!=null && bean.paths.size()!=0){
				if(bean.paths.size()==1 && StringUtil.isNullOrEmpty(bean.paths.get(0))){
					holder1.iv_image.setVisibility(View.GONE);
				}else{
					holder1.iv_image.setVisibility(View.VISIBLE);
					RoundBitmapUtil.getInstance().displayImageByNo(bean.paths.get(0), holder1.iv_image, context);
				}
			}else{
				holder1.iv_image.setVisibility(View.GONE);
			}
			holder1.tv_title.setText(bean.name);
			holder1.tv_content.setText(bean.comment);
			break;
			
		case TYPE_2:
			holder2.tv_title.setText(bean.name) ;
			// The second layout loads its image only when the first path is non-null, and it never
			// changes the image's visibility.
			if (bean.paths!=null && bean.paths.size()!=0 && bean.paths.get(0)!=null){
				RoundBitmapUtil.getInstance().displayImageByNo(bean.paths.get(0), holder2.iv_image, context);
			}
			
			break;

		default:
			break;
		}
		return convertView;
	}
	
	/**
	 * Holders cache the views found by id, so a recycled row needs no new findViewById lookups.
	 */
	public class ViewHoder1 {
		public ImageView iv_image ;
		public TextView tv_title ;
		public TextView tv_content ;
	}
	public class ViewHoder2 {
		public ImageView iv_image ;
		public TextView tv_title ;
	}

}
