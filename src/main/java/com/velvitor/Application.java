/*
 * Sets up the whole process before any activity exists. It pins the font scale to 1.0 for every
 * resource lookup and publishes itself in the static instance field. It then builds and connects
 * the billing client kept in billingClient, hooks activity lifecycle callbacks, and creates one
 * notification channel per ChannelType on API 26 and above. The static fields here are shared
 * mutable state; MainActivityOK reads and sets dialogPending and dialogShown. Nothing in onCreate
 * may use instance before its first line sets it.
 */
package com.velvitor;

import compat.ChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import purchases.BillingClientBuilder;
import credentials.CredentialManagerHelper;

import messaging.analytics.AnalyticsActivityCallbacks;

import app.ui3.StatusListener;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import billing.BillingClient;
import billing.BillingClientWithExtras;

import registry.ServiceRegistry;

import app.anim.CameraAnimCallback;

import app.legacy.ObjectWrapper;

import channels.ChannelType;

public class Application extends android.app.Application {

    /**
     * Set as the first step of onCreate and stays null until then; onTerminate reaches
     * currentActivity through it.
     */
    public static Application instance;
    public static BillingClient billingClient;
    public Activity currentActivity;
    /**
     * Together these let a pending dialog be queued at most once per process: MainActivityOK sets
     * dialogShown when it sees dialogPending, and neither is reset here.
     */
    public static boolean dialogShown = false, dialogPending = false;
    public static StatusListener notifier;


    @Override
    public final void attachBaseContext(Context base) {
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        // The copied configuration ignores the user's system font size, so text sized in sp is
        // rendered at its nominal size through the context handed to super.
        configuration.fontScale = (float) 1.0;
        Context context = base.createConfigurationContext(configuration);
        super.attachBaseContext(context);
    }

    public ServiceRegistry serviceLocator;

    @Override
    public final void onCreate() {
        instance = this;
        serviceLocator = new ServiceRegistry();
        Application context = instance;
        // The builder is filled in before the checks below, so they see the listener and
        // pending-purchases helper just assigned.
        BillingClientBuilder builder = new BillingClientBuilder(context);
        builder.purchasesListener = new ObjectWrapper(this, 28);
        builder.pendingPurchases = new CredentialManagerHelper(26);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.purchasesListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.pendingPurchases == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        BillingClient client;
        if (builder.purchasesListener != null) {
            CredentialManagerHelper pendingPurchases = (CredentialManagerHelper) builder.pendingPurchases;
            ObjectWrapper listener = (ObjectWrapper) builder.purchasesListener;
            // hasExtraParams alone picks the client class; both constructors take the same helper,
            // context and listener.
            if (builder.hasExtraParams()) {
                client = new BillingClientWithExtras(pendingPurchases, context, listener);
            } else {
                client = new BillingClient(pendingPurchases, context, listener);
            }
        } else {
            CredentialManagerHelper pendingPurchases = (CredentialManagerHelper) builder.pendingPurchases;
            if (builder.hasExtraParams()) {
                client = new BillingClientWithExtras(pendingPurchases, context);
            } else {
                client = new BillingClient(pendingPurchases, context);
            }
        }
        // Stored before the connection starts, so the static field already holds the client while
        // it connects.
        billingClient = client;
        client.startConnection(new CameraAnimCallback(17));
        super.onCreate();
        registerActivityLifecycleCallbacks(new AnalyticsActivityCallbacks(this,1));



        // One notification channel per channel type, created only on API 26+
        for (ChannelType channelType : ChannelType.values()) {
            String channelId = channelType.channelId;
            Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
            AudioAttributes attributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
            NotificationManagerCompat notifications = NotificationManagerCompat.from(this);
            int sdk = Build.VERSION.SDK_INT;
            NotificationChannel channel;
            // Below API 26 no channel object exists; the second check keeps
            // createNotificationChannel from being called with that null.
            if (sdk < 26) {
                channel = null;
            } else {
                ChannelCompat.prepare();
                channel = ChannelCompat.create(channelId);
                ChannelCompat.applyDescription(channel);
                ChannelCompat.applyGroup(channel);
                ChannelCompat.applyBadge(channel);
                channel.setSound(sound, attributes);
                ChannelCompat.enableLights(channel);
                // -65536 is 0xFFFF0000, opaque red in ARGB.
                channel.setLightColor(-65536);
                ChannelCompat.applyVibrationPattern(channel);
                ChannelCompat.enableVibration(channel);
            }
            if (sdk >= 26) {
                notifications.createNotificationChannel(channel);
            }
        }

    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        instance.currentActivity = null;
    }

}
