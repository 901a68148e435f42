/*
 * Mutable bean for one service record: a service id, a doctor id, the text shown for the service
 * period, and whether service is ongoing.
 */
package com.brameria.oasismedical.im.bean;

/**
 * 私人医生获取 用户服务流水记录
 *
 */
public class PrivateDoctorUserServiceDataBean {

    /***** 服务id*********/
    private String id;
    /***** 医生id*********/
    private String doctorid;
    /***** 服务期限提示*********/
    private String display;
    /***** 是否服务中*********/
    private boolean isServing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * The accessor names come from the field name isServing, which gives isIsServing and
     * setIsServing. The flag reads false when it was never set.
     */
    public boolean isIsServing() {
        return isServing;
    }

    public void setIsServing(boolean isServing) {
        this.isServing = isServing;
    }
}
