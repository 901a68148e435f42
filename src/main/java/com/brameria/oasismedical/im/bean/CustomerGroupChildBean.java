/*
 * Serializable member entry inside a group. It links one account, with its name, phone and avatar,
 * to the owner who holds the group, plus relation type, status and note. ownertype is a code kept
 * as a string, so comparisons must use text such as "1", not numbers.
 */
package com.brameria.oasismedical.im.bean;

import java.io.Serializable;

public class CustomerGroupChildBean implements Serializable {
    /**
     * A fixed UID keeps serialized entries compatible across rebuilds.
     */
    private static final long serialVersionUID = 8016147294202185583L;
    /**
     * 护工头像
     */
    public String accounthead;
    /**
     * 账户编号(护工或者客户)
     */
    public String accountid;
    
    /**
     * 账号电话
     */
    public String accountmobile;
    
    /**
     * 账号名字
     */
    public String accountname;

    /**
     * 创建时间
     */
    public String createtime;

    /**
     * 自己客户ID 等于groupID
     */
    public String groupid;

    /**
     * 护工ID
     */
    public String id;

    /**
     * 护工 头像
     */
    public String ownerhead;

    /**
     * 登陆账户的ID
     */
    public String ownerid;

    /**
     * 所在群群名
     */
    public String ownername;

    /**
     * 登陆账户的类型 0为普通会员 1为护工 2为私人医生
     */
    public String ownertype;

    /**
     * 关联类型
     */
    public String relationtype;

    /**
     * 状态
     */
    public String status;
    /**
     * 备注
     */
    public String note;

    /**
     * Prints every field except accountmobile and note, so the phone number stays out of this
     * text.
     */
    @Override
    public String toString() {
        return "CustomerGroupChildBean [accounthead=" + accounthead + ", accountid=" + accountid
                + ", accountname=" + accountname + ", createtime=" + createtime + ", groupid="
                + groupid + ", id=" + id + ", ownerhead=" + ownerhead + ", ownerid=" + ownerid
                + ", ownername=" + ownername + ", ownertype=" + ownertype + ", relationtype="
                + relationtype + ", status=" + status + "]";
    }



}
