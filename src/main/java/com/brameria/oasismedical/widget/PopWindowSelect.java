/*
 * Shows a full-screen popup menu built from one flat list of PopWindowVo items, with either one
 * level or two. In one-level mode the left list is hidden and the right list shows every item. In
 * two-level mode the items whose fid is "0" form the left list and the first of them starts
 * selected. The right list then holds the items whose fid equals the selected item's id. Tapping a
 * left item moves the selection and rebuilds the right list. Tapping a right item sends its id and
 * content to the OnSelectListener and dismisses the popup. The selection flag is stored on the
 * item objects themselves, so both adapters read the same state.
 */
package com.brameria.oasismedical.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级菜单，也可做一级菜单
 */
public class PopWindowSelect extends PopupWindow {

	private View conentView;

	private TextView Top_text;
	private ListView list_one;
	private ListView list_two;
	private ListSelectAdapter list_one_a;
	private ListSelectAdapter list_two_a;
	private ViewGroup title_bar;

	/**
	 * The two derived lists hold references to items in one, not copies, so setSelect on them
	 * changes the caller's items.
	 */
	private List<PopWindowVo> listone = new ArrayList<PopWindowVo>();
	private List<PopWindowVo> listtwo = new ArrayList<PopWindowVo>();

	private OnSelectListener onSelectListener;

	// 数据...
	private List<PopWindowVo> one = new ArrayList<PopWindowVo>();

	public View getConentView() {
		return conentView;
	}

	public void hitTitleBar() {
		title_bar.setVisibility(View.GONE);
	}

	/**
	 * Row clicks from both adapters are routed here, and the adapter's isOne flag picks the
	 * method.
	 */
	private OnPopItemClickListener onItemClickListener = new OnPopItemClickListener() {

		@Override
		public void onOneClick(int pos) {
			// Clearing every item in one also clears the left-level items, because they are the
			// same objects.
			falseToAll();
			list_one_a.setAlist(listone);
			list_one_a.notifyDataSetChanged();
			listone.get(pos).setSelect(true);
			// The right list is rebuilt from the tapped item's id, e.g. tapping id "3" shows every
			// item whose fid is "3".
			toRefashTwoList(listone.get(pos).getId());
		}

		@Override
		public void OnTwoClick(int pos) {
			if (isOneList) {
				// In one-level mode the right adapter holds one itself, so pos indexes one
				// directly. The "" + turns the id into a String.
				onSelectListener.onSelect("" + one.get(pos).getId(), one.get(pos).getContent());
			} else {
				// In two-level mode pos indexes listtwo, the list most recently built by
				// getTwoList and held by the right adapter.
				onSelectListener.onSelect("" + listtwo.get(pos).getId(), listtwo.get(pos).getContent());
			}
			dismiss();
		}

	};
	private boolean isOneList;

	public PopWindowSelect(final Activity context, List<PopWindowVo> one, OnSelectListener onSelectListener,
			String title, boolean isOneList, boolean isdownToup) {
		this.onSelectListener = onSelectListener;
		this.one = one;
		this.isOneList = isOneList;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		conentView = inflater.inflate(R.layout.popwindow_select_view, null);
		title_bar = (ViewGroup) conentView.findViewById(R.id.title_bar);
		Top_text = (TextView) conentView.findViewById(R.id.Top_text);

		list_one = (ListView) conentView.findViewById(R.id.list_one);
		list_two = (ListView) conentView.findViewById(R.id.list_two);
		TextView tv_title = (TextView) conentView.findViewById(R.id.tv_title);
		LinearLayout ll_left = (LinearLayout) conentView.findViewById(R.id.ll_left);
		ll_left.setVisibility(View.VISIBLE);
		ll_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		if (tv_title != null) {
			tv_title.setText(title);
		}
		// One-level mode needs no fid filtering, and the right list shows the whole input.
		if (isOneList) {
			list_one.setVisibility(View.GONE);
			list_two.setAdapter(list_two_a = new ListSelectAdapter(context, one, false));
		} else {
			for (int i = 0; i < one.size(); i++) {
				one.get(i).getFid();
				// In two-level mode every item's fid must be non-null, because equals is called on
				// it.
				if (one.get(i).getFid().equals("0")) {
					// Only the first root found is preselected. With A(id "1", fid "0"), B(id "2",
					// fid "1") and C(id "3", fid "0"), the left list is [A, C], A is selected and
					// the right list is [B].
					if (listone.size() <= 0) {
						one.get(i).setSelect(true);
					}
					listone.add(one.get(i));
				}
			}
			// Skipped if no item has fid "0", since listone would be empty.
			if (listone.size() > 0) {
				getTwoList(listone.get(0).getId());
			}
			// The adapters are created after getTwoList, so the right list first shows the
			// children of the preselected root.
			list_one.setAdapter(list_one_a = new ListSelectAdapter(context, listone, true));
			list_two.setAdapter(list_two_a = new ListSelectAdapter(context, listtwo, false));
		}
		// 获取屏幕的高宽
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();

		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w);
		// 设置弹出窗体的高
		this.setHeight(h);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();

		if (isdownToup) {
			this.setAnimationStyle(R.style.anim_popup_dir);
		}
	}

	/**
	 * 设置顶部文字
	 */
	public void setTopText(String text, View.OnClickListener clickListener) {
		if (StringUtil.isNotNull(text)) {
			Top_text.setVisibility(View.VISIBLE);
			Top_text.setOnClickListener(clickListener);
			Top_text.setText(text);
		}
	}

	/**
	 * Binds one level of the menu. Left rows (isOne true) show an icon, divider lines and a
	 * background that follow the item's select flag. Right rows show only text. Each instance
	 * serves a single level, so a recycled convertView always matches that level's layout.
	 */
	class ListSelectAdapter extends BaseAdapter {

		private List<PopWindowVo> alist;
		private Context context;
		private boolean isOne;

		public List<PopWindowVo> getAlist() {
			return alist;
		}

		public void setAlist(List<PopWindowVo> alist) {
			this.alist = alist;
		}

		public ListSelectAdapter(Context context, List<PopWindowVo> list, boolean isOne) {
			this.alist = list;
			this.context = context;
			this.isOne = isOne;

		}

		@Override
		public int getCount() {
			// Counts whatever list was last given through the constructor or setAlist, which is
			// why setAlist is needed when getTwoList swaps the list.
			return alist.size();
		}

		@Override
		public Object getItem(int position) {
			return alist.get(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (isOne) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_one_item, null);
				}
				ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
				LinearLayout listOneItem = (LinearLayout) convertView.findViewById(R.id.list_one_item);
				TextView listOneContent = (TextView) convertView.findViewById(R.id.list_one_content);
				View line = convertView.findViewById(R.id.line);
				View line2 = convertView.findViewById(R.id.line2);
				// Views are recycled, so every bind resets the visibility and background from the
				// item's select flag.
				icon.setVisibility(View.INVISIBLE);
				if (alist.get(position).isSelect()) {
					icon.setVisibility(View.VISIBLE);
					line.setVisibility(View.VISIBLE);
					line2.setVisibility(View.GONE);
					listOneItem.setBackgroundResource(R.color.white);
				} else {
					icon.setVisibility(View.INVISIBLE);
					line.setVisibility(View.GONE);
					line2.setVisibility(View.VISIBLE);
					listOneItem.setBackgroundResource(R.color.bg_gary);
				}
				listOneContent.setText(alist.get(position).getContent());
				// The click listener is set again on every bind so that the captured position
				// matches the row now shown.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onItemClickListener.onOneClick(position);
					}
				});
			} else {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_two_item, null);
				}
				TextView listTwoContent = (TextView) convertView.findViewById(R.id.list_two_content);
				listTwoContent.setText(alist.get(position).getContent());
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onItemClickListener.OnTwoClick(position);
					}
				});

			}

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

	}

	public interface OnPopItemClickListener {
		public void onOneClick(int pos);

		public void OnTwoClick(int pos);
	}

	/**
	 * Receives the chosen item's id as a String together with its display text.
	 */
	public interface OnSelectListener {
		void onSelect(String id, String content);
	}

	public void showPopupWindow(View parent) {

		// Ignores the call if the popup is already showing.
		if (!this.isShowing()) {
			// 垂直居中
			this.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
		}
	}

	/**
	 * 获取二级列表数据
	 */
	private void getTwoList(String fid) {
		listtwo.clear();
		// getTwoList replaces listtwo with a new list object, so an adapter still holding the old
		// reference must get the new one through setAlist, as toRefashTwoList does.
		listtwo = new ArrayList<PopWindowVo>();
		// Children keep the order they have in one. A fid that matches nothing leaves the right
		// list empty.
		for (int i = 0; i < one.size(); i++) {
			if (fid.equals(one.get(i).getFid())) {

				listtwo.add(one.get(i));
			}
		}
	}

	/**
	 * 刷新二级列表
	 */
	private void toRefashTwoList(String fid) {
		getTwoList(fid);
		// The new list object is handed to the adapter before the redraw, because getTwoList
		// replaced it.
		list_two_a.setAlist(listtwo);
		list_two_a.notifyDataSetChanged();
	}

	/**
	 * 全部改为未选
	 */
	private void falseToAll() {
		// Clears the flag on every item in one, including the second-level ones.
		for (int i = 0; i < one.size(); i++) {
			one.get(i).setSelect(false);
		}
	}
}
