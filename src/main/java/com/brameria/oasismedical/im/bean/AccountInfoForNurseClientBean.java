/*
 * Serializable snapshot of one client's account for the nurse side: identity, blood type, booking
 * id, case note and vital signs. Each value is held as a string, so callers convert readings
 * themselves.
 */
package com.brameria.oasismedical.im.bean;

import java.io.Serializable;

public class AccountInfoForNurseClientBean implements Serializable {


	private static final long serialVersionUID = 4235423507056496832L;
	  public String accountid;

	    public String age;

	    public String name;

	    public String sexcode;
	    /**血型*/
	    public String bloodtype;
	    
	    public String bookedid;
	    /**病例信息*/
	    public String note;
	    
	    public String breathe;//呼吸频率
	    
	    public String bloodsugar;
	    
	    public String pressure; //血压
	    
	    public String heartrate;  //心率
	    
	    public String customerid;
	    
	    public String patientid;

		/**
		 * Output covers only the identity, blood type, booking and note fields; the vital signs,
		 * customerid and patientid are not printed.
		 */
		@Override
		public String toString() {
			return "AccountInfoForNurseClientBean [accountid=" + accountid
					+ ", age=" + age + ", name=" + name + ", sexcode="
					+ sexcode + ", bloodtype=" + bloodtype + ", bookedid="
					+ bookedid + ", note=" + note + "]";
		}
	    
}
