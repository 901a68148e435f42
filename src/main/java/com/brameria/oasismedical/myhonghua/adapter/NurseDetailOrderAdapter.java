/*
 * Lists the NurseDetailBean entries of one service card. Each row shows the total count, the
 * amount count and homecarename, plus a button that opens OrderByServiceCardActivity. cardid,
 * cardordersnapid and payStatus are given once to the constructor and shared by every row. Each
 * row's click handler joins them with its own bean's fields to build the Intent extras.
 */
package com.brameria.oasismedical.myhonghua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.activity.OrderByServiceCardActivity;
import com.brameria.oasismedical.myfuwu.bean.NurseDetailBean;

import java.util.List;

public class NurseDetailOrderAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Used as given, with no null check, so getCount needs a non-null list.
	 */
	private List<NurseDetailBean> mCityList;
	private String cardid,cardordersnapid;
	private int payStatus;

	public NurseDetailOrderAdapter(Context context, List<NurseDetailBean> cityList,String cardid,String cardordersnapid,int payStatus) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.cardid=cardid;
		this.cardordersnapid=cardordersnapid;
		mCityList=cityList;
		this.payStatus = payStatus;
	}

	@Override
	public int getCount() {
		return mCityList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_nurse_detail_order,
					null);
			holder.textView_total = (TextView) convertView
					.findViewById(R.id.item_nurseDetail_total);
			holder.textView_last = (TextView) convertView
					.findViewById(R.id.item_nurseDetail_last);
			holder.textView_subject = (TextView) convertView
					.findViewById(R.id.item_nurseDetail_subject);
			holder.button = (Button) convertView
					.findViewById(R.id.item_nurseDetail_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so that the click listener created below can read this row's bean.
		final NurseDetailBean bean = (NurseDetailBean) getItem(position);
		holder.textView_total.setText(bean.total + "次");
		holder.textView_last.setText(bean.amount + "次");
		holder.textView_subject.setText("规格："+bean.homecarename);
		// payStatus 2 hides the button. payStatus is fixed for the adapter's life, so every row
		// gets the same result.
		if(payStatus == 2){
			holder.button.setVisibility(View.GONE);
		}
		// A new listener is set on each getView call and replaces the one a recycled row held. A
		// tap therefore uses the bean for the row's current position.
		holder.button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 预约
				Intent intent=new Intent();
				intent.putExtra("cardid", cardid);
				intent.putExtra("cardno", bean.cardno);
				// Prefixing "" turns each value into a String extra, and a null value becomes the
				// text "null".
				intent.putExtra("stafftype", ""+bean.stafftype);
				intent.putExtra("homecareid", ""+bean.homecareid);
				intent.putExtra("chargemoney", ""+bean.chargemoney);
				intent.putExtra("cardordersnapid", ""+cardordersnapid);
				intent.putExtra("homecarebookedname", ""+bean.homecarename);
				intent.setClass(mContext, OrderByServiceCardActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		TextView textView_total, textView_last, textView_subject;
		Button button;
	}
}
