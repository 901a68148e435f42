/*
 * Shows a list of MyXinYongJiLuItemBean rows hosted by JianKangQinYouActivity, with no refresh.
 * onCreateView inflates the shared list layout and registers one MyXinYongJiLuAdapter with both
 * the base fragment and the XListView. It disables pull-to-refresh and load-more, then initData
 * fills the adapter with ten new beans whose img is an empty string.
 */
package com.brameria.oasismedical.myzhanghao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseFragment;
import com.brameria.oasismedical.myzhanghao.activity.JianKangQinYouActivity;
import com.brameria.oasismedical.myzhanghao.adapter.MyXinYongJiLuAdapter;
import com.brameria.oasismedical.myzhanghao.bean.MyXinYongJiLuItemBean;

import java.util.ArrayList;
import java.util.List;

public class MyXinYongJiLuFragment extends BaseFragment{

	XListView xListView;
	MyXinYongJiLuAdapter adapter;
	List<MyXinYongJiLuItemBean> beans;
	JianKangQinYouActivity mActivity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xlistview_layout, null);
		// Requires the host to be JianKangQinYouActivity; any other activity makes this cast throw
		// ClassCastException.
		mActivity = (JianKangQinYouActivity)getActivity();
		xListView = (XListView)view.findViewById(R.id.xListView);
		adapter = new MyXinYongJiLuAdapter(mActivity);
		setAdapter(adapter);
		setListView(xListView);
		xListView.setPullRefreshEnable(false);//下拉刷新
		xListView.setPullLoadEnable(false);//加载更多
		xListView.setAdapter(adapter);
		// Must come after the adapter is created, because initData writes straight into it.
		initData();
		
		return view;
	}
	
	public void initData(){
		beans = new ArrayList<MyXinYongJiLuItemBean>();
		for(int i=0;i<10;i++){
			MyXinYongJiLuItemBean bean = new MyXinYongJiLuItemBean();
			bean.img = "";
			beans.add(bean);
		}
		
		adapter.setList(beans);
		adapter.notifyDataSetChanged();
	}
	
	

	@Override
	public String FragmentTAG() {
		return "MyXinYongJiLuFragment";
	}
	
}
