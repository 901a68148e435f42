// Stand-in for the China Unicom one-key login SDK (not served by any registry): handle on the
// carrier's authorisation page. The stand-in shows no such page, so there is nothing to close.
package com.sdk.mobile.handler;

public class UiHandler {

	public void disMiss() {
	}

	public void finish() {
	}
}
