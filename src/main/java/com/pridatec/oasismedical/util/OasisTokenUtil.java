/*
 * Builds a key by joining user name, MD5Password and publicKey in that order, then passing the
 * result to CrcUtil.MD5.
 */
package com.pridatec.oasismedical.util;

public class OasisTokenUtil {
    public final static String publicKey = "YOUR_PUBLIC_KEY";
	/** 计算私钥 **/
	public static String getPrivateKry(String uername, String MD5Password) throws Exception{
		return CrcUtil.MD5(uername + MD5Password + publicKey);
	}

}
