/*
 * A Serializable value for one suggested consultation address and its allowCheck flag, read and
 * written through getters and setters.
 */
package com.brameria.oasismedical.myhuizhen.bean;

import java.io.Serializable;

/**
 * 期望会诊地址：地址名称，以及是否可以选择（allowCheck）。
 */
public class GroupDialogAdressBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String address;
    private boolean allowCheck;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isAllowCheck() {
        return allowCheck;
    }

    public void setAllowCheck(boolean allowCheck) {
        this.allowCheck = allowCheck;
    }

    @Override
    public String toString() {
        return "GroupDialogAdressBean{" + "address='" + address + '\'' + ", allowCheck=" + allowCheck + '}';
    }
}
