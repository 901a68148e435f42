/*
 * Turns fixed status codes from order and balance records into Chinese display text. Each method
 * builds a fresh HashMap on every call, scans its entries for an exact, case-sensitive key match
 * and returns that value. When no key matches, it returns an empty string.
 */
package com.brameria.oasismedical.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 有数的不变的数据
 */
public class NormalDataUtil {
    /**
     * 获取订单的状态
     */
    public static String getOrderStatus(String order_status) {
        Map<String, String> orderStatus = new HashMap<>();
        orderStatus.put("ALL", "全部");
        orderStatus.put("OBLIGATION", "待付款");
        orderStatus.put("FINSHED", "已完成");
        orderStatus.put("ORDERTAKING", "待接单 ");
        orderStatus.put("PENDINGSERVICE", "待服务");
        orderStatus.put("HASSENDOUT", "已出发 ");
        orderStatus.put("SERVERING", "服务中 ");
        orderStatus.put("OBLIGATIONING", "待付款 ");
        orderStatus.put("RESERVATION", "已预约 ");
        orderStatus.put("CANCELED", "已取消 ");
        orderStatus.put("PENDINGSERVICE_HASSENDOUT", "待服务(已出发)");
        orderStatus.put("EXPIRED", "已过期 ");
        orderStatus.put("EVALUATED", "已评价 ");

        // Because equals is called on the argument, a null order_status throws
        // NullPointerException, while an unknown code such as "PAID" falls through to the empty
        // string.
        for (Map.Entry<String, String> entry : orderStatus.entrySet()) {
            if (order_status.equals(entry.getKey())) {
                return entry.getValue();
            }
        }
        return "";
    }


    /**
     * 账户流水状态
     * 1.退款  2.支出  3.收入  4.转账  5.提现  6.充值
     */
    public static String getBanlanceType(String order_status) {
        Map<String, String> orderStatus = new HashMap<>();
        // Keys are numeric codes stored as strings, so "1" maps to 退款, but a padded "01" matches
        // nothing and returns an empty string.
        orderStatus.put("1", "退款");
        orderStatus.put("2", "支出");
        orderStatus.put("3", "收入");
        orderStatus.put("4", "转账 ");
        orderStatus.put("5", "提现");
        orderStatus.put("6", "充值 ");

        for (Map.Entry<String, String> entry : orderStatus.entrySet()) {
            if (order_status.equals(entry.getKey())) {
                return entry.getValue();
            }
        }
        return "";
    }


}
