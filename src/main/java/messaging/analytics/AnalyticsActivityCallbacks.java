/*
 * Routes each activity lifecycle event to one of three behaviours picked by classId, casting
 * target to match. For 0, target leads to a measurement app whose screen and session trackers are
 * updated, mostly by posting tasks to its executor stamped with SystemClock.elapsedRealtime. For
 * 1, the application's currentActivity field follows create, start and resume. For any other
 * value, target is a weak-keyed set of Intents, so each opened Intent instance is analysed once
 * until its activity finishes or it is collected. On API 26 and up, logNotificationAnalytics runs
 * directly; on older releases it runs through a main-thread ScrollRunnable.
 */
package messaging.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import app.analytics.EventRules;
import app.callbacks.ScrollRunnable;
import connector.EventConnector;
import connector.EventConnectorImpl;
import util.ResourceText;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Lifecycle callbacks shared by three users, chosen by {@link #classId}:
 * 0 = measurement screen tracking, 1 = current activity of the application,
 * 2 = notification analytics for opened intents.
 */
public final class AnalyticsActivityCallbacks implements Application.ActivityLifecycleCallbacks {
  /**
   * Selects the behaviour of every callback; any value other than 0 or 1 falls into the default
   * branches that serve the notification mode.
   */
  public final int classId;
  /**
   * Its runtime type must fit classId: an AppMeasurementDispatchHelper for 0, the application for
   * 1, a Set of Intents otherwise. A mismatch fails with ClassCastException at the first callback
   * that casts it.
   */
  public final Object target;

  /**
   * Pairs the object with a mode; nothing checks that obj's type suits i.
   */
  public AnalyticsActivityCallbacks(Object obj, int i) {
    this.classId = i;
    this.target = obj;
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    switch (this.classId) {
      case 0:
        ScreenTracker screenTracker = ((MeasurementApp) ((AppMeasurementDispatchHelper) this.target).alarmService).screenTracker;
        MeasurementApp.requireComponent(screenTracker);
        // Clears currentActivity only when it is this very activity, under the tracker lock, so
        // destroying an older activity leaves a newer one in place.
        synchronized (screenTracker.lock) {
          if (activity == screenTracker.currentActivity) {
            screenTracker.currentActivity = null;
          }
        }
        // The destroyed activity's screen record is dropped only while config is enabled.
        if (((MeasurementApp) screenTracker.app).config.isEnabled()) {
          screenTracker.screenRecords.remove(activity);
          return;
        }
        return;
      default:
        return;
    }
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    switch (this.classId) {
      case 0:
        ScreenTracker screenTracker = ((MeasurementApp) ((AppMeasurementDispatchHelper) this.target).alarmService).screenTracker;
        MeasurementApp.requireComponent(screenTracker);
        // Updated under the same lock that resume and destroy use for the tracker's activity
        // state.
        synchronized (screenTracker.lock) {
          screenTracker.resumed = false;
          screenTracker.paused = true;
        }
        ((MeasurementApp) screenTracker.app).clock.getClass();
        // The timestamp is read before branching, so the posted task carries the time of the pause
        // rather than the time it runs.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (((MeasurementApp) screenTracker.app).config.isEnabled()) {
          // The record is built before activeRecord is moved to previousRecord and cleared; the
          // pause task gets that record, the timestamp and the value 1.
          ScreenRecord screenRecord = screenTracker.createRecord(activity);
          screenTracker.previousRecord = screenTracker.activeRecord;
          screenTracker.activeRecord = null;
          TaskExecutor taskExecutor = ((MeasurementApp) screenTracker.app).executor;
          MeasurementApp.requireInitialized(taskExecutor);
          taskExecutor.execute(new ScreenPauseTask(screenTracker, screenRecord, elapsedRealtime, 1, false));
        } else {
          screenTracker.activeRecord = null;
          TaskExecutor taskExecutor2 = ((MeasurementApp) screenTracker.app).executor;
          MeasurementApp.requireInitialized(taskExecutor2);
          taskExecutor2.execute(new SessionTask(screenTracker, elapsedRealtime, 1));
        }
        // Whatever the screen branch did, the session tracker also gets a pause task with its own
        // timestamp; resume posts the same task type with 0.
        SessionTracker sessionTracker = ((MeasurementApp) ((AppMeasurementDispatchHelper) this.target).alarmService).sessionTracker;
        MeasurementApp.requireComponent(sessionTracker);
        ((MeasurementApp) sessionTracker.app).clock.getClass();
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        TaskExecutor taskExecutor3 = ((MeasurementApp) sessionTracker.app).executor;
        MeasurementApp.requireInitialized(taskExecutor3);
        taskExecutor3.execute(new SessionLogTask(sessionTracker, elapsedRealtime2, 1));
        return;
      // Mode 1 reacts only to create, start and resume.
      case 1:
        return;
      default:
        // A pause that is not a finish keeps the Intent in the set, so the same Intent reaching
        // onActivityCreated again is not logged twice.
        if (activity.isFinishing()) {
          ((Set) this.target).remove(activity.getIntent());
        }
        return;
    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    switch (this.classId) {
      case 0:
        // The session task is posted first, before any screen state changes.
        SessionTracker sessionTracker = ((MeasurementApp) ((AppMeasurementDispatchHelper) this.target).alarmService).sessionTracker;
        MeasurementApp.requireComponent(sessionTracker);
        ((MeasurementApp) sessionTracker.app).clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        TaskExecutor taskExecutor = ((MeasurementApp) sessionTracker.app).executor;
        MeasurementApp.requireInitialized(taskExecutor);
        taskExecutor.execute(new SessionLogTask(sessionTracker, elapsedRealtime, 0));
        ScreenTracker screenTracker = ((MeasurementApp) ((AppMeasurementDispatchHelper) this.target).alarmService).screenTracker;
        MeasurementApp.requireComponent(screenTracker);
        // Marks resumed; only a switch to a different activity resets paused and, with config
        // enabled, clears pendingRecord and posts a ScreenResumeTask with 1.
        synchronized (screenTracker.lock) {
          screenTracker.resumed = true;
          if (activity != screenTracker.currentActivity) {
            synchronized (screenTracker.lock) {
              screenTracker.currentActivity = activity;
              screenTracker.paused = false;
            }
            if (((MeasurementApp) screenTracker.app).config.isEnabled()) {
              screenTracker.pendingRecord = null;
              TaskExecutor taskExecutor2 = ((MeasurementApp) screenTracker.app).executor;
              MeasurementApp.requireInitialized(taskExecutor2);
              taskExecutor2.execute(new ScreenResumeTask(screenTracker, 1));
            }
          }
        }
        // When enabled, the activity becomes the current screen with a fresh record and the
        // lifecycle helper gets a SessionTask with 0; otherwise the pending record is promoted to
        // active and a ScreenResumeTask with 0 is posted.
        if (((MeasurementApp) screenTracker.app).config.isEnabled()) {
          screenTracker.setCurrentScreen(activity, screenTracker.createRecord(activity), false);
          LifecycleHelper lifecycleHelper = ((MeasurementApp) screenTracker.app).lifecycleHelper();
          ((MeasurementApp) lifecycleHelper.app).clock.getClass();
          long elapsedRealtime2 = SystemClock.elapsedRealtime();
          TaskExecutor taskExecutor3 = ((MeasurementApp) lifecycleHelper.app).executor;
          MeasurementApp.requireInitialized(taskExecutor3);
          taskExecutor3.execute(new SessionTask(lifecycleHelper, elapsedRealtime2, 0));
          return;
        }
        screenTracker.activeRecord = screenTracker.pendingRecord;
        TaskExecutor taskExecutor4 = ((MeasurementApp) screenTracker.app).executor;
        MeasurementApp.requireInitialized(taskExecutor4);
        taskExecutor4.execute(new ScreenResumeTask(screenTracker, 0));
        return;
      case 1:
        ((com.velvitor.Application) this.target).currentActivity = activity;
        return;
      default:
        return;
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    switch (this.classId) {
      case 0:
        ScreenTracker screenTracker = ((MeasurementApp) ((AppMeasurementDispatchHelper) this.target).alarmService).screenTracker;
        MeasurementApp.requireComponent(screenTracker);
        // A null outState or disabled config saves nothing, as does an activity with no stored
        // record.
        if (((MeasurementApp) screenTracker.app).config.isEnabled() && bundle != null) {
          ScreenRecord screenRecord = (ScreenRecord) screenTracker.screenRecords.get(activity);
          if (screenRecord != null) {
            // The record's id, name and referrer name go into a nested bundle under a fixed key;
            // for example, a record with id 7 named Home yields id=7 and name=Home.
            Bundle bundle2 = new Bundle();
            bundle2.putLong("id", screenRecord.id);
            bundle2.putString("name", screenRecord.name);
            bundle2.putString("referrer_name", screenRecord.referrerName);
            bundle.putBundle("com.google.app_measurement.screen_service", bundle2);
            return;
          }
          return;
        }
        return;
      default:
        return;
    }
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    switch (this.classId) {
      case 0:
        AppMeasurementDispatchHelper appMeasurementDispatchHelper = (AppMeasurementDispatchHelper) this.target;
        MeasurementApp measurementApp = (MeasurementApp) appMeasurementDispatchHelper.alarmService;
        // A RuntimeException from referrer parsing is logged instead of reaching the framework.
        // The finally block still hands every creation to the screen tracker, even on the early
        // return for a null intent.
        try {
          ItemHolder itemHolder = measurementApp.logger;
          MeasurementApp.requireInitialized(itemHolder);
          itemHolder.debugLog.log("onActivityCreated");
          Intent intent = activity.getIntent();
          if (intent == null) {
            return;
          }
          Uri data = intent.getData();
          // Only hierarchical data URIs are read, since Uri.getQueryParameter throws
          // UnsupportedOperationException on opaque URIs.
          if (data != null && data.isHierarchical()) {
            MeasurementApp.checkSettings(measurementApp.settings);
            String stringExtra = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
            // Referrers from Google search and the app crawler count as "gs"
            String source = ("android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(stringExtra)
                || "https://www.google.com".equals(stringExtra)
                || "android-app://com.google.appcrawler".equals(stringExtra)) ? "gs" : "auto";
            String queryParameter = data.getQueryParameter("referrer");
            // A null savedInstanceState marks a first creation rather than a restore. The
            // ReferrerTask receives this flag with the URI, the source and the referrer query
            // value, which may be null.
            boolean freshStart = bundle == null;
            TaskExecutor taskExecutor = measurementApp.executor;
            MeasurementApp.requireInitialized(taskExecutor);
            taskExecutor.execute(new ReferrerTask(this, freshStart, data, source, queryParameter));
          }
        } catch (RuntimeException e) {
          ItemHolder itemHolder2 = measurementApp.logger;
          MeasurementApp.requireInitialized(itemHolder2);
          itemHolder2.errorLog.logError(e, "Throwable caught in onActivityCreated");
        } finally {
          ScreenTracker screenTracker = measurementApp.screenTracker;
          MeasurementApp.requireComponent(screenTracker);
          screenTracker.onActivityCreated(activity, bundle);
        }
        return;
      case 1:
        ((com.velvitor.Application) this.target).currentActivity = activity;
        return;
      default:
        Intent intent2 = activity.getIntent();
        if (intent2 == null) {
          return;
        }
        // Intent does not override equals, so membership is by object identity, and the weak keys
        // let an entry vanish once its Intent is no longer referenced elsewhere.
        Set set = (Set) this.target;
        if (set.contains(intent2)) {
          return;
        }
        set.add(intent2);
        // On API 25 and below, logging is deferred by posting a ScrollRunnable to the main looper;
        // newer releases log at once.
        if (Build.VERSION.SDK_INT <= 25) {
          new Handler(Looper.getMainLooper()).post(new ScrollRunnable(20, this, intent2));
          return;
        } else {
          logNotificationAnalytics(intent2);
          return;
        }
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    switch (this.classId) {
      case 0:
        return;
      case 1:
        ((com.velvitor.Application) this.target).currentActivity = activity;
        return;
      default:
        return;
    }
  }

  /**
   * The notification-mode constructor: a WeakHashMap-backed set, which does not by itself keep
   * stored Intents reachable.
   */
  public AnalyticsActivityCallbacks() {
    this.classId = 2;
    this.target = Collections.newSetFromMap(new WeakHashMap());
  }

  /**
   * No mode reacts to stop.
   */
  @Override
  public final void onActivityStopped(Activity activity) {
    switch (this.classId) {
      case 0:
        return;
      default:
        return;
    }
  }

  /**
   * Reading extras may throw a RuntimeException; it is only logged and leaves the nested bundle
   * null.
   */
  public static void logNotificationAnalytics(Intent intent) {
    boolean shouldLog;
    Bundle bundle = null;
    try {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        bundle = extras.getBundle("gcm.n.analytics_data");
      }
    } catch (RuntimeException e) {
      Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e);
    }
    if (bundle == null) {
      shouldLog = false;
    } else {
      // Logging happens only when the nested bundle holds the string "1" under this key; any other
      // value, a missing key or a missing bundle skips everything below.
      shouldLog = "1".equals(bundle.getString("google.c.a.e"));
    }
    if (shouldLog) {
      if (bundle == null) {
        ResourceText.logEvent(null, "_no");
        return;
      }
      // The conversion flag, also counted only as "1", adds a user property and a campaign event
      // before the common event at the end; the campaign id read here may be null.
      if ("1".equals(bundle.getString("google.c.a.tc"))) {
        com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
        EventConnector connector = app.get(EventConnector.class);
        if (Log.isLoggable("FirebaseMessaging", 3)) {
          Log.d("FirebaseMessaging", "Received event with track-conversion=true. Setting user property and reengagement event");
        }
        // A missing connector only produces a warning; the final event below is still logged.
        if (connector != null) {
          String string = bundle.getString("google.c.a.c_id");
          EventConnectorImpl connectorImpl = (EventConnectorImpl) connector;
          // The user property is set only if EventRules allows both the origin and the property
          // name.
          if (EventRules.isOriginAllowed("fcm") && EventRules.isPropertyAllowed("fcm", "_ln")) {
            com.google.android.gms.internal.measurement.i0_2 client =
                (com.google.android.gms.internal.measurement.i0_2) connectorImpl.measurement.client;
            client.getClass();
            client.b(new com.google.android.gms.internal.measurement.V_2(client, "fcm", "_ln", string, 2));
          }
          // The campaign event has a fixed source and medium, with campaign set to the id read
          // above.
          Bundle bundle2 = new Bundle();
          bundle2.putString("source", "Firebase");
          bundle2.putString("medium", "notification");
          bundle2.putString("campaign", string);
          connectorImpl.logEvent("fcm", "_cmp", bundle2);
        } else {
          Log.w("FirebaseMessaging", "Unable to set user property for conversion tracking:  analytics library is missing");
        }
      } else if (Log.isLoggable("FirebaseMessaging", 3)) {
        Log.d("FirebaseMessaging", "Received event with track-conversion=false. Do not set user property");
      }
      // Runs for every qualifying intent, whichever conversion branch was taken.
      ResourceText.logEvent(bundle, "_no");
    }
  }
}
