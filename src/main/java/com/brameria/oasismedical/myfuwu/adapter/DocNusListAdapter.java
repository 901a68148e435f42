/*
 * Fills each row of a doctor and nurse list from a YiShengItemBean: photo, name, a work-years
 * band, an id line, an average rating, department text, expertise and one action button. getView
 * reuses the ViewHolder kept in a recycled row's tag, so each branch that styles the shared views
 * must set them again for the current bean. The isYuYue flag, fixed at construction, decides
 * whether the button books or toggles a follow. Clicks go to the GuanZhuListener given through
 * setGuanZhuListener; with none set, a click does nothing.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;

public class DocNusListAdapter extends ArrayListAdapter<YiShengItemBean> {

	Activity context;

	public GuanZhuListener guanZhuListener;
	int type;
	public String preordertype;
	/**
	 * Chosen once per adapter; it sets the button's mode for every row and is also handed to the
	 * listener on each click.
	 */
	boolean isYuYue;

	public DocNusListAdapter(Activity context, int type, String preordertype, boolean isYuYue) {
		super(context);
		this.context = context;
		this.type = type;
		this.preordertype = preordertype;
		this.isYuYue = isYuYue;
	}

	/**
	 * Holds the views found when a row is first inflated, so recycled rows skip the findViewById
	 * lookups.
	 */
	public static class ViewHolder {
		private ImageView img_header;
		private TextView tv_yishengName;
		private TextView rating_bar;
		private TextView tv_bianhao;
		private TextView tv_otherNum;
		private RatingBar rb_average;
		private TextView tv_zhicheng;
		private TextView tv_zhuanke;
		private TextView tv_yishengjieshao;
		private Button tv_guanzhu;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_huli, null);
			holder.img_header = (ImageView) convertView
					.findViewById(R.id.img_yishengHeader);
			holder.tv_yishengName = (TextView) convertView
					.findViewById(R.id.tv_yishengName);
			holder.tv_zhicheng = (TextView) convertView.findViewById(R.id.tv_zhicheng);
			holder.tv_guanzhu = (Button) convertView
					.findViewById(R.id.tv_guanzhu);
			holder.tv_zhuanke = ((TextView) convertView
					.findViewById(R.id.tv_zhuanke));
			holder.tv_yishengjieshao = ((TextView) convertView
					.findViewById(R.id.tv_yishengjieshao));
			holder.tv_otherNum = (TextView) convertView
					.findViewById(R.id.tv_otherNum);
			holder.rb_average = (RatingBar) convertView
					.findViewById(R.id.rb_average);
			holder.tv_bianhao = (TextView) convertView
					.findViewById(R.id.tv_bianhao);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		final YiShengItemBean bean = getItem(position);
		if (bean == null)
			return convertView;
		RoundBitmapUtil.getInstance().displayImage(bean.head + "",
				holder.img_header, mContext);
		holder.tv_yishengName.setText(bean.name);
		
		// A workyear that fails to parse counts as 0 and shows the under-5-years text. When
		// workyear is empty, tv_zhicheng is cleared.
		if(StringUtil.isNotNull(bean.workyear)){
			int year=0;
			try {
				year = Integer.parseInt(bean.workyear);
			} catch (Exception e) {
			}
			// 从业年限按5年一档显示
			int everyWorkYear = year/5;
			if(everyWorkYear>0){
				// Rounds down to a multiple of 5. For example, 17 gives 3 bands and 15, so the
				// text reads 从业15年以上. A value of 50 or more is capped at one fixed text.
				int substYear = everyWorkYear*5;
				if(year>=substYear){
					if(year>=50){
						holder.tv_zhicheng.setText("从业50年以上");
					}else{
						holder.tv_zhicheng.setText("从业"+substYear+"年以上");
					}
				}
			}else{
				holder.tv_zhicheng.setText("从业5年内");
			}
		}else{
			holder.tv_zhicheng.setText("");
		}

		
		holder.tv_bianhao.setText("泓护" + bean.oasisid);

		// The value is turned into text before parsing, so anything that is not a number makes
		// parseFloat throw and the row cannot be built.
		float average = Float.parseFloat(bean.average + "");

		holder.rb_average.setRating(average);
		// Department and professional name are joined by a space. The trim on the next line
		// removes the leading space left when the department is empty, e.g. "" and "主任" give "主任".
		String zhuanke = (StringUtil.isNullOrEmpty(bean.deptname) ? ""
				: bean.deptname.trim())
				+ (StringUtil.isNullOrEmpty(bean.prefessionalname) ? ""
						: (" " + bean.prefessionalname.trim()));
		zhuanke = zhuanke.trim();

		holder.tv_zhuanke.setText(zhuanke);

		// fromHtml reads the markup, but joining the Spanned to a String keeps only its plain
		// text, so no HTML styling reaches the row.
		Spanned spanned = Html.fromHtml(bean.expertise);
		// Length 3 covers exactly the prefix 擅长:, so only the label gets the black span.
		setColorText(Color.rgb(0, 0, 0), 3, holder.tv_yishengjieshao, "擅长:"
				+ spanned);

		// A new listener is set on each bind so a recycled button reports the bean at its current
		// position. The second argument is "0" when customerid is empty and "1" otherwise.
		holder.tv_guanzhu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (guanZhuListener != null) {
					guanZhuListener.guanZhu(
							bean,
							StringUtil.isNullOrEmpty(bean.customerid) ? "0"
									: "1", isYuYue);
				}
			}
		});

		// 医生 和护士 共用一个 item 因此suid 用 StringUtil.isNullOrEmpty(bean.customerid)暂时来判断 是否关注过
		// 该护士和医生

		if (isYuYue) {
			// bookstatus must be non-null here. "0" hides the button with INVISIBLE, which keeps
			// its space in the row.
			if(bean.bookstatus.equals("0")){
				holder.tv_guanzhu.setVisibility(View.INVISIBLE);
			}else {
				holder.tv_guanzhu.setVisibility(View.VISIBLE);
			}
			holder.tv_guanzhu.setBackgroundResource(R.drawable.bg_conner_orgs);
			holder.tv_guanzhu.setTextColor(mContext.getResources().getColor(
					R.color.white));
			holder.tv_guanzhu.setText(R.string.yuyue);
		} else {
			// An empty customerid is read as not yet followed. Each branch sets background, color
			// and text, so a recycled button drops the previous row's look.
			if (StringUtil.isNullOrEmpty(bean.customerid)) {
				holder.tv_guanzhu
						.setBackgroundResource(R.drawable.bg_corner_transorgt);
				holder.tv_guanzhu.setTextColor(mContext.getResources().getColor(
						R.color.Orange_guanzhu));
				holder.tv_guanzhu.setText(R.string.guanzhu);
			} else {
				holder.tv_guanzhu
						.setBackgroundResource(R.drawable.bg_corner_whitegray);
				holder.tv_guanzhu.setTextColor(mContext.getResources().getColor(
						R.color.text_gary));
				holder.tv_guanzhu.setText(R.string.yiguanzhu);
			}
		}

		return convertView;
	}

	/**
	 * Colors only the first length characters of str; str must be at least that long or setSpan
	 * throws.
	 */
	private void setColorText(int color, int length, TextView tv, String str) {
		SpannableStringBuilder style = new SpannableStringBuilder(str);
		style.setSpan(new ForegroundColorSpan(color), 0, length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(style);

	};

	/**
	 * Carries the adapter's isYuYue so one listener can tell a booking click from a follow click.
	 */
	public interface GuanZhuListener {
		// suid: 未关注为"0"，已关注为"1"
		public void guanZhu(
				YiShengItemBean yiShengItemBean,
				String suid, boolean isYuYue);
	}

	public GuanZhuListener getGuanZhuListener() {
		return guanZhuListener;
	}

	public void setGuanZhuListener(GuanZhuListener guanZhuListener) {
		this.guanZhuListener = guanZhuListener;
	}

}
