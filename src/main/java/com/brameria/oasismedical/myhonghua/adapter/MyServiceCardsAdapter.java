/*
 * Binds each service-card record to a list row and picks the status text, the bottom button's
 * label and the button's click target from two codes: the record's flg and the fragmentid passed
 * to the constructor. getView inflates item_my_service_cards only when no recycled row is offered,
 * keeps the looked-up views in a ViewHolder stored as the row's tag, and fills in name, spec and
 * validity before it branches on flg and fragmentid. A button click builds an Intent from the
 * record and hands it to TurnToActivityUtils, which opens OasisMedicalPayActivity,
 * NurseStayActivity or NurseDetailActivity depending on the branch. If flg is not "0" or "1", or
 * fragmentid is not "0", "1" or "2", no branch runs, so the status text and bottom bar are not set
 * on that pass.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.NurseStayActivity;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myhonghua.activity.NurseDetailActivity;
import com.brameria.oasismedical.myhonghua.bean.MyServicecardBean;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * @ClassName:MyServiceCardsAdapter
 * @PackageName: com.brameria.oasismedical.myhonghua.adapter
 */
public class MyServiceCardsAdapter extends ArrayListAdapter<MyServicecardBean> {

	/**
	 * Compared only against "0", "1" and "2" in getView; the constructor always overwrites the "0"
	 * default, so a null argument matches no branch.
	 */
	private String fragmentid = "0";
	/**
	 * Used only to inflate rows; the click handlers use the inherited mContext.
	 */
	private Activity context;

	public MyServiceCardsAdapter(Activity context_, String fragmentid) {
		super(context_);
		this.context = context_;
		this.fragmentid = fragmentid;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are looked up once per new row, and the holder stored as the tag lets later calls
		// for the same row skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_my_service_cards, null);
			viewHolder.tv_service_name = (TextView) convertView
					.findViewById(R.id.tv_service_name);
			viewHolder.tv_service_type = (TextView) convertView
					.findViewById(R.id.tv_service_type);
			viewHolder.tv_guige = (TextView) convertView
					.findViewById(R.id.tv_guige);
			viewHolder.tv_youxiaoqixian = (TextView) convertView
					.findViewById(R.id.tv_youxiaoqixian);
			viewHolder.rl_bottom = (RelativeLayout) convertView
					.findViewById(R.id.rl_bottom);
			viewHolder.bt_order = (TextView) convertView
					.findViewById(R.id.bt_order);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final MyServicecardBean servicecardBean = getItem(position);

		// Null or empty fields are written as "" rather than skipped, so a recycled row never
		// keeps the previous record's text.
		if (!StringUtil.isNullOrEmpty(servicecardBean.title)) {

			viewHolder.tv_service_name.setText(servicecardBean.title);
		} else {
			viewHolder.tv_service_name.setText("");
		}
		if (!StringUtil.isNullOrEmpty(servicecardBean.propertyname)) {

			viewHolder.tv_guige.setText(servicecardBean.propertyname);
		} else {
			viewHolder.tv_guige.setText("");
		}
		// Each time string must have at least 10 characters; only the first 10 of each are kept
		// and joined by "至", so a date followed by a time of day shows as just the two dates.
		if (!StringUtil.isNullOrEmpty(servicecardBean.starttime)
				&& !StringUtil.isNullOrEmpty(servicecardBean.endtime)) {

			viewHolder.tv_youxiaoqixian.setText(servicecardBean.starttime
					.substring(0, 10)
					+ "至"
					+ servicecardBean.endtime.substring(0, 10));
		} else {
			viewHolder.tv_youxiaoqixian.setText("");

		}

		// statusname is shown for flg "0" in fragments "0" and "2"; fragment "1" shows statusStr
		// instead.
		String statusname = servicecardBean.statusname;
		// Text only: the bottom bar is hidden, so no button label or listener is set.
		if ("0".equals(servicecardBean.flg) && "0".equals(fragmentid)) {
			viewHolder.tv_service_type.setText(statusname);
			viewHolder.rl_bottom.setVisibility(View.GONE);
		} else if ("0".equals(servicecardBean.flg) && "1".equals(fragmentid)) {
			viewHolder.rl_bottom.setVisibility(View.VISIBLE);
			viewHolder.bt_order.setText("立即支付");
			viewHolder.tv_service_type.setText(servicecardBean.statusStr);
			// Pay click: trantype falls back to "1" when the record has none, and orderno and
			// cardid travel as "orderid" and "bookedid".
			viewHolder.bt_order.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					if (!StringUtil.isNullOrEmpty(servicecardBean.trantype)) {
						intent.putExtra("trantype", servicecardBean.trantype);
					} else {
						intent.putExtra("trantype", "1");
					}
					intent.putExtra("orderid", servicecardBean.orderno);
					intent.putExtra("bookedid", servicecardBean.cardid);
					TurnToActivityUtils.turnToActivty(mContext, intent,
							OasisMedicalPayActivity.class);

				}
			});
		} else if ("0".equals(servicecardBean.flg) && "2".equals(fragmentid)) {
			viewHolder.rl_bottom.setVisibility(View.VISIBLE);
			viewHolder.bt_order.setText("订单详情");
			viewHolder.bt_order.setTextColor(mContext.getResources().getColor(
					R.color.tab_text_normal_color));
			// Only the two fragmentid "2" branches restyle the button's text color and background.
			viewHolder.bt_order
					.setBackgroundResource(R.drawable.tag_checked_bolder);
			viewHolder.tv_service_type.setText(statusname);
			viewHolder.bt_order.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();

					// NurseStayActivity gets a new MyYuYueItemBean under "bean", filled with the
					// card's staff id and type and with cardid in preorderid.
					MyYuYueItemBean bean = new MyYuYueItemBean();
					bean.staffid = servicecardBean.staffId;
					bean.stafftype = servicecardBean.staffType;
					bean.preorderid = servicecardBean.cardid;
					intent.putExtra("bean", bean);
					TurnToActivityUtils.turnToActivty(mContext, intent,
							NurseStayActivity.class);

				}
			});
		} else if ("1".equals(servicecardBean.flg) && "0".equals(fragmentid)) {// 可用服务卡

			viewHolder.rl_bottom.setVisibility(View.VISIBLE);
			// Compared as strings, and balance must not be null: balance "5" with total "5" gives
			// "立即预约", and balance "3" with total "5" gives "继续使用".
			if (servicecardBean.balance.equals(servicecardBean.total)) {
				viewHolder.bt_order.setText("立即预约");
			} else {
				viewHolder.bt_order.setText("继续使用");
			}
			// Status "2" overrides the label set just above: the bar is hidden, statusStr replaces
			// the count, and no listener is attached.
			if ("2".equals(servicecardBean.status)) {
				viewHolder.tv_service_type.setText(servicecardBean.statusStr);
				viewHolder.rl_bottom.setVisibility(View.GONE);
			} else {
				viewHolder.rl_bottom.setVisibility(View.VISIBLE);
				// Shows the remaining and total counts, e.g. balance 3 and total 5 give "套餐 3/5".
				viewHolder.tv_service_type.setText("套餐 "
						+ servicecardBean.balance + "/" + servicecardBean.total);
				viewHolder.bt_order.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// Same extras as the flg "1" and fragmentid "2" branch; the record's id
						// travels as "cardordersnapid".
						intent.putExtra("cardid", servicecardBean.cardid);
						intent.putExtra("cardno", servicecardBean.cardno);
						intent.putExtra("title", servicecardBean.title);
						intent.putExtra("cardordersnapid",
								servicecardBean.id);
						TurnToActivityUtils.turnToActivty(mContext, intent,
								NurseDetailActivity.class);

					}
				});
			}

		} else if ("1".equals(servicecardBean.flg) && "1".equals(fragmentid)) {
			viewHolder.rl_bottom.setVisibility(View.VISIBLE);
			viewHolder.bt_order.setText("立即支付");
			viewHolder.tv_service_type.setText("套餐 " + servicecardBean.balance
					+ "/" + servicecardBean.total);
			viewHolder.bt_order.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					if (!StringUtil.isNullOrEmpty(servicecardBean.trantype)) {
						intent.putExtra("trantype", servicecardBean.trantype);
					} else {
						// Same pay flow as the flg "0" case, but with a default trantype of "2".
						intent.putExtra("trantype", "2");
					}
					intent.putExtra("orderid", servicecardBean.orderno);
					intent.putExtra("bookedid", servicecardBean.cardid);
					TurnToActivityUtils.turnToActivty(mContext, intent,
							OasisMedicalPayActivity.class);

				}
			});
		} else if ("1".equals(servicecardBean.flg) && "2".equals(fragmentid)) {
			viewHolder.rl_bottom.setVisibility(View.VISIBLE);
			viewHolder.bt_order.setText("订单详情");
			viewHolder.bt_order.setTextColor(mContext.getResources().getColor(
					R.color.tab_text_normal_color));
			viewHolder.bt_order
					.setBackgroundResource(R.drawable.tag_checked_bolder);
			viewHolder.tv_service_type.setText("套餐 " + servicecardBean.balance
					+ "/" + servicecardBean.total);
			viewHolder.bt_order.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("cardid", servicecardBean.cardid);
					intent.putExtra("cardno", servicecardBean.cardno);
					intent.putExtra("title", servicecardBean.title);
					intent.putExtra("cardordersnapid",
							servicecardBean.id);
					TurnToActivityUtils.turnToActivty(mContext, intent,
							NurseDetailActivity.class);

				}
			});
		}

		return convertView;
	}

	private static class ViewHolder {

		/** 服务名称 */
		public TextView tv_service_name;
		/** 类型 */
		public TextView tv_service_type;
		/** 规格 */
		public TextView tv_guige;

		/** 有效期限 */
		public TextView tv_youxiaoqixian;

		/** 底部按钮栏 */
		public RelativeLayout rl_bottom;
		/** 按钮 */
		public TextView bt_order;
	}
}
