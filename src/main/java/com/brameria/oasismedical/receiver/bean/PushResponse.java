/*
 * Bean that PushParser fills from push JSON through fastjson. It extends BaseResponse and has
 * public string fields plus one int, isclosed. Its toString prints only medrelationteam, opt, id,
 * name2 and usertype1, so the other fields never appear in logs that use it.
 */
package com.brameria.oasismedical.receiver.bean;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class PushResponse extends BaseResponse {
	
	private static final long serialVersionUID = 9180407134482325959L;
	public String status;
	public String url;
	public String id;
	public String busynessid;
	public String doctorid;
	public String consultid;
	public String patientid;
	public String mobile;
	public String name2;
	public String usertype1;
	public String bookedid;
	public int isclosed;
	public String menuurl;
	public String consultationId;
	public String medrelationteam;
	public String opt;
	@Override
	public String toString() {
		return "PushResponse [medrelationteam=" + medrelationteam + ", opt="
				+ opt + ", id=" + id + ", name2=" + name2 + ", usertype1="
				+ usertype1 + "]";
	}

}
