/*
 * A Serializable holder of share-link and activity fields. All of them are public Strings that
 * start as null, and the class has no methods of its own.
 */
package com.brameria.oasismedical.myshequ.bean;

import java.io.Serializable;

public class GetShareContentBean implements Serializable{

	/**
	 * The same value is declared in LectureItemBean and LectureItemBean1. Changing it makes bytes
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 8737052922326417961L;

	public String activeicon;
    public String id;
    public String invitercode;
    public String inviteetype;
    public String isuse;
    public String shareicon;
    public String sharetitle;
    public String sharedesc;
    public String shareurl;
    public String actitvetype;
    public String createtime;
    public String activename;
    public String activeid;

}
