/*
 * Adds nothing to PopwinCityAdapter, so province rows get the same white highlight through
 * setChosePosition.
 */
package com.brameria.oasismedical.myfuwu.adapter;

import android.content.Context;

import com.brameria.oasismedical.myfuwu.bean.CityItemBean;

import java.util.List;

/**
 * 省份列（省市区三列弹窗的第一列），与城市列相同：选中的省份白底。
 */
public class PopwinProvinceAdapter extends PopwinCityAdapter {

    public PopwinProvinceAdapter(Context mContext, List<CityItemBean> totalList) {
        super(mContext, totalList);
    }

}
