/*
 * Response type carrying FriendInfo entries in resultdata, with a fixed serialVersionUID and a
 * toString that prints the list in brackets.
 */
package com.brameria.oasismedical.myshequ.response;

import com.pridatec.im.vo.FriendInfo;
import com.brameria.oasismedical.framework.bean.BaseResponse;

import java.util.List;

public class MyFriendResponse extends BaseResponse {
    private static final long serialVersionUID = 7590573860793438259L;
    public List<FriendInfo> resultdata;

    @Override
    public String toString() {
        return "MyFriendResponse [resultdata=" + resultdata + "]";
    }


}
