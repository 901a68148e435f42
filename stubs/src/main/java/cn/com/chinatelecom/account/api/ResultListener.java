// Stand-in for the China Telecom one-key login SDK (not served by any registry): receives each
// result as a JSON string.
package cn.com.chinatelecom.account.api;

public interface ResultListener {

	void onResult(String result);
}
