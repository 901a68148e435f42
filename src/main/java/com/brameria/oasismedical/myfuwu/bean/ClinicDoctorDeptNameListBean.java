/*
 * Holds one department record as public String fields that callers read and write directly; the
 * fixed serialVersionUID keeps serialized copies loadable while the class stays compatible.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 科室名称列表
 *
 *
 */
public class ClinicDoctorDeptNameListBean implements Serializable{

    private static final long serialVersionUID = 1510760247793641570L;
    public String id;
    public String clinicid;
    public String deptid;
    public String deptname;
    public String createtime;
    public String updatetime;
}
