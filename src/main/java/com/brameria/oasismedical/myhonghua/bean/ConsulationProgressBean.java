/*
 * Records one progress step of a consultation: an operator time, a consultation id, a status code
 * and its description. All four are private strings that are reached only through getters and
 * setters. Each setter stores its argument as given, with no checks, so null or empty text passes
 * through unchanged.
 */
package com.brameria.oasismedical.myhonghua.bean;

public class ConsulationProgressBean {
	private String operatorTime;
	private String consultationId;
	private String endChangeStatus; //会诊任务状态
	private String statusDes;
	
	public String getConsultationId() {
		return consultationId;
	}
	public void setConsultationId(String consultationId) {
		this.consultationId = consultationId;
	}
	public String getEndChangeStatus() {
		return endChangeStatus;
	}
	public void setEndChangeStatus(String endChangeStatus) {
		this.endChangeStatus = endChangeStatus;
	}
	public String getOperatorTime() {
		return operatorTime;
	}
	public void setOperatorTime(String operatorTime) {
		this.operatorTime = operatorTime;
	}
	public String getStatusDes() {
		return statusDes;
	}
	public void setStatusDes(String statusDes) {
		this.statusDes = statusDes;
	}
	
	
}
