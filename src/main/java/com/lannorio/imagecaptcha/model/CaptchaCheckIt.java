/*
 * Serializable type with no fields, only a fixed serialization version.
 */
package com.lannorio.imagecaptcha.model;

import java.io.Serializable;

/**
 * 验证码校验结果
 */
public class CaptchaCheckIt implements Serializable {

    private static final long serialVersionUID = 1475427165376392514L;
}
