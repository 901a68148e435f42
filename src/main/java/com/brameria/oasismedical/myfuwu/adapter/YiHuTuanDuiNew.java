/*
 * Shows YiShengItemBean items from the inherited list as rows with avatar, name, title,
 * department, expertise, booking text and a follow button. getView looks up each child through
 * ViewHolder.get on the row, fills it from the bean, and styles the button by whether customerid
 * is empty. A button click forwards the bean and a "0" or "1" flag to guanZhuListener, which
 * callers set through the setter or the public field.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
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

public class YiHuTuanDuiNew extends ArrayListAdapter<YiShengItemBean>{
	int type;
	public String preordertype;
	public GuanZhuListener guanZhuListener;
	public interface GuanZhuListener {
		void guanZhu(YiShengItemBean bean,String customerid);
    }
	

	public YiHuTuanDuiNew(Activity context, int type, String preordertype) {
		super(context);
		this.type = type;
		this.preordertype = preordertype;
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
		TextView introView = (TextView) ViewHolder.get(convertView, R.id.tv_yishengjieshao);
		TextView otherNumView = (TextView) ViewHolder.get(convertView, R.id.tv_otherNum);
		
		final YiShengItemBean bean = getItem(position);
		
		// A null item leaves the row's views untouched.
		if(null==bean){
			return convertView;
		}else{
			
			ratingView.setText(bean.average+"星");
			RoundBitmapUtil.getInstance().displayImage(bean.head, headerImage, mContext);
			nameView.setText(bean.name);
			// The title comes from DictionaryUtils by the prof code, not from the bean directly.
			titleView.setText(DictionaryUtils.getValuesByCode(bean.prof));
			String deptname = StringUtil.isNullOrEmpty(bean.deptname) ? "" : bean.deptname;
			// Department and professional name are joined by a space, and empty parts become "".
			// "A" and "B" give "A B", and an empty department gives " B".
			String prefessionalname = StringUtil.isNullOrEmpty(bean.prefessionalname) ? "" :" "+ bean.prefessionalname; 
			specialtyView.setText(deptname +prefessionalname);
			introView.setText("擅长："+bean.expertise);
			otherNumView.setText(bean.bespeak);
			// A new listener is set on every call so a recycled button reports the bean now bound
			// to it. The field is read at click time, so a listener set later still receives
			// clicks.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (guanZhuListener!=null) {
						// The flag matches the button style below: "0" when customerid is empty,
						// "1" otherwise.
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

	public GuanZhuListener getGuanZhuListener() {
		return guanZhuListener;
	}


	public void setGuanZhuListener(GuanZhuListener guanZhuListener) {
		this.guanZhuListener = guanZhuListener;
	}
}
