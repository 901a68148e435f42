/*
 * Shows picked pictures as tiles with a delete button on each, treating the last list entry as an
 * add-picture tile that is hidden once the list holds more than nine entries. A delete tap tells
 * the registered deleteImg listener, drops the path from MyAdapter's shared selection and from
 * this list, then refreshes.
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
import com.brameria.oasismedical.myfuwu.imageloader.MyAdapter;

public class ZiXunPicAdapter extends ArrayListAdapter<String> {

	/**
	 * Must be set through setDeleteImg before any delete tap, since the click handler calls it
	 * without a check.
	 */
	private deleteImg dImg;
	public ZiXunPicAdapter(Activity context) {
		super(context);
	}
	public void setDeleteImg(deleteImg dImg){
		this.dImg = dImg;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View localView = inflater.inflate(R.layout.item_imageview, null);
		ImageView imageView = (ImageView) localView.findViewById(R.id.imageView1);
		ImageView imageView2 = (ImageView) localView.findViewById(R.id.imageView2);
		final String picslist = getItem(position);
		// The last position is the add tile whatever its string holds; with 10 or more entries the
		// tile is hidden.
		if (position==getList().size()-1) {
			imageView2.setVisibility(View.GONE);
			imageView.setImageResource(R.drawable.icon_addpic);
			if (getList().size()>9){
				imageView.setVisibility(View.GONE);
			}
		}else{
			imageView2.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.pictures_no);
			RoundBitmapUtil.getInstance().displayImageNormal(picslist,imageView, mContext);
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
   	    // Tile height is a quarter of the screen width less 50 dp: a 1080-pixel screen where 50 dp
   	    // is 150 pixels gives 930/4=232.
   	    params.height =  (DensityUtil.getWidth(mContext)-DensityUtil.dip2px(mContext,50))/4;
   	    imageView.setLayoutParams(params);
		// The listener is told before the entry is removed, so it still gets the path at this
		// position.
		imageView2.setOnClickListener(v -> {
			dImg.clickDeleteImg(position,getList().get(position));
			MyAdapter.mSelectedImage.remove(picslist);
			getList().remove(position);
			notifyDataSetChanged();
		});
		return localView;
	}

	public interface deleteImg{
		void clickDeleteImg(int pos,String path);
	}
}
