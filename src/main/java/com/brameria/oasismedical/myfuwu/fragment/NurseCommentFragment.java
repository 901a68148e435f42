/*
 * Shows a paged list of comments for one nurse, with an empty-state panel sized from the height
 * argument. newInstance stores the nurse id and height as string arguments, and onCreateView reads
 * them back and sizes the panel. Each onResume starts over with a new adapter at page 1. getData
 * fills page 1 or appends later pages and toggles load-more by page size. Pull-refresh resets to
 * page 1, and pull-up asks for the next page.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myfuwu.adapter.DoctorCommentAdapter;
import com.brameria.oasismedical.myhonghua.response.DoctorCommentReponse;

import java.util.ArrayList;

public class NurseCommentFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private XListView lv_comment;
	private DoctorCommentAdapter adapter;
	/**
	 * Page number sent to the server, counting from 1; onResume and onRefresh reset it, and
	 * onLoadMore raises it.
	 */
	int pagenum = 1;
	/**
	 * Rows per page; the full-page check in getData uses the literal 10, so both must change
	 * together.
	 */
	int pagesize = 10;
	private String nurseid;
	private LinearLayout rl_empty;
	 /**
	  * Pixel height for the empty panel, parsed from the string argument.
	  */
	 private int height;

	/**
	 * height travels as a string and must hold a decimal integer, since onCreateView parses it
	 * with Integer.parseInt.
	 */
	public static NurseCommentFragment newInstance(String nurseid, String height) {
		NurseCommentFragment fragment = new NurseCommentFragment();
		Bundle bundle = new Bundle();
		bundle.putString("nurseid", nurseid);
		bundle.putString("height", height);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_nurse_comment, null);
		
		Bundle bundle = getArguments();
		// Without arguments, nurseid stays null and height stays 0.
		if(bundle != null){			
			nurseid = bundle.getString("nurseid");						
			height = Integer.parseInt(bundle.getString("height"));					
		  }
		
		rl_empty = (LinearLayout) view.findViewById(R.id.rl_empty);
		// These params are the view's own object, so setting their fields in place takes effect at
		// the next layout pass without setLayoutParams.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_empty.getLayoutParams();
		linearParams.height=height;  
		linearParams.width=getResources().getDisplayMetrics().widthPixels;
		
		lv_comment = (XListView)view.findViewById(R.id.lv_comment);
		lv_comment.setOnItemClickListener(this);
		lv_comment.setXListViewListener(this);

		lv_comment.setPullRefreshEnable(true);
		lv_comment.setPullLoadEnable(false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * Sums every row's measured height plus one divider between each pair of rows; for example, 3
	 * rows of 120 px with a 2 px divider give 360 + 2 * 2 = 364 px.
	 */
	public void setListViewHeightBasedOnChildren(XListView listView) {  
        // 获取ListView对应的Adapter  
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }  
  
        int totalHeight = 0;   
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            // measure(0, 0) passes UNSPECIFIED for width and height, so each row reports its
            // natural size.
            listItem.measure(0, 0); // 计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
        // listView.getDividerHeight()获取子项间分隔符占用的高度  
        // params.height最后得到整个ListView完整显示需要的高度  
        listView.setLayoutParams(params);  
    }  

	@Override
	public void onResume() {
		super.onResume();
		ArrayList<String> list = new ArrayList<String>();		
		list.clear();
		// A fresh adapter on every resume discards earlier pages and reloads from page 1.
		pagenum = 1;
		adapter = new DoctorCommentAdapter(getActivity());
		lv_comment.setAdapter(adapter);
		getData();
	}
	
	
	private void getData() {
		// Page number and page size are sent as decimal strings.
		getNetWorkDate(RequestMaker.getInstance().getDoctorComment(nurseid,""+pagenum, ""+pagesize,"1006"), new OnNetWorkComplete<DoctorCommentReponse>() {
			@Override
			public void onComplete(DoctorCommentReponse response) {

				if (response != null) {
					// Only code "0" counts as success; any other code, like a null response, hides
					// the list and shows the empty panel.
					if("0".equals(response.code)){
					// Page 1 replaces the rows and picks the list or the empty panel by whether
					// any rows came back; later pages append instead.
					if (pagenum == 1) {
	
						if(response.list.size()>0){
							rl_empty.setVisibility(View.GONE);
							lv_comment.setVisibility(View.VISIBLE);
						adapter.setList(response.list);
					  }else{
							adapter.setList(response.list);
							lv_comment.setVisibility(View.GONE);
							rl_empty.setVisibility(View.VISIBLE);
						}
			 		} else {
						rl_empty.setVisibility(View.GONE);
						lv_comment.setVisibility(View.VISIBLE);
						// Appends to the adapter's own list; the notifyDataSetChanged call below
						// redraws it.
						adapter.getList().addAll(response.list);
					}
					// A short page is taken as the last: for example, 7 rows turn load-more off,
					// while exactly 10 keep it on for the next page.
					if (response.list.size() < 10) {
						lv_comment.setPullLoadEnable(false);
					} else {
						lv_comment.setPullLoadEnable(true);
					}
					lv_comment.updateBack();
					adapter.notifyDataSetChanged();				
				  }else{
						lv_comment.setVisibility(View.GONE);
						rl_empty.setVisibility(View.VISIBLE);

					}
				} else {

					lv_comment.setVisibility(View.GONE);
					rl_empty.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNetError(String text) {
				// Errors only show a toast; the list and empty panel keep their current state.
				showToast(text);
			}
		});
	}

	@Override
	public String FragmentTAG() {
		return "DoctorCommentFragment";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onRefresh() {
		// Back to the first page, so the response replaces the rows instead of appending.
		pagenum = 1;
		getData();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore() {
		// Asks for the next page; for example, after page 1 this requests page 2, whose rows are
		// appended.
		pagenum++;
	 	getData();
		adapter.notifyDataSetChanged();
	}

	public void setAdapter() {
	}

}
