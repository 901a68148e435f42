/*
 * Serializable id, name and status triple for one allergy or medical-history entry.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 过敏史以及病史的bean
 */
public class AllergicMedicalHistoryInfoBean implements Serializable{
    private static final long serialVersionUID = -7085469986305800446L;
    public String id;
    public String name;
    public String status;
    /**
     * The printed text begins with ServerProjectInfoBean, not with this class's name.
     */
    @Override
    public String toString() {
        return "ServerProjectInfoBean [id=" + id + ", name=" + name
                + ", status=" + status + "]";
    }
}
