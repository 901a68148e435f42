/*
 * Shows a paged list of comments for one id, with a header that reports the total count. The id is
 * stored in the fragment arguments, so onCreateView can read it back even when the system
 * re-creates the fragment through the empty constructor. onCreateView sends the page-1 request,
 * onActivityCreated adds the header and the pull listener, and reqeustData merges each response
 * into dataList and the shared adapter. pageIndex is advanced before each follow-up request and
 * stepped back when that request cannot be sent, fails, or returns no list.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DateUtil;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.HttpRequestAsyncTask;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.UserVoalFragmentAdapter;
import com.brameria.oasismedical.myfuwu.bean.UserAuleComment;
import com.brameria.oasismedical.myfuwu.response.UserAlueCommentResponse;

import java.util.ArrayList;
import java.util.List;

public class UserVoalFragment extends BaseFragment{
	private XListView xListView_user_fragment;
	private LayoutInflater mInflater;
	private View headerView;
	/**
	 * Pages start at 1, and every request asks for 10 items. The same 10 is the threshold that
	 * decides whether more pages exist.
	 */
	private static final int DEFUALT_FIRST_PAGE = 1;
	private int pageIndex = DEFUALT_FIRST_PAGE;
	private List<UserAuleComment> dataList;
	private UserVoalFragmentAdapter adapter;
	private TextView tv_user_comment_count;
	private boolean isFirstLoad = false;
	private String id;
	/** Used by the system when it re-creates the fragment; id comes back from the arguments. */
	public UserVoalFragment() {
	}

	public UserVoalFragment(String id) {
		super();
		this.id=id;
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		setArguments(bundle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 mInflater = LayoutInflater.from(getActivity());
		// The list and adapter are built before any view exists, so onCreateView can attach the
		// adapter straight away.
		dataList=new  ArrayList<UserAuleComment>();
		adapter=new UserVoalFragmentAdapter(getActivity(), dataList);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// The id is read from the arguments rather than the field, so it survives re-creation.
		id = getArguments().getString("id");
		View view=inflater.inflate(R.layout.fragment_useraule, null);
		View footer= inflater.inflate(R.layout.layout_list_empity_foot,null);
		xListView_user_fragment = (XListView)view.findViewById(R.id.xListView_user_fragment);
		xListView_user_fragment.setAdapter(adapter);
		xListView_user_fragment.addFooterView(footer);
		// The first request passes isfirst true. Its results replace the list, and a failure
		// leaves pageIndex at 1.
		reqeustData(id, "10", pageIndex+"", true);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		headerView = mInflater.inflate(R.layout.fragment_user_alv_top, null);
		// onComplete writes the total into tv_user_comment_count, so this header must be in place
		// before a response is handled.
		xListView_user_fragment.addHeaderView(headerView);
		tv_user_comment_count=(TextView)headerView.findViewById(R.id.tv_user_comment_count);
		// Both pull gestures start disabled. Load-more is switched on only after a full page
		// arrives.
		xListView_user_fragment.setPullRefreshEnable(false);
		xListView_user_fragment.setPullLoadEnable(false);
		xListView_user_fragment.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				// Both gestures move to the next page, so a pull-to-refresh appends data rather
				// than reloading page 1.
				pageIndex++;
				reqeustData(id, "10", pageIndex+"", false);
				
			}
			
			@Override
			public void onLoadMore() {
				pageIndex++;
				reqeustData(id, "10", pageIndex+"", false);
			}
		});
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 数据请求
	 */
	private void reqeustData(String staffid,String count,String page,boolean isfirst) {
		// When offline, the loading indicators stop. For a follow-up page, pageIndex is rolled
		// back, for example from 3 to 2, so the next pull asks for the same page again.
		if (!NetUtil.isNetDeviceAvailable(getActivity())){
			showToast(R.string.network_is_not_available);
			stopOnloadMoreOrOnRefresh();
			if (!isfirst) {
				pageIndex--;
			}
		}else {
			Request request=RequestMaker.getInstance().getCommentList(staffid,count,page);
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<UserAlueCommentResponse>() {

				@Override
				public void onComplete(UserAlueCommentResponse result, String resultString) {
					stopOnloadMoreOrOnRefresh();
					// A null list counts as a failure for follow-up pages. An empty list keeps
					// pageIndex advanced and only turns load-more off.
					if (result.dataList != null){
						tv_user_comment_count.setText("评价总数("+result.count+")条");
						if (result.dataList.size() >0){
							if(isfirst){
								// The first page replaces the list reference outright. Later pages
								// append to whichever list is current, and setData hands that list
								// to the adapter.
								dataList=result.dataList;
							}else {
								dataList.addAll(result.dataList);
							}
							// A short page means the end was reached. For example, 7 items
							// disables load-more, while exactly 10 keeps it on.
							if(result.dataList.size()<10){
								xListView_user_fragment.setPullLoadEnable(false);
								
							}else {
								xListView_user_fragment.setPullLoadEnable(true);
								
							}
							adapter.setData(dataList);
							adapter.notifyDataSetChanged();
						}else{
							xListView_user_fragment.setPullLoadEnable(false);
							
						}
					} else if (!isfirst) {
						pageIndex--;
					}
				}

				@Override
				public void onError() {
					dismissProgressDialog();
					// Error handling mirrors the offline branch, so a failed follow-up page can be
					// requested again.
					stopOnloadMoreOrOnRefresh();
					if (!isfirst) {
						pageIndex--;
					}
					showToast("服务器异常");
				}
			});
		}
	}
	private void stopOnloadMoreOrOnRefresh() {
		 xListView_user_fragment.stopLoadMore();
		 xListView_user_fragment.stopRefresh();
		 // Each stop stamps the current time as the list's last refresh time.
		 xListView_user_fragment.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
}

	@Override
	public String FragmentTAG() {
		return null;
	}
}
