package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;

/**
 * No explicit serialVersionUID, so one is computed from the class shape and field changes break
 * old serialized data.
 */
public class GetShareBean implements Serializable {
	 public   String shareicon;//	string(不为空)	"分享ICON",
	 public   String sharetitle;//	string(不为空)	"分享标题",
	 public   String sharedesc;//	string(不为空)	"分享内容",
	 public   String url;//	string(可为空)	"URL"
	
}
