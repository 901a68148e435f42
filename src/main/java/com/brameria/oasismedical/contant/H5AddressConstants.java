/*
 * Holds relative H5 page paths for a user's saved items and their doctors and nurses.
 */
package com.brameria.oasismedical.contant;

public class H5AddressConstants {
	public static final String MY_COLLECTION = "user/collect";// 我的收藏

	public static final String MY_YIHU = "user/doctorNurse";// 我的医护
}
