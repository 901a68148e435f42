/*
 * Holds a clinic id, department id and department name, and writes them to a Parcel and reads them
 * back so the item can travel in an Intent or Bundle.
 */
package com.brameria.oasismedical.myfuwu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 诊所科室菜单的一项，可作为 Parcelable 传递。
 */
public class DepartmentMenuBean implements Parcelable {

	private String clinicid;
	private String deptid;
	private String deptname;

	public DepartmentMenuBean() {
	}

	/**
	 * Reads the three strings in the order writeToParcel writes them: clinicid, deptid, deptname.
	 * Adding or reordering a field means changing both methods in step, or values land in the
	 * wrong fields.
	 */
	protected DepartmentMenuBean(Parcel in) {
		clinicid = in.readString();
		deptid = in.readString();
		deptname = in.readString();
	}

	/**
	 * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an empty
	 * array of the requested size.
	 */
	public static final Creator<DepartmentMenuBean> CREATOR = new Creator<DepartmentMenuBean>() {
		@Override
		public DepartmentMenuBean createFromParcel(Parcel in) {
			return new DepartmentMenuBean(in);
		}

		@Override
		public DepartmentMenuBean[] newArray(int size) {
			return new DepartmentMenuBean[size];
		}
	};

	public String getClinicid() {
		return clinicid;
	}

	public void setClinicid(String clinicid) {
		this.clinicid = clinicid;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(clinicid);
		dest.writeString(deptid);
		dest.writeString(deptname);
	}

}
