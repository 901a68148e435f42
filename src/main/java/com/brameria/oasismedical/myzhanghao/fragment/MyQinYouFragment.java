/*
 * Shows a list of MyQinYouItemBean rows inside the JianKangQinYouActivity host, with no refresh.
 * onCreateView inflates the list layout and gives one MyQinYouAdapter to both the base fragment
 * and the XListView. It turns off pull-to-refresh and load-more, then calls initData, which fills
 * the adapter with ten new beans whose headerImg is an empty string.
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
import com.brameria.oasismedical.myzhanghao.adapter.MyQinYouAdapter;
import com.brameria.oasismedical.myzhanghao.bean.MyQinYouItemBean;

import java.util.ArrayList;
import java.util.List;

public class MyQinYouFragment extends BaseFragment{
	
	XListView xListView;
	MyQinYouAdapter adapter;
	List<MyQinYouItemBean> beans;
	JianKangQinYouActivity mActivity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xlistview_layout, null);
		// The cast throws ClassCastException if the fragment is attached to any other activity.
		mActivity = (JianKangQinYouActivity)getActivity();
		xListView = (XListView)view.findViewById(R.id.xListView);
		adapter = new MyQinYouAdapter(mActivity);
		setAdapter(adapter);
		setListView(xListView);
		xListView.setPullRefreshEnable(false);//下拉刷新
		xListView.setPullLoadEnable(false);//加载更多
		xListView.setAdapter(adapter);
		initData();
		
		return view;
	}
	
	public void initData(){
		// Each call builds a fresh list, so earlier items are replaced rather than appended.
		beans = new ArrayList<MyQinYouItemBean>();
		for(int i=0;i<10;i++){
			MyQinYouItemBean bean = new MyQinYouItemBean();
			bean.headerImg = "";
			beans.add(bean);
		}
		
		adapter.setList(beans);
		adapter.notifyDataSetChanged();
	}
	
	

	@Override
	public String FragmentTAG() {
		return "MyQinYouFragment";
	}

}
