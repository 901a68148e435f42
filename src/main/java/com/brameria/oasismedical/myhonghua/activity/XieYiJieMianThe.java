/*
 * Shows a bank card usage agreement screen by fetching a text with a fixed id and putting its
 * content into one TextView. initView looks up textView1, and dealLogicAfterInitView sends the
 * request. The network callback writes to textView1, so the lookup has to be done before a
 * response can arrive.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myzhanghao.request.ShengMingRequest;
import com.brameria.oasismedical.myzhanghao.response.ShengMingResponse;
import com.brameria.oasismedical.request.BaseRequest;

public class XieYiJieMianThe extends BaseActivity {
	/**
	 * Fixed id passed to ShengMingRequest; it selects which text is loaded into textView1.
	 */
	private String declareid = "211";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.bankcard_xieyijieshao);

	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	private TextView textView1;

	@Override
	public void initView() {
		setTitle("银行卡使用协议");
		dealBack(this);
		textView1 = (TextView) findViewById(R.id.textView1);
		
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void dealLogicAfterInitView() {
		ShengMingRequest request = new ShengMingRequest(declareid);
		getShengMingData(request);
	}

	public void getShengMingData(BaseRequest baseRequest) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getShengMingRequest(baseRequest),
				new OnNetWorkComplete<ShengMingResponse>() {

					@Override
					public void onComplete(ShengMingResponse t) {
						// If the response, its bean or its content is null, the TextView keeps
						// whatever the layout gave it.
						if (t!=null) {
							if (t.bean!=null) {
								if (t.bean.content!=null) {
									textView1.setText(t.bean.content);
								}
							}
						}
					}

					@Override
					public void onNetError(String msg) {

					}
				});
	}

	@Override
	public String ActivityTAG() {
		return null;
	}
}
