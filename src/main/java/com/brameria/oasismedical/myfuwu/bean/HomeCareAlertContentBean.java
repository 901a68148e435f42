/*
 * Declares no fields, so it only serves as a serializable type for that payload.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 居家护理下单提示内容（"data"对象）。没有调用方读取其中的字段。
 */
public class HomeCareAlertContentBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
