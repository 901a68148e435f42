/*
 * Holds fifteen strings about one consultation order and its patient. Each is read and written
 * through a plain accessor pair with no checks or conversion, so empty or null strings pass
 * through unchanged. toString prints only part of these fields.
 */
package com.brameria.oasismedical.myhuizhen.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Any field change
 * stops earlier serialized copies from reading back.
 */
public class SubmitGroupInfoListSuccessBean implements Serializable {

    /**
     * customerId, consultationPrice, trantype and orderId are declared first. They are the four
     * fields that toString leaves out.
     */
    private String customerId;
    private String consultationPrice;
    private String trantype;
    private String orderId;
    private String consultationAccountId;
    private String consultationComment;
    private String consultationEndDate;
    private String consultationId;
    private String consultationStatus;
    private String customerAge;
    private String customerCard;
    private String customerName;
    private String customerSexCode;
    private String homeAddress;
    private String patientKeeper;

    @Override
    public String toString() {
        // Prints eleven of the fifteen fields in declaration order, from consultationAccountId to
        // patientKeeper. String concatenation turns null into the text null, so an unset id prints
        // as consultationId='null'.
        return "SubmitGroupInfoListSuccessBean{" +
                "consultationAccountId='" + consultationAccountId + '\'' +
                ", consultationComment='" + consultationComment + '\'' +
                ", consultationEndDate='" + consultationEndDate + '\'' +
                ", consultationId='" + consultationId + '\'' +
                ", consultationStatus='" + consultationStatus + '\'' +
                ", customerAge='" + customerAge + '\'' +
                ", customerCard='" + customerCard + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerSexCode='" + customerSexCode + '\'' +
                ", homeAddress='" + homeAddress + '\'' +
                ", patientKeeper='" + patientKeeper + '\'' +
                '}';
    }

    /**
     * The accessor pairs come in a different order from the fields. Each pair only reads or writes
     * its own field and touches nothing else.
     */
    public String getConsultationPrice() {
        return consultationPrice;
    }

    public void setConsultationPrice(String consultationPrice) {
        this.consultationPrice = consultationPrice;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getTrantype() {
        return trantype;
    }

    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getConsultationAccountId() {
        return consultationAccountId;
    }

    public void setConsultationAccountId(String consultationAccountId) {
        this.consultationAccountId = consultationAccountId;
    }

    public String getConsultationComment() {
        return consultationComment;
    }

    public void setConsultationComment(String consultationComment) {
        this.consultationComment = consultationComment;
    }

    public String getConsultationEndDate() {
        return consultationEndDate;
    }

    public void setConsultationEndDate(String consultationEndDate) {
        this.consultationEndDate = consultationEndDate;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getConsultationStatus() {
        return consultationStatus;
    }

    public void setConsultationStatus(String consultationStatus) {
        this.consultationStatus = consultationStatus;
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

    public String getPatientKeeper() {
        return patientKeeper;
    }

    public void setPatientKeeper(String patientKeeper) {
        this.patientKeeper = patientKeeper;
    }
}
