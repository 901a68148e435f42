package com.brameria.oasismedical.widget.dragadaptrer;

import android.widget.BaseAdapter;

/**
 * 网络数据选择弹窗（PopWindowNetSelect）中列表的 adapter 基类，T 为条目类型。
 */
public abstract class ListNetSelectAdapter<T> extends BaseAdapter {
}
