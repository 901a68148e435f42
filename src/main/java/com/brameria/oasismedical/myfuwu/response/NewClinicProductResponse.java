/*
 * Carries a count, code and msg along with a list of NewClinicProductBean entries, all as public
 * fields.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.NewClinicProductBean;

import java.util.List;

public class NewClinicProductResponse extends BaseResponse {

    /**
     * This is set independently of dataList's size.
     */
    public int count;
    public String code;
    public String msg;
    public List<NewClinicProductBean> dataList;

}
