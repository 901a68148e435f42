/*
 * Integer share-target codes. ShareCommonBoard.setDisplayList gives codes 0–4 an icon and label,
 * and CUSTOM neither.
 */
package com.pridatec.oasismedical.share;

public class SharePlatform {

	/*	微信分享 0*/
	public static final int WEIXIN = 0;
	/*	微信朋友圈分享 1*/
	public static final int WEIXIN_CIRCLE = 1;
	/*	QQ分享 2*/
	public static final int QQ = 2;
	/*	QQ空间分享 3*/
	public static final int QZONE = 3;
	/*	新浪微博分享 4*/
	public static final int SINA = 4;
	/*	自定义分享 5*/
	public static final int CUSTOM = 5;
	
}
