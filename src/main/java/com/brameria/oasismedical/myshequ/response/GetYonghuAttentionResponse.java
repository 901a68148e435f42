/*
 * Response type carrying AttentionBean entries in attentionlist; its toString label reads
 * GetYHAttentionResponse rather than the class name, which matters when searching printed output.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.AttentionBean;

import java.util.List;

public class GetYonghuAttentionResponse extends BaseResponse{
    public List<AttentionBean> attentionlist;

    @Override
    public String toString() {
        return "GetYHAttentionResponse [attentionlist=" + attentionlist + "]";
    }
}
