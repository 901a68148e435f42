/*
 * Holds the image view and text view of one group row.
 */
package com.brameria.oasismedical.myzhanghao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupHolder {

    public ImageView img;
    public TextView txt;
}
