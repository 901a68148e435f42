/*
 * Reply for the consultation notice and flow, carrying its content in alertGroupFlowBean.
 */
package com.brameria.oasismedical.myhuizhen.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhuizhen.bean.AlertGroupFlowBean;

/**
 * 会诊须知/流程
 */
public class GroupAlertFlowResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    public AlertGroupFlowBean alertGroupFlowBean;
}
