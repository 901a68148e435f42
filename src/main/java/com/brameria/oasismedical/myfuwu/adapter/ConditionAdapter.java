/*
 * Shows a list of conditions, each with a yes/no radio pair, and stores the answer in each bean's
 * flag field: 1 means yes, 2 means no and 0 means no answer. The caller reads the answers back
 * through the same list returned by getList. Rows whose ismust is 0 or 1 handle a tap on no with a
 * dialog sized to the screen, and the dialog's buttons decide the answer. The yes button sets flag
 * to 1 through a checked-change listener, and each bind restores both buttons from flag.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.ConditionBean;
import com.brameria.oasismedical.widget.DialogWriteOrder;
import com.brameria.oasismedical.widget.DialogWriteOrderForKnow;

import java.util.List;

public class ConditionAdapter extends BaseAdapter{

	/**
	 * Shared with the caller, so flag changes made here are written straight into the caller's
	 * beans.
	 */
	private List<ConditionBean> mMenuList;
	private Activity mContext;
	
	public ConditionAdapter(Activity context, List<ConditionBean> mList) {
		this.mContext = context;
		this.mMenuList = mList;
	}

	@Override
	public int getCount() {
		return mMenuList.size();
	}

	@Override
	public Object getItem(int position) {
		return mMenuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_condition, null);
			viewHolder.tv_text = (TextView)convertView.findViewById(R.id.tv_text);
			viewHolder.iv_icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			viewHolder.rb_yes = (RadioButton)convertView.findViewById(R.id.rb_yes);
			viewHolder.rb_no = (RadioButton)convertView.findViewById(R.id.rb_no);
			viewHolder.rg_group = (RadioGroup)convertView.findViewById(R.id.rg_group);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The yes listener is detached before the answer is restored from the flag so that the
		// previous row's listener does not write into its own item.
		viewHolder.rb_yes.setOnCheckedChangeListener(null);
		// Checking a button also unchecks its partner in the RadioGroup, so flag 0 leaves both
		// buttons unchecked.
		viewHolder.rb_yes.setChecked(mMenuList.get(position).flag == 1);
		viewHolder.rb_no.setChecked(mMenuList.get(position).flag == 2);
		// Listeners are rebound on every call because rows are recycled and the captured position
		// must match the current item; ismust values other than 0 or 1 leave the previous row's
		// click listener on no in place.
		if(mMenuList.get(position).ismust==0){
			final ViewHolder holder = viewHolder;
			//可以弹出确认框  
			viewHolder.rb_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new dialog is built on every tap, and the captured position ties it to
					// this row's bean.
					final DialogWriteOrderForKnow know = new DialogWriteOrderForKnow(mContext);
					know.setContent(mMenuList.get(position).prompt);
					know.setCancelable(false);
					//设置dialog的大小和位置
					Display d = mContext.getWindowManager().getDefaultDisplay();  //获取屏幕宽、高用 
					WindowManager.LayoutParams p = know.getWindow().getAttributes();  //获取对话框当前的参数值
					// For example, a 1920×1080 display gives a height of 640 and a width of 864.
					p.height = (int) (d.getHeight()*1.0/3);   //高度设置为屏幕的1/3
					p.width = (int) (d.getWidth()*4.0/5);    //宽度设置为屏幕的4/5
					know.getWindow().setAttributes(p);
					know.setOnPositiveListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Confirming undoes the tap on no and sets flag back to 0, so for
							// ismust 0 rows the no answer is never kept.
							holder.rb_no.setChecked(false);
							know.dismiss();
							mMenuList.get(position).flag = 0;
						}
					});
					know.show();
				}
			});
			viewHolder.rb_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {  
	            
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
	                if (isChecked) {
	                	mMenuList.get(position).flag = 1;
	                }   
	            }  
	        }); 
		}else if(mMenuList.get(position).ismust==1){
			
			// For ismust 1 rows, the dialog is built on every bind, even if it is never shown, and
			// each bind replaces it.
			final DialogWriteOrder dialogWriteOrder = new DialogWriteOrder(
					mContext);
			dialogWriteOrder.setContent(mMenuList.get(position).prompt);
			dialogWriteOrder.setCancelable(false);
			//设置dialog的大小和位置
			Display d = mContext.getWindowManager().getDefaultDisplay();  //获取屏幕宽、高用 
			WindowManager.LayoutParams p = dialogWriteOrder.getWindow().getAttributes();  //获取对话框当前的参数值
			p.height = (int) (d.getHeight()*1.0/3);   //高度设置为屏幕的1/3
			p.width = (int) (d.getWidth()*4.0/5);    //宽度设置为屏幕的4/5
			dialogWriteOrder.getWindow().setAttributes(p);
			final ViewHolder holder = viewHolder;
			dialogWriteOrder.setOnNegativeListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Declining clears the whole group and resets flag to 0, so neither yes nor no
					// stays selected.
					holder.rg_group.clearCheck();
				    holder.rb_no.setChecked(false);
					dialogWriteOrder.dismiss();
					mMenuList.get(position).flag = 0;
				}
			});
			dialogWriteOrder.setOnPositiveListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The group is cleared before no is checked; the yes listener ignores the
					// uncheck because isChecked is false.
					holder.rg_group.clearCheck();
					holder.rb_no.setChecked(true);
					dialogWriteOrder.dismiss();
					// This is the only path in the adapter that sets flag to 2.
					mMenuList.get(position).flag = 2;
				}
			});
			viewHolder.rb_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogWriteOrder.show();
				}
			});
			viewHolder.rb_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {  
	            
	            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
	                if (isChecked) {  
	                	mMenuList.get(position).flag = 1;
	                }   
	            }  
	        }); 
		}
		// A styles value outside these three leaves the icon the recycled row already showed.
		if("gongju".equals(mMenuList.get(position).styles)){
			viewHolder.iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gongju));
		}else if("yaopin".equals(mMenuList.get(position).styles)){
			viewHolder.iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yaop));
		}else if("yizhu".equals(mMenuList.get(position).styles)){
			viewHolder.iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yizhu));
		}
		viewHolder.tv_text.setText(mMenuList.get(position).name);
		return convertView;
	}
	
	
	
	public static class ViewHolder {
		TextView tv_text;//条件
		ImageView iv_icon;//图标
		RadioButton rb_yes;//是
		RadioButton rb_no;//否
		RadioGroup rg_group;
	}

	/**
	 * Returns the adapter's own list, not a copy, so the caller sees the answers stored in flag.
	 */
	public List<ConditionBean> getList() {
		return mMenuList;
	}
}
