/*
 * Runs as a foreground service that places a small text overlay above other apps, showing the
 * country code geocoded from the last passive location fix. onCreate first sets the notification
 * channel. startOverlay then adds the overlay window, registers the service in the application's
 * shared ServiceRegistry and starts in the foreground under a fresh id. Finally, onCreate fills
 * the overlay. onDestroy unregisters the service and removes the window, so the layout field must
 * still hold the view that was added at start.
 */
package com.velvitor.service;

import app.ui2.AppColors;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceTextView;

import registry.ServiceRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import channels.ChannelType;

/**
 * Foreground service that shows a floating overlay with the country code looked up for the
 * device's last known location.
 */
public class ServiceCountryCross extends Service implements View.OnTouchListener {
    public String channelId;
    public ServiceRegistry serviceRegistry;
    public CadenceConstraintLayout overlayLayout;
    public String countryCode;

    public final void startOverlay() {
        super.onCreate();
        // The registry comes from the Application object, so its services list and counter are
        // shared beyond this service.
        this.serviceRegistry = ((com.velvitor.Application) getApplication()).serviceLocator;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        overlayLayout = new CadenceConstraintLayout(this);
        // Holds the window type: TYPE_PHONE before API 26, and from 26 on
        // TYPE_APPLICATION_OVERLAY, the type newer Android requires for overlays.
        int touchFlags = WindowManager.LayoutParams.TYPE_PHONE;
        if (Build.VERSION.SDK_INT >= 26) {
            touchFlags = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        // WRAP_CONTENT width and height, FLAG_NOT_FOCUSABLE so key input stays with the app below,
        // and PixelFormat.TRANSLUCENT.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                -2,
                -2,
                touchFlags,
                8,
                -3
        );
        // The overlay is anchored to the top-start corner at offset 0,0.
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = 0;
        params.y = 0;
        windowManager.addView(overlayLayout, params);

        // Uses channelId, so onCreate must set it before it calls startOverlay.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle("Content title");
        builder.setContentText("Content text");
        builder.setTicker("Content ticker");
        // Notification.FLAG_ONGOING_EVENT and Notification.FLAG_ONLY_ALERT_ONCE
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setColor(Color.YELLOW);
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setCategory(Notification.CATEGORY_NAVIGATION);
        Notification notification = builder.build();
        ServiceRegistry registry = serviceRegistry;
        registry.services.add(this);
        // The counter is incremented before use, so each registration gets a new notification id;
        // if it starts from 0, the first id is 1.
        registry.notificationCounter += 1;
        startForeground(registry.notificationCounter, notification);
    }

    public final void stopOverlay() {
        super.onDestroy();
        serviceRegistry.services.remove(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null refuses binding requests.
        return null;
    }

    @Override
    public final void onCreate() {
        this.channelId = ChannelType.CROSS_COUNTRY.id;
        this.startOverlay();
        ViewGroup overlay = this.overlayLayout;
        CadenceTextView countryNameView;
        countryNameView = new CadenceTextView(ServiceCountryCross.this);

        // The device's last known location, from any provider; none leaves addresses null.
        Location loc = ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            if (loc != null) {
                // Asks for at most one address for the fix's latitude and longitude.
                addresses = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            }
        } catch (IOException e) {
            addresses = null;
            e.printStackTrace();
        }
        // No fix, a geocoder IOException or no match all leave the code empty, and then the text
        // ends right after the label.
        if (addresses != null && addresses.size() > 0) {
            countryCode = addresses.get(0).getCountryCode();
        } else {
            countryCode = "";
        }

        countryNameView.setText("Вы сейчас находитесь в: " + countryCode);
        countryNameView.setTextColor(AppColors.overlayColor);
        overlay.addView(countryNameView);
        countryNameView.getContext();
        new ArrayList<>();
    }

    @Override
    public final void onDestroy() {
        this.stopOverlay();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlayLayout);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch event unconsumed.
        return false;
    }
}
