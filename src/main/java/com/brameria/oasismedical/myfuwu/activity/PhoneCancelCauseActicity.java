/*
 * Shows a consultation order's details with a server-supplied list of cancel reasons, lets the
 * user tick reasons and add free text, and submits them as one comma-joined string. getDetailData
 * fills the views and stores cancelBookedReasonList. setCheckedTrue and setCheckedFalse flip a
 * row's state flag by position in that list. The submit button checks those flags before
 * commitCancleCause builds and sends the cause, and on success CancelOrderOKActicity opens.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.PhoneCancleCauseListAdapter;
import com.brameria.oasismedical.myfuwu.bean.PhoneCancleCause1Bean;
import com.brameria.oasismedical.myfuwu.response.PhoneCancleCauseResponse;

import java.util.List;

/**
 * 电话咨询取消详情页面
 * 
 * @ClassName: PhoneCancelCauseActicity
 * 
 */
public class PhoneCancelCauseActicity extends BaseActivity {
	private TextView tv_nurse_name; // 名称
	private TextView tv_type; // 电话咨询
	private TextView tv_number; // 订单编号
	private TextView tv_price; // 费用
	private TextView tv_yuan; // 元
	private ListView lv_cause; // 取消原因
	private ClearEditText edt_content; // 其他原因
	private TextView btn_cancle; // 提交取消
	private String orderid; // 订单id
	private int paystatus;



	public void setContentLayout() {
		setContentView(R.layout.activity_phone_cancel_cause);

	}

	@Override
	public void dealLogicBeforeInitView() {
		setTitle("取消原因");
		// The same orderid is used for both the detail request and the cancel submission.
		orderid = getIntent().getStringExtra("orderid");
	}

	@Override
	public void dealLogicAfterInitView() {
		getDetailData(); // 获取服务器上的数据
	}

	/**
	 * 获取服务器上的数据
	 */
	private void getDetailData() {
		getNetWorkDate(RequestMaker.getInstance().getPhoneCancleCause(orderid),
				new HttpRequestAsyncTask.OnCompleteListener<PhoneCancleCauseResponse>() {

					@Override
					public void onComplete(PhoneCancleCauseResponse result,
							String resultString) {
						// On code "0" the reason list is stored even when the order body is null,
						// but then the views and the adapter stay unfilled. A non-zero code shows
						// the server's msg.
						if (result != null) {
							if (result.code
									.equals("0")) {
								if (result.result != null) {
									setDetailData(result);
								}
								cancelBookedReasonList = result.cancelBookedReasonList;
								
							} else {
								showToast(result.msg);
							}

						} else {
							showToast("服务器异常");
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});

	}

	// 接收返回的数据,并显示
	private void setDetailData(PhoneCancleCauseResponse result) {
		// Null and empty names both end as an empty label.
		if(result.result.name!=null&&!"".equals(result.result.name)){
			tv_nurse_name.setText(result.result.name);
		}else{
			tv_nurse_name.setText("");
		}		
		tv_type.setText(result.result.ordername);
		tv_number.setText(result.result.orderid);
		tv_yuan.setVisibility(View.VISIBLE);
		// String concatenation renders the charge as text.
		tv_price.setText(result.result.chargemoney+"");
		PhoneCancleCauseListAdapter adapter = new PhoneCancleCauseListAdapter(
				this);
		// The adapter's data and the list read on submit both come from
		// result.cancelBookedReasonList.
		adapter.setList(result.cancelBookedReasonList);
		lv_cause.setAdapter(adapter);
		// Sizing must follow setAdapter, because the height method reads the adapter from the list
		// and returns early without one.
		setListViewHeightBasedOnChildren(lv_cause);
	}

	// 设置列表项的选中状态
	public void setCheckedFalse(int position) {
		// The position indexes cancelBookedReasonList directly, so calling this before data
		// arrives or with an out-of-range position throws.
		cancelBookedReasonList.get(position).state = false;
	}

	public void setCheckedTrue(int position) {
		cancelBookedReasonList.get(position).state = true;
	}

	
	private List<PhoneCancleCause1Bean> cancelBookedReasonList;

	/**
	 * 重新计算listview高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// Fixes the list's height to the sum of all row heights plus the dividers between rows, so
		// every row is laid out at once. Each row is built fresh and measured with measure(0, 0),
		// meaning unspecified width and height. For example, three rows of 100 px with a 2 px
		// divider give 300 + 2 × 2 = 304 px.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_cancle:
			// state turns true when any row is checked. A null list skips the loop, leaving state
			// as it was.
			for (int i = 0; cancelBookedReasonList != null && i < cancelBookedReasonList.size(); i++) {
				if(cancelBookedReasonList.get(i).state){
					state=true;
				}
			}
			if (state) {
				commitCancleCause();
			} else {
				ToastUtil.showToast(PhoneCancelCauseActicity.this, "请选择取消原因");
			}
			break;
		}
	}

	public void initView() {
		tv_nurse_name = (TextView) findViewById(R.id.tv_nurse_name);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_yuan = (TextView) findViewById(R.id.tv_yuan);
		lv_cause = (ListView) findViewById(R.id.lv_cause);
		edt_content = (ClearEditText) findViewById(R.id.edt_content);
		btn_cancle = (TextView) findViewById(R.id.btn_cancle);
		btn_cancle.setOnClickListener(this);
	}

	private boolean state=false;
	/**
	 * 补充原因的提交
	 */
	public void commitCancleCause() {
		// Only checked rows contribute their codevalue, in list order. Non-blank trimmed free text
		// is appended after a comma, so checked "a" and "c" with text "x" give "a,c,x".
		String cause = "";
		for (int i = 0; i < cancelBookedReasonList.size(); i++) {
			// The first checked row gets no leading comma; e.g. rows 0 and 2 checked give "a,c".
			if (cancelBookedReasonList.get(i).state == true && "".equals(cause)) {
				cause = cause
						+ cancelBookedReasonList.get(i).codevalue;
			} else if (cancelBookedReasonList.get(i).state == true) {
				cause = cause
						+ ","
						+ cancelBookedReasonList.get(i).codevalue;
			}
		}
		if (!"".equals(edt_content.getText().toString().trim())) {
			cause = cause
					+ "," + edt_content.getText().toString().trim();
		}
		getNetWorkDate(RequestMaker.getInstance()
				.getPhoneCancleCauseOk(orderid, cause),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							// On code "0" the confirmation page opens with flag 4; this activity
							// is not finished here.
							if (result.code.equals("0")) {
								Intent intent = new Intent(
										PhoneCancelCauseActicity.this,
										CancelOrderOKActicity.class);

								intent.putExtra(
										"flag",
										4);
								startActivity(intent);
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}
				});
	}
	@Override
	public String ActivityTAG() {
		return "CancelCauseActicity";
	}

}
