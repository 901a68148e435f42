/*
 * Shows nearby users as a paged list from which the caller can send friend requests. After the
 * views are built, page 1 is loaded with no keyword. The search button stores a keyword, resets to
 * page 1 and clears the list, and load-more asks for the next page. Each of these goes through
 * getFriendList_nearby, which appends each page to the adapter and turns load-more on or off by
 * page size. The add button on a row first sends an IM friend request through IMUtil, and only if
 * that succeeds does addFriendByHx record the request on the server.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridatec.im.util.IMUtil;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.bean.SubBaseResponse;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myshequ.adapter.FuJinBingYouAdapter;
import com.brameria.oasismedical.myshequ.bean.AttentionBean;
import com.brameria.oasismedical.myshequ.response.GetYHNearbyResponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近病友
 */
public class FuJinBingYouActivity extends BaseActivity implements AdapterView.OnItemClickListener, FuJinBingYouAdapter.AddClickListener {

	private final static String TAG = "FuJinBingYouActivity";
	XListView xListView;
	protected final static int GETFRIENDLIST = 1020;
	/**
	 * Page number, starting at 1 and sent as a string. Search sets it back to 1, and each
	 * load-more raises it by one before the request.
	 */
	int pagenum =1;
	FuJinBingYouAdapter adapter;
	/**
	 * Read once before the views are built and reused for every list request.
	 */
	String accountid;
	
	TextView find_num;
	TextView serch;
	private ClearEditText clearEditText1;
	/**
	 * The last search keyword. It is null until a search is made and is passed unchanged to each
	 * request, so load-more pages keep the current keyword.
	 */
	String content;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_fujinbingyou);
	}

	@Override
	public void dealLogicBeforeInitView() {
		this.accountid = SoftApplication.softApplication.getUserInfo().accountid;
	}

	@Override
	public void initView() {
		setTitle("添加好友");
		xListView = (XListView) findViewById(R.id.xListView);
		this.adapter = new FuJinBingYouAdapter(this);
		this.xListView.setAdapter(adapter);

		setListView(this.xListView);
		setAdapter(adapter);
		
		xListView.setPullRefreshEnable(false);
		// Load-more stays off until a page with 10 or more entries arrives, when onComplete turns
		// it on.
		xListView.setPullLoadEnable(false);
		serch = (TextView) findViewById(R.id.serch);
		serch.setOnClickListener(this);
		clearEditText1 = (ClearEditText) findViewById(R.id.clearEditText1);
		
		find_num = (TextView) findViewById(R.id.find_num);
		xListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				
				// The number is raised before the request is sent. After page 1 has loaded, the
				// first load-more asks for "2".
				pagenum ++;
				getFriendList_nearby(accountid,content, null, "10", pagenum + "");
			}
		});

		
		xListView.setOnItemClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// 获取附近病友
		getFriendList_nearby(accountid,content, null, "10", pagenum + "");
		adapter.setAgreeclicklistener(this);
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs the adapter to hold AttentionBean items. A null item opens nothing.
		AttentionBean item = (AttentionBean) parent.getAdapter().getItem(position);
		if (item != null) {
			Intent intent = new Intent();
			intent.putExtra("phone", item.usermobile);
			TurnToActivityUtils.turnToActivty(this, intent, BingYouDetailActivity.class);
		}
	}

	@Override
	public void onClickEvent(View v) {
		if(v.getId() == R.id.serch){
			
			String s = clearEditText1.getText().toString().trim();
			// An input that is empty after trimming only shows a hint, and no request is made.
			if(StringUtil.isNullOrEmpty(s)){
				showToast("请输入搜索关键字");
			}else{
				xListView.setVisibility(View.VISIBLE);
				content = s ;
				pagenum = 1;
				
				// onComplete appends to the existing list, so the old rows are cleared here. That
				// way a new search replaces the results instead of adding to them.
				if(adapter.getList() != null){
					adapter.getList().clear();
				}
				
				getFriendList_nearby(accountid,content, null, "10", pagenum + "");
			}
		}
}
	
	
	
	/**
	 * 获取附近病友
	 */
	private void getFriendList_nearby(String accountid, final String content, String usergroupid, String pageCount, final String pageNum) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		// Only the first page shows a progress dialog, so load-more does not show one.
		if("1".equals(pageNum)){
			showProgressDialog("正在搜索");
		}
		String latitude_s = null;
		String longitude_s = null;

		// With no current fix on the application, the last coordinates saved in shared preferences
		// are used instead. The "" + concatenation turns the doubles into strings for the request.
		if (SoftApplication.softApplication.location == null) {
			latitude_s = SharedPrefHelper.getInstance().getLatitude();
			longitude_s = SharedPrefHelper.getInstance().getLongitude();
		} else {
			latitude_s = "" + SoftApplication.softApplication.location.getLatitude();
			longitude_s = "" + SoftApplication.softApplication.location.getLongitude();
		}

		getNetWorkDate(
				RequestMaker.getInstance().GetYHNearbyRequest(accountid, content, usergroupid, pageCount, pageNum, longitude_s, latitude_s, null),
				new OnNetWorkComplete<GetYHNearbyResponse>() {

					@Override
					public void onComplete(GetYHNearbyResponse response) {
						dismissProgressDialog();
						if (response.list != null) {
							// The "found" count shows only for keyword searches. It is the size of
							// this page as the server returned it, counted before the caller's own
							// entry is dropped.
							if (StringUtil.isNotNull(content)) {
								find_num.setVisibility(View.VISIBLE);
								find_num.setText("共找到" + response.list.size() + "位用户");

							} else {
								find_num.setVisibility(View.GONE);
							}

							List<AttentionBean> dlist = new ArrayList<AttentionBean>();
							for (AttentionBean b : response.list) {
								// Drops the caller's own entry by comparing mobile numbers. Each
								// entry's usermobile must be non-null here.
								if (b.usermobile.equals(softApplication.getUserInfo().mobile)) {
									continue;
								} else {
									dlist.add(b);
								}
							}
							// Appends to the adapter's list if it has one. Otherwise this page
							// becomes the adapter's list.
							if (adapter.getList() != null) {
								adapter.getList().addAll(dlist);
								adapter.notifyDataSetChanged();
							} else {
								adapter.setList(dlist);
								adapter.notifyDataSetChanged();
							}

							// A page of fewer than 10 entries is taken as the last page. The
							// server page size is counted before the caller's own entry is
							// filtered out.
							if (response.list.size() < 10) {
								xListView.setPullLoadEnable(false);
							} else {
								xListView.setPullLoadEnable(true);
							}
						} else {
							// A response with no list turns load-more off.
							xListView.setPullLoadEnable(false);
						}

					}

					@Override
					public void onNetError(String error) {
						dismissProgressDialog();
						// On failure the base class's empty view shows a server-error message. The
						// page number is not changed here.
						isShowEmputyView("服务器异常！");
					}

				});
	}

	/**
	 * 加好友操作
	 * 
	 * */
	public void addFriendByHx(final AttentionBean bean) {
		// Sends the server-side friend record with the caller as one side and the chosen user as
		// the other, both typed "客户". It is only called after the IM request succeeds. A network
		// error does nothing here.
		UserInfo info = SoftApplication.softApplication.getUserInfo();
		getNetWorkDate(RequestMaker.getInstance().addFriendHx(info.accountid, info.name,"客户", info.mobile, bean.accountid, bean.username,"客户", bean.usermobile), new OnNetWorkComplete<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse response) {
				
				showToast("已经发送好友验证");
			}

			@Override
			public void onNetError(String error) {
			}
		});
	}

	@Override
	public void OnAddClickListener(final AttentionBean bean) {
		
		/**
		 * 加环信
		 * */
		IMUtil.addfriend(new IMUtil.OnHxFinish() {
			@Override
			public void onSuccess(IMUtil.IMType type) {
				addFriendByHx(bean);
			}

			@Override
			public void onError(IMUtil.IMType type) {
				FuJinBingYouActivity.this.showToast("发送好友验证失败");
			}
		}, softApplication.getUserInfo().iconpath, softApplication.getUserInfo().name,"暂无", bean.usermobile,"客户", softApplication.getUserInfo().accountid, this, bean.userhead,
				bean.username);
	}

	@Override
	public String ActivityTAG() {
		return TAG;
	}
}
