// Stand-in for the China Unicom one-key login SDK (not served by any registry): error log that is
// written only while the given debug flag is on.
package com.sdk.base.framework.utils.log;

import android.util.Log;

public class Logger {

	public static void error(String tag, String message, Boolean debug) {
		if (debug != null && debug.booleanValue()) {
			Log.e(tag, message == null ? "" : message);
		}
	}
}
