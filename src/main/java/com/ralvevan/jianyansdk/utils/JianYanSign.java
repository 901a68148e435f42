package com.ralvevan.jianyansdk.utils;

/**
 * Signs a request the same way as SignUtils.
 */
public class JianYanSign {

    /**
     * It delegates unchanged, so both methods give the same signature for the same string.
     */
    public static String sign(String content) {
        return SignUtils.sign(content);
    }
}
