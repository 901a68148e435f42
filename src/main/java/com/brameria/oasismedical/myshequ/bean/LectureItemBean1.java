/*
 * A Serializable record holding six of LectureItemBean's fields, from accountid to paths, with no
 * toString.
 */
package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;
import java.util.List;

public class LectureItemBean1 implements Serializable  {

	private static final long serialVersionUID = 8737052922326417961L;
	public String accountid;
	public String comment;
	public String content;
	public String id;
	public String name;
	
	public List<String> paths;
	
 
 

}
