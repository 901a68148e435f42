/*
 * Binds each PhoneDoctorBean to a phone-consultation row. A row shows a round avatar, a name
 * chosen by the staff type given at construction, up to two department labels, a work-years
 * bucket, a service count, a star rating, and an expertise line with a black prefix. It also shows
 * a price and service type, but only when the price is positive. Every view is reset or set again
 * on each bind because rows are recycled.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.text.Html;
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
import com.brameria.oasismedical.myfuwu.bean.PhoneDoctorBean;

public class PhoneDoctorListAdapter extends ArrayListAdapter<PhoneDoctorBean> {
	private Activity context;
	/**
	 * Parsed work years of the row being bound. It is a field, but it is reassigned before every
	 * use, so no value carries over between rows that have a workyear.
	 */
	private int intwork;

	/**
	 * Only "1005" selects doctorname; any other value, including null, selects nursename, and the
	 * constant-first equals call keeps a null type from throwing.
	 */
	String stafftype;
	public PhoneDoctorListAdapter(Activity context,String type) {
		super(context);
		this.context = context;
     this.stafftype=type;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PhoneDoctorBean doc = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_phone_doctorlist, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_deptname = (TextView) convertView
					.findViewById(R.id.tv_deptname);
			holder.tv_deptname1= (TextView) convertView
			.findViewById(R.id.tv_deptname1);
			holder.tv_service_num = (TextView) convertView
					.findViewById(R.id.tv_service_num);
			holder.pb_average = (RatingBar) convertView
					.findViewById(R.id.pb_average);
			holder.tv_expertise = (TextView) convertView
					.findViewById(R.id.tv_expertise);
			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.doctor_type = (ImageView) convertView.findViewById(R.id.doctor_type);//医生类型
			holder.tv_notbook = (TextView) convertView
					.findViewById(R.id.tv_notbook);
			holder.tv_point = (TextView) convertView.findViewById(R.id.tv_point);
			holder.tv_workyear=(TextView) convertView.findViewById(R.id.tv_workyear);
			holder.tv_price=(TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_service_type = (TextView) convertView.findViewById(R.id.tv_service_type);
			holder.ratb_serstarts=(RatingBar) convertView.findViewById(R.id.ratb_serstarts);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		RoundBitmapUtil.getInstance().displayImage(doc.getHead(), holder.iv_avatar, mContext);//加载圆形图片
		if("1005".equals(stafftype)){
			holder.tv_name.setText(doc.getDoctorname());
		}else{
			holder.tv_name.setText(doc.nursename);
		}
		// Both department labels start blank and hidden so a recycled row drops the previous
		// doctor's departments. Only entries 0 and 1 are shown, and only when they are non-null
		// and non-empty; later entries are ignored.
		holder.tv_deptname.setText("");
		holder.tv_deptname.setVisibility(View.GONE);
		holder.tv_deptname1.setText("");
		holder.tv_deptname1.setVisibility(View.GONE);
		if(doc.depts!=null){
			for(int i=0;i<doc.depts.size();i++){
				if(i==0&&doc.depts.get(i)!=null&&!"".equals(doc.depts.get(i))){
					holder.tv_deptname.setText(doc.depts.get(i));
					holder.tv_deptname.setVisibility(View.VISIBLE);
				}
				if(i==1&&doc.depts.get(i)!=null&&!"".equals(doc.depts.get(i))){
					holder.tv_deptname1.setText(doc.depts.get(i));
					holder.tv_deptname1.setVisibility(View.VISIBLE);
				}
			}
		}
		if(StringUtil.isNotNull(doc.getWorkyear())){
			// Only the part before the first dot is parsed, so "12.5" becomes 12. ".5" leaves an
			// empty string, the parse fails and 0 is used.
			if(doc.getWorkyear().contains(".")){
				try {
					intwork = Integer.parseInt((doc.getWorkyear().split("\\.")[0]));
				} catch (Exception e) {
					intwork=0;
				}
			}else{
				try {
					intwork = Integer.parseInt(doc.getWorkyear());
				} catch (Exception e) {
					intwork=0;
				}
			}
			// Work years are bucketed: 12 gives 12/5 = 2, then 10, so "从业10年以上"; 50 or more shows
			// "从业50年以上"; anything under 5, negative or unparsable shows "从业5年内".
			int curWorkYear=intwork/5;
			if(curWorkYear>0){//超过5年
				int curWorkYeartwo=curWorkYear*5;
				if(intwork>=curWorkYeartwo){
					if(intwork>=50){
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
		
		if(doc.getBespeak()!=null){
			// bespeak is shown as "已服务N次" and is blank when null.
			holder.tv_service_num.setText("已服务"+doc.getBespeak()+"次");
		}else{
			holder.tv_service_num.setText("");
		}
			
		// getAverage is passed straight to the rating bar, whose own star count and step size
		// decide how it is drawn.
		holder.ratb_serstarts.setRating(doc.getAverage());
		if (doc.getExpertise() != null) {
			// Html.fromHtml removes the markup and concatenation keeps only its plain text; the
			// black span covers the four prefix characters.
			String chaijin = "擅长: " + Html.fromHtml(doc.getExpertise());
			SpannableStringBuilder ssb = new SpannableStringBuilder(chaijin);
			ForegroundColorSpan sBackgroundColoSpan = new ForegroundColorSpan(
					context.getResources().getColor(R.color.black));
			ssb.setSpan(sBackgroundColoSpan, 0, "擅长: ".length(),
			          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_expertise.setText(ssb);
		} else {
			SpannableStringBuilder ssb = new SpannableStringBuilder("擅长: ");
			ForegroundColorSpan sBackgroundColoSpan = new ForegroundColorSpan(
					context.getResources().getColor(R.color.black));
			ssb.setSpan(sBackgroundColoSpan, 0, "擅长: ".length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_expertise.setText(ssb);
		}
		// A price of zero or below hides both the price and the service type. Otherwise the price
		// is shown after ¥, in Java's default string form for its type.
		if(doc.getPrice() <= 0){
			holder.tv_service_type.setVisibility(View.GONE);
			holder.tv_price.setVisibility(View.GONE);
		}else{
			holder.tv_service_type.setVisibility(View.VISIBLE);
			holder.tv_price.setVisibility(View.VISIBLE);
			holder.tv_price.setText("¥"+doc.getPrice());
		}
		// The service type text is set even while it is hidden, so it is already correct if a
		// later bind shows it.
		if(doc.getSpecificationtname() != null){
			holder.tv_service_type.setText(doc.getSpecificationtname());
		}else{
			holder.tv_service_type.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_deptname;
		TextView tv_deptname1;
		ImageView iv_avatar;
		RatingBar ratb_serstarts;
		RatingBar pb_average;
		TextView tv_service_num;
		TextView tv_expertise;
		TextView tv_notbook;
		ImageView doctor_type;//医生类型
		TextView tv_workyear;
		TextView tv_point;
		TextView tv_price;//单价
		TextView tv_service_type;
	}

}
