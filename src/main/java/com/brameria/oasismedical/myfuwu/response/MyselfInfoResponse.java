/*
 * Carries a single MyselfInfoBean in myselfInfoBean, with no list form.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.MyselfInfoBean;

/**
 * 用户信息响应体
 *
 */
public class MyselfInfoResponse extends BaseResponse {
    private static final long serialVersionUID = -5875991198969606443L;

    public MyselfInfoBean myselfInfoBean;
}
