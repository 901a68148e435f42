/*
 * Binds a list of image path strings into grid tiles. The last list entry is always drawn as an
 * add-picture tile, and every earlier entry shows its image with a delete button. Tapping delete
 * passes the position and path to the listener given to setDeleteImg, then removes that entry and
 * refreshes, so the listener must be set before any delete is tapped.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridatec.oasismedical.util.DensityUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;

public class ZiXunPicAdapter2 extends ArrayListAdapter<String> {
	private deleteImg dImg;
	public ZiXunPicAdapter2(Activity context) {
		super(context);
	}
	
	public void setDeleteImg(deleteImg iimg){
		this.dImg=iimg;
	}
	
	public interface deleteImg{
		void clickDeleteImg(int position, String path);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_imageview, null);
		ImageView image=(ImageView) view.findViewById(R.id.imageView1);
		ImageView deleteImage=(ImageView) view.findViewById(R.id.imageView2);
		final String path=getItem(position);
		// The last entry's string is never displayed; with more than 9 entries, such as 9 pictures
		// plus this last one, even the add tile is hidden.
		if(position==getList().size()-1){
			deleteImage.setVisibility(View.GONE);
			image.setImageResource(R.drawable.icon_addpic);
			if(getList().size()>9){
				image.setVisibility(View.GONE);
			}
		}else{
			deleteImage.setVisibility(View.VISIBLE);
			image.setImageResource(R.drawable.pictures_no);
			RoundBitmapUtil.getInstance().displayImageNormal(path, image, mContext);
		}
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) image.getLayoutParams();
		// Height is (screen width minus dip2px of 50) divided by 4 in integer division: a width of
		// 1080 with 150 from dip2px gives 930 / 4 = 232.
		params.height=(DensityUtil.getWidth(mContext)-DensityUtil.dip2px(mContext, 50))/4;
		image.setLayoutParams(params);
		//添加事件
		deleteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before the removal, so it still sees the path at the position
				// captured when this tile was bound.
				dImg.clickDeleteImg(position,getList().get(position));
				getList().remove(position);
				notifyDataSetChanged();
			}
		});
		return view;
	}

}
