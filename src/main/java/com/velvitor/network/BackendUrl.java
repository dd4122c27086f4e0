package com.velvitor.network;

/**
 * The one place the app's backend address is chosen. Every request goes through BaseRequest, which
 * passes its url here. Unset (the default) the url stays as written. Set - from the system property
 * "velvitor.backend.url", or by assigning base - the part of an app url before its "/v3/" path is
 * replaced by base (e.g. "http://localhost:8080"), so all backend hosts go to that one server.
 */
public final class BackendUrl {
    public static volatile String base = System.getProperty("velvitor.backend.url");

    private BackendUrl() {
    }

    public static String resolve(String url) {
        String b = base;
        if (b == null || b.isEmpty() || url == null || !url.startsWith("http")) {
            return url;
        }
        int path = url.indexOf("/v3/");
        if (path < 0) {
            return url;
        }
        if (b.endsWith("/")) {
            b = b.substring(0, b.length() - 1);
        }
        return b + url.substring(path);
    }
}
