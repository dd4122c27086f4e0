/*
 * Robolectric tests that drive the moderation sheet of one map point against an in-process
 * Backend. Each test seeds a point, signs in a moderator, opens GoogleMapsOK, clicks the point's
 * marker, opens its menu and picks "Модерация". It then acts on the sheet and polls until both the
 * backend's stored JSON and the on-screen views change. Static sign-in, map and flag state is
 * reset before each test and the backend is settled and stopped after it. The recursive helpers
 * locate views by text, click-listener variant or tooltip rather than by id.
 */
package com.velvitor.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import com.google.android.gms.maps.MapRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.paidversion.GoogleMapsOK;
import com.velvitor.testing.Run;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import app.parking.sheet.ViewHelpers;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler;
import app.ui2.AppColors;

/** The point sheet of the main map (ParkingSheetHelper.buildParkingSheet), opened by a marker click. */
@RunWith(RobolectricTestRunner.class)
public class ParkingSheetTest {
    /**
     * Fresh per test; the JSONObjects its add returns are polled afterwards, so they reflect what
     * the app later saves.
     */
    private Backend backend;
    /**
     * Assigned by openSheet; the helpers search its rootLayout or its window's decor view.
     */
    private GoogleMapsOK screen;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        // These statics outlive a test, so they are cleared here to stop one test's sign-in,
        // tokens or flag from leaking into the next.
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        AuthTokens.refreshToken = null;
        // Emptying the renderer list makes MapRenderer.last() return the map this test's activity
        // creates.
        MapRenderer.maps.clear();
        ViewHelpers.activeFlag = false;
    }

    @After
    public void tearDown() {
        // Settling comes before stop, while the backend can still answer whatever the app has left
        // in flight.
        Run.settle(backend);
        backend.stop();
    }

    /** Opens the map with one point of category 3 (type 1 premium, 2 free) and clicks its marker; returns the point. */
    private JSONObject openSheet(int type) throws Exception {
        // Every sheet test uses the same place, 50.1, 8.6, so openSheet can click it; for example
        // openSheet(1) seeds a premium point whose sheet marks "Premium".
        return openSheet(GoogleMapsOKTest.point(3, 50.1, 8.6).put("typeOfBase", type));
    }

    /** The same for a point given as the backend sends it. */
    private JSONObject openSheet(JSONObject given) throws Exception {
        // The address is what the test waits on to know the sheet is up, and later what the region
        // test edits.
        JSONObject point = backend.add("points", given.put("address", "Frankfurt, A5"));
        // A moderator opens the moderation sheet from the point's menu.
        PointsTest.moderator(backend);
        // Signs in with category 3 set to true, the same category as the seeded point.
        GoogleMapsOKTest.signIn("{\"3\":true}");
        screen = Robolectric.buildActivity(GoogleMapsOK.class).setup().get();
        MapRenderer map = MapRenderer.last();
        // Markers arrive asynchronously after the activity starts, so the click waits until at
        // least one exists.
        Run.until(() -> !map.items(MapRenderer.MARKER).isEmpty());
        map.click(new LatLng(50.1, 8.6));
        Run.until(() -> Run.texts(screen.rootLayout).contains("Frankfurt, A5"));
        // The point menu's button is the view whose ClickDispatcher has kind 1; the popup it opens
        // is then the latest one.
        Run.find(screen.rootLayout, v -> shadowOf(v).getOnClickListener() instanceof ClickDispatcher
                && ((ClickDispatcher) shadowOf(v).getOnClickListener()).kind == 1).performClick();
        PointsTest.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Модерация")
                .performClick();
        // "Premium" appears only once the moderation sheet is shown; the user's sheet lacks it, as
        // PointsTest checks.
        Run.until(() -> Run.texts(screen.rootLayout).contains("Premium"));
        return point;
    }

    /**
     * Walks depth first, parent before children in child order, and collects every TextView whose
     * whole text equals the string, so get(0) is the first such view in layout order;
     * contentEquals also accepts styled CharSequence text.
     */
    private static void find(View view, String text, List<TextView> out) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    @Test
    public void longPressingFreeMarksAPremiumPointFreeOnTheBackendAndOnTheSheet() throws Exception {
        // typeOfBase 1 gives a premium point; a long press on "Free" must turn it into 2 on the
        // backend and swap which label carries backgroundColor.
        JSONObject point = openSheet(1);
        List<TextView> free = new ArrayList<>();
        List<TextView> premium = new ArrayList<>();
        find(screen.rootLayout, "Free", free);
        find(screen.rootLayout, "Premium", premium);
        // The sheet of a premium point marks "Premium".
        assertEquals(AppColors.backgroundColor, premium.get(0).getCurrentTextColor());
        free.get(0).performLongClick();
        // The save is asynchronous, so the test polls the live point instead of asserting at once.
        Run.until(() -> "2".equals(point.optString("typeOfBase")));
        // Premium's text colour leaves backgroundColor and becomes -1 once the sheet redraws.
        Run.until(() -> premium.get(0).getCurrentTextColor() == -1);
        assertEquals(AppColors.backgroundColor, free.get(0).getCurrentTextColor());
    }

    @Test
    public void longPressingPremiumMarksThePointPremiumOnTheBackendAndOnTheSheet() throws Exception {
        // The reverse case: a free point (2), where a long press on "Premium" stores 1 and moves
        // backgroundColor to the Premium label.
        JSONObject point = openSheet(2);
        List<TextView> free = new ArrayList<>();
        List<TextView> premium = new ArrayList<>();
        find(screen.rootLayout, "Free", free);
        find(screen.rootLayout, "Premium", premium);
        premium.get(0).performLongClick();
        Run.until(() -> "1".equals(point.optString("typeOfBase")));
        Run.until(() -> premium.get(0).getCurrentTextColor() == AppColors.backgroundColor);
        assertEquals(-1, free.get(0).getCurrentTextColor());
    }

    /**
     * Returns the first view, in depth-first pre-order, whose click listener is an instance of the
     * given class and whose getVariant equals the variant, or null if none matches; the listener
     * is cast to ClickHandler, so the class given must be one.
     */
    private static View clickedBy(View view, Class<?> listener, int variant) {
        View.OnClickListener l = shadowOf(view).getOnClickListener();
        if (listener.isInstance(l) && ((ClickHandler) l).getVariant() == variant) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickedBy(((ViewGroup) view).getChildAt(i), listener, variant);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void editingTheRegionSavesItOnTheBackendAndShowsIt() throws Exception {
        // Clicking the address opens an edit sheet whose field carries the tag "EditText"; it is
        // looked up in the decor view because it is not under rootLayout.
        JSONObject point = openSheet(2);
        List<TextView> address = new ArrayList<>();
        find(screen.rootLayout, "Frankfurt, A5", address);
        address.get(0).performClick();
        View decor = screen.getWindow().getDecorView();
        Run.until(() -> decor.findViewWithTag("EditText") != null);
        ((TextView) decor.findViewWithTag("EditText")).setText("Hessen, A3");
        // The edit sheet's save button.
        clickedBy(decor, ClickHandler.class, 7).performClick();
        // Success is checked twice: the backend point holds the new address, and the sheet shows
        // it instead of the old one.
        Run.until(() -> "Hessen, A3".equals(point.optString("address")));
        Run.until(() -> Run.texts(screen.rootLayout).contains("Hessen, A3"));
        assertFalse(Run.texts(screen.rootLayout).contains("Frankfurt, A5"));
    }

    @Test
    public void aParkingSpacesNumberTooLongIsRejectedLikeNonDigits() throws Exception {
        // The value typed is 99999999999, eleven digits and larger than Integer.MAX_VALUE; the app
        // answers with the same toast it gives for non-digits.
        JSONObject point = openSheet(2);
        // The spaces row has no fixed text, so it is found by the " паркомест " fragment its label
        // contains.
        Run.find(screen.rootLayout, v -> v instanceof TextView
                && ((TextView) v).getText().toString().contains(" паркомест ")).performClick();
        View decor = screen.getWindow().getDecorView();
        Run.until(() -> decor.findViewWithTag("EditText") != null);
        ((TextView) decor.findViewWithTag("EditText")).setText("99999999999");
        clickedBy(decor, ClickHandler.class, 7).performClick();
        Run.until(() -> "Текст не цифра!".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected value must never reach the backend, so the point has no "spaces" key at all.
        assertFalse(point.has("spaces"));
    }

    @Test
    public void aPaymentGivenAsTextShowsAsItsTextOnTheModerationSheet() throws Exception {
        // "payments" arrives as the string "3,Наличные", and the sheet must show its text part
        // "Наличные".
        openSheet(GoogleMapsOKTest.point(3, 50.1, 8.6).put("payments", "3,Наличные"));
        assertTrue(Run.texts(screen.rootLayout).contains("Наличные"));
    }

    /**
     * String.valueOf turns a missing tooltip into "null", so views without one never match a real
     * tooltip; the search is depth first and returns the first match or null.
     */
    private static View withTooltip(View view, String tooltip) {
        if (tooltip.contentEquals(String.valueOf(view.getTooltipText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withTooltip(((ViewGroup) view).getChildAt(i), tooltip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tappingAnAmenitySavesItOnTheBackendAndColoursItsButton() throws Exception {
        JSONObject point = openSheet(2);
        CadenceButton wifi = (CadenceButton) withTooltip(screen.rootLayout, "Бесплатный интернет");
        // An unset amenity starts in shadowColor; each tap flips both the stored "wifi" flag and
        // the button's tint.
        assertEquals(AppColors.shadowColor, wifi.backgroundColorTint.getDefaultColor());
        wifi.performClick();
        Run.until(() -> "1".equals(point.optString("wifi")));
        Run.until(() -> {
            // Advances the main looper clock 100 ms on every poll, so that delayed UI updates get
            // to run before the tint is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return wifi.backgroundColorTint.getDefaultColor() == AppColors.successColor;
        });
        // The second tap reverses the first: "wifi" becomes "0" and the tint returns to
        // shadowColor.
        wifi.performClick();
        Run.until(() -> "0".equals(point.optString("wifi")));
        Run.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return wifi.backgroundColorTint.getDefaultColor() == AppColors.shadowColor;
        });
    }
}
