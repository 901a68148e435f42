/*
 * Shows a paged, pull-to-refresh list of system messages for the logged-in account, and opens each
 * message either in a detail screen or in a web page. The base class hooks run the setup in order:
 * the adapter, buffer and page counter are prepared first, the list view is wired next, and the
 * first page is fetched last, only when a user is known. Every fetch goes through getSysMeassage.
 * Its callback either replaces or appends to the shared temp list, depending on whether a refresh
 * or a load-more started it, and advances pageNum only when a page brings data.
 */
package com.brameria.oasismedical.myshequ.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myhonghua.request.GetSysMsgRequest;
import com.brameria.oasismedical.myshequ.adapter.SysMessageAdapter;
import com.brameria.oasismedical.myshequ.bean.SysMessageBean;
import com.brameria.oasismedical.myshequ.response.MySysMsgResponse;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名称：SysMessageActivity.java
 * @类描述：系统消息类
 * @功能描述：系统消息类
 */
public class SysMessageActivity extends BaseActivity implements XListView.IXListViewListener
{
	private XListView sXListView;
	private SysMessageAdapter sysMessageAdapter;
	/**
	 * Holds every loaded message across pages and is the list handed to the adapter, so clearing
	 * it on refresh empties the view.
	 */
	private List<SysMessageBean> temp;
	/**
	 * One-based index of the next page to request. It grows only after a non-empty reply, so an
	 * empty or failed load asks for the same page again.
	 */
	private int pageNum;
	private UserInfo userInfo;

	/**
	 * Set before each refresh or load-more request, but the callback reads its own parameter of
	 * the same name, not this field.
	 */
	private boolean isLoad;
	/**
	 * Kept as text because the request takes strings; the callback parses it back to 10.
	 */
	private static final String PAGESIZE = "10";
	// 打开消息详情页的请求码
	private static final int REQUEST_CODE = 1111;

	// ----------------------start 重写父类的方法---------------------------------
	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.activity_sysmessage);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		pageNum = 1;// 请求页码
		sysMessageAdapter = new SysMessageAdapter(this);
		temp = new ArrayList<SysMessageBean>();
		// Without a user, the login screen is opened for result and dealLogicAfterInitView skips
		// the first fetch.
		userInfo = SoftApplication.softApplication.getUserInfo();
		if (userInfo == null) {
			TurnToActivityUtils.turnToActivtyForResult(SysMessageActivity.this, LoginActivity2.class,
					10001);
		}
	}

	@Override
	public void initView()
	{
		((TextView) findViewById(R.id.tv_title)).setText("消息");
		sXListView = (XListView) findViewById(R.id.xLv_sysmessage);
		sXListView.setAdapter(sysMessageAdapter);
		sXListView.setCacheColorHint(0);
		sXListView.setPullLoadEnable(true);
		sXListView.setPullRefreshEnable(true);
		sXListView.setXListViewListener(this);
		sXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				SysMessageBean item = (SysMessageBean) parent.getAdapter().getItem(position);

				// Type 4 opens the message URL in a web page; every other value, including unknown
				// ones, opens the detail screen by id.
				switch (Integer.parseInt(item.totype)) {
				case 0:
					jumpSysMsgDetail(item);
					break;
				case 1:
					jumpSysMsgDetail(item);
					break;
				case 2:
					jumpSysMsgDetail(item);
					break;
				case 3:
					jumpSysMsgDetail(item);
					break;
				case 4:
					jumpSysMsgWeb(item);
					break;
				default:
					jumpSysMsgDetail(item);
					break;
				}
			}

			private void jumpSysMsgWeb(SysMessageBean bean)
			{
				// A message without a URL does nothing when tapped.
				if (StringUtil.isNotNull(bean.url)) {
					String url = bean.url;
					WebActivity2.jumpWebActivity(SysMessageActivity.this, url, true);
				}

			}

			private void jumpSysMsgDetail(SysMessageBean bean)
			{
				if (StringUtil.isNotNull(bean.id)) {
					Intent intent = new Intent();
					intent.putExtra("id", bean.id);
					intent.setClass(SysMessageActivity.this, SysMsgDetailActivity.class);
					// Opened with REQUEST_CODE so onActivityResult can reload the list when the
					// detail screen returns RESULT_OK.
					TurnToActivityUtils.turnToSysMsgDetailActivityForResult(SysMessageActivity.this, intent,
							REQUEST_CODE);
				}

			}
		});
	}

	@Override
	public void onClickEvent(View view)
	{

	}

	@Override
	public void dealLogicAfterInitView()
	{
		if (userInfo == null) {
			return;
		}
		// First load asks for page "1" of size "10"; appending to the still-empty buffer acts as a
		// replacement.
		getSysMeassage(new GetSysMsgRequest(userInfo.accountid, PAGESIZE, pageNum + "", "1"), true);
	}

	// ----------------------end重写父类的方法---------------------------------

	// 网络请求
	private void getSysMeassage(GetSysMsgRequest request, final boolean isLoad)
	{
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getMySysMsgRequest(request),
				new OnNetWorkComplete<MySysMsgResponse>() {

					@Override
					public void onComplete(MySysMsgResponse response)
					{
						dismissProgressDialog();
						// Both pull spinners are stopped on every reply, including empty ones.
						stopOnloadMoreOrOnRefresh();
						if (response != null) {
							if (response.sysMsg != null) {
								if (response.sysMsg.size() == 0) {
									// An empty first page means there are no messages, so both
									// pulls are switched off and the empty header is shown; an
									// empty later page only reports that nothing more exists.
									if (pageNum == 1) {
										sXListView.setPullRefreshEnable(false);
										sXListView.setPullLoadEnable(false);
										showNoSysMsg();
									} else {
										if (isLoad == true) {
											sXListView.setPullRefreshEnable(true);
											sXListView.setPullLoadEnable(false);
											showToast("没有更多的消息了");
										}
									}
								} else {
									// A refresh reply replaces the buffer and a load-more reply
									// appends to it. For example, after pages 1 and 2 bring 10
									// messages each, temp holds 20 and pageNum is 3.
									if (!isLoad) {
										temp.clear();
									}
									pageNum++;
									temp.addAll(response.sysMsg);
									// Compares the whole buffer, not just this page, with 10: a
									// first page of 7 turns load-more off, and a buffer of 20
									// keeps it on.
									if (temp.size() < Integer.parseInt(PAGESIZE)) {
										sXListView.setPullLoadEnable(false);
									} else {
										sXListView.setPullLoadEnable(true);
									}
									sysMessageAdapter.setList(temp);
									sysMessageAdapter.notifyDataSetChanged();
								}
							}

						}
					}

					@Override
					public void onNetError(String error)
					{
						// Errors only stop the spinners; pageNum is unchanged, so the next pull
						// repeats the same page.
						dismissProgressDialog();
						stopOnloadMoreOrOnRefresh();
					}
				});
	}

	@Override
	public void onRefresh()
	{
		// Restarting at page 1 with isLoad false makes the reply clear temp before adding.
		pageNum = 1;
		isLoad = false;
		getSysMeassage(new GetSysMsgRequest(userInfo.accountid, PAGESIZE, pageNum + "", "1"), isLoad);

	}

	@Override
	public void onLoadMore()
	{
		isLoad = true;
		getSysMeassage(new GetSysMsgRequest(userInfo.accountid, PAGESIZE, pageNum + "", "1"), isLoad);
	}

	@Override
	public void dealBack(final Activity curActivity)
	{
		// Returns quietly when the layout has no ll_left view.
		View view = curActivity.findViewById(R.id.ll_left);
		if (view == null)
			return;
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				curActivity.finish();
			}
		});
	}

	// 停止加载更多或也面刷新
	public void stopOnloadMoreOrOnRefresh()
	{
		sXListView.stopLoadMore();
		sXListView.stopRefresh();
		sXListView.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Read again because a login screen may have set the user while this one was hidden.
		userInfo = SoftApplication.softApplication.getUserInfo();
		// Any result other than RESULT_OK leaves the list unchanged.
		switch (resultCode) {
		case RESULT_OK:
			break;
		default:
			return;
		}
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			pageNum = 1;
			// A full reload from page one with isLoad false, so the buffer is replaced.
			getSysMeassage(new GetSysMsgRequest(userInfo.accountid, PAGESIZE, pageNum + "", "1"), false);
		}
	}

	TextView emputyTextView;
	View emputyView;
	LinearLayout ll_emputyView;

	private void showNoSysMsg()
	{
		initEmputyView();
		// The empty view is added as a list header instead of replacing the list.
		sXListView.addHeaderView(emputyView);
		showEmputyView("暂时还没有消息");
	}

	@Override
	public void initEmputyView()
	{
		emputyView = LayoutInflater.from(this).inflate(R.layout.emputy_view, null);
		ll_emputyView = (LinearLayout) emputyView.findViewById(R.id.ll_emputyView);
		emputyTextView = (TextView) emputyView.findViewById(R.id.tv_emputy_view);
		ll_emputyView.setVisibility(View.GONE);
	}

	@Override
	public void showEmputyView(String s)
	{
		// Null or empty text falls back to a default message.
		if (StringUtil.isNullOrEmpty(s)) {
			s = "暂无数据...";
		}
		if (ll_emputyView != null) {
			ll_emputyView.setVisibility(View.VISIBLE);
			// Clears the click listeners so tapping the empty state does nothing.
			ll_emputyView.setOnClickListener(null);
			emputyView.setOnClickListener(null);
			emputyTextView.setText(s);
		}
	}

	@Override
	public String ActivityTAG()
	{
		return "系统消息页面";
	}

}
