/*
 * Serializable pair of a catalog name and a catalog id.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 *护士店铺中商品类型的bean
 */
public class ShopMailBannerForDoctorAndNurseBean implements Serializable {
    private static final long serialVersionUID = -474330237940923233L;
    public String cataname;
    public String catalogid;
}
