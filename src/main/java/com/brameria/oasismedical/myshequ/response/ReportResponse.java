/*
 * Response type adding nothing to BaseResponse but a serialVersionUID of 1.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class ReportResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
}
