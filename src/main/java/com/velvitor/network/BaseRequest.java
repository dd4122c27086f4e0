/*
 * Holds one request's resolved URL, method, optional bearer token, callback, and params parsed
 * from "key=value" strings. For methods 0 and 3 the params are also appended to the URL as a
 * query.
 */
package com.velvitor.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseRequest {

    public final JsonCallback callback;

    public final int method;

    public final HashMap params = new HashMap();

    public final String token;

    public final String url;

    public BaseRequest(String url, int method, String token, JsonCallback callback, String... params) {
        url = BackendUrl.resolve(url);
        // Strings without '=' are skipped. The split limit keeps any later '=' in the value, so
        // "a=b=c" gives key a and value b=c; a repeated key keeps its last value.
        for (String str : params) {
            if (str.contains("=")) {
                String[] split = str.split("=", 2);
                if (split.length == 2) {
                    this.params.put(split[0], split[1]);
                }
            }
        }

        // GET (0) and DELETE (3) requests carry their params in the query string
        if ((method == 0 || method == 3) && !this.params.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            try {
                // HashMap order is unspecified, so q=a b and page=2 become either q=a+b&page=2 or
                // page=2&q=a+b.
                for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
                    sb.append('=');
                    sb.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = url + "?" + sb.toString();
        }
        this.url = url;
        this.method = method;
        this.token = token;
        this.callback = callback;
    }
}
