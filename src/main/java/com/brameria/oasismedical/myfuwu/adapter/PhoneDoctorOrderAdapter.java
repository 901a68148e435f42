/*
 * Builds each row of a phone consultation order list from a PhoneDoctorOrderBean, inflating the
 * row once and keeping its views in a ViewHolder that recycled rows get back from their tag.
 * getView first attaches click listeners that read mList when clicked, then fills the shared
 * fields and resets the optional sections and buttons. After that, the order's status picks which
 * labels and buttons show. The buttons open the comment, cancel or pay screens by Intent, and the
 * call buttons pass the order id to the hosting PhoneConsultOrderActicity.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.baseadapter.ArrayListAdapter;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myfuwu.activity.PhoneCancelCauseActicity;
import com.brameria.oasismedical.myfuwu.activity.PhoneConsultOrderActicity;
import com.brameria.oasismedical.myfuwu.activity.UserCommentActicity;
import com.brameria.oasismedical.myfuwu.bean.PhoneDoctorOrderBean;

/**
 * 我的医疗服务adapter
 * 
 */
public class PhoneDoctorOrderAdapter extends ArrayListAdapter<PhoneDoctorOrderBean> {
	private Activity context;

	public PhoneDoctorOrderAdapter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views are looked up once; recycled rows get the same holder back from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the layout_* attributes on the XML root are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_order, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.ll_type = (LinearLayout) convertView.findViewById(R.id.ll_type);
			holder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
			holder.ll_buttom = (LinearLayout) convertView.findViewById(R.id.ll_buttom);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
			holder.tv_hospital_type = (TextView) convertView.findViewById(R.id.tv_hospital_type);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_left = (TextView) convertView.findViewById(R.id.tv_left);
			holder.tv_right = (TextView) convertView.findViewById(R.id.tv_right);
			holder.btn_right1 = (TextView) convertView.findViewById(R.id.btn_right1);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_price_type = (TextView) convertView.findViewById(R.id.tv_price_type);
			holder.btn_right2 = (TextView) convertView.findViewById(R.id.btn_right2);
			holder.btn_call = (TextView) convertView.findViewById(R.id.btn_call);
			holder.btn_call1 = (TextView) convertView.findViewById(R.id.btn_call1);
			holder.ordertype = (ImageView) convertView.findViewById(R.id.ordertype);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Listeners are set on every bind, not only on inflation, because a recycled row may now
		// show another position; each one reads mList.get(position) when clicked, so it acts on
		// the order at that position at click time.
		holder.btn_right1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only status 1303, the state in which this button reads 去评价, opens the comment
				// screen; any other status ignores the click.
				if (mList.get(position).status == 1303) {
					Intent intent=new Intent(mContext,UserCommentActicity.class);
					// The comment screen gets a fixed type of "10" plus the order id and the staff
					// id and type of this bean.
					intent.putExtra("type", "10");
					intent.putExtra("orderid", mList.get(position).orderid);
					intent.putExtra("staffid", mList.get(position).staffid);
					intent.putExtra("stafftype", mList.get(position).stafftype);
					mContext.startActivity(intent);
				}
			}
		});
		holder.btn_right2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Status 1302 opens the cancel-reason screen for this order, 1301 opens the
				// payment screen with trantype "4" and the doctor name, and any other status does
				// nothing.
				if (mList.get(position).status == 1302) {
					Intent intent = new Intent(mContext, PhoneCancelCauseActicity.class);
					intent.putExtra("orderid",mList.get(position).orderid);
					mContext.startActivity(intent);
				} else if (mList.get(position).status == 1301) {
					// 去付款 订单号
					Intent intent = new Intent(mContext, OasisMedicalPayActivity.class);
					intent.putExtra("orderid",mList.get(position).orderid);
					intent.putExtra("trantype", "4");
					intent.putExtra("doctorname", mList.get(position).doctorname);
					mContext.startActivity(intent);
				}

			}
		});
		holder.btn_right2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mList.get(position).status == 1302) {
					Intent intent = new Intent(mContext,
							PhoneCancelCauseActicity.class);
					intent.putExtra("orderid", mList.get(position).orderid);
					mContext.startActivity(intent);
				} else if (mList.get(position).status == 1301) {
					// 去付款
					Intent intent = new Intent(mContext,
							OasisMedicalPayActivity.class);
					intent.putExtra("orderid", mList.get(position).orderid);
					intent.putExtra("trantype", "4");
					intent.putExtra("doctorname", mList.get(position).doctorname);
					mContext.startActivity(intent);
				}
				
			}
		});
		holder.btn_call.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast needs the adapter to be hosted by a PhoneConsultOrderActicity; any
				// other Activity makes this click throw ClassCastException. The call itself is
				// placed by that activity with this order id.
				PhoneConsultOrderActicity acticity = (PhoneConsultOrderActicity) mContext;
				acticity.callPhone(mList.get(position).orderid);
			}
		});
		holder.btn_call1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same action as btn_call: btn_call1 is the call button the 1302 layout shows, and
				// btn_call is the one the 1303 layout shows.
				PhoneConsultOrderActicity acticity = (PhoneConsultOrderActicity) mContext;
				acticity.callPhone(mList.get(position).orderid);
			}
		});

		// From here on the row is filled from the bean. Shared sections and action buttons are reset
		// first, then each status branch updates its views.
		final PhoneDoctorOrderBean bean = mList.get(position);
		int status = bean.status;
		RoundBitmapUtil.getInstance().displayImage(bean.head, holder.iv_icon, mContext);
		holder.tv_name.setText(bean.doctorname);
		holder.tv_hospital.setText(bean.hospital);
		holder.tv_hospital_type.setText(bean.deptname);
		holder.tv_status.setText(bean.statusname);
		// ordertype 1006 labels both call buttons 接通护士 with the hushi icon, and 1005 labels them
		// 接通医生 with the yisheng icon; any other value leaves the text and icon the recycled row
		// last had.
		if (1006 == bean.ordertype) {
			holder.btn_call.setText("接通护士");
			holder.btn_call1.setText("接通护士");
			holder.ordertype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hushi));
		} else if ((1005 == bean.ordertype)) {
			holder.btn_call.setText("接通医生");
			holder.btn_call1.setText("接通医生");
			holder.ordertype.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yisheng));
		}
		// Rows are recycled, so these sections and buttons are reset first; otherwise sections
		// hidden for a 1310 order or a button shown for another status would carry over. Each
		// status branch below then turns on only what it needs.
		holder.ll_top.setVisibility(View.VISIBLE);
		holder.ll_buttom.setVisibility(View.VISIBLE);
		holder.btn_right2.setVisibility(View.GONE);
		holder.btn_call.setVisibility(View.GONE);
		holder.btn_call1.setVisibility(View.GONE);
		// 1303: the call time reads 已结束, ll_type is hidden but keeps its space, and btn_right1
		// becomes the 去评价 button that the first listener above handles.
		if (1303 == status) {
			holder.ll_type.setVisibility(View.INVISIBLE);
			holder.tv_left.setText("通话时间 : ");
			holder.tv_right.setText("已结束");
			holder.btn_right1.setText("去评价");
			// finishstatus 1 keeps the call button hidden and any other value shows it; for
			// example, finishstatus 0 puts btn_call beside 去评价.
			if (1 == bean.finishstatus) {
				holder.btn_call.setVisibility(View.GONE);
			}else{
				holder.btn_call.setVisibility(View.VISIBLE);
			}
			holder.btn_right1.setVisibility(View.VISIBLE);
		} else if (1302 == status) {
			// 1302: shows the patient name, the price and the 取消预约 button, which the btn_right2
			// listener sends to the cancel-reason screen.
			holder.ll_type.setVisibility(View.VISIBLE);
			holder.tv_left.setText("患者: ");
			holder.tv_right.setText(bean.name);
			holder.btn_right1.setVisibility(View.GONE);
			holder.btn_call.setVisibility(View.GONE);
			// Appending "" passes text to setText; for example, a charge of 50 shows "50" next to
			// "元/次(" plus the specification and ")".
			holder.tv_price.setText(bean.chargemoney + "");
			holder.tv_price_type.setText("元/次(" + bean.specification + ")");
			// callstatus 1 hides the cancel button; any other value shows it.
			if (1==bean.callstatus) {
				holder.btn_right2.setVisibility(View.GONE);
			} else {
				holder.btn_right2.setVisibility(View.VISIBLE);
			}
			holder.btn_right2.setText("取消预约");
			// For this status, btn_call1, not btn_call, is the call button.
			holder.btn_call1.setVisibility(View.VISIBLE);
		} else if (1301 == status) {// 待支付
			// 1301 uses the same layout as 1302, except that btn_right2 reads 去支付 and both call
			// buttons stay hidden, so the order can be paid but not called.
			holder.ll_type.setVisibility(View.VISIBLE);
			holder.tv_left.setText("患者: ");
			holder.tv_right.setText(bean.name);
			holder.btn_right1.setVisibility(View.GONE);
			holder.tv_price.setText(bean.chargemoney + "");
			holder.tv_price_type.setText("元/次(" + bean.specification + ")");
			holder.btn_right2.setVisibility(View.VISIBLE);
			holder.btn_right2.setText("去支付");
			holder.btn_call.setVisibility(View.GONE);
			holder.btn_call1.setVisibility(View.GONE);
		} else if (1304 == status) {
			// 1304 shows 已结束, and 1307, 1308 and 1309 show 未开始; all of them leave every action
			// button hidden.
			holder.ll_type.setVisibility(View.INVISIBLE);
			holder.tv_left.setText("通话时间 : ");
			holder.tv_right.setText("已结束");
			holder.btn_right1.setVisibility(View.GONE);
		} else if (1307 == status) {
			holder.ll_type.setVisibility(View.INVISIBLE);
			holder.tv_left.setText("通话时间 : ");
			holder.tv_right.setText("未开始");
			holder.btn_right1.setVisibility(View.GONE);
		} else if (1308 == status) {
			holder.ll_type.setVisibility(View.INVISIBLE);
			holder.tv_left.setText("通话时间 : ");
			holder.tv_right.setText("未开始");
			holder.btn_right1.setVisibility(View.GONE);
		} else if (1309 == status) {
			holder.ll_type.setVisibility(View.INVISIBLE);
			holder.tv_left.setText("通话时间 : ");
			holder.tv_right.setText("未开始");
			holder.btn_right1.setVisibility(View.GONE);
		} else if (1310 == status) {
			// 1310 hides ll_top and ll_buttom entirely; the shared reset above shows them again
			// when the view is reused for another status.
			holder.ll_top.setVisibility(View.GONE);
			holder.ll_buttom.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds the row's views so findViewById runs only once per inflated row; the holder travels
	 * with the row as its tag.
	 */
	public static class ViewHolder {
		ImageView iv_icon, ordertype;
		TextView tv_name, tv_hospital, tv_hospital_type, tv_status, tv_left, tv_right, btn_right1;
		TextView tv_price, tv_price_type, btn_right2, btn_call, btn_call1;
		LinearLayout ll_type, ll_top, ll_buttom;
	}
}
