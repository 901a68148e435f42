/*
 * Serializable entry in a list of health knowledge items, giving a document's name, path, type,
 * category, pv count and hot, latest and top flags. status starts as "0" on construction instead
 * of null.
 */
package com.brameria.oasismedical.im.bean;

import java.io.Serializable;

public class HealthKnowledgeListInfoBean implements Serializable {

    private static final long serialVersionUID = 3395786647345406124L;

    /**
     * 状态
     */
    public String status = "0";
    /**
     * 账户ID
     */
    public String accountid;

    /**
     * 时间
     */
    public String createtime;

    /**
     * 知识条ID
     */
    public String id;

    /**
     * ishot, islatest and istop are plain strings with no default, so an unset flag is null rather
     * than "0" like status.
     */
    public String ishot;

    public String islatest;

    public String istop;

    /**
     * 知识条名称
     */
    public String name;

    /**
     * 文档地址
     */
    public String path;

    /**
     * 用户数量
     */
    public String pv;

    /**
     * 类别
     */
    public String threadtype;

    /**
     * 文档类型
     */
    public String type;

    /**
     * Prints all twelve fields.
     */
    @Override
    public String toString() {
        return "HealthKnowledgeListInfoBean [status=" + status + ", accountid=" + accountid
                + ", createtime=" + createtime + ", id=" + id + ", ishot=" + ishot + ", islatest="
                + islatest + ", istop=" + istop + ", name=" + name + ", path=" + path + ", pv="
                + pv + ", threadtype=" + threadtype + ", type=" + type + "]";
    }


}
