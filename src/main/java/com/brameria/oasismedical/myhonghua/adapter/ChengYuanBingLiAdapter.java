/*
 * Shows family members as a single-choice checkbox list, each row with an image that reports its
 * member to a ChangeZiLiaoListener. The chosen row is tracked in each bean's isChoose flag, in
 * beforeItem (the last flagged bean) and in mItem (the bean the user checked by tapping). Checking
 * a row clears the previous flag, unchecks the YuYueYiShengActivity's own checkbox when that
 * activity hosts the list, and refreshes the list. Callers read the choice with
 * getChooseBingLretuiItem and reset it with setNoChoose.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.YuYueYiShengActivity;
import com.brameria.oasismedical.myhonghua.activity.BingYuanBingLiActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class ChengYuanBingLiAdapter extends ArrayListAdapter<ChengYuanMemberBean> {

	public ChengYuanBingLiAdapter(Activity context) {
		super(context);
		// Only a YuYueYiShengActivity host keeps a reference, used later to uncheck its
		// cb_choose_self; a BingYuanBingLiActivity host hides the row image, and every other host
		// shows it.
		if(context instanceof YuYueYiShengActivity){
			this.yueYiShengActivity=(YuYueYiShengActivity) context;
			isShowImg=true;
		}
		else if(context instanceof BingYuanBingLiActivity){
			isShowImg=false;
		}
		else{
			isShowImg=true;
		}
	}

	public ChangeZiLiaoListener changeZiLiaoListener;
	ChengYuanMemberBean beforeItem;
	ChengYuanMemberBean mItem;
	boolean isShowImg=true;
	YuYueYiShengActivity yueYiShengActivity;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chengyuanbingli, null);
		}
		final ChengYuanMemberBean item = getItem(position);
		CheckBox mCheckBox = ViewHolder.get(convertView, R.id.rb_chengyuan);
		mCheckBox.setChecked(item.isChoose);
		// Binding records a bean that is already flagged in beforeItem, so a preset choice is
		// cleared when another row is checked; mItem is not set here and stays null until a tap.
		if(item.isChoose){
			beforeItem=item;
		}
		
		ImageView imageView=ViewHolder.get(convertView, R.id.imageView1);
		if(isShowImg){
			imageView.setVisibility(View.VISIBLE);
		}else{
			imageView.setVisibility(View.GONE);
		}
		// The listener is replaced on every bind, so a recycled row reports the bean it now shows.
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(changeZiLiaoListener!=null){
					changeZiLiaoListener.changZiLiaoListener(item);
				}
			}
		});
		
		mCheckBox.setText("  " + item.name);
		mCheckBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(((CheckBox)v).isChecked()){
					if(yueYiShengActivity!=null){
					yueYiShengActivity.cb_choose_self.setChecked(false);
					}
					// The old bean's flag is cleared before notifyDataSetChanged so that the
					// rebind draws its box unchecked.
					if(beforeItem!=null){
						beforeItem.isChoose=false;
					}
					item.isChoose=true;
					notifyDataSetChanged();
					beforeItem=item;
					mItem=item;
				}else{
					// Unchecking clears both mItem and item.isChoose, so a re-bind shows the box
					// unchecked.
					item.isChoose=false;
					mItem=null;
				}
			}
		});
		return convertView;
	}

	public ChengYuanMemberBean getChooseBingLretuiItem(){
		return mItem;
	}

	public ChangeZiLiaoListener getChangeZiLiaoListener() {
		return changeZiLiaoListener;
	}

	public void setChangeZiLiaoListener(ChangeZiLiaoListener changeZiLiaoListener) {
		this.changeZiLiaoListener = changeZiLiaoListener;
	}

	/**
	 * This does nothing unless a tap set mItem, and it leaves beforeItem unchanged.
	 */
	public void setNoChoose(){
		if(mItem!=null){
			mItem.isChoose=false;
			notifyDataSetChanged();
			mItem=null;
		}
	}
	
	/**
	 * Receives the bean whose row image was tapped.
	 */
	public interface ChangeZiLiaoListener {
		public void changZiLiaoListener(ChengYuanMemberBean item);
	}

}
