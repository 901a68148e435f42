/*
 * Holds one row's text view reference for list adapters in this package.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.widget.TextView;

class ViewHolder {
	TextView tv_content;
	
}
