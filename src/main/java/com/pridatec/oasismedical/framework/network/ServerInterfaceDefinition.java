package com.pridatec.oasismedical.framework.network;

/**
 * 即时通讯相关的服务器接口定义，getOpt()返回接口路径。
 */
public enum ServerInterfaceDefinition {

	GET_DOCTOR_CALL_USER("getDoctorCallUser"),
	GET_MY_FRIEND("getMyFriend"),
	OPT_ADDFRIENDHX("optAddfriendhx"),
	OPT_GETCHATROOMS("optGetchatrooms"),
	OPT_GETINFOBYPHONE("optGetinfobyphone");

	private String opt;

	private ServerInterfaceDefinition(String opt) {
		this.opt = opt;
	}

	public String getOpt() {
		return opt;
	}

}
