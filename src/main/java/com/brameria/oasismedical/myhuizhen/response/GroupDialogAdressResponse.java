/*
 * Reply with the suggested consultation addresses as GroupDialogAdressBean items, each carrying
 * its own allowCheck flag.
 */
package com.brameria.oasismedical.myhuizhen.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhuizhen.bean.GroupDialogAdressBean;

import java.util.List;

/**
 * 推荐的期望会诊地址列表
 */
public class GroupDialogAdressResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    public List<GroupDialogAdressBean> groupDialogAdressBeanList;
}
