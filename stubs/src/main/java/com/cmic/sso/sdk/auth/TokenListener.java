// Stand-in for the China Mobile one-key login SDK (not served by any registry): receives the
// result of getPhoneInfo / loginAuth as a JSON object.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {

	void onGetTokenComplete(int requestCode, JSONObject resultObj);
}
