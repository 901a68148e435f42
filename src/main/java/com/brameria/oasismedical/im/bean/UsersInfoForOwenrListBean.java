/*
 * Serializable row for one account in a pickable list: avatar, id, phone, name and group, plus a
 * selectstatus string holding whether the row is picked.
 */
package com.brameria.oasismedical.im.bean;

import java.io.Serializable;

public class UsersInfoForOwenrListBean implements Serializable {

    private static final long serialVersionUID = 3824454428755742841L;
    
    public String accounthead;
    
    public String accountid;
    
    public String accountmobile;
    
    public String accountname;
    
    public String groupid;
    
    public String id;
    
    public String selectstatus; // 0 没选 1 已选
}
