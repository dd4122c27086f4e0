package app.network.response;

// Stand-in for the UMP consent SDK's debug-device helpers: the device's hashed id and an emulator check.

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DebugIdHelper {
    private DebugIdHelper() {
    }

    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return fingerprint.startsWith("generic") || fingerprint.contains("robolectric") || "sdk".equals(Build.PRODUCT);
    }

    public static String getHashedDeviceId(Context context) {
        return getDeviceId(context);
    }

    /** MD5 of the device's ANDROID_ID, upper-case hex. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || isEmulator()) id = "emulator";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(id.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return id;
        }
    }
}
