/*
 * AES in ECB mode with PKCS5 padding, with ciphertext carried as Base64 without line breaks.
 * Encryption always uses the built-in key, and decryption uses whatever key the caller passes.
 */
package com.brameria.oasismedical.util;

import android.util.Base64;


import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地存储用的 AES 加解密（AES/ECB/PKCS5Padding，密文为 Base64）。
 * aesEncrypt 使用默认密钥，aesDecrypt 由调用方传入同一个密钥。
 */
public class AESUtils {

	private static final String DEFAULT_KEY = "1234567890123456";
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	/** 用默认密钥加密 */
	public static String aesEncrypt(String content) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DEFAULT_KEY.getBytes("UTF-8"), "AES"));
			byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 用 key 解密 aesEncrypt 得到的密文；未保存（null）得到 null，空串解密为空串，不是密文的明文默认值（如默认经纬度）原样返回 */
	public static String aesDecrypt(String content, String key) {
		// null and empty input are returned as they are, without touching the cipher.
		if (content == null || content.length() == 0) {
			return content;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// The key's UTF-8 bytes must be 16, 24 or 32 long for AES; any other length makes init
			// throw, and the catch below then returns the input.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
			return new String(decrypted, "UTF-8");
		} catch (Exception e) {
			// Any failure, whether bad Base64, a wrong key or bad padding, returns the input
			// unchanged, so a value stored as plain text reads back as it is.
			return content;
		}
	}
}
