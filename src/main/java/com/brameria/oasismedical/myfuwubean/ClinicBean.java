/*
 * Pairs a clinic id with its display name as public strings.
 */
package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;

/**
 * 医生工作室：咨询意向里可选的诊所
 */
public class ClinicBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String clinicid;
	/** 诊所名称 */
	public String name;

}
