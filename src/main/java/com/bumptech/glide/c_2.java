package com.bumptech.glide;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.sdk.AuthException;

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
    public static String g(String codeVerifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | RuntimeException e) {
            throw new AuthException(e.getMessage());
        }
    }
}
