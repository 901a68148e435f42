/*
 * Immutable login input; HttpPostSqLoginThread posts username and password as form fields to url.
 */
package com.brameria.oasismedical.myshequ.http;

/**
 * 社区登录信息：登录地址、用户名和密码
 */
public class LoginSQVO
{
	private String url;
	private String username;
	private String password;

	public LoginSQVO(String url, String username, String password)
	{
		this.url = url;
		this.username = username;
		this.password = password;
	}

	public String getUrl()
	{
		return url;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}
}
