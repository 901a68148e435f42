/*
 * Bundles one group's header record with the list of detail records for its members.
 */
package com.brameria.oasismedical.im.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerGroupBean implements Serializable{

    private static final long serialVersionUID = -2298132950655070276L;

    
    
    public CustomerGroupFather group;
    
    public List<CustomerGroupChildBean> usersdetail;

}
