package com.lannorio.imagecaptcha.listener;

// 监听器
public interface CaptchaListener
{
    // 用于加载验证码
    void onLoadCaptcha();
}
