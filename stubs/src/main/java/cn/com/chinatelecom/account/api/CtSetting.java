// Stand-in for the China Telecom one-key login SDK (not served by any registry): timeouts of one
// request, in milliseconds.
package cn.com.chinatelecom.account.api;

public class CtSetting {

	private final int connTimeout;
	private final int readTimeout;
	private final int totalTimeout;

	public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
		this.connTimeout = connTimeout;
		this.readTimeout = readTimeout;
		this.totalTimeout = totalTimeout;
	}

	public int getConnTimeout() {
		return connTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public int getTotalTimeout() {
		return totalTimeout;
	}
}
