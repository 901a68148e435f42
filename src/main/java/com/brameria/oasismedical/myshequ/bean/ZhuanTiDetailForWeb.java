/*
 * A Serializable detail record with five String fields. Here ishot is a String, whereas
 * LectureItemBean holds it as an int.
 */
package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;

public class ZhuanTiDetailForWeb implements Serializable {

	private static final long serialVersionUID = -8193947374049078565L;
	public String comment;
	public String content;
	public String ishot;
	public String path;
	public String name;

	@Override
	public String toString() {
		return "ZhuanTiDetailForWeb [comment=" + comment + ", content=" + content + ", ishot=" + ishot + ", path="
				+ path + ", name=" + name + "]";
	}

}
