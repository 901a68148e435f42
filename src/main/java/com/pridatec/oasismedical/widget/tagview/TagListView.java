/*
 * Keeps a list of Tag data alongside the TagView children built for them. addTag appends the tag,
 * creates its view, links the two both ways through setTag and setmTagView, and adds the view to
 * the flow. Clicks on views added as checkable reach onClick, which hands the view and its tag to
 * the listener. removeAllViews clears both the children and the list so they stay in step.
 */
package com.pridatec.oasismedical.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式排列的标签列表：addTag 加入一个标签，可点击的标签被点击时回调 OnTagCheckedChangedListener。
 */
public class TagListView extends FlowLayout implements View.OnClickListener {

	private final List<Tag> mTags = new ArrayList<Tag>();
	private OnTagCheckedChangedListener mOnTagCheckedChangedListener;

	public TagListView(Context context) {
		super(context);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @param tag       标签数据
	 * @param checkable 为 true 时点击标签回调 OnTagCheckedChangedListener
	 */
	public void addTag(Tag tag, boolean checkable) {
		mTags.add(tag);
		TagView tagView = new TagView(getContext());
		// 8 dp in pixels; at density 2.0 this gives 16, so inner padding of 16 by 8 and margins of
		// 8 on every side.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		tagView.setPadding(padding, padding / 2, padding, padding / 2);
		tagView.setGravity(Gravity.CENTER);
		tagView.setText(tag.getTitle());
		// 0 means no resource, leaving the view's default background.
		if (tag.getBackgroundResId() != 0) {
			tagView.setBackgroundResource(tag.getBackgroundResId());
		}
		// onClick reads this back and casts it to Tag for the listener.
		tagView.setTag(tag);
		if (checkable) {
			tagView.setOnClickListener(this);
		}
		tag.setmTagView(tagView);
		MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
		addView(tagView, lp);
	}

	public List<Tag> getTags() {
		// Returns the live list itself; changing it does not change the views.
		return mTags;
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		mTags.clear();
	}

	@Override
	public void onClick(View v) {
		// Nothing happens when no listener is set.
		if (mOnTagCheckedChangedListener != null && v instanceof TagView) {
			mOnTagCheckedChangedListener.onTagCheckedChanged((TagView) v, (Tag) v.getTag());
		}
	}

	public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener listener) {
		mOnTagCheckedChangedListener = listener;
	}

	public interface OnTagCheckedChangedListener {
		void onTagCheckedChanged(TagView tagView, Tag tag);
	}
}
