/*
 * Serializable bean with getters and setters and no logic; one type carries both the fetched
 * captcha data and the check result, which stays false until it is set.
 */
package com.lannorio.imagecaptcha.model;

import java.io.Serializable;
import java.util.List;

/**
 * 文字点选验证码：获取时带原图、要依次点击的文字、token和加密点坐标用的secretKey；
 * 校验时result表示是否通过
 */
public class WordCaptchaGetIt implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -6018493640870658478L;

    /**
     * The image as a Base64 string, which has to be decoded before it can be shown.
     */
    private String originalImageBase64;
    private List<String> wordList;
    private String token;
    private String secretKey;
    private boolean result;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public void setOriginalImageBase64(String originalImageBase64) {
        this.originalImageBase64 = originalImageBase64;
    }

    public List<String> getWordList() {
        return wordList;
    }

    public void setWordList(List<String> wordList) {
        this.wordList = wordList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
