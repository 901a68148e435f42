/*
 * Holds the app's configuration as public string fields (server addresses, device and channel
 * identifiers) and tells whether a URL belongs to one of those servers. isAppPage walks every
 * public field by reflection, so a new public String field holding an http address is matched
 * without changing the method.
 */
package com.brameria.oasismedical.framework.config;

import android.net.Uri;

import java.lang.reflect.Field;

/**
 * App应用程序配置信息
 * 
 */
public class AppInfo {
	// ////////////////////////////////////////////////////////////////
	// Common params
	// ////////////////////////////////////////////////////////////////
	/**
	 * gh_address预约挂号
	 * im_address互动中心
	 * h_address 海医治疗
	 * e_address饿了么接口
	 * his_address his接口
	 * g_address圈子地址
	 * */
	public String appVersionCode, appHttpServerAddress,serverAddress, newserverTestAddress,serverTestAddress,gh_address_all, gh_address,im_address, h_address,e_address,his_address,g_address,crc,zhuanjia_address,yuyueguahao_address,shopmall_address_forhealth,h_oasiapp_address,chat_address,server_address_forphp,daren_address,doctororder_address,api_pwd,api_user,shopMallAddress,productUrl,customerUrl,buyUrl,room_service_Videoroom,thirdService,gw_oasisapp,room_service_domain;
	public String sourceId, os, osVersion, channel, appKey,ver;

	// ////////////////////////////////////////////////////////////////
	// App params
	// ////////////////////////////////////////////////////////////////
	
	/** 设备Id **/
	public String imei;

	/** 设备IMSI **/
	public String imsi;

	/** 渠道ID **/
	public String uid;

	/** url 与上面的某个地址同一主机时，是本应用自己的页面 **/
	public boolean isAppPage(String url) {
		// The host is null for a relative or malformed url; then no field can match and the method
		// returns false.
		String host = Uri.parse(url).getHost();
		for (Field field : AppInfo.class.getFields()) {
			try {
				// Reads this instance's value; a field still null fails the instanceof check and
				// is skipped.
				Object address = field.get(this);
				// Only values starting with "http" count, so identifiers such as imei are ignored.
				// Only hosts are compared, case-insensitively, so scheme, port and path
				// differences don't matter.
				if (host != null && address instanceof String && ((String) address).startsWith("http")
						&& host.equalsIgnoreCase(Uri.parse((String) address).getHost())) {
					return true;
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

}
