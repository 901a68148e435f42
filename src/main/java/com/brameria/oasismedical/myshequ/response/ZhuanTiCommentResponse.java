/*
 * Response type carrying ZhuanTiCommentItemBean entries in beans, with a fixed serialVersionUID
 * and a toString that prints the list in brackets.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.ZhuanTiCommentItemBean;

import java.util.List;

public class ZhuanTiCommentResponse extends BaseResponse {
    private static final long serialVersionUID = 8922841168526231359L;
    public List<ZhuanTiCommentItemBean> beans;

    @Override
    public String toString() {
        return "ZhuanTiCommentResponse [beans=" + beans + "]";
    }
}
