/*
 * Builds a BaseRequest with one of three token choices, then runs it by passing a ScrollRunnable
 * to a shared thread pool.
 */
package com.velvitor.network;

import app.callbacks.ScrollRunnable;

import app.auth.AuthTokens;

import android.content.Context;

import com.velvitor.Application;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AsyncRequest extends BaseRequest {

    /**
     * The queue is unbounded, so the pool never grows past its 5 core threads, and further
     * requests wait in FIFO order.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public AsyncRequest(String url, JsonCallback callback, String... params) {
        // Method 1 with a null token, so AuthStringRequest.getHeaders returns an empty map for it.
        super(url, 1, null, callback, params);
    }

    public AsyncRequest(String url, int method, JsonCallback callback, String... params) {
        // The access token is read once, here, so a later token change does not affect this
        // request.
        super(url, method, AuthTokens.getAccessToken(Application.instance), callback, params);
    }

    public AsyncRequest(String url, int method, String token, JsonCallback callback, String[] params) {
        super(url, method, token, callback, params);
    }

    public final void enqueue(Context context) {
        EXECUTOR.execute(new ScrollRunnable(17, this, context));
    }
}
