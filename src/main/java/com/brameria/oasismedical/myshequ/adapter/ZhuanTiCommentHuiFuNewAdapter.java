/*
 * Renders each reply as a single TextView holding one styled line built from spans: the name, an
 * image badge when the reply's username matches that of the item passed to the constructor, a
 * colon, the content and a formatted time. A separate helper styles each part by wrapping the
 * string in a SpannableString and setting a color span and an absolute size span over its full
 * length. getView then appends the parts in order to a SpannableStringBuilder and sets the result
 * as the view's text.
 */
package com.brameria.oasismedical.myshequ.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.DensityUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiCommentItemBean;

/**
 * 主题--回复
 * 
 */
public class ZhuanTiCommentHuiFuNewAdapter extends
		ArrayListAdapter<ZhuanTiCommentItemBean> {

	/**
	 * Item whose username decides which replies get the badge. It must be non-null with a non-null
	 * username, because getView calls equals on that username.
	 */
	private ZhuanTiCommentItemBean mBean;

	public ZhuanTiCommentHuiFuNewAdapter(Activity context,
			ZhuanTiCommentItemBean bean) {
		super(context);
		mBean = bean;
	}

	/**
	 * 回复等相关
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_huifu;
		// The cast holds because getView in this adapter only ever returns TextViews, so any
		// recycled view is one of them.
		if (convertView != null) {
			tv_huifu = (TextView) convertView;
		} else {
			tv_huifu = new TextView(mContext);
		}
		// Top padding is reapplied on every bind, and the value is in pixels.
		tv_huifu.setPadding(0, 32, 0, 0);
		ZhuanTiCommentItemBean bean = getItem(position);
		// 用户名称 [楼主] :  回复内容    时间
		String content = "";
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		// String concatenation turns a null username into the text "null" instead of failing;
		// content and time are handled the same way below.
		SpannableString spannableString_name = setNickName("" + bean.username);
		builder.append(spannableString_name);
		SpannableString shuliang = new SpannableString("  ");
		builder.append(shuliang);
		// Example: with a constructor item username "Li", a reply by "Li" gives "Li  [badge]  :
		// text    time", while a reply by "Wu" gives "Wu  :  text    time".
		if (mBean.username.equals(bean.username)) {
			SpannableString spannableString_loucheng = setImgLouZhu();
			builder.append(spannableString_loucheng);
			builder.append(shuliang);
		}
		SpannableString spannableString_zhaiyao = new SpannableString(":  ");
		builder.append(spannableString_zhaiyao);
		SpannableString spannableString_content = setContent("" + bean.content);
		builder.append(spannableString_content);
		SpannableString spannableString_time = setTime("" + bean.createtime);
		SpannableString shuliang2 = new SpannableString("    ");
		builder.append(shuliang2);
		builder.append(spannableString_time);
		tv_huifu.setText(builder);
		return tv_huifu;
	}

	/**
	 * 设置昵称样式
	 * 
	 * @param pNickName
	 */
	private SpannableString setNickName(String pNickName) {
		SpannableString spannableString_value = new SpannableString(pNickName);
		// Blue text at a size from DensityUtil.dip2px with 14; EXCLUSIVE_EXCLUSIVE stops text
		// appended after this part from taking on its style.
		spannableString_value.setSpan(new ForegroundColorSpan(Color.rgb(45,
				168, 225)), 0, spannableString_value.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString_value.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(
				mContext, 14)), 0, spannableString_value.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString_value;
	}

	/**
	 * 设置楼主样式
	 */
	private SpannableString setImgLouZhu() {
		// The six placeholder characters exist only to carry the image span, which covers indexes
		// 0 to 6 (the whole string), so the drawable is drawn in place of the letters.
		SpannableString spannableString_value = new SpannableString("louzhu");
		ImageSpan span = new ImageSpan(mContext, R.drawable.zhuanti_huifu_louzhu);
		spannableString_value.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString_value;
	}

	/**
	 * 设置回复内容样式
	 * 
	 * @param pContent
	 */
	private SpannableString setContent(String pContent) {
		SpannableString spannableString_value = new SpannableString(pContent);
		// Mid-gray text at a size from DensityUtil.dip2px with 13.
		spannableString_value.setSpan(new ForegroundColorSpan(Color.rgb(100,
				100, 100)), 0, spannableString_value.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString_value.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(
				mContext, 13)), 0, spannableString_value.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString_value;
	}

	/**
	 * 设置时间样式
	 * 
	 * @param pTime
	 */
	private SpannableString setTime(String pTime) {
		// The string returned here must be non-null, because its length bounds both spans.
		String temp = DateUtil.getHM_D_MD(pTime);
		SpannableString spannableString_value = new SpannableString(temp);
		// Light-gray text at a size from DensityUtil.dip2px with 11, the smallest of the three
		// styled parts.
		spannableString_value.setSpan(new ForegroundColorSpan(Color.rgb(161,
				161, 161)), 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString_value.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(
				mContext, 11)), 0, temp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString_value;
	}

}
