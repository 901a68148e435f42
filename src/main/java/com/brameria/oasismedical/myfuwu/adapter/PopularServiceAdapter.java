/*
 * Backs a list of popular service entries held as an ArrayList of PopularServiceBean. The
 * constructor goes through setData, which swaps in the list and asks the view to redraw. getView
 * reuses rows through a ViewHolder tag and fills in the image, title, spec, price, purchase count
 * and struck-through original price. It also toggles a package badge and attaches a click listener
 * that opens one of two detail screens, chosen by the item's relationtype. An AddClickListener
 * callback is stored through setAddClickListener.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.activity.ProductDetailWebActivity;
import com.brameria.oasismedical.myfuwu.activity.ServerDetailWebActivity;
import com.brameria.oasismedical.myfuwu.bean.PopularServiceBean;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;

/**
 * 热门服务的适配器
 * 
 */
public class PopularServiceAdapter extends BaseAdapter {
	/**
	 * Must be an Activity by the time rows are clicked, because the click handler casts it to
	 * Activity.
	 */
	private Context mContext;
	private AddClickListener addClickListener;
	private ArrayList<PopularServiceBean> mPopularServiceList;
	private LayoutInflater mInflater;
	public PopularServiceAdapter(Context mContext,ArrayList<PopularServiceBean> mPopularServiceList) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		setData(mPopularServiceList);
	}
	/**
	 * A null list becomes an empty one, so getCount and getItem never read a null list. The given
	 * list is kept by reference, not copied, so later changes to it appear after the next
	 * notifyDataSetChanged.
	 */
	public void setData(ArrayList<PopularServiceBean> mPopularServiceList) { 
		if (mPopularServiceList == null) {
			this.mPopularServiceList = new ArrayList<PopularServiceBean>();
		} else {
			this.mPopularServiceList = mPopularServiceList;
		}
		notifyDataSetChanged(); 
	}
	
	@Override
	public int getCount() {
		return mPopularServiceList.size();
	}
	
	@Override
	public Object getItem(int position) { 
		return mPopularServiceList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Row ids are simply positions, so an id follows the position rather than the item when
		// the data changes.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating against parent with attachToRoot false applies the layout's XML parameters
			// without adding the row to the list itself.
			convertView = mInflater.inflate(R.layout.item_product_list_service, parent, false);
			holder.iv_popularService = (ImageView)convertView.findViewById(R.id.iv_popularService);
			holder.iv_popularService1 = (RelativeLayout)convertView.findViewById(R.id.iv_popularService1);
			holder.iv_taocan = (ImageView)convertView.findViewById(R.id.iv_taocan);
			holder.tv_service_name = (TextView)convertView.findViewById(R.id.tv_service_name);
			holder.tv_service_intro1 = (TextView)convertView.findViewById(R.id.tv_service_intro1);
			holder.tv_service_person = (TextView)convertView.findViewById(R.id.tv_service_person);
			holder.tv_service_price = (TextView)convertView.findViewById(R.id.tv_service_price);
			holder.rl_popularService = (RelativeLayout) convertView.findViewById(R.id.rl_popularService);
			holder.btn_buy = (TextView) convertView.findViewById(R.id.btn_buy);
			holder.tv_youhui = (TextView) convertView.findViewById(R.id.tv_youhui);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PopularServiceBean bean = mPopularServiceList.get(position);


		// Each field is set when non-empty and cleared otherwise, so a recycled row keeps no old
		// text or image.
		if (bean != null) {
			String info = bean.imgurl;
			if (!StringUtil.isNullOrEmpty(info)) { 
				Glide.with(mContext).load(info).into(holder.iv_popularService);
			} else {
				Glide.with(mContext).load((String) null).into(holder.iv_popularService);
			}
			if (!StringUtil.isNullOrEmpty(bean.title)) {
				holder.tv_service_name.setText(bean.title);
			} else {
				holder.tv_service_name.setText("");
			}
			if (!StringUtil.isNullOrEmpty(bean.propertyname)) {
				// The spec name is prefixed with a label, so a propertyname of "500ml" shows as
				// "规格：500ml".
				holder.tv_service_intro1.setText("规格：" + bean.propertyname);
			} else {
				holder.tv_service_intro1.setText("");
			}
			if (!StringUtil.isNullOrEmpty(bean.price)) {
				// A price of "99" is shown as "¥99".
				holder.tv_service_price.setText("¥" + bean.price);
			} else {
				holder.tv_service_price.setText("");
			}
			if (!StringUtil.isNullOrEmpty(bean.purCount)) {
				holder.tv_service_person.setText(bean.purCount);
			} else {
				holder.tv_service_person.setText("");
			}
			// The original price is shown struck through. setFlags replaces all paint flags, which
			// is why anti-aliasing is set again afterwards. The view is hidden when there is no
			// original price.
			if (!StringUtil.isNullOrEmpty(bean.original)) {
				holder.btn_buy.setVisibility(View.VISIBLE) ;
				holder.btn_buy.setText("¥" + bean.original);
				holder.btn_buy.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.btn_buy.getPaint().setAntiAlias(true);
			} else {
				holder.btn_buy.setVisibility(View.GONE);
			}
		}

		// Only producttype "1" shows the iv_taocan badge. Any other value, null included, hides
		// it, which also resets a recycled row.
		if("1".equals(bean.producttype)){
			holder.iv_taocan.setVisibility(View.VISIBLE);
		}else{
			holder.iv_taocan.setVisibility(View.GONE);
		}

		// A fresh listener is attached on every bind and captures this position's bean, so a
		// recycled row always opens the item it currently shows.
		holder.rl_popularService.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A relationtype of "med_homecare_type" opens ServerDetailWebActivity with the id
				// under "homecareid". "prd_product_card" opens ProductDetailWebActivity with the
				// id under "cardid". Any other value makes the click do nothing.
				if("med_homecare_type".equals(bean.relationtype)){
					TurnToActivityUtils.turnToActivty((Activity)mContext, new Intent().putExtra("homecareid", bean.id), ServerDetailWebActivity.class);
				}else if("prd_product_card".equals(bean.relationtype)){
					TurnToActivityUtils.turnToActivty((Activity)mContext, new Intent().putExtra("cardid", bean.id), ProductDetailWebActivity.class);
				}
			}
		});

		return convertView;
	}
	
	/**
	 * Caches the row's child views. It is set as the row view's tag when the row is inflated and
	 * read back when the row is reused.
	 */
	private static class ViewHolder {
		ImageView iv_popularService;
		RelativeLayout iv_popularService1;
		ImageView iv_taocan;
		TextView tv_service_name;
		TextView tv_service_intro1;
		TextView tv_service_person;
		TextView tv_service_price;
		public RelativeLayout rl_popularService;
		TextView btn_buy;
		TextView tv_youhui;
	}
	
	/**
	 * Callback type with one method that receives a PopularServiceBean. An instance is supplied
	 * through setAddClickListener.
	 */
	public interface AddClickListener{
		public void OnAddClickListener(PopularServiceBean servicebean);
	}
	public void setAddClickListener(AddClickListener addClickListener) {
		this.addClickListener = addClickListener; 
	}
}
