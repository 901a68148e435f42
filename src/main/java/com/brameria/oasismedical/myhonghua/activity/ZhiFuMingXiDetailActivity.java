/*
 * Shows one payment record and lets the user pay it while it is still unpaid. The item in the
 * launching intent drives the first render. Status codes 1134, 1158 and 1161 show a pay button;
 * any other code shows a paid label. Then the detail is fetched by id and type. The response
 * either holds one data object or a list of line items, and each is inflated into ll_detail.
 * Paying needs that detail loaded and a logged-in user, and starts ZhiFuActivity for request 1001.
 * An OK result sets status 1160 and runs refash again, which redraws the screen and fetches the
 * detail again.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiDetail;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiDetail_1;
import com.brameria.oasismedical.myhonghua.bean.ZhiFuMingXiItemBean;
import com.brameria.oasismedical.myhonghua.request.ZhiFuMingXiDetailRequest;
import com.brameria.oasismedical.myhonghua.response.ZhiFuMingXiDetailResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * 支付详情
 */
public class ZhiFuMingXiDetailActivity extends BaseActivity {
	private TextView tv_dname;
	private TextView tv_name;
	private TextView tv_money;
	private TextView tv_time;
	private TextView tv_type;
	private ZhiFuMingXiDetail zhiFuMingXiDetail;
	private LinearLayout ll_detail;
	private Button btn_fukuan;
	private TextView tv_fukuan;
	private ZhiFuMingXiItemBean bean;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhifumingxi_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		bean = (ZhiFuMingXiItemBean) (getIntent().getSerializableExtra("bean"));
		// Copies nurseid into staffid before anything uses the bean, so the bean later passed to
		// ZhiFuActivity carries it as staffid.
		bean.staffid = bean.nurseid;
	}

	@Override
	public void initView() {
		setTitle("支付详情");
		tv_dname = (TextView) findViewById(R.id.tv_dname);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_type = (TextView) findViewById(R.id.tv_type);
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		btn_fukuan = (Button) findViewById(R.id.btn_fukuan);
		tv_fukuan = (TextView) findViewById(R.id.tv_fukuan);
	}

	@Override
	public void dealLogicAfterInitView() {
		refash();
	}

	private void refash() {
		if (bean != null) {
			// The same three codes are checked again in initData and initDataDetail; adding or
			// removing a code means changing all three places.
			if ("1134".equals(bean.status) || "1158".equals(bean.status) || "1161".equals(bean.status)) {
				tv_fukuan.setVisibility(View.GONE);
				btn_fukuan.setVisibility(View.VISIBLE);
				// The activity itself is the listener, so taps reach onClickEvent through its id
				// check.
				btn_fukuan.setOnClickListener(ZhiFuMingXiDetailActivity.this);
			}  else {
				tv_fukuan.setVisibility(View.VISIBLE);
				btn_fukuan.setVisibility(View.GONE);
				tv_fukuan.setText("支付成功");
			}
			// Renders from the list item first, so the header is filled while the detail request
			// is in flight.
			initData(bean);
			// 获取详情
			ZhiFuMingXiDetailRequest request = new ZhiFuMingXiDetailRequest(bean.id, bean.type);
			getZhiFuDetail(request);
		}

	}

	@Override
	public void onClickEvent(View v) {
		int id = v.getId();
		if (id == R.id.btn_fukuan) {
			// zhiFuMingXiDetail stays null until a detail response arrives with either data or a
			// non-empty datalist.
			if (zhiFuMingXiDetail != null) {
				// Disabled to stop a second launch; both branches start an activity for a result,
				// and onActivityResult enables the button again on any return.
				btn_fukuan.setEnabled(false);
				UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
				if (userInfo != null) {
					Intent intent = new Intent(ZhiFuMingXiDetailActivity.this, ZhiFuActivity.class);
					intent.putExtra("bean", bean);
					startActivityForResult(intent, 1001);
				} else {
					showToast("请先登录！");
					TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity2.class, 10001);
				}
			} else {
				showToast("正在获取详情，请稍等！");
			}
		}
	}

	@Override
	public String ActivityTAG() {
		return "ZhiFuMingXiDetailActivity";
	}

	/** 获取支付详情 */
	public void getZhiFuDetail(final BaseRequest request) {
		showProgressDialog("获取详情");
		getNetWorkDate(RequestMaker.getInstance().getZhiFuDetailRequest(request),
				new OnNetWorkComplete<ZhiFuMingXiDetailResponse>() {

					@Override
					public void onNetError(String error) {

					}

					@Override
					public void onComplete(ZhiFuMingXiDetailResponse response) {
						// Cleared first so that the refetch done by refash after a payment does
						// not stack a second copy of the rows.
						ll_detail.removeAllViews();
						if (response.data != null) {
							zhiFuMingXiDetail = response.data;
							View v = LayoutInflater.from(ZhiFuMingXiDetailActivity.this).inflate(R.layout.item_zhifumingxidetail_data, null);
							TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
							TextView tv_prive = (TextView) v.findViewById(R.id.tv_prive);
							tv_name.setText(zhiFuMingXiDetail.itemname);
							tv_prive.setText(zhiFuMingXiDetail.chargemoney);
							ll_detail.addView(v);
							// 刷新
							initDataDetail(response.data);
						} else if (response.datalist != null && response.datalist.size() > 0) {
							// In the list case the detail object holds only the first row's
							// orderid, which is enough to unlock the pay button; initDataDetail is
							// not called, so the header keeps the values from the item.
							zhiFuMingXiDetail = new ZhiFuMingXiDetail();
							ZhiFuMingXiDetail_1 data = response.datalist.get(0);
							zhiFuMingXiDetail.orderid = data.orderid;
							for (int i = 0; i < response.datalist.size(); i++) {
								ZhiFuMingXiDetail_1 detail = response.datalist.get(i);
								View v = LayoutInflater.from(ZhiFuMingXiDetailActivity.this).inflate(R.layout.item_zhifumingxidetail_datalist, null);
								
								// Only the final row loses its background; with three items only
								// index 2 is made transparent.
								if (i == response.datalist.size() - 1) {
									v.setBackgroundColor(getResources().getColor(R.color.transparent));
								}
								TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
								TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
								TextView tv_count = (TextView) v.findViewById(R.id.tv_count);
								TextView tv_prive = (TextView) v.findViewById(R.id.tv_prive);
								tv_name.setText(detail.itemname);
								String price = "单价:" + detail.price;
								// Colours the first 3 characters, which is exactly the label
								// "单价:"; "数量:" and "小计:" are also 3 characters, so only the label
								// is tinted and the value keeps the view's colour.
								setColorText(Color.rgb(64, 64, 64), 3, tv_price, price);
								String count = "数量:" + detail.quantity + detail.unit;
								setColorText(Color.rgb(64, 64, 64), 3, tv_count, count);
								String country = "小计:" + detail.chargemoney;
								setColorText(Color.rgb(64, 64, 64), 3, tv_prive, country);
								ll_detail.addView(v);
							}
						}
					}
				});
	}

	// 设置之前颜色
	private void setColorText(int color, int currentPositon, TextView view, String result) {
		// currentPositon must not exceed result's length, or setSpan throws; each caller passes 3
		// with a 3-character label prefix, so the string is always long enough.
		SpannableStringBuilder text = new SpannableStringBuilder(result);
		text.setSpan(new ForegroundColorSpan(color), 0, currentPositon, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(text);
	}

	/**
	 * Reads the status from the item passed in, while initDataDetail reads it from the bean field;
	 * refash passes that same bean, so both checks agree.
	 */
	public void initData(ZhiFuMingXiItemBean data) {
		if (data == null) {
			return;
		}
		// 设置数据
		if ("1134".equals(data.status) || "1158".equals(data.status) || "1161".equals(data.status)) {
			tv_time.setText("支付状态    " + "待付款");
			tv_type.setVisibility(View.GONE);
		}else {
			try {
				// The empty-string concatenation turns a null paytime into the text "null"; if
				// formatting throws, the exception is swallowed and tv_time keeps its previous
				// text.
				tv_time.setText("支付时间   " + DateUtil.getMMDDHHmmStringForHiss("" + data.paytime));
			} catch (Exception e) {
			}
			tv_type.setText("支付方式    " + data.paytypevalue);
		}
		// The staff name is followed by prof, or by "医生" when prof is null.
		tv_dname.setText(this.bean.staffname + (this.bean.prof == null ? "医生" : this.bean.prof));
		tv_name.setText(data.itemname);
		tv_money.setText("-" + data.chargemoney);
	}
	
	public void initDataDetail(ZhiFuMingXiDetail data) {
		if (data == null) {
			return;
		}
		// 设置数据
		if ("1134".equals(bean.status) || "1158".equals(bean.status) || "1161".equals(bean.status)) {
			tv_time.setText("支付状态    " + "待付款");
			tv_type.setVisibility(View.GONE);
		}else {
			try {
				// The detail carries no paytime; its receipt time is the time it was paid.
				tv_time.setText("支付时间   " + DateUtil.getMMDDHHmmStringForHiss("" + data.receipttime));
			} catch (Exception e) {
			}
			tv_type.setText("支付方式    " + data.paytypevalue);
		}
		tv_dname.setText(this.bean.staffname + (this.bean.prof == null ? "医生" : this.bean.prof));
		tv_name.setText(data.itemname);
		tv_money.setText("-" + data.chargemoney);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return re-enables the pay button; cancelling or leaving the payment screen any
		// other way changes nothing else here.
		btn_fukuan.setEnabled(true);
		if (resultCode != RESULT_OK) {// 此处的 RESULT_OK 是系统自定义得一个常量
			return;
		}
		// The login screen returns with request 10001, which only reaches the button re-enable
		// above.
		if (requestCode == 1001) {
			// 支付成功
			bean.status = "1160";
			refash();
		}
	}
}
