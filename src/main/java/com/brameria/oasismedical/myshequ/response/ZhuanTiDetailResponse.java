/*
 * Response bean wrapping one LectureItemBean in bean; toString prints it, or "null" when the field
 * is unset.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.LectureItemBean;

/**
 * @description: 专题详情返回
 */
public class ZhuanTiDetailResponse  extends BaseResponse{
    private static final long serialVersionUID = -8685090149955772678L;
    public LectureItemBean bean;

    @Override
    public String toString() {
        return "ZhuanTiDetailResponse [bean=" + bean + "]";
    }
}
