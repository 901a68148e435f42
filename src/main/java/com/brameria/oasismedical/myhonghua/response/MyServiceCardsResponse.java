/*
 * Response holding a list of MyServicecardBean entries in the public datalist field, with no
 * methods of its own beyond the base response.
 */
package com.brameria.oasismedical.myhonghua.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myhonghua.bean.MyServicecardBean;

import java.util.List;

/**
 * @ClassName: MyServiceCardsResponse
 */
public class MyServiceCardsResponse extends BaseResponse {

    private static final long serialVersionUID = 912558822523194458L;
    public List<MyServicecardBean> datalist;
}
