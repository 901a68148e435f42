/*
 * Holds one coupon's id, name and amount, plus the booking and order ids it belongs to, all as
 * Serializable strings.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class CouponInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String amount;
    public String bookedId;
    public String orderId;
}
