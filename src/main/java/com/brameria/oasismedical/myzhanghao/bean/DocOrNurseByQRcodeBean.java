/*
 * Serializable pair of doctorid and nurseid strings, filled by DocOrNurseByQRcodePaser from the
 * response's data object.
 */
package com.brameria.oasismedical.myzhanghao.bean;

import java.io.Serializable;

public class DocOrNurseByQRcodeBean implements Serializable {
	public String doctorid;
	public String nurseid;

	@Override
	public String toString() {
		return "DocOrNurseByQRcodeBean [doctorid=" + doctorid + ", nurseid=" + nurseid + "]";
	}

}
