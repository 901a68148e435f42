/*
 * An EaseUser whose constructor lowercases the username before passing it on, so case variants
 * become one name.
 */
package com.brameria.oasismedical.im.domain;

import com.pridatec.im.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{

	public RobotUser(String username) {
		super(username.toLowerCase());
	}

}
