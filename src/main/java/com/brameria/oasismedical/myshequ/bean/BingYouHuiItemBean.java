package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;

/**
 *我的社区一我的病友会的item的bean
 *
 */
public class BingYouHuiItemBean implements Serializable {
	private static final long serialVersionUID = 1985981019932009056L;
	public int imgRes;
	public String name;
	public String headerImag;
	public String g_jid;
}
