package com.ralvevan.jianyansdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request: the MD5 of the UTF-8 bytes of the sign string, as upper-case hex. The sign
 * string is built by the caller (keys in alphabetical order, appkey last).
 */
public class SignUtils {

    /**
     * It returns "" if MD5 is unavailable, so an empty signature means signing failed.
     */
    public static String sign(String content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // An MD5 digest is 16 bytes, which gives 32 hex characters.
            return HexUtils.bytesToHex(md5.digest(HexUtils.toUtf8Bytes(content)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
