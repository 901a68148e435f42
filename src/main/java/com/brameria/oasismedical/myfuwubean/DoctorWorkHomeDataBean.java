/*
 * Wraps the list of ClinicBean choices; the list is null until something assigns it.
 */
package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;
import java.util.List;

/**
 * 医生工作室：咨询意向数据（"data"对象）
 */
public class DoctorWorkHomeDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 可选诊所 */
	public List<ClinicBean> clinic;

}
