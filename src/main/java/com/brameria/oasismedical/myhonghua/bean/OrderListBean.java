/*
 * Holds one consultation order for a list view as private string fields. Each field has a getter
 * and setter pair that stores and returns the value unchanged. Status appears in three forms
 * (consultationStatus, consultationStatusStr and statusForApp) and mode in two (consultationMode
 * and consultationModeStr). Nothing here derives one form from another, so whoever fills the bean
 * must keep them consistent. countDown, customerAge and the dates are also strings, so any
 * arithmetic on them needs parsing first.
 */
package com.brameria.oasismedical.myhonghua.bean;

public class OrderListBean {
	private String customerName; // 预约天使 （用户名字）
	private String customerSexCode;
	private String orderId;// 订单id
	private String homeAddress;// 服务地址
	private String createTime;
	private String consultationStatusStr;
	private String consultationId;
	private String trantype;
	private String consultationEndDate;//结束时间
	private String customerCard;//身份证号
	private String customerId;//用户id
	private String consultationRelationPerson;//生活助理联系人
	private String consultationAddress;//从业地址
	private String consultationSchemeExplains;//服务内容
	private String consultationModeStr;//服务类型
	private String customerAge;//年龄
	private String consultationMode;//服务模式
	private String consultationComment;//服务备注
	private String consultationRelationPhone;//生活助理联系电话
	private String consultationStatus;//会诊状态
	private String consultationAccountId;//预约人id
	private String statusForApp;//会诊状态描述
	private String cStatusUpdatetimeStr;
	private String countDown;//倒计时多少天开始会诊
	
	
	/**
	 * Returns the stored text as is. A caller needing a number of days must parse it, and gets
	 * null if it was never set.
	 */
	public String getCountDown() {
		return countDown;
	}
	public void setCountDown(String countDown) {
		this.countDown = countDown;
	}
	/**
	 * These accessors keep the field's lower-case c, as getcStatusUpdatetimeStr and
	 * setcStatusUpdatetimeStr, so rename the field and both methods together.
	 */
	public String getcStatusUpdatetimeStr() {
		return cStatusUpdatetimeStr;
	}
	public void setcStatusUpdatetimeStr(String cStatusUpdatetimeStr) {
		this.cStatusUpdatetimeStr = cStatusUpdatetimeStr;
	}
	public String getStatusForApp() {
		return statusForApp;
	}
	public void setStatusForApp(String statusForApp) {
		this.statusForApp = statusForApp;
	}
	public String getConsultationAccountId() {
		return consultationAccountId;
	}
	public void setConsultationAccountId(String consultationAccountId) {
		this.consultationAccountId = consultationAccountId;
	}
	public String getTrantype() {
		return trantype;
	}
	/**
	 * Stores trantype as text without checking it. MyYuYueDetail documents "2" and "3" for the
	 * same field name, but no value is enforced here.
	 */
	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}
	public String getConsultationStatusStr() {
		return consultationStatusStr;
	}
	public void setConsultationStatusStr(String consultationStatusStr) {
		this.consultationStatusStr = consultationStatusStr;
	}
	public String getConsultationId() {
		return consultationId;
	}
	/**
	 * Stores the id as given; null or empty text is accepted without complaint.
	 */
	public void setConsultationId(String consultationId) {
		this.consultationId = consultationId;
	}
	public String getConsultationEndDate() {
		return consultationEndDate;
	}
	public void setConsultationEndDate(String consultationEndDate) {
		this.consultationEndDate = consultationEndDate;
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
	public String getConsultationRelationPerson() {
		return consultationRelationPerson;
	}
	public void setConsultationRelationPerson(String consultationRelationPerson) {
		this.consultationRelationPerson = consultationRelationPerson;
	}
	public String getCustomerAge() {
		return customerAge;
	}
	public void setCustomerAge(String customerAge) {
		this.customerAge = customerAge;
	}
	public String getConsultationAddress() {
		return consultationAddress;
	}
	public void setConsultationAddress(String consultationAddress) {
		this.consultationAddress = consultationAddress;
	}
	public String getConsultationSchemeExplains() {
		return consultationSchemeExplains;
	}
	public void setConsultationSchemeExplains(String consultationSchemeExplains) {
		this.consultationSchemeExplains = consultationSchemeExplains;
	}
	public String getConsultationModeStr() {
		return consultationModeStr;
	}
	public void setConsultationModeStr(String consultationModeStr) {
		this.consultationModeStr = consultationModeStr;
	}
	public String getCustomerSexCode() {
		return customerSexCode;
	}
	public void setCustomerSexCode(String customerSexCode) {
		this.customerSexCode = customerSexCode;
	}
	public String getConsultationMode() {
		return consultationMode;
	}
	public void setConsultationMode(String consultationMode) {
		this.consultationMode = consultationMode;
	}
	public String getConsultationComment() {
		return consultationComment;
	}
	public void setConsultationComment(String consultationComment) {
		this.consultationComment = consultationComment;
	}
	public String getConsultationRelationPhone() {
		return consultationRelationPhone;
	}
	public void setConsultationRelationPhone(String consultationRelationPhone) {
		this.consultationRelationPhone = consultationRelationPhone;
	}
	public String getConsultationStatus() {
		return consultationStatus;
	}
	public void setConsultationStatus(String consultationStatus) {
		this.consultationStatus = consultationStatus;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getHomeAddress() {
		return homeAddress;
	}
	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * Joins the raw values of twenty-one fields with no labels or separators, so a null field
	 * shows up as the text null inside the run. For example, with only trantype "2" and orderId
	 * "9" set, the result starts "null2null" and ends "null9". countDown, statusForApp and
	 * cStatusUpdatetimeStr are not included, and the order differs from the declaration order.
	 */
	@Override
	public String toString() {
		return consultationAccountId + trantype + consultationStatusStr + consultationId + consultationEndDate + customerCard + customerId
				+ consultationRelationPerson + customerAge + consultationAddress + consultationSchemeExplains + consultationModeStr + customerSexCode
				+ consultationMode + consultationComment + consultationRelationPhone + consultationStatus + createTime + homeAddress
				+ customerName + orderId;
	}

}
