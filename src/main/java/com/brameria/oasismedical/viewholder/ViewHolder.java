/*
 * Caches the child views of a list item in a SparseArray stored as the item view's tag, so that
 * repeated lookups on a reused view skip findViewById.
 */
package com.brameria.oasismedical.viewholder;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项控件的缓存：把找到的子控件存放在convertView的tag中，复用时直接取出。
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The tag must be unused or already this cache; any other tag object makes this cast fail.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		// An id that is not found stores null, so the next call searches again.
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}

}
