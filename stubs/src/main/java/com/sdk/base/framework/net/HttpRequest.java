// Stand-in for the China Unicom one-key login SDK (not served by any registry): the HTTP method
// names that RequestCache keys its cacheable methods on.
package com.sdk.base.framework.net;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
