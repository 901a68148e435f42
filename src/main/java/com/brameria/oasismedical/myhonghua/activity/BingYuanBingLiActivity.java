/*
 * Lets the user pick one person, themselves or a family member, and open that person's medical
 * records. After the views are set up, the member list for the logged-in account is fetched and
 * the user's own entry is put in front. The check button then reads the adapter's chosen member
 * and passes its customerid to the detail screen. Without a logged-in user no request is made and
 * an empty message is shown.
 */
package com.brameria.oasismedical.myhonghua.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.adapter.ChengYuanBingLiAdapter;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.myzhanghao.response.GetChengYuanZiLiaoResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.List;

//亲友病历的成员选择界面

public class BingYuanBingLiActivity extends BaseActivity {
	

	
	ChengYuanBingLiAdapter adapter;
	/**
	 * Logged-in user, read before the views are built and again in initView; a null value means
	 * nobody is logged in.
	 */
	UserInfo userInfo;
	
	XListView xListView;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_bingyuan_bingli);
	}

	@Override
	public void dealLogicBeforeInitView() {
		userInfo = SoftApplication.softApplication.getUserInfo();
	}

	@Override
	public void initView() {
		
		setTitle("亲友病历");
		findViewById(R.id.btn_chakan).setOnClickListener(this);
		
		
		adapter = new ChengYuanBingLiAdapter(this);
		xListView = (XListView)findViewById(R.id.xListView);
		xListView.setAdapter(adapter);
		setListView(xListView);
		setAdapter(adapter);
		
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		
		userInfo = SoftApplication.softApplication.getUserInfo();
		
	}

	@Override
	public void dealLogicAfterInitView() {
		//根据用户信息获取对应的成员信息
		if(userInfo!=null){
			getBingYuanData(new BaseRequest(userInfo.accountid));
		}else{
			isShowEmputyView("您还没有登录！");
		}
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_chakan:
			// Selection state lives in the adapter; a null bean means nothing is chosen yet.
			ChengYuanMemberBean bean = adapter.getChooseBingLretuiItem();
			if(bean!=null){
				TurnToActivityUtils.turnToDetailActivty(this, bean.customerid,
						ChengYuanBingLiDetailActivity.class);
			}else{
				showToast("请选择一个成员！");
			}
			break;

		default:
			break;
		}
	}

	
	/**
	 * Shows the progress dialog and asks for the members of the account in request; a null
	 * response or a null datalist leaves the list as it is.
	 */
	public void getBingYuanData(BaseRequest request) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getBingLiMemberRequest(request), new OnNetWorkComplete<GetChengYuanZiLiaoResponse>() {

			@Override
			public void onNetError(String msg) {
				
			}

			@Override
			public void onComplete(GetChengYuanZiLiaoResponse result) {
				
				if(result!=null&&result.datalist!=null){
					initData(result.datalist);
				}
			}
		});
	}
	
	/**初始化数据**/
	public void initData(List<ChengYuanMemberBean> list){
		
		// The logged-in user is inserted at index 0 of the received list, unselected, so their own
		// records come first; the list passed in is changed in place and then handed to the
		// adapter.
		ChengYuanMemberBean bean = new ChengYuanMemberBean();
		bean.customerid = userInfo.customerid;
		bean.isChoose = false;
		bean.name = userInfo.truename;
		
		list.add(0, bean);
		
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}
	
	
	@Override
	public String ActivityTAG() {
		return getResources().getString(R.string.qinyoubingli);
	}


}
