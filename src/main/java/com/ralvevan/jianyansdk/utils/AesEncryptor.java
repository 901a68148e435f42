package com.ralvevan.jianyansdk.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the carrier token for the service with the key from the config response
 * (AES/ECB/PKCS5Padding over the UTF-8 bytes), as upper-case hex.
 */
public class AesEncryptor {

    public static String encrypt(String content, String key) throws Exception {
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws InvalidKeyException.
        SecretKeySpec keySpec = new SecretKeySpec(HexUtils.toUtf8Bytes(key), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        // PKCS5 padding rounds up to 16-byte blocks. For example, a 20-byte token gives 32 bytes,
        // which is 64 hex characters.
        return HexUtils.bytesToHex(cipher.doFinal(HexUtils.toUtf8Bytes(content)));
    }
}
