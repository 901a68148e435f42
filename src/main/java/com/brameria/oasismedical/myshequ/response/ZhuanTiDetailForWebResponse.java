/*
 * Response bean pairing a ZhuanTiDetailForWeb in dissertation with a separate string, infourl; it
 * adds no behavior.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiDetailForWeb;

public class ZhuanTiDetailForWebResponse extends BaseResponse {
    private static final long serialVersionUID = 6056273989242924268L;

    public ZhuanTiDetailForWeb dissertation;
    public String infourl;
}
