/*
 * Shows YiShengItemBean items as doctor rows in the same layout as YiHuTuanDuiNew, adding the
 * hospital name and a coloured expertise prefix. getView looks up children through ViewHolder.get
 * and fills them from the bean. It hides the follow button when sign is "120" and styles the
 * button by whether customerid is empty. Clicks forward the bean and a "0" or "1" flag to
 * guanZhuListener when one is set.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class YiShengAdapter extends ArrayListAdapter<YiShengItemBean>{

	public int type;
	public String preordertype;
	public GuanZhuListener guanZhuListener;
	public interface GuanZhuListener {
		void guanZhu(YiShengItemBean bean,String customerid);
    }
	boolean isZixun = false;
	/**
	 * Defaults to "1". getView calls equals on it, so the four-argument constructor must not be
	 * given null.
	 */
	public String sign = "1";
	

	public YiShengAdapter(Activity context, int type, String preordertype) {
		super(context);
		this.type = type;
		this.preordertype = preordertype;
	}
	
	public YiShengAdapter(Activity context, int type, String preordertype,String sign) {
		super(context);
		this.type = type;
		this.preordertype = preordertype;
		this.sign = sign;
	}
	public void setIsZiXunOrYuYue(boolean isZixun){
		this.isZixun = isZixun;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_huli, null);
		}
		
		ImageView headerImage = (ImageView) ViewHolder.get(convertView, R.id.img_yishengHeader);
		TextView nameView = (TextView) ViewHolder.get(convertView, R.id.tv_yishengName);
		TextView titleView = (TextView) ViewHolder.get(convertView, R.id.tv_zhicheng);
		final Button button = (Button) ViewHolder.get(convertView, R.id.tv_guanzhu);		//关注
		TextView ratingView = (TextView) ViewHolder.get(convertView, R.id.rating_bar);
		TextView specialtyView = (TextView) ViewHolder.get(convertView, R.id.tv_zhuanke);
		TextView hospitalView = (TextView) ViewHolder.get(convertView, R.id.tv_zhensuoname);
		TextView introView = (TextView) ViewHolder.get(convertView, R.id.tv_yishengjieshao);
		TextView otherNumView = (TextView) ViewHolder.get(convertView, R.id.tv_otherNum);
		
		final YiShengItemBean bean = getItem(position);
		
		if(null==bean){
			return convertView;
		}else{
			
			ratingView.setText(bean.average+"星");
			// Concatenating with "" turns a null head into the string "null" before it is passed
			// on.
			RoundBitmapUtil.getInstance().displayImage(""+ bean.head, headerImage, mContext);
			nameView.setText(bean.name);
			// A null hosname leaves the hospital text as it was, which on a recycled row is the
			// previous doctor's hospital.
			if (bean.hosname!=null) {
				hospitalView.setText(bean.hosname);
			}
			
			titleView.setText(DictionaryUtils.getValuesByCode(bean.prof));
			String deptname = StringUtil.isNullOrEmpty(bean.deptname) ? "" : bean.deptname;
			// Parts are joined by "丨": "A" and "B" give "A丨B", and an empty department gives "丨B".
			String prefessionalname = StringUtil.isNullOrEmpty(bean.prefessionalname) ? "" :"丨"+ bean.prefessionalname; 
			specialtyView.setText(deptname +prefessionalname);
			// Colours the first 3 characters, the "擅长:" prefix, black. The text is always at least
			// that long, since a null expertise still appends "null".
			setColorText(Color.rgb(0, 0, 0), 3, introView, "擅长:" + bean.expertise);
			otherNumView.setText( bean.bespeak);
			// Only the exact sign "120" hides the button. Every other value shows it again, which
			// a recycled row needs.
			if (sign.equals("120")) {
				button.setVisibility(View.GONE);
			}else {
				button.setVisibility(View.VISIBLE);
			}
			// Replaced on each call so the click uses this row's bean, and the listener field is
			// read only when the click happens.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (guanZhuListener!=null) {
						guanZhuListener.guanZhu(bean,StringUtil.isNullOrEmpty(bean.customerid)?"0":"1");
					}
				}
			});
			
			if(StringUtil.isNullOrEmpty(bean.customerid)) {
				button.setBackgroundResource(R.drawable.bg_corner_transorgt);
				button.setTextColor(mContext.getResources().getColor(R.color.Orange_guanzhu));
				button.setText(R.string.guanzhu);
			}else{
				button.setBackgroundResource(R.drawable.bg_corner_whitegray);
				button.setTextColor(mContext.getResources().getColor(R.color.text_gary));
				button.setText(R.string.yiguanzhu);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Wraps s in a span builder and applies color from index 0 up to end. end must not exceed the
	 * length of s, or setSpan throws.
	 */
	private void setColorText(int color , int end , TextView view ,String s){
		// 让颜色不同
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
        // colour.
        builder.setSpan(redSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
	}

	public GuanZhuListener getGuanZhuListener() {
		return guanZhuListener;
	}


	public void setGuanZhuListener(GuanZhuListener guanZhuListener) {
		this.guanZhuListener = guanZhuListener;
	}
}
