/*
 * Serializable record of one care booking as shown to a nurse client: who booked, where, when, its
 * status and its coordinates. Every value is a string, including age, coordinates and distance, so
 * any numeric use such as sorting by distance needs parsing first.
 */
package com.brameria.oasismedical.im.bean;

import java.io.Serializable;

public class AccountInfoForNurseClientBookinfoBean implements Serializable {
    /**
     * Fixed so serialized copies still match this class after rebuilds; changing it makes older
     * serialized instances fail to load.
     */
    private static final long serialVersionUID = -5222799081550820253L;
    /**
     * 护工名称
     */
    public String homecarename;

    /**
     * 客户名称
     */
    public String customername;

    /**
     * 预约的具体地址
     */
    public String bookaddress;

    /**
     * //未开始0 已开始1 完成2 --》 状态
     */
    public String status;
    
    /**
     * 客户ID
     */
    public String customerid;
    /**
     * 护工预约的 ID
     */
    public String preorderid;
    /**
     * 护工预约书的id
     */
    public String bookedid;
    /**
     * 性别 0 女 1 男
     */
    public String sexcode;
    /**
     * 护工预约的开始时间
     */
    public String begintime;
    /**
     * 呼叫电话
     */
    public String ecmobile;
    /**
     * 年龄
     */
    public String age;
    /**
     * 预约订单地址的经度
     */
    public String longitude;
    /**
     * 預約訂单的维度
     */
    public String latitude;
    /**
     * 当前用户到改地址的距离
     */
    public String distance;

    /**
     * Prints all fourteen fields, with distance placed before longitude and latitude.
     */
    @Override
    public String toString() {
        return "AccountInfoForNurseClientBookinfoBean [homecarename=" + homecarename
                + ", customername=" + customername + ", bookaddress=" + bookaddress + ", status="
                + status + ", customerid=" + customerid + ", preorderid=" + preorderid
                + ", bookedid=" + bookedid + ", sexcode=" + sexcode + ", begintime=" + begintime
                + ", ecmobile=" + ecmobile + ", age=" + age + ", distance=" + distance
                + ", longitude=" + longitude + ", latitude=" + latitude + "]";
    }



 

    
}
