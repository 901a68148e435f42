/*
 * Carries three parts of one friends-circle asset reply side by side: a list of
 * DianzanListItemBean entries, one PlaceListBean and a list of AssertActionsListItemBean entries.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.AssertActionsListItemBean;
import com.brameria.oasismedical.myfuwu.bean.DianzanListItemBean;
import com.brameria.oasismedical.myfuwu.bean.PlaceListBean;

import java.util.List;

/*
 朋友圈资产数据
 */
public class FriendsAssertDataResponse extends BaseResponse{
    private static final long serialVersionUID = 5932476616680903581L;

    public List<DianzanListItemBean> dianzanListData;
    public PlaceListBean friendassertdata;
    public List<AssertActionsListItemBean> assertActionListData;
    /**
     * Prints all three fields for logging, with each list printed through its elements' own
     * toString and an unset field shown as null.
     */
    @Override
    public String toString() {
        return "FriendsAssertDataResponse [dianzanListData=" + dianzanListData + ", friendassertdata=" + friendassertdata
                + ", assertActionListData=" + assertActionListData + "]";
    }
}
