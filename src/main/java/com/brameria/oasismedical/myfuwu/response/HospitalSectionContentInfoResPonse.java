/*
 * Carries a single HospitalSectionContentInfoBean and has no list or status fields of its own.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HospitalSectionContentInfoBean;

/*
医院科室详情
 */
public class HospitalSectionContentInfoResPonse extends BaseResponse {
    private static final long serialVersionUID = -4335047984585313582L;
    public HospitalSectionContentInfoBean hospitalSectionContentInfoBean;
}
