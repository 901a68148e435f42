/*
 * Package-private holder keeping one content TextView, tv_content, for a row.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.widget.TextView;

/**
 * 自定义二级列表Item的Holder
 */
class ItemChildHolder1 {

    TextView tv_content ;
}
