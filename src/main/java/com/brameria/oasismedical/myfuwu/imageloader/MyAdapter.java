/*
 * Backs a picture-chooser grid and keeps the chosen full paths in one static list that all
 * instances of the adapter share. getView resolves each item to a full path and starts its
 * thumbnail load through RoundBitmapUtil. It marks chosen items with an icon and a dark tint. Its
 * click handler adds or removes the path, refuses new picks once the list holds
 * ChoosePicActivity.most_pic entries, and rewrites the count label.
 */
package com.brameria.oasismedical.myfuwu.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.ChoosePicActivity;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class MyAdapter extends ArrayListAdapter<String>{

	/**
	 * Prefix joined with "/" to item names that are not already absolute paths.
	 */
	private String mDirPath;
	Context context;

	/**
	 * Label rewritten after every click to show how many pictures are chosen.
	 */
	TextView choosePicCount;

	/**
	 * 用户选择的图片，存储为图片的完整路径
	 */
	public static List<String> mSelectedImage = new LinkedList<String>();


	public MyAdapter(TextView choosePicCount, String mDirPath,
			Activity context) {
		super(context);
		this.context = context;
		this.choosePicCount = choosePicCount;
		this.mDirPath = mDirPath;
	}


	public void setSelectImages( List<String> paths )
	{
		// The field is static, so this replaces the selection for every adapter, and later clicks
		// change the list passed in.
		this.mSelectedImage = paths;
	}

	public List<String> getSelectImages()
	{
		return this.mSelectedImage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.grid_item, null);
		}
		final ImageView imageView = ViewHolder.get(convertView,
				R.id.id_item_image);
		imageView.setImageResource(R.drawable.pictures_no);
		final ImageView mSelect = ViewHolder.get(convertView,
				R.id.id_item_select);
		String itemPath = getItem(position);
		// For example, "a.jpg" under "/sdcard/pic" becomes "/sdcard/pic/a.jpg". Selection entries
		// are full paths, so the lookup below needs this form.
		if (!itemPath.startsWith("/"))
		{
			itemPath = mDirPath + "/" + itemPath;
		}
		RoundBitmapUtil.getInstance().displayImageNormal(itemPath, imageView, mContext);
		// A recycled view can still carry the previous item's tint and mark, so both are reset
		// before the check.
		imageView.setColorFilter(null);
		mSelect.setImageResource(R.drawable.picture_unselected);
		if (mSelectedImage.contains(itemPath))
		{
			mSelect.setImageResource(R.drawable.pictures_selected);
			imageView.setColorFilter(Color.parseColor("#77000000"));
		}

		final String item = itemPath  ;
		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				if (mSelectedImage.contains(item))
				{
					mSelectedImage.remove(item);
					mSelect.setImageResource(R.drawable.picture_unselected);
					imageView.setColorFilter(null);
				} else
				{
					if(mSelectedImage.size() >= ChoosePicActivity.most_pic){
						Toast.makeText(context, "最多只能选择9张图片", Toast.LENGTH_SHORT).show();
					}else{
						mSelectedImage.add(item);
						mSelect.setImageResource(R.drawable.pictures_selected);
						imageView.setColorFilter(Color.parseColor("#77000000"));
					}
				}
				// With three pictures chosen the label reads "完成(3/9)".
				if(mSelectedImage.size() == 0){
					choosePicCount.setText("完成");
				}else{
					choosePicCount.setText("完成(" + mSelectedImage.size() + "/9)");
				}
			}
		});
		return convertView;
	}

}
