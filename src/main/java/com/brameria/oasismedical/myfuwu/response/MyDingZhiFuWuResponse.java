/*
 * Holds a list of JiaTingHuLiItem entries in beaFuWuItems as its only data.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.JiaTingHuLiItem;

import java.util.List;

/*
我的定制服务界面
 */
public class MyDingZhiFuWuResponse extends BaseResponse {


    private static final long serialVersionUID = -535817902479852793L;
    public List<JiaTingHuLiItem> beaFuWuItems;
    /**
     * Prints only beaFuWuItems, each item through its own toString.
     */
    @Override
    public String toString() {
        return "MyDingZhiFuWuResponse [beaFuWuItems=" + beaFuWuItems + "]";
    }
    
}
