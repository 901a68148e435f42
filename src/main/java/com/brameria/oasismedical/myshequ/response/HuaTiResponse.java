/*
 * Response type holding a list of HuaTiItemBean entries in beans, with a fixed serialVersionUID
 * and a toString that prints the list.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.HuaTiItemBean;

import java.util.List;

public class HuaTiResponse extends BaseResponse {
    private static final long serialVersionUID = 5211926845724916794L;
    public List<HuaTiItemBean> beans;

    @Override
    public String toString() {
        return "HuaTiResponse [beans=" + beans + "]";
    }

}
