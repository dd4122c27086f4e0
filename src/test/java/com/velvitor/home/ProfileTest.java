package com.velvitor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.auth.AuthTokens;
import app.auth.CurrentUser;
import backend.Backend;
import com.velvitor.MainActivityOK;
import com.velvitor.R;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.testing.Run;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The own profile: loaded from the backend at start, shown and edited from the logo's sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Run.backend();
        CurrentUser.instance = null;
        AuthTokens.accessToken = null;
        AuthTokens.refreshToken = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A signed-in user whose account holds a name and a role; the home screen after the start's reload. */
    private MainActivityOK home() throws Exception {
        backend.signIn("ivan@example.org", "at-1").put("nameOriginal", "Иван Петров").put("role", 1);
        MainActivityTest.signedIn().commit();
        MainActivityOK activity = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        Run.until(() -> "Иван Петров".equals(MainActivityOK.config.name));
        return activity;
    }

    private static List<String> sheet(MainActivityOK activity) {
        return Run.texts(activity.findViewById(R.id.fragment_container));
    }

    @Test
    public void theStartLoadsTheProfileFromTheBackend() throws Exception {
        MainActivityOK activity = home();
        assertTrue(activity.initialized.get());
        assertTrue(backend.requests.contains("GET user/owner"));
        assertEquals(0, MainActivityOK.config.trialDaysLeft);
        activity.findViewById(R.id.logo_icon).performClick();
        Run.until(() -> true);
        assertTrue(sheet(activity).contains("Иван Петров"));
        // The role (1, an administrator) shows the administrator's button from the next start on.
        MainActivityOK next = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.action_button).getVisibility());
    }

    /** The first view under root of the given class, or showing the given text. */
    static <T extends View> T find(View root, Class<T> kind, String text) {
        if (kind.isInstance(root) && (text == null || root instanceof TextView && ((TextView) root).getText().toString().startsWith(text))) {
            return kind.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), kind, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aContactIsSavedToTheBackendAndShownAgain() throws Exception {
        MainActivityOK activity = home();
        activity.findViewById(R.id.logo_icon).performClick();
        Run.until(() -> true);
        find(activity.findViewById(R.id.fragment_container), TextView.class, "Контакты").performClick();
        find(popup(), CadenceEditText2.class, null).setText("380501234567");
        find(popup(), TextView.class, "Отправить").performClick();
        Run.until(() -> "380501234567".equals(backend.user("ivan@example.org").optString("phone")));
        assertTrue(backend.requests.contains("PATCH user/owner"));
        MainActivityOK next = Robolectric.buildActivity(MainActivityOK.class).setup().get();
        Run.until(() -> "380501234567".equals(MainActivityOK.config.phone));
        next.findViewById(R.id.logo_icon).performClick();
        Run.until(() -> true);
        find(next.findViewById(R.id.fragment_container), TextView.class, "Контакты").performClick();
        assertEquals("380501234567", find(popup(), CadenceEditText2.class, null).getText().toString());
    }
}
