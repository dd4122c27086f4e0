/*
 * Receives a parsed JSON response body together with a status code.
 */
package com.velvitor.network;

import org.json.JSONObject;

public interface JsonCallback {
    void onResponse(JSONObject response, short statusCode);
}
