/*
 * Describes one consultation and whether it is closed, using Serializable public fields. isclosed
 * is the only int field, so an instance that was never filled reads as not closed.
 */
package com.brameria.oasismedical.myhonghua.bean;

import java.io.Serializable;

public class CloseConsultBean implements Serializable{
	
	private static final long serialVersionUID = -7876231837806332682L;
	public String id;
	public String staffid;
	public String stafftype;//2.主治医生 3.护士
	public String consultid;//即preorderid
	public String unreadnum;
	public String consultdesc;
	public String begintime;
	public String doctorname;//即staffname
	public String medcode;//医生的唯一标识
	public int isclosed;//0,代表未关闭。1代表关闭
}
