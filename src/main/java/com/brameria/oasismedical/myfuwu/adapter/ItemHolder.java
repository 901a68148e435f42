/*
 * Package-private holder keeping one GridView, gv_list, for an item row.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.widget.GridView;

/**
 * 自定义二级列表的Item的Holder
 *
 */
class ItemHolder {
    GridView gv_list;//护理图表-图片列表
}
