/*
 * Response type carrying a list of SysMessageBean entries, also named sysMsg, so code reading it
 * must expect a List rather than a single bean.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.SysMessageBean;

import java.util.List;

public class MySysMsgResponse extends BaseResponse {
    private static final long serialVersionUID = -7267967981809321881L;
    public List<SysMessageBean> sysMsg;

    @Override
    public String toString() {
        return "MySysMsgResponse [sysMsg=" + sysMsg + "]";
    }

}
