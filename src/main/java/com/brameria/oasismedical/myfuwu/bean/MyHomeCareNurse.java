/*
 * Describes one followed caregiver by id, name, photo, title, average rating and booking count.
 * All six values are strings behind getters and setters that only read or assign.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * 我关注的居家护理医生/护士（"results"数组的一项），作为 Serializable 传给详情页。
 */
public class MyHomeCareNurse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * personId identifies the caregiver; the rest are display values that are never parsed here,
	 * so a rating like "4.5" stays text.
	 */
	private String personId;
	private String personName;
	private String headImg;
	/** 职称 */
	private String positionTitle;
	/** 平均星级，如 "4.5" */
	private String averStar;
	/** 预约次数 */
	private String bespeak;

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getPositionTitle() {
		return positionTitle;
	}

	public void setPositionTitle(String positionTitle) {
		this.positionTitle = positionTitle;
	}

	/**
	 * Returns the rating as received; a caller that needs a number must parse it and handle null
	 * or non-numeric text.
	 */
	public String getAverStar() {
		return averStar;
	}

	public void setAverStar(String averStar) {
		this.averStar = averStar;
	}

	public String getBespeak() {
		return bespeak;
	}

	public void setBespeak(String bespeak) {
		this.bespeak = bespeak;
	}

}
