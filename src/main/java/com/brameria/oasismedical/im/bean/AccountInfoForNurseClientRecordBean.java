/*
 * Serializable nursing visit record for one client: carer and client names, vital signs,
 * complaint, delay reason, notes and creation time. Blood pressure is split into lowpressure and
 * highpressure, and every reading stays a string. A reading of 120 over 80 therefore arrives as
 * the two texts "80" and "120".
 */
package com.brameria.oasismedical.im.bean;

import java.io.Serializable;

public class AccountInfoForNurseClientRecordBean implements Serializable {


	/**
	 * A fixed UID keeps serialized records readable after rebuilds; altering it breaks loading of
	 * older copies.
	 */
	private static final long serialVersionUID = -5690875824284820847L;
	
	/**
	 * 护工名称
	 */
    public String homecarename;

    /**
     * 年纪
     */
    public String age;

    /**
     * 客户名称
     */
    public String customername;

    /**
     * 护工ID
     */
    public String nurseid;

    /**
     * 编号
     */
    public String customerid;

   /**
    * 病历编号
    */
    public String id;

    /**
     * 血压
     */
    public String lowpressure;

    /**
     * 脉搏
     */
    public String pulse;

    /**
     * 呼吸
     */
    public String breath;

    /**
     * 体温
     */
    public String bodyheat;

    /**
     * 血糖
     */
    public String bloodsugar;

    /**
     * 性别
     */
    public String sexcode;

    /**
     * 延迟原因
     */
    public String unfinishresean;

    /**
     * 血压
     */
    public String highpressure;

    /**
     * 创建时间
     */
    public String createtime;

    /**
     * 疾病
     */
    public String complaint;

    /**
     * 备注
     */
    public String comment;

    /**
     * 病员ID
     */
    public String patientid;

    /**
     * 备注
     */
    public String note;

	/**
	 * Prints every field except age and id, so the record number does not appear in log output.
	 */
	@Override
	public String toString() {
		return "AccountInfoForNurseClientRecordBean [homecarename="
				+ homecarename + ", customername=" + customername
				+ ", nurseid=" + nurseid + ", customerid=" + customerid
				+ ", lowpressure=" + lowpressure + ", pulse=" + pulse
				+ ", breath=" + breath + ", bodyheat=" + bodyheat
				+ ", bloodsugar=" + bloodsugar + ", sexcode=" + sexcode
				+ ", unfinishresean=" + unfinishresean + ", highpressure="
				+ highpressure + ", createtime=" + createtime + ", complaint="
				+ complaint + ", comment=" + comment + ", patientid="
				+ patientid + ", note=" + note + "]";
	}
    

   
}
