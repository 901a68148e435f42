/*
 * Holds the user's club cards as MyVipCardBean entries and returns one string, buyClubCardUrl,
 * beside the list.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.MyVipCardBean;

import java.util.List;

/*
我的vip卡
 */
public class MyVipCardResponse extends BaseResponse {

    private static final long serialVersionUID = -1424430035177694852L;

    public List<MyVipCardBean> userClubCards;
    public String buyClubCardUrl;
}
