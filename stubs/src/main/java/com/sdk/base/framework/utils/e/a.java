// Stand-in for the China Unicom one-key login SDK (not served by any registry): its resource
// lookup helper, a(context, type, name) = the id of the app resource of that type and name
// (0 when there is none).
package com.sdk.base.framework.utils.e;

import android.content.Context;

public class a {

	public static int a(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
