package com.velvitor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import com.velvitor.network.BackendUrl;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import sun.misc.Unsafe;

/** What job tests share: the backend stand-in the app talks to, and waiting for its answers. */
public final class Run {

    private Run() {
    }

    /** Starts the backend stand-in and points every app request at it. */
    public static Backend backend() throws IOException {
        allowPatch();
        Backend backend = Backend.start();
        BackendUrl.base = backend.url;
        return backend;
    }

    /**
     * Android's HttpURLConnection (under Volley's HurlStack) sends PATCH; the JVM's refuses it
     * ("Invalid HTTP method: PATCH"), so PATCH joins the methods it accepts.
     */
    public static synchronized void allowPatch() {
        try {
            Field methods = HttpURLConnection.class.getDeclaredField("methods");
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            Object base = unsafe.staticFieldBase(methods);
            long offset = unsafe.staticFieldOffset(methods);
            List<String> known = new ArrayList<>(Arrays.asList((String[]) unsafe.getObject(base, offset)));
            if (!known.contains("PATCH")) {
                known.add("PATCH");
                unsafe.putObject(base, offset, known.toArray(new String[0]));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until done holds: requests are answered on other threads and handed to
     * the main thread. Fails after 10 seconds.
     */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the app's calls to the backend have been answered: no new call for
     * half a second.
     */
    public static void settle(Backend backend) {
        long[] quiet = {-1, System.currentTimeMillis()};
        until(() -> {
            if (backend.requests.size() != quiet[0]) {
                quiet[0] = backend.requests.size();
                quiet[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quiet[1] > 500;
        });
    }

    /** The first shown view under view that wanted accepts, null when none. */
    public static View find(View view, Predicate<View> wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text under view that is text, null when none. */
    public static View withText(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The texts shown under a view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of a dialog's window. */
    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
