/*
 * Plain data for one label: an id, a checked flag, the title and background resource its view
 * shows, and the TagView that TagListView.addTag creates and links back here. Nothing in this
 * class keeps isChecked in step with the view.
 */
package com.pridatec.oasismedical.widget.tagview;

/**
 * TagListView 中一个标签的数据，显示后持有它的 TagView。
 */
public class Tag {

	private int id;
	private boolean isChecked;
	private String title;
	private int backgroundResId;
	/**
	 * Set by TagListView.addTag; null until the tag has been added.
	 */
	private TagView mTagView;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public TagView getmTagView() {
		return mTagView;
	}

	public void setmTagView(TagView mTagView) {
		this.mTagView = mTagView;
	}
}
