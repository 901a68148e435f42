/*
 * Carries exactly one HomeCareAlertContentBean and no other fields beyond those BaseResponse
 * provides.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.HomeCareAlertContentBean;

/*
服务报警详情
 */
public class HomeCareAlertContentReponse extends BaseResponse{
    private static final long serialVersionUID = 1202760358750055470L;

    public HomeCareAlertContentBean homeCareAlertContentBean;
}
