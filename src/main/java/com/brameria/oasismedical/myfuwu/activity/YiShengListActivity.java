/*
 * Loads pages of list items from the server into the shared `beans` list behind `adapter`, and
 * lets the user follow or unfollow an item. `getYiShengListData` stamps the request with a
 * location and stores it in `listRequest`. `initData` then uses that stored request to decide
 * between replacing and appending. Subclasses must assign `beans`, `adapter` and `xListView`
 * before the first response arrives. A receiver registered in `onCreate` and unregistered in
 * `onDestroy` applies follow changes broadcast under the `update` action, matching items by
 * `accountid`.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myfuwu.adapter.YiShengAdapter;
import com.brameria.oasismedical.myfuwu.bean.PopItemBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.request.GetYiShengListRequest;
import com.brameria.oasismedical.myfuwu.response.SearchConditionResponse;
import com.brameria.oasismedical.myhonghua.response.GuanZhuReponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.brameria.oasismedical.util.DictionaryUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class YiShengListActivity extends BaseActivity {
	/**
	 * Backing list for the adapter; `initData` does nothing while it is null, so a subclass that
	 * never sets it never shows data.
	 */
	public List<YiShengItemBean> beans;

	public YiShengAdapter adapter;

	public XListView xListView;

	public GetYiShengListRequest listRequest;

	public String subjecttype;

	/**
	 * Cleared whenever a list request ends, on success or on network error.
	 */
	boolean isNeedRequest;

	/**
	 * Filter option lists, null until `getKeShiSearchCondition` (first four) or `initJuLiList`
	 * (`juList`) fills them.
	 */
	public List<PopItemBean> keshiBeans, jiBeans, diquBeans, zhuanyeBeans, juList;


	public void getYiShengListData(GetYiShengListRequest request) {
		listRequest = request;
		// Live location from the application wins; saved coordinates are the fallback when no fix
		// exists yet.
		if (SoftApplication.softApplication.location == null) {
			request.latitude = SharedPrefHelper.getInstance().getLatitude();
			request.longitude = SharedPrefHelper.getInstance().getLongitude();
		} else {
			request.latitude = SoftApplication.softApplication.location.getLatitude() + "";
			request.longitude = SoftApplication.softApplication.location.getLongitude() + "";
		}
		// Only the first page shows the progress dialog, so later pages load without blocking the
		// screen.
		if (request.pagenum == 1)
			showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getYiShengListRequest(request),
				new OnNetWorkComplete<GuanZhuReponse>() {
					@Override
					public void onComplete(GuanZhuReponse result) {
						isNeedRequest = false;
						// A page of four or more items enables pull-to-load; for example, a page
						// of three is taken as the last page and disables it.
						if(result.datalist!=null&&result.datalist.size()>=4){
							xListView.setPullLoadEnable(true);
						}else{
							xListView.setPullLoadEnable(false);
						}
						// A null `datalist` leaves the shown list untouched.
						if (result.datalist != null) {
							initData(result.datalist);
						}

					}

					@Override
					public void onNetError(String error) {
						isNeedRequest = false;
				
					}
				});
	}

	/**
	 * Requires `adapter` to be non-null whenever `beans` is. The follow listener is attached once,
	 * on the first call, and later calls see it already set.
	 */
	public void initData(List<YiShengItemBean> data) {
		
		if (beans != null) {
			if(adapter.getGuanZhuListener()==null){
				adapter.setGuanZhuListener(new YiShengAdapter.GuanZhuListener() {

					@Override
					public void guanZhu(final YiShengItemBean b, final String opt) {
						UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
						// With no logged-in user, no request is sent and the login screen opens
						// with request code 10001.
						if (userInfo == null) {
							showToast("请先登录！");
							TurnToActivityUtils.turnToActivtyForResult(YiShengListActivity.this, LoginActivity2.class,10001);
							return;
						}
						String attentionid = "", cusId = userInfo.customerid;
						String followtype = "";
						// An empty `doctorid` marks a nurse item, so the nurse follow type and
						// `nurseid` are used; otherwise the doctor type and `doctorid`.
						if (StringUtil.isNullOrEmpty(b.doctorid)) {
							followtype = DictionaryUtils.hushi_followtype;
							attentionid = b.nurseid;
						} else {
							followtype = DictionaryUtils.yisheng_followtype;
							attentionid = b.doctorid;
						}
						guanZhuDate(b,followtype, cusId, attentionid, opt);
					}

				});
			}
			// Page 1 replaces the list and any other page appends. If no request has been stored
			// yet, data is appended.
			if (listRequest != null && listRequest.pagenum == 1) {
				beans.clear();
			} 
			beans.addAll(data);
			
			adapter.notifyDataSetChanged();

		}
	}

	/**
	 * `opt` is "0" to follow and "1" to unfollow. On completion the item's `interflow` counter
	 * moves by one and `customerid` is set or cleared, so the adapter redraws the new state.
	 */
	public void guanZhuDate(final YiShengItemBean bean,String followtype, final String customerid, String attentionid, final String opt) {
		getNetWorkDate(RequestMaker.getInstance().getAddGuanZhuRequest(followtype, customerid, attentionid, opt),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
					@Override
					public void onComplete(SubBaseResponse result, String msg) {
							// The branch taken depends only on `opt`; any value other than "0" or
							// "1" does nothing.
							if ("0".equals(opt)) {
								showToast("关注成功！");
								if (adapter != null) {
									try{
									// A numeric string such as "12" becomes "13"; a null or
									// non-numeric value throws, is caught, and stays as it was.
									int interflow = Integer.parseInt(bean.interflow);
									interflow++;
									bean.interflow = interflow + ""; 
									}catch(Exception e){
									}
									bean.customerid=customerid;
								adapter.notifyDataSetChanged();
									
									
								}
								
							} else if ("1".equals(opt)) {
								showToast("取消关注！");
								if (adapter != null) {
									bean.customerid=null;
									try{
									int interflow = Integer.parseInt(bean.interflow);
									interflow--;
									bean.interflow = interflow + ""; 
									}catch(Exception e){
									}
								adapter.notifyDataSetChanged();
									
								}
							}
						
					}

					@Override
					public void onError() {
						dismissProgressDialog();
						showToast("服务器异常");
					}

				});

	}
	
	

	/**
	 * 获取综合筛选的条件数据，按 type 存入对应的列表
	 * 
	 * @param type
	 */
	public void getKeShiSearchCondition(final int type, BaseRequest request) {
		// `type` 0 to 3 fills `zhuanyeBeans`, `keshiBeans`, `jiBeans` or `diquBeans` respectively.
		// Other types and network errors leave every list unchanged.
		getNetWorkDate(RequestMaker.getInstance().getSearchConditionRequest(type, request),
				new OnNetWorkComplete<SearchConditionResponse>() {
					@Override
					public void onComplete(SearchConditionResponse result) {
						switch (type) {
						case 0:
							zhuanyeBeans = result.dataList;
							break;
						case 1:
							keshiBeans = result.dataList;
							break;
						case 2:
							jiBeans = result.dataList;
							break;
						case 3:
							diquBeans = result.dataList;
							break;

						default:
							break;
						}
					}

					@Override
					public void onNetError(String error) {

					}
				});
	}
	
	/**
	 * Builds a fresh list of four fixed distance options (1, 2, 5, 10 km) on each call, setting
	 * only `areaname`.
	 */
	public void initJuLiList(){
		juList = new ArrayList<PopItemBean>();
		PopItemBean ka = new PopItemBean();
		ka.areaname = "1千米";
		juList.add(ka);
		  ka = new PopItemBean();
		ka.areaname = "2千米";
		juList.add(ka);
		 ka = new PopItemBean();
		ka.areaname = "5千米";
		juList.add(ka);
		 ka = new PopItemBean();
		ka.areaname = "10千米";
		juList.add(ka);
	}

	  MyReceiver receiver;
	/**
	 * Broadcast action that `MyReceiver` is registered for and checks again in `onReceive`.
	 */
	public static String update = "update";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(update);
		// Registered here and unregistered in `onDestroy`, so updates only arrive while the
		// activity exists.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	/**
	 * An empty or null `customerid` counts as an unfollow (`interflow` minus one); otherwise it
	 * counts as a follow (plus one). Every item whose `accountid` equals `id` is updated, and the
	 * adapter is notified even when nothing matched.
	 */
	public void upDateUI(String customerid,String id) {
		if(adapter!=null){
			if(adapter.getList()!=null){
				for(int i = 0;i<adapter.getList().size();i++){
					YiShengItemBean bean = adapter.getList().get(i);
					// An item with a null accountid is skipped.
					if(bean.accountid != null && bean.accountid.equals(id)){
						if(StringUtil.isNullOrEmpty(customerid)){
							try{
							int interflow = Integer.parseInt(bean.interflow);
							interflow--;
							bean.interflow = interflow + ""; 
							}catch(Exception e){
							}
						}else{
							try{
							int interflow = Integer.parseInt(bean.interflow);
							interflow++;
							bean.interflow = interflow + ""; 
							}catch(Exception e){
							}
						}
						bean.customerid=customerid;
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	public class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			String customerid="";
			// Both extras may be absent, giving null; a null `customerid` is handled as an
			// unfollow by `upDateUI`.
			customerid = intent.getStringExtra("customerid");
			String id = intent.getStringExtra("id");
			if (update.equals(action)) {
				upDateUI(customerid,id);
			}
		}

	}



}
