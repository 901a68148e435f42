/*
 * Binds YiShengItemBean rows to the item_huli layout. getView reuses row views through ViewHolder
 * tags and fills in the name, the prof value looked up through DictionaryUtils, department and
 * specialty, rating, bespeak count and a colored expertise line. It then sets up a single button
 * in one of two modes: booking when isYuYue is set, otherwise follow state, chosen by whether
 * customerid is empty. Button clicks go to the optional GuanZhuListener.
 */
package com.brameria.oasismedical.qiyeshequ.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

/**
 * 医生栏目 适配器
 * */
public class QYSQAdapter extends ArrayListAdapter<YiShengItemBean> {
	Activity context;
	int type;
	boolean isYuYue;
	/**
	 * Public so callers can read the preorder type passed to the constructor.
	 */
	public String preordertype;

	public QYSQAdapter(Activity c, int type, String preordertype,
			boolean isYuYue) {
		super(c);
		context = c;
		this.type = type;
		this.preordertype = preordertype;
		this.isYuYue = isYuYue;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views are cached in a ViewHolder stored as the tag; recycled rows reuse that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_huli, null);
			holder.img_header = (ImageView) convertView
					.findViewById(R.id.img_yishengHeader);
			holder.tv_yishengName = (TextView) convertView
					.findViewById(R.id.tv_yishengName);
			holder.tv_zhicheng = (TextView) convertView
					.findViewById(R.id.tv_zhicheng);
			holder.tv_guanzhu = (Button) convertView
					.findViewById(R.id.tv_guanzhu);
			holder.rating_bar = (TextView) convertView
					.findViewById(R.id.rating_bar);
			holder.tv_zhuanke = (TextView) convertView
					.findViewById(R.id.tv_zhuanke);
			holder.tv_yishengjieshao = (TextView) convertView
					.findViewById(R.id.tv_yishengjieshao);
			holder.tv_otherNum = (TextView) convertView
					.findViewById(R.id.tv_otherNum);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final YiShengItemBean bean = getItem(position);
		// A null item leaves the row as it is, without rebinding its views.
		if (bean == null) {
			return convertView;
		}
		holder.rating_bar.setText(bean.average + "星");
		RoundBitmapUtil.getInstance().displayImage(bean.head + "",
				holder.img_header, mContext);
		holder.tv_yishengName.setText(bean.name);
		holder.tv_zhicheng.setText(DictionaryUtils
				.getValuesByCode(bean.prof));
		// Example: deptname " 内科" and prefessionalname "心血管" give "内科 心血管"; with an empty deptname
		// the leading space is trimmed away, leaving "心血管".
		String deptname = StringUtil.isNullOrEmpty(bean.deptname) ? ""
				: bean.deptname.trim();
		String prefessionalname = StringUtil
				.isNullOrEmpty(bean.prefessionalname) ? "" : (" "
				+ bean.prefessionalname.trim());
		String info = (deptname + prefessionalname).trim();
		holder.tv_zhuanke.setText(info);
		holder.tv_otherNum.setText(" / " + "服务人数" + bean.bespeak);
		// Colors the first three characters, the "擅长:" prefix, black; a null expertise is shown as
		// "擅长:null".
		setColorText(Color.rgb(0, 0, 0), 3, holder.tv_yishengjieshao, "擅长:"
				+ bean.expertise);

		// A new listener is set on every bind so a recycled button reports this row's bean. The
		// second argument is "1" when customerid is non-empty and "0" otherwise.
		holder.tv_guanzhu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (guanZhuListener != null) {
					guanZhuListener.guanZhu(bean,
							StringUtil.isNullOrEmpty(bean.customerid) ? "0"
									: "1", isYuYue);
					return;
				}
			}
		});

		// Booking mode always sets the same background, white text and yuyue label; only the
		// button's visibility depends on bookstatus.
		if (isYuYue) {
			// A null bookstatus shows the button; "0" hides the button but keeps
			// its space in the layout.
			if ("0".equals(bean.bookstatus)) {
				holder.tv_guanzhu.setVisibility(View.INVISIBLE);
			} else {
				holder.tv_guanzhu.setVisibility(View.VISIBLE);
			}

			holder.tv_guanzhu
					.setBackgroundResource(R.drawable.bg_conner_orgs);
			holder.tv_guanzhu.setTextColor(mContext.getResources().getColor(
					R.color.white));
			holder.tv_guanzhu.setText(R.string.yuyue);
		} else {
			// An empty or null customerid selects the not-followed look.
			if (StringUtil.isNullOrEmpty(bean.customerid)) {
				holder.tv_guanzhu
						.setBackgroundResource(R.drawable.bg_corner_transorgt);
				holder.tv_guanzhu.setTextColor(mContext.getResources()
						.getColor(R.color.Orange_guanzhu));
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
	 * Colors characters 0 through length-1; length must not exceed the text length, or setSpan
	 * throws.
	 */
	private void setColorText(int color, int length, TextView tv,
			String textsource) {
		SpannableStringBuilder builder = new SpannableStringBuilder(textsource);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
		builder.setSpan(colorSpan, 0, length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(builder);
	}

	public static class ViewHolder {
		private ImageView img_header; // 头像
		private TextView tv_yishengName; // 医生姓名
		private TextView tv_zhicheng; // 职称
		private Button tv_guanzhu; // 关注
		private TextView rating_bar; // 评分
		private TextView tv_zhuanke; // 专科
		private TextView tv_yishengjieshao; // 医生介绍
		private TextView tv_otherNum;
	}

	/**
	 * Receives the clicked bean, "1" or "0" for its followed state, and the adapter's isYuYue
	 * flag.
	 */
	public interface GuanZhuListener {
		void guanZhu(YiShengItemBean bean, String guanzhu, boolean isHaveYuYue);
	}

	public GuanZhuListener guanZhuListener;

	public GuanZhuListener getGuanZhuListener() {
		return guanZhuListener;
	}

	public void setGuanZhuListener(GuanZhuListener guanZhuListener) {
		this.guanZhuListener = guanZhuListener;
	}

}
