/*
 * Holds a doctor's introduction as public Strings, with homecareid, mapstatus and rank kept as
 * text rather than numbers.
 */
package com.brameria.oasismedical.myfuwu.bean;

public class DoctorIntroduceBean {
	public String expertise;
	public String homecareid;
	public String intro;
	public String language;
	public String mapstatus;
	public String rank;
	
	/**
	 * Wraps each value in single quotes, so a null field prints as 'null' inside the quotes.
	 */
	@Override
	public String toString() {
		return "DoctorIntroduceBean{" +
				"expertise='" + expertise + '\'' +
				", homecareid='" + homecareid + '\'' +
				", intro='" + intro + '\'' +
				", language='" + language + '\'' +
				", mapstatus='" + mapstatus + '\'' +
				", rank='" + rank + '\'' +
				'}';
	}
}
