/*
 * Holds one comment on a doctor: commenter name and icon, text, creation time as a string, and an
 * int leveltype that defaults to 0. It also holds tagArray, a string list that toString prints
 * through the list's own toString.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

public class DoctorCommentBean implements Serializable {

	private static final long serialVersionUID = 55558766381066542L;
	public String createtime;
	public int leveltype;
	public String name;
	public String iconpath;
	public String content;
	public List<String> tagArray;
	
	@Override
	public String toString() {
		return "DoctorCommentBean [content=" + content + ", createtime="
				+ createtime + ", iconpath=" + iconpath + ", leveltype="
				+ leveltype + ", name=" + name + ", tagArray=" + tagArray + "]";
	}
	
}
