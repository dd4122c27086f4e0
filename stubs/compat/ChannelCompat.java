package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/*
 * Stands in for the build tool's outlined API-26 notification-channel calls that Application.onCreate
 * makes through this class (one small static call per channel setting). Each hands on to the
 * platform's NotificationChannel.
 */
public final class ChannelCompat {
    private ChannelCompat() {
    }

    public static void prepare() {
    }

    public static NotificationChannel create(String channelId) {
        return new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyDescription(NotificationChannel channel) {
        channel.setDescription(String.valueOf(channel.getName()));
    }

    public static void applyGroup(NotificationChannel channel) {
        channel.setGroup(null);
    }

    public static void applyBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void applyVibrationPattern(NotificationChannel channel) {
        channel.setVibrationPattern(new long[]{0L, 250L, 250L, 250L});
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
