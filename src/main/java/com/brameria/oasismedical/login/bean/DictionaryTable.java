/*
 * Serializable holder for one dictionary entry: a category (cataid, cataname), a code (codeid,
 * codevalue), a type (typeid, typename) and two timestamps kept as strings, with a toString that
 * prints every field.
 */
package com.brameria.oasismedical.login.bean;

import java.io.Serializable;

public class DictionaryTable implements Serializable {
	private static final long serialVersionUID = 1L;
	public int cataid; // 字典类型ID
	public String cataname; // 名称
	public int codeid;
	public String codevalue;
	public String createtime;
	public String updatetime;
	public String typeid;
	public String typename; // 名称

	@Override
	public String toString() {
		return "DictionaryTable [cataid=" + cataid + ", cataname=" + cataname + ", codeid=" + codeid + ", codevalue="
				+ codevalue + ", createtime=" + createtime + ", updatetime=" + updatetime + ", typeid=" + typeid
				+ ", typename=" + typename + "]";
	}

}
