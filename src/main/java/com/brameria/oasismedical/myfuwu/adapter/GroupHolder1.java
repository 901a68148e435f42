/*
 * Same single-field holder as GroupHolder, keeping one title TextView.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.widget.TextView;

/**
 * 自定义二级列表的Group的Holder
 */
class GroupHolder1 {
    TextView tv_title ;
}
