/*
 * Sends an app link, already split into segments, to a web page: the second-to-last segment picks
 * the target and the last segment carries its value.
 */
package com.brameria.oasismedical.main;

import android.app.Activity;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.util.RouterUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AppLink {

    public static void appLinkJumpNativePage(Activity context,String[] info){

        // info needs at least two elements; any selector other than "w" or "0" opens nothing.
        if ("w".equals(info[info.length-2])){
            try {
                //h5
                String result = URLDecoder.decode(info[info.length-1],"UTF-8");
                RouterUtil.jumpWeb(context,result,"0");
            } catch (UnsupportedEncodingException e) {
                // If decoding fails, nothing is opened.
                e.printStackTrace();
            }
        }else if ("0".equals(info[info.length-2])){
            //订单详情
            RouterUtil.jumpWeb(context,SoftApplication.softApplication.getAppInfo().h_oasiapp_address+"uniapp/pages/reservation/detail?bookedId="+info[info.length-1]+"&source=16","0");
        }
    }
}
