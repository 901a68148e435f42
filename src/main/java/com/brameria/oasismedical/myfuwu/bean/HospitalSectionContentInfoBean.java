/*
 * Wraps a single string, the department description, with a getter and setter so the object can be
 * serialized.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 医院科室介绍（"results"对象）。
 */
public class HospitalSectionContentInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 科室介绍 */
	private String comment;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}
