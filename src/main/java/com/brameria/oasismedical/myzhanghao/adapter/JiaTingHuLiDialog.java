package com.brameria.oasismedical.myzhanghao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myhonghua.bean.AdvicesKuang;

import java.util.ArrayList;
import java.util.List;

/**
 * 护理标准：每项一组（标题为treatmentid），展开后显示说明（treatmentxd）
 */
public class JiaTingHuLiDialog extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<AdvicesKuang> beans = new ArrayList<AdvicesKuang>();

	public JiaTingHuLiDialog(Activity activity) {
		inflater = LayoutInflater.from(activity);
	}

	public void setBeans(List<AdvicesKuang> beans) {
		this.beans = beans == null ? new ArrayList<AdvicesKuang>() : beans;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return beans.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public AdvicesKuang getGroup(int groupPosition) {
		return beans.get(groupPosition);
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		return beans.get(groupPosition).treatmentxd;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_huli_group, parent, false);
			holder = new GroupHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.iv_group);
			holder.txt = (TextView) convertView.findViewById(R.id.tv_group);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		holder.txt.setText(getGroup(groupPosition).treatmentid);
		// 展开时箭头向上
		holder.img.setImageResource(isExpanded ? R.drawable.shang : R.drawable.xia);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_huli_child, parent, false);
			holder = new ItemHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.iv_item);
			holder.txt = (TextView) convertView.findViewById(R.id.tv_item);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		holder.txt.setText(getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
