/*
 * Holds the applicant details for a group consultation: eight public string fields with matching
 * accessors, a public status flag and a fixed serialization id. The fields are public, so callers
 * can skip the setters; the setters in any case only store the value given. Age and sex are kept
 * as strings, not numbers or enums, so any range or code check happens outside this class.
 */
package com.brameria.oasismedical.myhuizhen.bean;

import java.io.Serializable;

public class GroupConsultationApplyInfoBean implements Serializable {

    /**
     * A fixed id keeps instances serialized before a field change readable afterwards. Changing
     * this value makes Java reject earlier serialized copies with an InvalidClassException.
     */
    private static final long serialVersionUID = -2498665917289656608L;

    /**
     * 患者账号
     */
    public String consultationAccountId;

    /**
     * 联系人手机号
     */
    public String consultationRelationPhone;

    /**
     * 申请者年龄
     */
    public String customerAge;

    /**
     * 申请者身份证号
     */
    public String customerCard;


    /**
     * 申请者id
     */
    public String customerId;

    /**
     * 申请者姓名
     */
    public String customerName;

    /**
     * 申请者性别
     */
    public String customerSexCode;

    /**
     * 就诊地址
     */
    public String homeAddress;




    /**
     * Starts false and has no getter or setter, so code reads and writes it directly. It is left
     * out of toString, so logs built from toString do not show it.
     */
    public boolean status = false;


    //--------------- 以下是数据接口

    public String getConsultationAccountId() {
        return consultationAccountId;
    }

    public void setConsultationAccountId(String consultationAccountId) {
        this.consultationAccountId = consultationAccountId;
    }

    public String getConsultationRelationPhone() {
        return consultationRelationPhone;
    }

    public void setConsultationRelationPhone(String consultationRelationPhone) {
        this.consultationRelationPhone = consultationRelationPhone;
    }

    public String getCustomerAge() {
        return customerAge;
    }

    public void setCustomerAge(String customerAge) {
        this.customerAge = customerAge;
    }

    public String getCustomerCard() {
        return customerCard;
    }

    public void setCustomerCard(String customerCard) {
        this.customerCard = customerCard;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerSexCode() {
        return customerSexCode;
    }

    public void setCustomerSexCode(String customerSexCode) {
        this.customerSexCode = customerSexCode;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    /**
     * Static, so it returns the fixed id without needing an instance. The JavaBeans rules do not
     * treat a static method as an instance property getter.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        // Lists the eight string fields in declaration order and leaves out status. String
        // concatenation turns a null field into the text null, so an unset age prints as
        // customerAge='null'.
        return "GroupConsultationApplyInfoBean{" +
                "consultationAccountId='" + consultationAccountId + '\'' +
                ", consultationRelationPhone='" + consultationRelationPhone + '\'' +
                ", customerAge='" + customerAge + '\'' +
                ", customerCard='" + customerCard + '\'' +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerSexCode='" + customerSexCode + '\'' +
                ", homeAddress='" + homeAddress + '\'' +
                '}';
    }
}
