/*
 * Shows a full-screen popup with a title bar, two list views and a loading label, for callers that
 * provide their own list adapters. The constructor inflates the shared select layout, wires the
 * left header area to dismiss, sets the title and sizes the window to the display's width and
 * height. It is focusable and touchable outside, and it uses a bottom-up animation when asked.
 * After construction the caller fills the lists through the adapter setters and toggles the
 * loading label between a loading message, a no-data message and hidden while data arrives.
 */
package com.brameria.oasismedical.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.widget.dragadaptrer.ListNetSelectAdapter;

import java.util.List;

/**
 * 带title的筛选界面
 */
public class PopWindowNetSelect<T> extends PopupWindow {
	private View conentView;
	private Activity context;

	private TextView Top_text;
	private TextView loading;
	private ViewGroup title_bar;

	/**
	 * The lists exist only after the constructor has inflated the layout, so adapters can be
	 * attached at any time afterwards.
	 */
	public void SetListOneAdapter(ListNetSelectAdapter<T> adpter) {
		list_one.setAdapter(adpter);
	}

	public void SetListTwoAdapter(ListNetSelectAdapter<T> adpter) {
		list_two.setAdapter(adpter);
	}

	private ListView list_two;

	private ListView list_one;

	public View getConentView() {
		return conentView;
	}

	/**
	 * Hides the whole header, including the back area and the title.
	 */
	public void hitTitleBar() {
		title_bar.setVisibility(View.GONE);
	}

	/**
	 * Row-binding callback shape that hands over a row's child views and the backing list, with
	 * isFirst telling which level is being bound.
	 */
	public interface SelectAdapterGetViewListener<T> {
		public void onGetView(int position, View convertView, ViewGroup parent, boolean isFirst, ImageView icon,
				LinearLayout listOneItem, TextView content, View line, View line2, TextView listTwoContent,
				List<T> dataList);
	}

	public interface SelectAdapterGetViewListener2<T> {
		public void onGetView(int position, View convertView, ViewGroup parent, boolean isFirst,
				TextView listTwoContent, List<T> dataList);
	}

	public PopWindowNetSelect(final Activity context, List<T> one, String title, boolean isdownToup) {
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		conentView = inflater.inflate(R.layout.popwindow_select_view, null);
		title_bar = (ViewGroup) conentView.findViewById(R.id.title_bar);
		Top_text = (TextView) conentView.findViewById(R.id.Top_text);

		list_one = (ListView) conentView.findViewById(R.id.list_one);
		list_two = (ListView) conentView.findViewById(R.id.list_two);
		loading = (TextView) conentView.findViewById(R.id.loading);
		TextView tv_title = (TextView) conentView.findViewById(R.id.tv_title);
		LinearLayout ll_left = (LinearLayout) conentView.findViewById(R.id.ll_left);
		ll_left.setVisibility(View.VISIBLE);
		ll_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		// The layout may lack a title view, so the title is set only when one is found.
		if (tv_title != null) {
			tv_title.setText(title);
		}

		// 获取屏幕的高宽
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		// Width and height are read from the default display, so the popup covers the full screen.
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
		// update() applies the size and focus settings to the window in case it is already
		// showing.
		this.update();

		if (isdownToup) {
			this.setAnimationStyle(R.style.anim_popup_dir);
		}
	}

	/**
	 * 设置顶部文字
	 */
	public void setTopText(String text, View.OnClickListener clickListener) {
		// Null or empty text leaves the top label in its layout state, with no listener attached.
		if (StringUtil.isNotNull(text)) {
			Top_text.setVisibility(View.VISIBLE);
			Top_text.setOnClickListener(clickListener);
			Top_text.setText(text);
		}
	}

	public void setTwoList(List<T> two) {
	}

	public void showPopupWindow(View parent) {

		// The isShowing guard keeps repeated calls from showing the window a second time.
		if (!this.isShowing()) {
			// 垂直居中
			this.showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
		}
	}

	/**
	 * 显示加载框
	 */
	public void showLoading() {
		loading.setVisibility(View.VISIBLE);
		// Reuses the same label as showNodate, so only the latest of the two messages is visible.
		loading.setText(context.getResources().getString(R.string.xlistview_header_hint_loading));
	}

	/**
	 * 隐藏loading
	 */
	public void hideLoadingView() {
		loading.setVisibility(View.GONE);
	}

	public void showNodate() {
		loading.setVisibility(View.VISIBLE);
		loading.setText(context.getResources().getString(R.string.no_data));
	}
}
