/*
 * Binds a list of HuLiFuWuBean items to grid cells inflated from item_shopmall_gridview, one cell
 * per list entry. getView reuses a recycled cell when the grid passes one in, taking its child
 * views from the ViewHolder stored as the cell's tag instead of looking them up again. It then
 * fills the image, title, description, both prices and the purchase count from the bean at that
 * position. setList only swaps the list reference, so notifyDataSetChanged is needed afterwards
 * for the grid to redraw.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.HuLiFuWuBean;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

	// 填充数据的list
	private List<HuLiFuWuBean> list;
	// 用来导入布局
	private LayoutInflater layoutInflater;
	// 上下文
	private Context mContext;

	/**
	 * Sets no list, context or inflater; getView relies on all three, and only the two-argument
	 * constructor provides them.
	 */
	public MyGridViewAdapter() {
		super();
	}

	public MyGridViewAdapter(Context context, List<HuLiFuWuBean> list) {
		super();
		this.list = list;
		this.mContext = context;
		// The inflater is created once from the context and reused for every cell getView
		// inflates.
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * 重写getCount
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * 重写getItem
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * 重写getItemId
	 */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the item when the
		// list changes.
		return position;
	}

	public void setList(List<HuLiFuWuBean> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflating with attachToRoot false applies the grid's layout params while leaving
			// attachment to the grid itself.
			convertView = layoutInflater.inflate(
					R.layout.item_shopmall_gridview, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HuLiFuWuBean huLiFuWuBean = list.get(position);
		Glide.with(mContext).load(huLiFuWuBean.imgurl).into(viewHolder.iv_shopmall_item);
		viewHolder.tv_shopmallitem_title.setText(huLiFuWuBean.title);
		viewHolder.tv_shopmallitem_discrip
				.setText(huLiFuWuBean.propertyname);//订购服务

		viewHolder.tv_shopmallitem_moneyorigin.setText("¥" + huLiFuWuBean.original);// 中划线服务价格
		// setFlags replaces every paint flag, so anti-aliasing is combined with strike-through
		// here to keep the text smooth.
		viewHolder.tv_shopmallitem_moneyorigin.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG
						| Paint.ANTI_ALIAS_FLAG);

		viewHolder.tv_shopmallitem_money.setText("¥" + huLiFuWuBean.price);// 现价格
		// The count is wrapped in a fixed phrase, e.g. purCount 35 shows 已有35人购买.
		viewHolder.tv_shopmallitem_buysum.setText("已有" + huLiFuWuBean.purCount
				+ "人购买");

		return convertView;
	}

	/**
	 * ViewHolder
	 *
	 */
	class ViewHolder {
		/** 每一款商品的价格 */
		private TextView tv_shopmallitem_money;
		/** 每一款商品中划线的价格 */
		private TextView tv_shopmallitem_moneyorigin;
		/** 每一款商品的被购买数量 */
		private TextView tv_shopmallitem_buysum;
		/** 每一款商品的标题 */
		private TextView tv_shopmallitem_title;
		/** 每一款商品的描述 */
		private TextView tv_shopmallitem_discrip;
		/** 每一款商品的图片 */
		private ImageView iv_shopmall_item;

		/**
		 * 构造
		 * 
		 * @param itemView
		 */
		public ViewHolder(View itemView) {
			// These lookups run once per inflated cell; recycled cells reuse the stored
			// references.
			tv_shopmallitem_money = (TextView) itemView
					.findViewById(R.id.tv_shopmallitem_money);
			tv_shopmallitem_moneyorigin = (TextView) itemView
					.findViewById(R.id.tv_shopmallitem_moneyorigin);
			tv_shopmallitem_buysum = (TextView) itemView
					.findViewById(R.id.tv_shopmallitem_buysum);
			tv_shopmallitem_title = (TextView) itemView
					.findViewById(R.id.tv_shopmallitem_title);
			tv_shopmallitem_discrip = (TextView) itemView
					.findViewById(R.id.tv_shopmallitem_discrip);
			iv_shopmall_item = (ImageView) itemView
					.findViewById(R.id.iv_shopmall_item);
		}

	}

}
