/*
 * Lazily creates a single shared raw-typed instance with double-checked locking, and offers one
 * check: true only for a list that is non-null and holds at least one element.
 */
package com.brameria.oasismedical.util;

import java.util.List;

public class ListUtils<T> {
    private volatile static ListUtils listUtils;

    public static ListUtils getInstance() {
        if (listUtils == null) {
            synchronized (ListUtils.class) {
                if (listUtils == null) {
                    listUtils = new ListUtils();
                }
            }
        }
        return listUtils;
    }

    public boolean isListNotNull(List<T> list) {
        if (list != null && list.size() != 0) {
            return true;
        } else
            return false;
    }
}
