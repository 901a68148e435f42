/*
 * Performs one blocking HttpURLConnection request per call to a fixed URL and hands the connection
 * to a ResponseCallback. POST bodies are form-encoded from a map, and GET sends none. Headers
 * added through addHeader apply to every later request, and the two 8000 ms timeouts can be
 * changed between calls. I/O failures reach the callback's handler as message code 4, which
 * becomes onFailure.
 */
package com.ralvevan.jianyansdk.http;

import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class HttpClient2 {

    private String url = null;
    private URL parsedUrl = null;
    private Map<String, String> headers = null;
    /**
     * Both timeouts are in milliseconds, as HttpURLConnection expects.
     */
    private int connectTimeout = 8000;
    private int readTimeout = 8000;

    public HttpClient2(String url) {
        this.url = url;
        headers = new HashMap<String, String>();
    }

    private HttpURLConnection applyHeaders(HttpURLConnection conn) {
        Iterator<Entry<String, String>> iter = headers.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, String> entry = iter.next();
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
        return conn;
    }

    /**
     * A null map gives an empty body. Otherwise each entry becomes key=value, UTF-8 URL-encoded
     * and joined by &, with the trailing & cut off. For example {a: "x y", b: null} gives
     * a=x+y&b=, in the map's iteration order.
     */
    private byte[] encodeParams(final Map<String, String> data) throws UnsupportedEncodingException {
        byte[] byteResult = null;
        if (data == null) {
            byteResult = new byte[0];
            return byteResult;
        }
        StringBuilder strParams = new StringBuilder();
        Set<Entry<String, String>> values = data.entrySet();

        for (Entry<String, String> entry : values) {
            strParams.append(URLEncoder.encode(entry.getKey(), "utf-8"));
            strParams.append("=");
            String val = entry.getValue();
            if (val == null) {
                val = "";
            }
            strParams.append(URLEncoder.encode(val, "utf-8"));
            strParams.append("&");
        }
        String tmp = "";
        if (strParams.length() > 0) {
            tmp = strParams.substring(0, strParams.length() - 1);
        } else {
            tmp = strParams.toString();
        }
        byteResult = tmp.getBytes("utf-8");
        return byteResult;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void get(ResponseCallback callback) {
        request(HttpMethod.GET, null, callback);
    }

    public void post(Map<String, String> data, ResponseCallback callback) {
        request(HttpMethod.POST, data, callback);
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * Runs entirely on the calling thread; AsyncHttpClient is what moves it onto a pool thread.
     */
    public void request(HttpMethod method, Map<String, String> data, ResponseCallback callback) {
        HttpURLConnection conn = null;
        try {
            parsedUrl = new URL(url);
            conn = (HttpURLConnection) parsedUrl.openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            applyHeaders(conn);
            // set request params

            if (method == HttpMethod.GET) {
                conn.setRequestMethod("GET");
            } else {
                conn.setRequestMethod("POST");
                byte[] params = encodeParams(data);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The length is the byte count of the encoded body, not its character count.
                conn.setRequestProperty("Content-Length",Integer.toString(params.length));
                OutputStream out = conn.getOutputStream();
                out.write(params);
                out.flush();
                out.close();
            }
            // handleResponse checks the status, reads the body and queues the result messages.
            callback.handleResponse(conn);
        } catch (IOException e) {
            // MalformedURLException is an IOException, so a bad url also ends here. Only code 4 is
            // queued on this path, without the finish message 2 that handleResponse sends.
            callback.handler.sendMessage(Message.obtain(callback.handler, 4, e.toString()));
        } finally {
            // 断开连接
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    public void removeHeader(String name) {
        headers.remove(name);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
