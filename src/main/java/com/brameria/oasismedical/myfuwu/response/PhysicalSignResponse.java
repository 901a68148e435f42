/*
 * Groups four readings, weight, pressure, temperature and blood sugar, each as its own bean, and
 * prints them together in toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.BloodSugarBean;
import com.brameria.oasismedical.myfuwu.bean.PressureBean;
import com.brameria.oasismedical.myfuwu.bean.TemperatureBean;
import com.brameria.oasismedical.myfuwu.bean.WeightBean;

public class PhysicalSignResponse extends BaseResponse {

	private static final long serialVersionUID = -6712461003739239383L;

	/**
	 * Any of the four may be null on its own, since none is created by default.
	 */
	public WeightBean weight;
	public PressureBean pressure;
	public TemperatureBean temperature;
	public BloodSugarBean bloodSugar;

	@Override
	public String toString() {
		// Each bean adds its own toString text in a fixed order, and unset ones appear as null.
		return "PhysicalSignResponse [weight=" + weight + ", pressure="
				+ pressure + ", temperature=" + temperature + ", bloodSugar="
				+ bloodSugar + "]";
	}

}
