/*
 * Package-private holder keeping one title TextView, tv_title, for a list row.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.widget.TextView;

class GroupHolder {
    TextView tv_title ;
}
