/*
 * Shows a declaration text. xUtils injects textView1 from the layout, then the declaration with id
 * "11" is requested and its content is written into that view.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myzhanghao.request.ShengMingRequest;
import com.brameria.oasismedical.myzhanghao.response.ShengMingResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ShengMingActivity extends BaseActivity {

	/**
	 * Null until ViewUtils.inject runs in initView.
	 */
	@ViewInject(R.id.textView1)
	TextView textView1;
	private String declareid = "11";
	
	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void setContentLayout() {

		setContentView(R.layout.activity_shengming);
	}

	@Override
	public void initView() {

		// Injection needs the views from setContentView, which setContentLayout supplies, so this
		// must come after it.
		ViewUtils.inject(this);
		this.setTitle("声明");
	}

	@Override
	public void dealLogicAfterInitView() {
		getShengMingData(new ShengMingRequest(declareid));
	}
	
	public void getShengMingData(BaseRequest baseRequest){
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getShengMingRequest(baseRequest), new OnNetWorkComplete<ShengMingResponse>() {
			@Override
			public void onComplete(ShengMingResponse response) {
				// The text is set only when the response, its bean and the content are all
				// non-null. Otherwise textView1 keeps its layout text.
				if(response != null && response.bean != null){
					if(response.bean.content != null){
						textView1.setText(response.bean.content);
					}
				}
			}
			
			@Override
			public void onNetError(String message) {
			}
		});
	}
	

	@Override
	public String ActivityTAG() {
		return "ShengMingActivity";
	}



	@Override
	public void onClickEvent(View v) {

	}


}
