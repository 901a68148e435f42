/*
 * Base for response listeners. The constructor binds a CallbackHandler to the main looper, so the
 * hooks run on the main thread whatever thread performs the request. handleResponse turns a 2xx
 * reply into messages 0 (headers), 3 (body) and 2 (finish); other status codes or read errors give
 * 4 (failure) and then 2.
 */
package com.ralvevan.jianyansdk.http;

import android.os.Looper;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public abstract class ResponseCallback {

    CallbackHandler handler = null;

    public ResponseCallback() {
        handler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    public void onStart() {}

    public void onHeaders(ResponseInfo info) {}

    public abstract void onSuccess(byte[] content);

    public abstract void onFailure(String errorDesc);

    public void onFinish() {}

    /**
     * Copies in chunks of up to 2048 bytes until read returns -1; a 5000-byte body can take reads
     * of 2048, 2048 and 904.
     */
    protected byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int readSize = 0;
        byte[] read_buff = new byte[2048];
        while ((readSize = in.read(read_buff, 0, 2048)) != -1) {
            byteArrayOutputStream.write(read_buff, 0, readSize);
        }
        byteArrayOutputStream.flush();
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    public void handleResponse(HttpURLConnection conn) {
        try {
            // Only status codes from 200 to 299 count as success.
            if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {
                String contentType = conn.getContentType();
                int contentLength = conn.getContentLength();
                // set responseinfo
                ResponseInfo info = new ResponseInfo(contentType, contentLength);
                handler.sendMessage(Message.obtain(handler, 0, info));
                InputStream in = new BufferedInputStream(conn.getInputStream());
                byte[] ret = readStream(in);
                handler.sendMessage(Message.obtain(handler, 3, ret));
            } else {
                handler.sendMessage(Message.obtain(handler, 4, "Bad Response Code"));
            }
        } catch (IOException e) {
            handler.sendMessage(Message.obtain(handler, 4, e.toString()));
        }  finally {
            // 断开连接
            conn.disconnect();
            // Sent from finally, so onFinish follows both the success and the failure messages.
            handler.sendMessage(Message.obtain(handler, 2));
        }
    }
}
