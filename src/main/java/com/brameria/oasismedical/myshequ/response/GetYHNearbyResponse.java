/*
 * Response type holding a list of AttentionBean entries plus a userNum string, with a fixed
 * serialVersionUID; toString shows only the list, so userNum does not appear in its output.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.AttentionBean;

import java.util.List;

public class GetYHNearbyResponse extends BaseResponse {
    private static final long serialVersionUID = -3060877478554463573L;
    public List<AttentionBean> list;
    public String userNum;

    @Override
    public String toString() {
        return "GetYHNearbyResponse [list=" + list + "]";
    }


}
