/*
 * Runs HttpClient2 requests off the calling thread: post and get hand the blocking request to this
 * instance's cached thread pool and return at once, and results come back through the callback's
 * main-looper handler.
 */
package com.ralvevan.jianyansdk.http;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHttpClient extends HttpClient2 {

    ExecutorService executor = null;

    public AsyncHttpClient(String url) {
        super(url);
        executor = Executors.newCachedThreadPool();
    }

    @Override
    public void post(final Map<String, String> data, final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                request(HttpMethod.POST, data, callback);
            }
        });
    }

    @Override
    public void get(final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                request(HttpMethod.GET, null, callback);
            }
        });
    }
}
