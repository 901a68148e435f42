/*
 * Serializable header for one group: its id, name, owner and owner type, relation type, status and
 * creation time. CustomerGroupBean pairs it with the group's member list.
 */
package com.brameria.oasismedical.im.bean;

import java.io.Serializable;

public class CustomerGroupFather implements Serializable {

    
    /**
     * A fixed UID keeps serialized headers loadable across rebuilds.
     */
    private static final long serialVersionUID = 2727908281314965007L;

    
    /**
     * 群ID
     */
    public String groupid;
    
    /**
     * 时间
     */
    public String createtime;
    
    /**
     * 关联
     */
    public String relationtype;
    
    /**
     *  状态
     */
    public String status;
    
    /**
     * 群名称
     */
    public String groupname;
    
    /**
     * 左边默认图片
     */
    public String id;
    
    /**
     * 登入用户的ID
     */
    public String ownerid;
    
    /**
     * 拥有者类型
     */
    public String ownertype;


    /**
     * Prints all eight fields in declaration order.
     */
    @Override
    public String toString() {
        return "CustomerGroupFather [groupid=" + groupid + ", createtime=" + createtime
                + ", relationtype=" + relationtype + ", status=" + status + ", groupname="
                + groupname + ", id=" + id + ", ownerid=" + ownerid + ", ownertype=" + ownertype
                + "]";
    }

    
}
