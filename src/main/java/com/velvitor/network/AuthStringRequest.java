/*
 * Volley request that sends a BaseRequest's bearer token and params, and delivers the response
 * body as text. Volley calls parseNetworkResponse on a worker thread to turn the raw bytes into a
 * String. It then passes that String to deliverResponse, which forwards it to the success handler.
 * Errors go to the second handler, which is given to the superclass.
 */
package com.velvitor.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AuthStringRequest extends Request {
    public final RequestResponseHandler listener;
    public final Object lock = new Object();
    public final BaseRequest request;

    public AuthStringRequest(BaseRequest baseRequest, int method, String url, RequestResponseHandler requestResponseHandler, RequestResponseHandler requestResponseHandler2) {
        super(method, url, requestResponseHandler2);
        this.request = baseRequest;
        this.listener = requestResponseHandler;
    }

    @Override
    public final void deliverResponse(Object obj) {
        RequestResponseHandler responseListener;
        String str = (String) obj;
        synchronized (this.lock) {
            responseListener = listener;
        }
        // A null success handler means the response is dropped without notice.
        if (responseListener != null) {
            responseListener.onResponse(str);
        }
    }

    @Override
    public final Map getHeaders() {
        // Without a token no headers are added; for example, token abc gives the header
        // Authorization: Bearer abc.
        if (request.token != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("Authorization", "Bearer " + request.token);
            return hashMap;
        }
        return Collections.emptyMap();
    }

    @Override
    public final Map getParams() {
        // Returns BaseRequest's own map, which Volley form-encodes as the body for methods that
        // send one.
        return this.request.params;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        String str;
        final byte[] data = networkResponse.data;
        try {
            // The charset comes from the Content-Type header, or ISO-8859-1 when none is given; an
            // unsupported charset name falls back to the platform default.
            str = new String(data, HttpHeaderParser.parseCharset(networkResponse.headers, "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            str = new String(data);
        }
        // The cache entry is derived from response headers such as Cache-Control and ETag.
        final com.android.volley.Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);
        return Response.success(str, cacheEntry);
    }
}
