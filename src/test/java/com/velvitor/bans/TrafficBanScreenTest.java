package com.velvitor.bans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.view.View;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import backend.Backend;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.testing.Run;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ban timetable of the home screen: its button opens the sheet of ban days, today first. */
@RunWith(RobolectricTestRunner.class)
public class TrafficBanScreenTest {
    private static final String[] WEEKDAYS = {"Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье"};
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        AuthTokens.refreshToken = null;
        firebase();
        RuntimeEnvironment.getApplication().getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                .putString("at", "at-1").putString("rt", "rt-1").putInt("user_id", 1)
                .putBoolean("dialog_is_first_visit_accepted", true).commit();
        backend.tokens.add("at-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** What Firebase's start-up provider does on a device (the home screen subscribes to push topics). */
    private static void firebase() {
        Context app = RuntimeEnvironment.getApplication();
        if (!FirebaseApp.getApps(app).isEmpty()) {
            return;
        }
        ServiceInfo discovery = new ServiceInfo();
        discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
        discovery.packageName = app.getPackageName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[]{"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                "com.google.firebase.datatransport.TransportRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:" + registrar,
                    "com.google.firebase.components.ComponentRegistrar");
        }
        shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setProjectId("standin").setApiKey("AIzaStandin000000000000000000000000000").build());
    }

    @Test
    public void theBanButtonOpensTheTimetableOfTheComingDays() {
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        Run.until(() -> activity.findViewById(R.id.route_car_transporter_button) != null);
        activity.findViewById(R.id.route_car_transporter_button).performClick();
        Run.until(() -> true);
        List<String> texts = Run.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Расписание запретов"));
        assertTrue(texts.toString(), texts.contains("Завтра"));
        // each day's row: its weekday, its date; today's row first
        LocalDate today = LocalDate.now();
        int row = texts.indexOf(today.toString());
        assertTrue(texts.toString(), row > 0);
        assertEquals(WEEKDAYS[today.getDayOfWeek().getValue() - 1], texts.get(row - 1));
        LocalDate next = today.plusDays(1);
        assertEquals(WEEKDAYS[next.getDayOfWeek().getValue() - 1], texts.get(texts.indexOf(next.toString()) - 1));
    }
}
