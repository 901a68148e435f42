/*
 * Fixes the call order for step-page fragments. onAttach stores the Context in ct first.
 * onCreateView builds the view through initView and passes it straight to dealLogicAfterInitView.
 * initData runs once the host activity is created. Subclasses register this fragment as a click
 * listener so clicks reach onclickEvent.
 */
package com.brameria.oasismedical.myzhanghao.activity.step;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 计步页面的Fragment基类：initView创建界面，dealLogicAfterInitView在界面创建后调用，
 * initData在Activity创建后调用；点击事件交给onclickEvent。ct为所在的Activity。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected Context ct;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ct = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initView(inflater);
		// This runs before onCreateView returns, while getView() is still null, so child views
		// must be found through mView.
		dealLogicAfterInitView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		onclickEvent(v);
	}

	public abstract View initView(LayoutInflater inflater);

	public abstract void initData(Bundle savedInstanceState);

	protected abstract void onclickEvent(View v);

	public abstract void dealLogicAfterInitView(View mView);
}
