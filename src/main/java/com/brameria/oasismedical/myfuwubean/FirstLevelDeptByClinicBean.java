/*
 * Declares only the serialization version, so instances carry no data.
 */
package com.brameria.oasismedical.myfuwubean;

import java.io.Serializable;

/**
 * 诊所的一级科室（"datalist"的一项）。没有调用方读取其中的字段。
 */
public class FirstLevelDeptByClinicBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
