/*
 * Serializable snapshot of one person's identity, contacts and latest vital signs, with each
 * reading paired with a separate status string. Every value, numeric ones included, is held as a
 * String, so callers must parse a value before comparing it.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

public class BasicalPersonHealthDataBean implements Serializable{
	/**
	 * Keeps previously serialized instances readable; changing this value makes them fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -43350484585313582L;
	
	public String birthday;
	public String sex;
	public String weight;//体重
	public String height;//身高
	public String updatetime;//修改时间
	public String pressure;//血压
	public String name;//姓名
	public String bloodtype;//血型
	public String pulse;//心跳
	public String breath;//呼吸
	public String bloodSugar;//血糖
	public String temperature;//体温
	public String guardian;//监护人
	public String ecmobile;//紧急电话
	public String idcard;//身份证号码
	public String mobile;//手机号
	public String ecname;//紧急人
	public String age;
	/**
	 * Each status field is set independently of its reading, so updating a measurement does not
	 * refresh its status.
	 */
	public String temperatureStatus;
	public String bloodSugaStatus;
	public String weightStutas;
	public String pressureStatus;
	public String pulseStatus;
	public String breathStatus;
	public String isView;
	public String patientid;
	public String isAll;
	public String truemobile;
	public String isshow;
	@Override
	public String toString() {
		return "BasicalPersonHealthDataBean [birthday=" + birthday + ", sex="
				+ sex + ", weight=" + weight + ", height=" + height
				+ ", updatetime=" + updatetime + ", pressure=" + pressure
				+ ", name=" + name + ", bloodtype=" + bloodtype + ", pulse="
				+ pulse + ", breath=" + breath + ", bloodSugar=" + bloodSugar
				+ ", temperature=" + temperature + ", guardian=" + guardian
				+ ", ecmobile=" + ecmobile + ", idcard=" + idcard + ", mobile="
				+ mobile + ", ecname=" + ecname + ", age=" + age
				+ ", temperatureStatus=" + temperatureStatus
				+ ", bloodSugaStatus=" + bloodSugaStatus + ", weightStutas="
				+ weightStutas + ", pressureStatus=" + pressureStatus
				+ ", pulseStatus=" + pulseStatus + ", breathStatus="
				+ breathStatus + ", isView=" + isView + ", patientid="
				+ patientid + ", isAll="+isAll +", isshow="+isshow +"]";
	}
	
}
