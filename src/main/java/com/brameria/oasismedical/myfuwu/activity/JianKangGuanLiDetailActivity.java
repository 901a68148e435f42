/*
 * Shows the detail of the MyFuWuItem passed as the "bean" intent extra. Its title is used as the
 * screen title and is sent as the key of the detail request once the views are set up. A returned
 * response is only logged, while a null response or a request error shows a toast.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;

import com.pridatec.oasismedical.util.LogUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.bean.MyFuWuItem;
import com.brameria.oasismedical.myfuwu.response.JianKangGuanLiItemResponse;

public class JianKangGuanLiDetailActivity extends BaseActivity {
	MyFuWuItem bean;
	
	Intent intent;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_jiankangguanli_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		intent = getIntent();
		bean = (MyFuWuItem) intent.getSerializableExtra("bean");
	}

	@Override
	public void initView() {
		if(bean!=null){
			setTitle(bean.title);
		}
	}

	@Override
	public void dealLogicAfterInitView() {
		getDetail(bean.title);
	}

	@Override
	public void onClickEvent(View view) {
		
	}
	
	public void getDetail(String title){
		showProgressDialog("正在获取团队信息");
		getNetWorkDate(RequestMaker.getInstance().getJianKangGuanLiDetail(title), new HttpRequestAsyncTask.OnCompleteListener<JianKangGuanLiItemResponse>() {

			@Override
			public void onComplete(JianKangGuanLiItemResponse result, String msg) {
				// Both completion paths close the progress dialog before any other step, so it
				// does not stay up once the request ends.
				dismissProgressDialog();
				if(result!=null){
					LogUtil.log("--------------------->"+result);
					
				}else{
					showToast("网络错误！");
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
		return getResources().getString(R.string.jiankangguanlixiangqing);
	}
}
