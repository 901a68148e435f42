/*
 * Renders order activity rows: each row joins the customer name, an operation label chosen from
 * the numeric operate code and the service name, with the creation time shown separately. The list
 * arrives later through setData, so the adapter shows nothing until that call and a refresh.
 */
package com.brameria.oasismedical.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.GetOrderStateBean;
import com.brameria.oasismedical.viewholder.ViewHolder;

import java.util.List;

/**
 * 首页滚动显示的下单动态：谁预约了什么服务。
 */
public class SendOrderDerailAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GetOrderStateBean> mList;

	public SendOrderDerailAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * 持有传入的列表，列表增加数据后调用notifyDataSetChanged即可刷新
	 */
	public void setData(List<GetOrderStateBean> data) {
		this.mList = data;
	}

	@Override
	public int getCount() {
		// Before setData has been called, or after it is given null, the count is zero.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_send_order_detail, null);
		}
		TextView tv_content = ViewHolder.get(convertView, R.id.tv_content);
		TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
		GetOrderStateBean bean = mList.get(position);
		// Null parts become empty text, so customeName "X", operate "2" and a null homecareName
		// give "X 危重急救 " with a trailing space.
		tv_content.setText(nullToEmpty(bean.customeName) + " " + getOperateName(bean.operate) + " "
				+ nullToEmpty(bean.homecareName));
		tv_time.setText(nullToEmpty(bean.createtime));
		return convertView;
	}

	/**
	 * 1-护理预约，2-危重急救，3-私人订单，4-主治医生
	 */
	private String getOperateName(String operate) {
		if ("1".equals(operate)) {
			return "护理预约";
		} else if ("2".equals(operate)) {
			return "危重急救";
		} else if ("3".equals(operate)) {
			return "私人订单";
		} else if ("4".equals(operate)) {
			return "主治医生";
		}
		// Any code outside 1 to 4, including null, maps to an empty label.
		return "";
	}

	private String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

}
