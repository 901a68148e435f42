/*
 * Lists comments for the doctor or nurse passed as the "bean" intent extra. The request goes out
 * after the views are set up. A non-empty result fills the list, while a null or empty result
 * shows an empty-view message. Network errors leave the screen unchanged.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.Intent;
import android.view.View;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.YiShengPingLunAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengPingLunItemBean;
import com.brameria.oasismedical.myfuwu.request.GetYiShengCommentRequest;
import com.brameria.oasismedical.myfuwu.response.YiHuPingLunResponse;
import com.brameria.oasismedical.request.BaseRequest;

import java.util.List;

public class MoreYiShengPingLunActivity extends BaseActivity {
	XListView xListView;
	YiShengPingLunAdapter adapter;
	
	YiShengItemBean bean;
	
	Intent intent;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_normal_xlistview_layout);
	}

	@Override
	public void dealLogicBeforeInitView() {
		intent = getIntent();
		bean = (YiShengItemBean) intent.getSerializableExtra("bean");
	}

	@Override
	public void initView() {
		setTitle("评论列表");
		xListView = (XListView) findViewById(R.id.xListView1) ;
		
		setListView(xListView);
		
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);

		adapter = new YiShengPingLunAdapter(this);
		setAdapter(adapter);
		xListView.setAdapter(adapter);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The comments are fetched by doctorid, or by nurseid when doctorid is null or empty, so a
		// nurse bean without a doctorid requests that nurse's comments.
		getYiShengComment(new GetYiShengCommentRequest(StringUtil.isNullOrEmpty(bean.doctorid)?bean.nurseid:bean.doctorid,"1"));
	}

	@Override
	public void onClickEvent(View view) {
		
	}
	
	public void getYiShengComment(BaseRequest request){
		getNetWorkDate(RequestMaker.getInstance().getYiShengCommentRequest(request), new OnNetWorkComplete<YiHuPingLunResponse>() {

			@Override
			public void onComplete(YiHuPingLunResponse result) {
				// An empty list is treated like a null result, so the empty-view text appears
				// instead of a blank list.
				if(result!=null && result.beans!=null && result.beans.size() != 0){
					initDataView(result.beans);
				}else{
					isShowEmputyView("暂时还没有评论哦！");
				}
			}

			@Override
			public void onNetError(String msg) {
				
			}
		});
	}
	
	/**
	 * Replaces the adapter's whole list instead of appending, then refreshes the view.
	 */
	public void initDataView(List<YiShengPingLunItemBean> list){
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.gengduoyishengpl);
	}
}
