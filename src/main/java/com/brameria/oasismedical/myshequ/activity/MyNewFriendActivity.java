/*
 * Lists incoming friend requests and lets the user agree to or refuse each one. After the views
 * are built, getFriendMsgs loads the request history for the logged-in account. Without a login it
 * opens the login screen for result 10001 instead. The adapter reports each choice to onAddClick,
 * which fills the bean's "2" fields with the other party and calls addFriend with the agree or
 * refuse option. When that request completes, the bean's status is changed locally and the list
 * redraws.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.view.View;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myshequ.adapter.MyNewFriendAdapter;
import com.brameria.oasismedical.myshequ.bean.MyNewFriendMsgBean;
import com.brameria.oasismedical.myshequ.request.AddFriendRequest;
import com.brameria.oasismedical.myshequ.response.NewFriendResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

/**
 * 我的新朋友（客户发来的加好友申请列表）
 */
public class MyNewFriendActivity extends BaseActivity implements MyNewFriendAdapter.OnItemAddClickListener{

	XListView xListView;
	MyNewFriendAdapter adapter;
	@Override
	public String ActivityTAG() {
		return "MyNewFriendActivity";
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_normal_xlistview_layout);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		setTitle("消息管理");
		xListView = (XListView) findViewById(R.id.xListView1);
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		this.adapter = new MyNewFriendAdapter(this);
		adapter.setOnItemAddClickListener(this);
		setListView(xListView);
		setAdapter(adapter);
	}

	@Override
	public void dealLogicAfterInitView() {
		getFriendMsgs();
	}

	@Override
	public void onClickEvent(View v) {
		
	}

	/**
	 * 获取新朋友消息
	 * 
	 * */
	public void getFriendMsgs(){
		UserInfo info = SoftApplication.softApplication.getUserInfo();
		// With no user info no request is sent. The login screen is opened with request code
		// 10001.
		if(info == null){
			showToast("您还没有登录！");
			TurnToActivityUtils.turnToActivtyForResult(MyNewFriendActivity.this, LoginActivity2.class, 10001);
		}else{
			showProgressDialog();
			getNetWorkDate(RequestMaker.getInstance().getFriendHistoryListRequest(new BaseRequest(info.accountid)), new OnNetWorkComplete<NewFriendResponse>() {

				@Override
				public void onComplete(NewFriendResponse response) {
					// A null response or null data leaves the list as it is.
					if(response != null && response.resultdata != null){
						adapter.setList(response.resultdata);
						adapter.notifyDataSetChanged();
						// The adapter is put on the list view only once data has arrived.
						// setListView and setAdapter in initView hand both to the base class.
						xListView.setAdapter(adapter);
					}
				}

				@Override
				public void onNetError(String error) {

				}
			});
		}
		
	}

	@Override
	public void onAddClick(final MyNewFriendMsgBean bean, boolean isAgree) {
		UserInfo info = SoftApplication.softApplication.getUserInfo();
		// If the logged-in account is accountid1, the "2" fields already describe the other side
		// and are kept. Otherwise the "1" side's name and mobile are copied into them and the type
		// is set to "客户". Either way addFriend reads the other party from the "2" fields.
		if(info == null || bean.accountid1.equals(info.accountid)){
			bean.name2 = bean.name2;
			bean.usermobile2 = bean.usermobile2;
			bean.usertype2 = bean.usertype2;
		}else {
			bean.name2 = bean.name1;
			bean.usermobile2 = bean.usermobile1;
			bean.usertype2 = "客户";
		}
		if(isAgree){
			addFriend(bean, DictionaryUtils.agreefriendOpt);
		}else{
			addFriend(bean, DictionaryUtils.refusefriendOpt);
		}
	}
	
	
	/**
	 * 加好友请求
	 * @param bean
	 */
	public void addFriend(final MyNewFriendMsgBean bean, final String opt){
		if(SoftApplication.softApplication.getUserInfo() == null){
			showToast("您还没有登录！");
			TurnToActivityUtils.turnToActivtyForResult(MyNewFriendActivity.this, LoginActivity2.class, 10001);
		}else{
			showProgressDialog("正在发送添加请求");
			// The request carries the record id, the other party's mobile, name and type, and the
			// option. All other slots are null.
			getNetWorkDate(RequestMaker.getInstance().getAddFriendRequest(
					new AddFriendRequest(bean.id,null,bean.usermobile2,null,null,null,bean.name2,null,bean.usertype2,opt)),
					new OnNetWorkComplete<SubBaseResponse>() {

				@Override
				public void onComplete(SubBaseResponse response) {
					
					// The response body is not checked. On completion the bean gets one of two
					// status codes, chosen by whether the option was agree, and the rows redraw.
					if(DictionaryUtils.agreefriendOpt.equals(opt)){
						bean.status = "1188";
					}else{
						bean.status = "1189";
					}
					adapter.notifyDataSetChanged();
				}
				@Override
				public void onNetError(String error) {
					
				}
			});
		}
	}
}
