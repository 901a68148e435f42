/*
 * Image pager for a full-view popup: instantiateItem creates an ImageView per URL, loads it with
 * Glide, and forwards a tap to the listener given through setOnClickListener. destroyItem removes
 * the page again, and a null image list yields no pages.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 大图浏览弹窗：每页一张图片，点击图片交给 setOnClickListener 设置的监听。
 */
public class PopWinViewPagerAdapter extends PagerAdapter {

	private Context context;
	private List<String> imageList;
	/**
	 * Optional: taps are ignored while it is null. Setting it later also covers pages already
	 * created, because the lambda reads the field at tap time.
	 */
	private setOnClickListener onClickListener;

	/** 点击第 position 页的回调 */
	public interface setOnClickListener {
		void setOnClickListener(int position);
	}

	public PopWinViewPagerAdapter(Context context, List<String> imageList) {
		this.context = context;
		this.imageList = imageList;
	}

	public void setOnClickListener(setOnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public int getCount() {
		return imageList == null ? 0 : imageList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Glide.with(context).load(imageList.get(position)).into(imageView);
		imageView.setOnClickListener(v -> {
			if (onClickListener != null) {
				onClickListener.setOnClickListener(position);
			}
		});
		// Adding with MATCH_PARENT makes each image fill the page, so FIT_CENTER scales it within
		// the whole area.
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
