/*
 * Pairs a patient name with an ArrayList of MedicationRecordBean entries in drugsHistory and
 * prints both through toString.
 */
package com.brameria.oasismedical.myfuwu.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;
import com.brameria.oasismedical.myfuwu.bean.MedicationRecordBean;

import java.util.ArrayList;

public class MedicationRecordResponse extends BaseResponse {
	private static final long serialVersionUID = 6272826131145187L;

	public String patientName;
	public ArrayList<MedicationRecordBean> drugsHistory;
	@Override
	public String toString() {
		// With patientName null and an empty list, this yields "MedicationRecordResponse
		// [patientName=null, drugsHistory=[]]".
		return "MedicationRecordResponse [patientName=" + patientName
				+ ", drugsHistory=" + drugsHistory + "]";
	}
	

}
