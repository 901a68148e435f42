/*
 * Binds each DocOrNurseInfoBean to a doctor row: round avatar, name, department, a title looked up
 * from the prof code, an expertise line with a black 擅长 prefix, and a not-bookable marker. The
 * holder is built once for each inflated row and reused when the row is recycled. setColorText
 * colours the prefix, and isBook decides whether the marker shows.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.util.DictionaryUtils;

public class MyDocListAdapter extends ArrayListAdapter<DocOrNurseInfoBean> {
	private Activity context;

	public MyDocListAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DocOrNurseInfoBean doc = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_doctorlist, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_deptname = (TextView) convertView.findViewById(R.id.tv_deptname);
			holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.tv_expertise = (TextView) convertView.findViewById(R.id.tv_expertise);
			holder.tv_notbook = (TextView) convertView.findViewById(R.id.tv_notbook);
			holder.tv_prof = (TextView) convertView.findViewById(R.id.tv_prof);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		RoundBitmapUtil.getInstance().displayImage(doc.head, holder.iv_avatar, context);
		holder.tv_name.setText(doc.name);
		holder.tv_deptname.setText(doc.deptname);
		// prof is a code that DictionaryUtils.getValuesByCode turns into display text; a null code
		// shows blank.
		holder.tv_prof.setText(doc.prof == null ? "" : DictionaryUtils.getValuesByCode(doc.prof));
		String expertise = "擅长: " + (doc.expertise == null ? "" : doc.expertise);
		// The span covers the four characters of "擅长: " (two characters, a colon and a space). A
		// null expertise leaves only the prefix.
		setColorText(context.getResources().getColor(R.color.black), "擅长: ".length(), holder.tv_expertise, expertise);
		// The marker is hidden only when bookstatus equals "1"; a null status or any other value
		// shows it.
		holder.tv_notbook.setVisibility(doc.bookstatus != null && isBook(doc.bookstatus) ? View.GONE : View.VISIBLE);
		return convertView;
	}
	/**
	 * getView looks up only six of these fields; the rest stay null in this adapter.
	 */
	class ViewHolder {
		TextView tv_name;
		TextView tv_deptname;
		ImageView iv_avatar;
		RatingBar pb_average;
		TextView tv_service_num;
		TextView tv_expertise;
		TextView tv_notbook;
		TextView tv_workyear;
		TextView tv_point;
		TextView tv_prof;
	}

	private boolean isBook(String lv) {
		return lv.equals("1");
	}

	/**
	 * Colours characters [0, list_length) of con. list_length must not be larger than the length
	 * of con, or setSpan throws. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of
	 * the span uncoloured.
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
