/*
 * Shows one post-visit follow-up record, using the serializable item passed in the launching
 * intent under the key "bean". Once the views are injected, time and doctor are filled from that
 * item at once, and the full detail is requested by the item's id. When a non-null detail arrives,
 * initData overwrites all five fields. On a network error nothing changes, so the values from the
 * item stay on screen.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.bean.ZhenHouHuiFangDetail;
import com.brameria.oasismedical.myhonghua.bean.ZhenHouHuiFangItemBean;
import com.brameria.oasismedical.myhonghua.request.ZhenHouHuiFangDetailRequest;
import com.brameria.oasismedical.myhonghua.response.ZhenHouHuiFangDetailResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ZhenHouHuiFangDetailActivity extends BaseActivity {
	ZhenHouHuiFangItemBean bean;
	@ViewInject(R.id.tv_time)
	TextView tv_time;
	@ViewInject(R.id.tv_huanzheName)
	TextView tv_huanzheName;
	@ViewInject(R.id.tv_yisheng)
	TextView tv_yisheng;
	@ViewInject(R.id.tv_gaishu)
	TextView tv_gaishu;
	@ViewInject(R.id.tv_manyi)
	TextView tv_manyi;

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhenhouhuifang_detali);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The key must match the one the launching screen used; a different stored type makes this
		// cast throw ClassCastException.
		bean = (ZhenHouHuiFangItemBean) (getIntent().getSerializableExtra("bean"));
	}

	@Override
	public void initView() {
		setTitle("回访记录");
		// Binds the @ViewInject fields; until this call they are null, so every setText below
		// depends on initView having run first.
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// Gives a first render from the list item so the screen is not blank while the detail
		// loads; initData later replaces these, and tv_yisheng switches from the item's name to
		// the detail's doctorname.
		tv_time.setText(bean.recalltime);
		tv_yisheng.setText(bean.name);
		// 请求数据
		ZhenHouHuiFangDetailRequest request = new ZhenHouHuiFangDetailRequest(bean.id);
		getData(request);
	}

	@Override
	public String ActivityTAG() {
		return "ZhenHouHuiFangDetailActivity";
	}

	public void getData(final BaseRequest request) {
		getNetWorkDate(RequestMaker.getInstance().getZhenHouHuiFangDetailRequest(request),
				new OnNetWorkComplete<ZhenHouHuiFangDetailResponse>() {

					@Override
					public void onNetError(String error) {

					}

					@Override
					public void onComplete(ZhenHouHuiFangDetailResponse response) {
						// Both the response and its detail are checked, so initData's own null
						// check only matters for other callers.
						if (response != null && response.detail != null) {
							initData(response.detail);
						}
					}
				});
	}

	/**
	 * Patient name, description and satisfaction come only from here; time and doctor overwrite
	 * the values set from the item.
	 */
	public void initData(ZhenHouHuiFangDetail detail) {
		if (detail != null) {
			tv_huanzheName.setText(detail.customname);
			tv_gaishu.setText(detail.recalldesc);
			tv_manyi.setText(detail.satisfaction);
			tv_yisheng.setText(detail.doctorname);
			tv_time.setText(detail.recalltime);
		}
	}
}
