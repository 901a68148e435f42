/*
 * Encrypts text with AES in ECB mode with PKCS7 padding and returns it Base64-encoded on one line;
 * encode is the public entry, and it calls the private encrypt.
 */
package com.lannorio.imagecaptcha.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
      
    private final static String ALGORITHMSTR = "AES/ECB/PKCS7Padding";

	private static final String ALGORITHM = "AES";

    /** 
     * AES加密 
     *  
     * @param encryptKey 密钥 
     * @param content 加密内容 
     * @return 密文 
     * @throws Exception 
     */  
    private static byte[] encrypt(String encryptKey, String content)  
            throws Exception {  
        SecretKeySpec keySpec = null;  
        Cipher cipher = null;  
        byte[] encoded = null;
          
        keySpec = new SecretKeySpec(encryptKey.getBytes(),  
                ALGORITHM);  
  
        cipher = Cipher.getInstance(ALGORITHMSTR);  
        // init throws unless the key is 16, 24 or 32 bytes long, and encode then returns an empty
        // string.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);  
        encoded = cipher.doFinal(content.getBytes("UTF-8"));  
          
        return encoded;  
    }


    // AES加密后做Base64编码,去掉换行;出错时返回空串
    public static String encode(String content,String key){
        // Null or empty content, or a null or empty key, is returned unchanged without encryption.
        if(TextUtils.isEmpty(content))return content;
        if(key==null||key.isEmpty()){
            return content;
        }
        try {
            String encode = Base64.encodeToString(encrypt(key, content), Base64.DEFAULT);
            // Base64.DEFAULT breaks lines, so newlines are removed.
            return encode.contains("\n")?encode.replace("\n",""):encode;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
