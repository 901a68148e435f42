/*
 * Serializable company record filled from the login response's company value and saved by
 * LoginSuccessHelper.
 */
package com.brameria.oasismedical.login.bean;

import java.io.Serializable;

/**
 * 用户所在的企业：id、名称、横幅图和logo
 */
public class Company implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = -5093815742264473925L;

	public String id;
	public String name;
	public String banner;
	public String logo;

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "Company [id=" + id + ", name=" + name + ", banner=" + banner + ", logo=" + logo + "]";
	}
}
