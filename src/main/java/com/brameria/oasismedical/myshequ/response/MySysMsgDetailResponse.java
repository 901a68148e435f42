/*
 * Response type carrying a single SysMessageBean in sysMsg; it has no toString override.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.SysMessageBean;

public class MySysMsgDetailResponse extends BaseResponse {
    private static final long serialVersionUID = -7267967981809321881L;
    public SysMessageBean sysMsg;

}
