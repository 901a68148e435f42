/*
 * Holds the image view and text view of one item row.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
    public ImageView img;
    public TextView txt;
}
