/*
 * Serializable clinic package record with int ids and purchase count, plus double price, original
 * price and discount.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 新首页诊所产品详情
 */
public class NewClinicProductBean implements Serializable {
    public int id;//	主键ID
    public int clinicid;//	诊所ID
    public int purCount;//	购买该套餐次数
    public String title;
    public String suitperson;//	适用人群
    public double price;//	销售价格
    public double original;//	原价
    public double discount;//	折扣
    public String ishot;
    public String imgurl;
}
