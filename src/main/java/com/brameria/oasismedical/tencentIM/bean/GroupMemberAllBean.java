/*
 * Plain data holder with accessors for one page of GroupMemberBean entries and an overall count;
 * list stays null until set, and total defaults to 0.
 */
package com.brameria.oasismedical.tencentIM.bean;

import java.util.List;

/**
 * 按手机号查客户的一页结果：list 为本页的客户，total 为总数
 */
public class GroupMemberAllBean {
    private List<GroupMemberBean> list;
    private int total;

    public List<GroupMemberBean> getList() {
        return list;
    }

    public void setList(List<GroupMemberBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
