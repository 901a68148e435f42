/*
 * Holds one NurseBean in result, with no list form.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.NurseBean;

/*
预约护士
 */
public class NurseResponse extends BaseResponse {
    private static final long serialVersionUID = -5055223278179827263L;
    public NurseBean result;
}
