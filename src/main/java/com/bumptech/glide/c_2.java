package com.bumptech.glide;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.Arrays;

import app.auth.ConfigFetchHandler;
import app.auth.ResultListener;
import app.cadence.ResultDispatcher;
import app.sdk.AuthException;
import com.velvitor.network.AsyncRequest;

/**
 * The app's static helpers merged into one class by the build tool (the package name is the
 * tool's, not the library's). Other helpers are added beside these as their users need them.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * The S256 code challenge of a login's code verifier: SHA-256 of its ASCII bytes, URL-safe
     * Base64 without padding. Throws AuthException when it can't be made.
     */
    public static String codeChallenge(String codeVerifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | RuntimeException e) {
            throw new AuthException(e.getMessage());
        }
    }

    /**
     * The notice text the backend shows to the user (answer: the text as "message"); after a token
     * refresh a ResultDispatcher of kind 9 repeats the request.
     */
    public static void loadNotice(Context context, ResultListener listener) {
        new AsyncRequest(android.support.v4.media.session.PointsApi.BASE + "other/notice", 0,
                new android.support.v4.media.session.PointsApi.Reply(context, listener, 0, new ResultDispatcher(9, listener, context)))
                .enqueue(context);
    }

    /**
     * How many entries the table type ("points", "car_transporter", "fuel_cards") holds: with
     * categories, a JSON array with "free" and "premium" for each category in that order; with
     * none, the total as a number.
     */
    public static void loadCount(ResultListener listener, Context context, String type, short[] categories) {
        new AsyncRequest(android.support.v4.media.session.PointsApi.BASE + type + "/count", 0,
                new ConfigFetchHandler(listener, context, type, categories),
                "categories=" + Arrays.toString(categories)).enqueue(context);
    }
}
