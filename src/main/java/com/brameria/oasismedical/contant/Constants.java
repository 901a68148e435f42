/*
 * Shared string constants: one service phone number and the prompts shown when account, phone,
 * code or password input is missing, malformed or mismatched, plus the notice that a code was
 * sent.
 */
package com.brameria.oasismedical.contant;

/**
 * 常量：客服电话和输入校验的提示语。
 */
public class Constants {

	/** 客服电话 */
	public static final String keFuPhone = "4000000000";

	public static final String NO_ACCOUNT = "请输入手机号";

	public static final String NO_PHONE = "请输入手机号码";

	public static final String ERROR_PHONE = "手机号码格式不正确";

	public static final String NO_CODE = "请输入验证码";

	public static final String ALLREADY_SEND_SMS_CODE = "验证码已发送，请注意查收";

	public static final String NO_PSW = "请输入密码";

	public static final String ERROR_PSW = "密码格式不正确，请输入6-16位字母或数字";

	public static final String NO_OLD_PSW = "请输入原密码";

	public static final String NO_NEW_PSW = "请输入新密码";

	/**
	 * Shown when a new password and its confirmation differ.
	 */
	public static final String NO_SAME_PSW = "两次输入的密码不一致";

}
