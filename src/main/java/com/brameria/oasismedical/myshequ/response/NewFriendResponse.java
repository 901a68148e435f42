/*
 * Response type carrying MyNewFriendMsgBean entries in resultdata, with a fixed serialVersionUID;
 * toString prints the list, or null when the field was never set.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myshequ.bean.MyNewFriendMsgBean;

import java.util.List;

public class NewFriendResponse extends BaseResponse {
    private static final long serialVersionUID = 6115814771633409781L;
    public List<MyNewFriendMsgBean> resultdata;

    @Override
    public String toString() {
        return "NewFriendResponse [resultdata=" + resultdata + "]";
    }


}
