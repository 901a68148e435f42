/*
 * Reply to submitting a consultation application, with the server's result held in
 * submitGroupInfoListSuccessBean.
 */
package com.brameria.oasismedical.myhuizhen.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhuizhen.bean.SubmitGroupInfoListSuccessBean;

/**
 * 提交会诊申请的结果
 */
public class SubmitGroupInfoListResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    public SubmitGroupInfoListSuccessBean submitGroupInfoListSuccessBean;
}
