// Stand-in for the WeChat OpenSDK (not served by any registry): command type numbers that
// requests and responses report through getType().
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

	public static final int COMMAND_SENDAUTH = 1;

	public static final int COMMAND_PAY_BY_WX = 5;

	private ConstantsAPI() {
	}
}
