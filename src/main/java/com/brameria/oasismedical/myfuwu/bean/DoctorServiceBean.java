/*
 * Serializable menu-feature entry with public fields, in which only id is numeric.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 医生服务
 * 
 * 
 */
public class DoctorServiceBean implements Serializable {
	
	private static final long serialVersionUID = 7230339867453409472L;
	public int id;//"功能ID",
	public String menuname;//"菜单名称",
	public String clienttype;//"客户端类型",
	public String menustatus;//"状态(1.固定导航;2.正常图标;3.格子图标)",
	public String signforclient;//"客户端标识",
	public String menuicon;//"菜单图标",
	/**
	 * isuse holds "0" or "1" as text, so checks must compare Strings, not ints.
	 */
	public String isuse;//"是否启用(0.禁用;1.启用)",
	
	
}
