/*
 * Shows help content as an expandable list that keeps at most one group open at a time. initView
 * wires group listeners that track the open group in the_group_expand_position (-1 when none) and
 * isExpanding. dealLogicAfterInitView then requests the help data and hands the returned beans to
 * the adapter.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.myzhanghao.adapter.ExpandableAdapter;
import com.brameria.oasismedical.myzhanghao.response.HelpResponse;
import com.brameria.oasismedical.request.BaseRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HelpActivity extends BaseActivity {
	@ViewInject(R.id.el_expandableListView)
	ExpandableListView el_expandableListView;
	ExpandableAdapter adapter;
	/**
	 * Index of the open group, or -1 when none; the click handler uses it to choose between
	 * expanding, collapsing and switching groups.
	 */
	private int the_group_expand_position = -1;
	/**
	 * Lets the collapse listener reset the position only when a group was recorded as open.
	 */
	private boolean isExpanding = false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_help);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		ViewUtils.inject(this);
		setTitle("帮助");
		adapter = new ExpandableAdapter(this);
		el_expandableListView.setAdapter(adapter);
		el_expandableListView.setGroupIndicator(null);// 去掉默认带的箭头
		el_expandableListView
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

					@Override
					public void onGroupExpand(int groupPosition) {
						// group展开，改变the_group_expand_position
						the_group_expand_position = groupPosition;
						isExpanding = true;
					}
				});
		el_expandableListView
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

					@Override
					public void onGroupCollapse(int groupPosition) {
						// group关闭，改变the_group_expand_position
						if (isExpanding) {
							the_group_expand_position = -1;
							isExpanding = false;
						}
					}
				});
		// Returning true consumes the click, so the list's own toggle does not run and only this
		// handler expands or collapses groups. Example: with group 0 open and group 2 clicked,
		// collapseGroup(0) fires the collapse listener (position -1), then expandGroup(2) fires
		// the expand listener (position 2, isExpanding true), leaving only group 2 open.
		el_expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// 如果没有group展开
						if (the_group_expand_position == -1) {
							// 展开被选的group
							el_expandableListView.expandGroup(groupPosition);
							// 设置被选中的group置于顶端
							el_expandableListView
									.setSelectedGroup(groupPosition);
							the_group_expand_position = groupPosition;
							isExpanding = true;

						}
						// 如果有group展开
						// 要展开的就是已经展开的group
						else if (the_group_expand_position == groupPosition) {
							// 收缩被选的group
							el_expandableListView.collapseGroup(groupPosition);
							the_group_expand_position = -1;
							isExpanding = false;
						}
						// 要展开的不是已经展开的group
						else {
							// 收缩已经展开的group
							el_expandableListView
									.collapseGroup(the_group_expand_position);
							// 展开被选的group
							el_expandableListView.expandGroup(groupPosition);
							// 设置被选中的group置于顶端
							el_expandableListView
									.setSelectedGroup(groupPosition);
							the_group_expand_position = groupPosition;

						}
						return true;
					}
				});
	}

	@Override
	public void dealLogicAfterInitView() {
		getData();
	}

	@Override
	public String ActivityTAG() {
		return "HelpActivity";
	}

	@Override
	public void onClickEvent(View v) {

	}

	public void getData() {
		showProgressDialog();
		getNetWorkDate(
				RequestMaker.getInstance().getHelpDataRequest(
						new BaseRequest()),
				new OnNetWorkComplete<HelpResponse>() {
					@Override
					public void onComplete(HelpResponse result) {
						// A null result or null beans leaves the adapter untouched; otherwise the
						// beans go to the adapter and the list is told to redraw.
						if (result != null && result.beans != null) {
							adapter.setBeans(result.beans);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onNetError(String error) {

					}
				});
	}
}
