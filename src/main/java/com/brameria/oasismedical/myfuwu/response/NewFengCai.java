/*
 * Holds a list of YiShengItemBean entries as datalist and renders it through toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;

import java.util.List;

public class NewFengCai extends BaseResponse {

    private static final long serialVersionUID = -2463177972514228945L;
    public List<YiShengItemBean> datalist;

    @Override
    public String toString() {
        // An empty list yields "daralist=[[]]", because the list's own brackets sit inside the
        // added ones.
        return "daralist=["+datalist+"]";
    }
}
