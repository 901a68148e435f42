/*
 * Binds each followed YiShengItemBean into the doctor row layout: round avatar, name, department,
 * a work-years bucket, a title from the prof code, a service count, an average score, and an
 * expertise line with a black 擅长 prefix. Each optional field is set to blank when its value is
 * missing, so a recycled row does not keep another doctor's text. The holder is built once for
 * each inflated row and reused.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.util.DictionaryUtils;

public class MyGuanzhuDocListAdapter extends ArrayListAdapter<YiShengItemBean> {
	private Activity context;

	public MyGuanzhuDocListAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final YiShengItemBean doc = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_doctorlist, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_deptname = (TextView) convertView
					.findViewById(R.id.tv_deptname);
			holder.tv_service_num = (TextView) convertView
					.findViewById(R.id.tv_service_num);
			holder.pb_average = (RatingBar) convertView
					.findViewById(R.id.pb_average);
			holder.tv_expertise = (TextView) convertView
					.findViewById(R.id.tv_expertise);
			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.tv_notbook = (TextView) convertView
					.findViewById(R.id.tv_notbook);
			holder.tv_point=(TextView) convertView.findViewById(R.id.tv_point);
			holder.tv_workyear=(TextView) convertView.findViewById(R.id.tv_workyear);
			holder.tv_prof=(TextView) convertView.findViewById(R.id.tv_prof);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		RoundBitmapUtil.getInstance().displayImage(doc.head, holder.iv_avatar, mContext);//加载圆形图片
		holder.tv_name.setText(doc.name);
		holder.tv_deptname.setText(doc.deptname);
		
		//工作年限
		if(StringUtil.isNotNull(doc.workyear)){
			int workyears=0;
			int workyearsNum=5;
			try {
				workyears = Integer.parseInt(doc.workyear);
			} catch (Exception e) {
			}
			int curWorkYear=workyears/workyearsNum;
			if(curWorkYear>0){//超过5年
				int curWorkYeartwo=curWorkYear*workyearsNum;
				if(workyears>=curWorkYeartwo){
					if(workyears>=50){
						holder.tv_workyear.setText("从业50年以上");
					}else{
						holder.tv_workyear.setText("从业"+curWorkYeartwo+"年以上");
					}
				}
			}else{//5年以内
				holder.tv_workyear.setText("从业5年内");
			}
		}else{
			holder.tv_workyear.setText("");
		}
		
		if(doc.prof!=null){
			// The prof code is turned into display text by DictionaryUtils.
			holder.tv_prof.setText(DictionaryUtils.getValuesByCode(doc.prof));
		}
		else{
			holder.tv_prof.setText("");
		}
		if(doc.bespeak!=null){
			// bespeak is shown as "N次服务" and is blank when null.
			holder.tv_service_num.setText(doc.bespeak+"次服务");
		}else{
			holder.tv_service_num.setText("");
		}
			
		if(doc.average!=null){
			// The average is shown with a trailing " 分" and is blank when null.
			holder.tv_point.setText(doc.average+" 分");
		}else{
			holder.tv_point.setText("");
		}
		
		if (doc.expertise != null) {
			// Html.fromHtml strips the markup, but concatenating its result into a String keeps
			// only plain text, so any HTML styling is dropped and only the prefix gets a colour
			// span.
			String chaijin = "擅长: " + Html.fromHtml(doc.expertise);
			SpannableStringBuilder ssb = new SpannableStringBuilder(chaijin);
			ForegroundColorSpan sBackgroundColoSpan = new ForegroundColorSpan(
					context.getResources().getColor(R.color.black));
			// The span covers the four characters of "擅长: ".
			ssb.setSpan(sBackgroundColoSpan, 0, "擅长: ".length(),
			          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_expertise.setText(ssb);
		} else {
			// With no expertise, the row shows the coloured prefix alone.
			SpannableStringBuilder ssb = new SpannableStringBuilder("擅长: ");
			ForegroundColorSpan sBackgroundColoSpan = new ForegroundColorSpan(
					context.getResources().getColor(R.color.black));
			ssb.setSpan(sBackgroundColoSpan, 0, "擅长: ".length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_expertise.setText(ssb);
		}
		return convertView;
	}
	class ViewHolder {
		TextView tv_name;
		TextView tv_deptname;
		ImageView iv_avatar;
		RatingBar pb_average;
		TextView tv_service_num;
		TextView tv_expertise;
		TextView tv_notbook;
		TextView tv_prof,tv_workyear,tv_point;
	}

	/**
	 * Returns true only for exactly "1"; lv must not be null.
	 */
	private boolean isBook(String lv) {
		return lv.equals("1");
	}

	/**
	 * Colours the first list_length characters of con and puts the result on tv.
	 */
	private void setColorText(int color, int list_length, TextView tv,
			String con) {
		SpannableStringBuilder builder = new SpannableStringBuilder(con);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
		builder.setSpan(colorSpan, 0, list_length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(builder);
	}
}
