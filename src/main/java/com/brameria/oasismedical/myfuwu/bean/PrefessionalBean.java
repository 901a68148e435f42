/*
 * Fields of the naming scheme not in use stay null. The public fields can be set directly as well
 * as through the setters, and type has no setter at all.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 专科（筛选弹窗的一项）。护理专科用 id/name，医生护士服务分类用 catalogid/cataname。
 */
public class PrefessionalBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String catalogid;
	public String cataname;
	public String type;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCatalogid(String catalogid) {
		this.catalogid = catalogid;
	}

	public void setCataname(String cataname) {
		this.cataname = cataname;
	}

}
