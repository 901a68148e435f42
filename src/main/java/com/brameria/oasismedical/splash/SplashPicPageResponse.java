/*
 * Subclass of BaseResponse that holds the splash entries as an ArrayList. SplashPageParser sets
 * data here and code and msg alongside it.
 */
package com.brameria.oasismedical.splash;

import com.brameria.oasismedical.framework.bean.BaseResponse;

import java.util.ArrayList;

public class SplashPicPageResponse extends BaseResponse {
    private static final long serialVersionUID = 681654287243392855L;
    public ArrayList<SplashPageBean> data;

    @Override
    public String toString() {
        return "QRCodePageResponse [data=" + data + "]";
    }
}
