/*
 * Has no fields beyond the serialization version, so instances carry no data.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 诊所列表的一项（"datalist"）。没有调用方读取其中的字段。
 */
public class ZhenSuoListBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
