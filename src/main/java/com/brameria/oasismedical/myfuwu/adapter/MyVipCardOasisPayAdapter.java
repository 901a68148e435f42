/*
 * Lists member cards as payment options for an amount set through setPayMoney, letting the user
 * pick a card whose balance covers that amount. A tap on a qualifying row clears flag on every
 * card in mList, sets it on the tapped one and calls notifyDataSetChanged. The rebind then
 * highlights each flagged row and reports its card number to the IvipCard listener. The listener
 * is called from getView whenever a flagged row is bound, so it fires again on each redraw and
 * must be set before a flagged card is shown.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myhonghua.bean.MyCardsBean;

public class MyVipCardOasisPayAdapter extends ArrayListAdapter<MyCardsBean> {
	private Activity context;
	/**
	 * Amount the chosen card must cover; it stays 0 until setPayMoney is called, so until then any
	 * card with a non-negative balance qualifies.
	 */
	private double money;
	private IvipCard ivipCard;
	
	public void setIvipCard(IvipCard listener){
		this.ivipCard = listener;
	}

	public MyVipCardOasisPayAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		final MyCardsBean bean = getItem(position);
		if (null == convertView) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_vipcard_list_oasis_pay, null);
			holder = new ViewHolder();

			holder.tv_banlance = (TextView) view
					.findViewById(R.id.tv_banlance);
			holder.tv_homecare_name = (TextView) view
					.findViewById(R.id.tv_homecare_name);
			holder.tv_time = (TextView) view
					.findViewById(R.id.tv_time);
			holder.ll_main = (LinearLayout) view
					.findViewById(R.id.ll_main);
			holder.iv_check = (ImageView) view
					.findViewById(R.id.iv_check);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		// A new listener is attached on every bind so it captures the current position and bean,
		// which matters when rows are recycled.
		holder.ll_main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: with money 200, tapping a card whose balance is 150 leaves the
				// selection as it was, while tapping one with 250 makes it the only flagged card.
				if(bean.getBalance() >= money){
					for (int i = 0; i < mList.size(); i++) {
						MyCardsBean bean = mList.get(i);
						bean.flag = false;
					}
					mList.get(position).flag = true;
					notifyDataSetChanged();
				}
			}
		});

		if (bean.flag) {
			holder.tv_banlance.setTextColor(context.getResources().getColor(R.color.colorline));
			holder.tv_time.setTextColor(context.getResources().getColor(R.color.colorline));
			holder.tv_homecare_name.setTextColor(context.getResources().getColor(R.color.colorline));
			holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.vip_pay_back));
			holder.iv_check.setVisibility(View.VISIBLE);
			// Reporting during binding rather than in the click means the listener also hears
			// about a card that was already flagged before any tap.
			ivipCard.vipcardNo(bean.getCardno());
		} else {
			holder.tv_banlance.setTextColor(context.getResources().getColor(R.color.black));
			holder.tv_time.setTextColor(context.getResources().getColor(R.color.second_level_text));
			holder.tv_homecare_name.setTextColor(context.getResources().getColor(R.color.maingray));
			holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.iv_check.setVisibility(View.GONE);
		}

		holder.tv_banlance.setText("¥"+bean.getBalance());
		// Keeps the first ten characters of each date string, so each must have at least ten, and
		// joins the two with 至.
		holder.tv_time.setText(bean.getActiveddate().substring(0, 10)+"至"+bean.getExpireddate().substring(0, 10));
		holder.tv_homecare_name.setText(bean.getCardname());
		
		return view;
	}
	
	/**
	 * Read at click time, so a new amount applies to the next tap without a redraw.
	 */
	public void setPayMoney(double price){
		this.money = price;
	}

	class ViewHolder {
		private TextView tv_banlance;
		private TextView tv_time;
		private TextView tv_homecare_name;
		private LinearLayout ll_main;
		private ImageView iv_check;
	}
	
	public interface IvipCard{
		void vipcardNo(String cardNo);
	}
}
