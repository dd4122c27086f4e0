package com.google.android.gms.internal.play_billing;

// Stand-in for Play billing's logger (warnings go to android.util.Log) and its reading of a result
// intent's response code and debug message.

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class t0_2 {
    /** A billing result read from an intent: a is the response code, b the debug message. */
    public static final class Result {
        public final int a;
        public final String b;

        Result(int a, String b) {
            this.a = a;
            this.b = b;
        }
    }

    private t0_2() {
    }

    /** The result an activity intent carries; 6 (error) when there is none. */
    public static Result b(Intent data, String tag) {
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null) {
            e(tag, "Unexpected null intent or extras in the result.");
            return new Result(6, "An internal error occurred.");
        }
        Object code = extras.get("RESPONSE_CODE");
        return new Result(code instanceof Integer ? (Integer) code : 0, extras.getString("DEBUG_MESSAGE", ""));
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
