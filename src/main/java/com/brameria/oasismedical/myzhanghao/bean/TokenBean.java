/*
 * Serializable holder for a token string and an is_expert flag kept as text, filled by TokenPaser.
 */
package com.brameria.oasismedical.myzhanghao.bean;

import java.io.Serializable;

public class TokenBean implements Serializable {
	private static final long serialVersionUID = -6273256164143432808L;
	public String is_expert;
	public String token;
}
