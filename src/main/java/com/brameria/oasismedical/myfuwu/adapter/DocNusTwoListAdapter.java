/*
 * Builds rows for a bookable doctor list: photo, name, a title looked up from a code, a star
 * rating, department text, expertise, a count, a fee and a booking button. getView inflates a row
 * only when none is recycled and fetches each child view through ViewHolder.get on every bind.
 * Visibility is set both ways for the fee and the button, so a recycled row doesn't keep them
 * hidden. A booking click opens the booking screen when user info exists and the detail screen
 * otherwise.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.brameria.oasismedical.viewholder.ViewHolder;

public class DocNusTwoListAdapter extends ArrayListAdapter<YiShengItemBean> {

	Activity context;

	public GuanZhuListener guanZhuListener;
	int type;
	public String preordertype;

	public DocNusTwoListAdapter(Activity context, int type, String preordertype) {
		super(context);
		this.context = context;
		this.type = type;
		this.preordertype = preordertype;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_yishengzhenliao, null);
		}
		ImageView img_header = ViewHolder.get(convertView,
				R.id.img_yishengHeader);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_yishengName);
		TextView tv_zhicheng = ViewHolder.get(convertView, R.id.tv_zhicheng);
		TextView yisheng_zhenfei = ViewHolder.get(convertView,
				R.id.yisheng_zhenfei);
		Button tv_yuyue = ViewHolder.get(convertView, R.id.tv_yuyue);
		TextView rating_bar = ViewHolder.get(convertView, R.id.rating_bar);
		TextView tv_zhuanke = ViewHolder.get(convertView, R.id.tv_zhuanke);
		TextView tv_yishengjieshao = ViewHolder.get(convertView,
				R.id.tv_yishengjieshao);
		TextView tv_otherNum = ViewHolder.get(convertView, R.id.tv_otherNum);

		final YiShengItemBean bean = getItem(position);
		if (bean == null)
			return convertView;
		// The average is shown as text with a 星 suffix rather than on a rating bar.
		rating_bar.setText(bean.average + "星");
		RoundBitmapUtil.getInstance().displayImage(bean.head + "", img_header,
				mContext);
		tv_name.setText(bean.name);
		tv_zhicheng.setText(DictionaryUtils.getValuesByCode(bean.prof));

		// Nothing is trimmed here, so an empty department leaves a leading space, e.g. " 主任".
		StringBuilder sb = new StringBuilder();
		sb.append(StringUtil.isNullOrEmpty(bean.deptname) ? "" : bean.deptname);
		sb.append(StringUtil.isNullOrEmpty(bean.prefessionalname) ? ""
				: " " + bean.prefessionalname);

		tv_zhuanke.setText(sb.toString());
		// expertise is appended as is, without HTML parsing. The 3-character span covers only the
		// 擅长: prefix.
		setColorText(Color.rgb(0, 0, 0), 3, tv_yishengjieshao, "擅长:"
				+ bean.expertise);
		tv_otherNum.setText(bean.bespeak);
		// Any price other than exactly "0.00" is shown as whole yuan by cutting at the first dot,
		// e.g. "120.50" gives 120元; a price without a dot, e.g. "120", is shown whole.
		if (bean.bookprice.equals("0.00")) {
			// The fee view is hidden here and made visible again in the other branch, so a
			// recycled row shows it when needed.
			yisheng_zhenfei.setVisibility(View.INVISIBLE);
		} else {
			yisheng_zhenfei.setVisibility(View.VISIBLE);
			int dotIndex = bean.bookprice.indexOf(".");
			yisheng_zhenfei.setText("诊费:"
					+ (dotIndex < 0 ? bean.bookprice : bean.bookprice.substring(0,
							dotIndex)) + "元");
		}

		// bookstatus must be non-null. "0" hides the booking button but keeps its space.
		if (bean.bookstatus.equals("0")) {
			tv_yuyue.setVisibility(View.INVISIBLE);
		} else {
			tv_yuyue.setVisibility(View.VISIBLE);
		}
		// The listener is replaced on each bind so it uses the bean at the row's current position.
		tv_yuyue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bean != null) {
					// With user info present, the bean and the code "1106" go to the booking
					// screen. Without it, only doctorid goes to the detail screen, with true as
					// the flag.
					if (SoftApplication.softApplication.getUserInfo() != null) {
						TurnToActivityUtils.turnToYuYueActivty(
								DocNusTwoListAdapter.this.context, bean, "1106");
					} else {
						TurnToActivityUtils.DoctorOrNurseDetailActivity(
								DocNusTwoListAdapter.this.context, bean.doctorid,
								true);
					}
				}
			}
		});

		return convertView;
	}

	private void setColorText(int color, int length, TextView tv, String str) {
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(color), 0, length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(style);

	};

	/**
	 * Unlike the callback in DocNusListAdapter, this one takes no booking flag.
	 */
	public interface GuanZhuListener {
		public void guanZhu(
				YiShengItemBean yiShengItemBean,
				String suid);
	}

	public GuanZhuListener getGuanZhuListener() {
		return guanZhuListener;
	}

	public void setGuanZhuListener(GuanZhuListener guanZhuListener) {
		this.guanZhuListener = guanZhuListener;
	}

}
