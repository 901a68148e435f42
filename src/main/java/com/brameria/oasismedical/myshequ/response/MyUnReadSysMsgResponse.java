/*
 * Response bean carrying a single string in data, which toString prints; nothing else is added to
 * BaseResponse.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class MyUnReadSysMsgResponse extends BaseResponse{
        private static final long serialVersionUID = -7267967981809321881L;
        public String data;

    @Override
    public String toString() {
        return "MyUnReadSysMsgResponse [data=" + data + "]";
    }
}
