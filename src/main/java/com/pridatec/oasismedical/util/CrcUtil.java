package com.pridatec.oasismedical.util;

import java.security.MessageDigest;

/**
 * 摘要计算
 */
public class CrcUtil {

	/** 32 位小写 MD5 */
	public static String MD5(String str) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		byte[] digest = md.digest(str.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			String hex = Integer.toHexString(b & 0xff);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}
}
