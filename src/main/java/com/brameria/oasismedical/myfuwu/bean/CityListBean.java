/*
 * Serializable area record with code, name, id and parent id, a pinyin code, a first letter and an
 * isservice value. It exposes all of them as public fields and four of them also through getters
 * and setters.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class CityListBean implements Serializable {

	private static final long serialVersionUID = 2776232627249590L;
	/** 地区编码 */
	public String areacode;
	/** 区名 */
	public String areaname;
	/** 主键 */
	public String id;
	/** 父级 */
	public String parentid;
	/**首字拼音简写*/
	public String pinyinbrefcode;
	
	public String firstLetter;
	
	public String isservice;
	

	/**
	 * Prints only areacode, areaname, id and parentid; pinyinbrefcode, firstLetter and isservice
	 * are left out.
	 */
	@Override
	public String toString() {
		return "CityListBean [areacode=" + areacode + ", areaname=" + areaname
				+ ", id=" + id + ", parentid=" + parentid + "]";
	}

	/**
	 * Accessors read and write the same public fields without checks, so direct assignment and the
	 * setters are interchangeable.
	 */
	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getPinyinbrefcode() {
		return pinyinbrefcode;
	}

	public void setPinyinbrefcode(String pinyinbrefcode) {
		this.pinyinbrefcode = pinyinbrefcode;
	}

	public String getIsservice() {
		return isservice;
	}

	public void setIsservice(String isservice) {
		this.isservice = isservice;
	}

}
