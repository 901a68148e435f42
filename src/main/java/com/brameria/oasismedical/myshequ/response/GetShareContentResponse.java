/*
 * Response bean wrapping one GetShareContentBean in content; toString prints it inside
 * "GetShareContentResponse [content=...]", or "null" when unset.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.GetShareContentBean;

public class GetShareContentResponse extends BaseResponse {
    private static final long serialVersionUID = -7267967981809321881L;
    public GetShareContentBean content;

    @Override
    public String toString() {
        return "GetShareContentResponse [content=" + content + "]";
    }
}
