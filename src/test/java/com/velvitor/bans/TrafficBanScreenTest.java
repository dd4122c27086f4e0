/*
 * Runs the home screen signed in against a local test backend and drives its ban timetable. The
 * tile's click listener is the TrafficBanScreen, and a simulated GPS fix gives it a country and a
 * clock. Dropdowns, time dialogs and toasts are reached through Robolectric's shadows. The helpers
 * are meant to run in order: open builds a fresh home, fix waits for the location report, and
 * actions waits for the profile before it opens the menu. The tests cover the day list, the week
 * cards and their countdowns, the reminder filter, the instructions popup, moderation of bans and
 * KML files, and a token revoked mid session.
 */
package com.velvitor.bans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import backend.Backend;
import com.velvitor.MainActivityOK;
import com.velvitor.home.MainActivityTest;
import com.velvitor.R;
import com.velvitor.testing.Run;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import app.ui4.TrafficBanScreen;
import org.json.JSONObject;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowActivity;
import android.app.Dialog;
import android.widget.TimePicker;
import app.ui4.ActionMenuClickListener;
import app.ui4.PointTagClickListener;
import java.util.function.Predicate;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.velvitor.customviews.CadenceButton;
import java.time.Duration;
import java.util.Set;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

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
    /**
     * Index 0 is Monday, which matches DayOfWeek.getValue() minus one.
     */
    private static final String[] WEEKDAYS = {"Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье"};
    private Backend backend;
    private MainActivityOK activity;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        // Static user and token state would outlive a test, so it is cleared before the signed-in
        // preferences are committed and the backend is told which access token to accept; the
        // revoked-token test later refuses that same token.
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        AuthTokens.refreshToken = null;
        MainActivityTest.signedIn().commit();
        backend.signIn("ivan@example.org", "at-1");
        // The geocoder's country is static and one test switches it to IS, so it is set back to FI
        // before every test.
        FinlandGeocoder.country = "FI";
    }

    @After
    public void tearDown() {
        Run.settle(backend);
        backend.stop();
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
        // The date row is found by its ISO text and the weekday sits just before it, so the date's
        // index must be above 0.
        int row = texts.indexOf(today.toString());
        assertTrue(texts.toString(), row > 0);
        assertEquals(WEEKDAYS[today.getDayOfWeek().getValue() - 1], texts.get(row - 1));
        LocalDate next = today.plusDays(1);
        assertEquals(WEEKDAYS[next.getDayOfWeek().getValue() - 1], texts.get(texts.indexOf(next.toString()) - 1));
    }

    /** The device's geocoder: any place is in Finland (UTC +2), or in the country a test names. */
    @Implements(Geocoder.class)
    public static class FinlandGeocoder {
        static String country = "FI";

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Gives one address holding only a country code, whatever the coordinates or max.
            Address address = new Address(Locale.ROOT);
            address.setCountryCode(country);
            return Collections.singletonList(address);
        }
    }

    /** Opens the home's ban timetable. */
    private TrafficBanScreen open() {
        // The permissions are granted before the home is built, so a location request made while
        // it starts is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        Run.until(() -> activity.findViewById(R.id.route_car_transporter_button) != null);
        View tile = activity.findViewById(R.id.route_car_transporter_button);
        tile.performClick();
        Run.until(() -> true);
        // The tile's click listener is the TrafficBanScreen itself, which is how the tests reach
        // fields such as lastTime.
        return (TrafficBanScreen) shadowOf(tile).getOnClickListener();
    }

    /** A location fix in Helsinki from the device's location manager; waits for the report it asks for. */
    private void fix(TrafficBanScreen screen) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(60.17);
        fix.setLongitude(24.94);
        fix.setTime(System.currentTimeMillis());
        // The fix goes through the shadow location manager with the current time, and the wait
        // ends once the screen's lastTime is set.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Run.until(() -> screen.lastTime != null);
    }

    private View onScreen(String text) {
        View found = Run.withText(activity.getWindow().getDecorView(), text);
        // A missing text fails with that text as the message.
        assertNotNull(text, found);
        return found;
    }

    /** Closes a dropdown as a tap on its backdrop does. */
    private static void close(PopupWindow menu) {
        menu.getContentView().performClick();
        // 300 ms of main-looper time lets the fade-out run to its end, after which the menu is
        // closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Sets the hour of the time dialog open now and closes it. */
    private static void time(int hour) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker is found by its type anywhere in the dialog's views.
        TimePicker picker = (TimePicker) Run.find(dialog.getWindow().getDecorView(), v -> v instanceof TimePicker);
        picker.setHour(hour);
        picker.setMinute(0);
        // Dismissing the dialog passes the chosen time on, and the pass that follows lets its
        // effects run.
        dialog.dismiss();
        Run.until(() -> true);
    }

    private static void toast(String text) {
        // Waits until the latest toast shows exactly this text, so an earlier toast does not
        // count.
        Run.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The "Действия" menu of the timetable, once the profile has come. */
    private PopupWindow actions() {
        // The menu's entries depend on the user's role, so the profile request must have been made
        // and handled first.
        Run.until(() -> backend.requests.contains("GET user/owner"));
        Run.until(() -> true);
        // The menu button is found by the type of its listener rather than by any text.
        Run.find(activity.getWindow().getDecorView(), v -> v.hasOnClickListeners()
                && shadowOf(v).getOnClickListener() instanceof ActionMenuClickListener).performClick();
        return popup();
    }

    private static PopupWindow popup() {
        // The latest popup of the whole application, whichever screen or menu opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void ban(int index, int country, LocalDate date, int start, int end) throws Exception {
        // Stores one dated ban with no map, not local, and repeatDays "0"; tests change fields of
        // the stored JSON afterwards.
        backend.bans.add(new JSONObject().put("index", index).put("country", country).put("date", date.toString())
                .put("startTime", start).put("endTime", end).put("description", "").put("map", JSONObject.NULL)
                .put("isLocal", 0).put("repeatDays", "0"));
    }

    @Test
    @Config(shadows = FinlandGeocoder.class)
    public void aFixShowsTheLocalClockTheWeekCardsAndTheirCountdowns() throws Exception {
        // Today is computed at UTC plus 2, the offset the FI geocoder leads to, so near midnight
        // the bans still fall on the screen's own date.
        LocalDate today = LocalDateTime.now(ZoneOffset.UTC).plusHours(2).toLocalDate();
        // From 0 to 86399 covers the whole day and shows as 00:00-23:59; 3600 to 7200 shows as
        // 01:00-02:00.
        ban(1, 16, today, 0, 86399);
        ban(2, 15, today.plusDays(7), 3600, 7200);
        fix(open());
        List<String> texts = Run.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Финляндия"));
        // The clock may read in 24-hour form or carry AM or PM, but it must end with the (UTC +2)
        // offset.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+:\\d\\d( [AP]M)? \\(UTC \\+2\\)")));
        // this week: today's German ban with the time left of it; next week: the French one
        int card = texts.indexOf("Германия");
        assertTrue(texts.toString(), card > texts.indexOf(today.toString()));
        assertEquals("00:00-23:59", texts.get(card + 1));
        // The card's third text is the countdown, with two digits each for hours and minutes.
        assertTrue(texts.get(card + 2), texts.get(card + 2).matches("\\d\\d:\\d\\d"));
        // The French card's name comes three texts after its date row, one week on from today.
        assertEquals(texts.indexOf(today.plusDays(7).toString()), texts.indexOf("Франция") - 3);
        assertEquals("01:00-02:00", texts.get(texts.indexOf("Франция") + 1));
    }

    @Test
    @Config(shadows = FinlandGeocoder.class)
    public void aFixInIcelandShowsTheClockAtUtcZero() throws Exception {
        // IS moves the shadow to Iceland, which the screen shows at offset 0.
        FinlandGeocoder.country = "IS";
        fix(open());
        List<String> texts = Run.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(" (UTC 0)")));
    }

    @Test
    public void theScheduleEntryShowsTheInstructionsOrSaysThereAreNone() throws Exception {
        open();
        onScreen("Расписание запретов").performClick();
        // With no instructions stored, the entry shows only a toast.
        Run.until(() -> "Подробной информации пока нет".equals(ShadowToast.getTextOfLatestToast()));
        backend.banRoutes.instructions.put("text", "Грузовикам свыше 7,5 т въезд запрещён");
        onScreen("Расписание запретов").performClick();
        Run.until(() -> popup() != null && popup().isShowing());
        // Once the backend has instruction text, the popup lists its heading and that text and
        // nothing else.
        assertEquals("[Подробнее о запрете, Грузовикам свыше 7,5 т въезд запрещён]", Run.texts(popup().getContentView()).toString());
    }

    @Test
    public void theRemindersFilterKeepsItsCountriesAndATapOutsideClosesIt() {
        open();
        onScreen("Настроить напоминания").performClick();
        PopupWindow menu = popup();
        // Tapping the two countries unticks them.
        Run.withText(menu.getContentView(), "Польша").performClick();
        Run.withText(menu.getContentView(), "Франция").performClick();
        // a tap on the backdrop fades the menu out and closes it, which saves the filter
        menu.getContentView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(menu.isShowing());
        Set<String> saved = RuntimeEnvironment.getApplication().getSharedPreferences("shared", Context.MODE_PRIVATE)
                .getStringSet("home_trafficban_countries", null);
        // Neither tapped country's code is in the saved set, while 16, which was not touched,
        // stays in it.
        assertFalse(saved.toString(), saved.contains("37") || saved.contains("15"));
        assertTrue(saved.toString(), saved.contains("16"));
        // opened again, the filter shows them unticked
        onScreen("Настроить напоминания").performClick();
        // clicked is the button's ticked state.
        assertFalse(((CadenceButton) Run.withText(popup().getContentView(), "Польша")).clicked);
        assertTrue(((CadenceButton) Run.withText(popup().getContentView(), "Германия")).clicked);
    }

    @Test
    @Config(shadows = FinlandGeocoder.class)
    public void aModeratorAddsEditsAndDeletesBans() throws Exception {
        // Role 1 brings the moderation entry into the actions menu; a role 0 user does not get it,
        // as aRoleZeroUserSeesNoModeration shows.
        backend.user("ivan@example.org").put("role", 1);
        ban(2, 15, LocalDate.of(1970, 1, 5), 3600, 7200);
        backend.bans.get(0).put("repeatDays", "2[3]");
        fix(open());
        Run.withText(actions().getContentView(), "Модерация").performClick();
        // A rule row is a TextView with a PointTagClickListener whose text is the country's name.
        Predicate<View> frenchRule = v -> v.hasOnClickListeners() && shadowOf(v).getOnClickListener() instanceof PointTagClickListener
                && "Франция".equals(((TextView) v).getText().toString());
        Run.until(() -> Run.find(activity.getWindow().getDecorView(), frenchRule) != null);
        // a new weekly rule: closed without a country it only asks for one
        onScreen("Добавить\nШаблон").performClick();
        // Closing the empty form's popup saves nothing and only shows the toast checked next.
        close(popup());
        toast("Нужно выбрать страну");
        onScreen("Добавить\nШаблон").performClick();
        PopupWindow add = popup();
        Run.withText(add.getContentView(), "Страна").performClick();
        Run.withText(popup().getContentView(), "Германия").performClick();
        close(popup());
        Run.withText(add.getContentView(), "Начало запрета").performClick();
        // Hour 6 and hour 22 are saved as startTime 21600 (6 × 3600) and endTime 79200 (22 ×
        // 3600).
        time(6);
        Run.withText(add.getContentView(), "Конец запрета").performClick();
        time(22);
        // repeated daily: the repeat menu shows that choice, and only that one
        Run.withText(add.getContentView(), "Запланировать").performClick();
        Run.withText(popup().getContentView(), "Каждую день").performClick();
        close(popup());
        Run.withText(add.getContentView(), "Запланировать").performClick();
        assertTrue(((CadenceButton) Run.withText(popup().getContentView(), "Каждую день")).clicked);
        assertFalse(((CadenceButton) Run.withText(popup().getContentView(), "Каждую неделю")).clicked);
        close(popup());
        close(add);
        toast("Успешно добавлено");
        JSONObject added = backend.bans.get(1);
        // The new ban holds Germany's code 16, the two picked times in seconds, the same date
        // string as the stored French rule, and repeatDays -1 for the daily choice.
        assertEquals("[16, 21600, 79200, 1970-01-05, -1]", List.of(added.get("country"), added.get("startTime"),
                added.get("endTime"), added.get("date"), added.get("repeatDays")).toString());
        // the French rule starts at 05:00, then goes
        Run.find(activity.getWindow().getDecorView(), frenchRule).performClick();
        PopupWindow edit = popup();
        Run.withText(edit.getContentView(), "Начало запрета").performClick();
        // Hour 5 is saved at once as startTime 18000, which is 5 × 3600, with a toast naming the
        // changed field.
        time(5);
        toast("Изменено успешно: startTime");
        assertEquals(18000, backend.bans.get(0).getInt("startTime"));
        // Deletion is started by a long press.
        Run.withText(edit.getContentView(), "Удалить").performLongClick();
        toast("Удалено успешно");
        assertEquals(1, backend.bans.size());
        // The one ban left equals the added one, so the French rule at index 0 is the one that was
        // deleted.
        assertEquals(added, backend.bans.get(0));
    }

    @Test
    public void aRoleZeroUserSeesNoModeration() {
        open();
        // A role 0 user's menu holds only its heading and the correction entry.
        assertEquals("[Действия, Предложить исправление]", Run.texts(actions().getContentView()).toString());
    }

    @Test
    @Config(shadows = FinlandGeocoder.class)
    public void aModeratorLoadsTheKmlTreeAndUploadsAFile() throws Exception {
        backend.user("ivan@example.org").put("role", 1);
        // The tree is one folder, Маршруты, holding one empty subfolder, Альпы; org.json's parser
        // accepts the unquoted keys and single quotes.
        backend.banRoutes.routes.put(new JSONObject("{type: 1, title: 'Маршруты', content: [{type: 1, title: 'Альпы', content: []}]}"));
        openTree();
        // The folder tab is the long-clickable TextView that shows the folder's title.
        View tab = Run.find(activity.getWindow().getDecorView(), v -> v.isLongClickable() && v instanceof TextView
                && "Маршруты".equals(((TextView) v).getText().toString()));
        tab.performLongClick();
        Run.withText(popup().getContentView(), "Добавить KML файл").performClick();
        // The file pick is an ACTION_CHOOSER started for a result, and its answer is fed back
        // below.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File kml = new File(activity.getCacheDir(), "route.kml");
        Files.writeString(kml.toPath(), "<kml><Placemark><LineString><coordinates>11.39,47.26,0 11.51,47.00,0</coordinates>"
                + "</LineString></Placemark></kml>");
        // The picked KML comes back as a file URI into the cache directory.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(kml)));
        // a long press on the folder puts the picked file in it
        tab.performLongClick();
        toast("Элемент добавлен");
        JSONObject uploaded = backend.banRoutes.routes.getJSONObject(0).getJSONArray("content").getJSONObject(1);
        // KML coordinates are written lon,lat,alt, so 11.39,47.26,0 becomes lat 47.26 and lon
        // 11.39, and 47.00 prints as 47. The content holds the line and then an empty list, the
        // same shape as a road ban's map.
        assertEquals("route.kml [[{\"content\":[{\"lat\":47.26,\"lon\":11.39},{\"lat\":47,\"lon\":11.51}]}],[]]",
                uploaded.getString("title") + " " + uploaded.getJSONArray("content"));
        onScreen("route.kml");
        // the tree, opened again, lists the file
        openTree();
        // A new home start loads the tree from the backend again, and the backend now lists the
        // file.
        onScreen("route.kml");
    }

    /** A moderator's KML tree, from a new start of the home. */
    private void openTree() {
        // Each call starts a new home and goes through moderation into the KML moderation view.
        fix(open());
        Run.withText(actions().getContentView(), "Модерация").performClick();
        // The KML entry is chosen only after the moderation view shows its add button.
        Run.until(() -> Run.withText(activity.getWindow().getDecorView(), "Добавить\nШаблон") != null);
        Run.withText(actions().getContentView(), "Модерация KML файлов").performClick();
        Run.until(() -> Run.withText(activity.getWindow().getDecorView(), "Альпы") != null);
    }

    @Test
    @Config(shadows = FinlandGeocoder.class)
    public void aTokenRefusedMidSessionLeadsToASignInAgain() throws Exception {
        backend.user("ivan@example.org").put("role", 1);
        fix(open());
        Run.withText(actions().getContentView(), "Модерация").performClick();
        Run.until(() -> Run.withText(activity.getWindow().getDecorView(), "Добавить\nШаблон") != null);
        // the device is deleted from another one
        backend.sessions.revoked.add("at-1");
        // Opening the KML view makes a request with the token that was just revoked, so the
        // backend refuses it.
        Run.withText(actions().getContentView(), "Модерация KML файлов").performClick();
        Run.until(() -> ShadowDialog.getLatestDialog() != null
                && Run.texts(ShadowDialog.getLatestDialog()).contains("Войти заново"));
        Run.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Войти заново").performClick();
        // Signing in again first drops the stored token and then starts the home screen anew.
        assertFalse(activity.getSharedPreferences("shared", Context.MODE_PRIVATE).contains("at"));
        assertEquals(MainActivityOK.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
