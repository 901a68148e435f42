/*
 * Shows one member's medical records, adding one record per response to a list. The customer id
 * arrives as the intent extra "bean"; with it a request starting at count 1 is sent, and each
 * load-more raises the count on that same request object and sends it again. A response without a
 * record turns load-more off, which ends the paging.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myhonghua.adapter.ChengYuanBingLiDetailAdapter;
import com.brameria.oasismedical.myhonghua.bean.ChengYuanBingLiDetail;
import com.brameria.oasismedical.myhonghua.request.ChengYuanBingLiDetailRequest;
import com.brameria.oasismedical.myhonghua.response.ChengYuanBingLiDetailResponse;
import com.brameria.oasismedical.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

//成员的病历详情

public class ChengYuanBingLiDetailActivity extends BaseActivity {

	
	
	String customerid;
	
	XListView xListView;
	
	ChengYuanBingLiDetailAdapter adapter;
	/**
	 * Shared with the adapter through setList, so adding here and notifying is enough to show a
	 * new record.
	 */
	List<ChengYuanBingLiDetail> beans;
	
	int count =1;
	ChengYuanBingLiDetailRequest chengYuanBingLiDetailRequest;
	
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_normal_xlistview_layout);
	}

	@Override
	public void dealLogicBeforeInitView() {
		customerid = getIntent().getStringExtra("bean");
	}

	@Override
	public void initView() {

		setTitle("病历");
		
		beans = new ArrayList<ChengYuanBingLiDetail>();
		
		xListView = (XListView)findViewById(R.id.xListView1);
		adapter = new ChengYuanBingLiDetailAdapter(this);
		adapter.setList(beans);
		xListView.setAdapter(adapter);
		
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		
		setListView(xListView);
		setAdapter(adapter);

		
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				
			}
			
			@Override
			public void onLoadMore() {
				// Load-more is switched on only after a response that carries a record, which
				// needs a built request, so this request object exists whenever this runs.
				chengYuanBingLiDetailRequest.count++;
				getDetailData(chengYuanBingLiDetailRequest);
			}

		});
	}

	@Override
	public void dealLogicAfterInitView() {
		if(customerid!=null){
			// count is the first page, 1; later pages change the request's own count field, not
			// this one.
			chengYuanBingLiDetailRequest = new ChengYuanBingLiDetailRequest(customerid, count);
			
			getDetailData(chengYuanBingLiDetailRequest);
		}else{
			isShowEmputyView("暂无数据...");
		}
	}

	@Override
	public void onClickEvent(View v) {

	}

	/**请求数据**/
	public void getDetailData(BaseRequest request) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getChengYuanBingLiDeatailRequest(request), new OnNetWorkComplete<ChengYuanBingLiDetailResponse>() {
			@Override
			public void onNetError(String msg) {
			}
			@Override
			public void onComplete(ChengYuanBingLiDetailResponse result) {
				
				// Each response carries at most one record: null ends paging, otherwise the record
				// is appended and another load-more is allowed.
				if(result.bean==null){
					xListView.setPullLoadEnable(false);
				}else{
					xListView.setPullLoadEnable(true);
					initDataView(result.bean);
				}
			}
		});
	}
	
	/**根据传递过来的数据来更新相应的界面**/
	public void initDataView(ChengYuanBingLiDetail bean){
		beans.add(bean);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.chengyuanbinglixiangqing);
	}


	

}
