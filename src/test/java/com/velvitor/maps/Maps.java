package com.velvitor.maps;

import android.content.Context;

import app.auth.CurrentUser;
import com.google.android.gms.maps.MapRenderer;
import com.velvitor.MainActivityOK;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** What the map screens' tests share: a signed-in user, as the home screen leaves it, and map reads. */
final class Maps {
    private Maps() {
    }

    /** A signed-in user with the given role, loaded as the home screen does before any map opens. */
    static void signIn(int role) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("shared", Context.MODE_PRIVATE).edit()
                .putInt("user_id", 7).putString("user_name", "Driver").putInt("user_role", role).commit();
        CurrentUser.instance = null;
        MainActivityOK.config = CurrentUser.loadCurrentUser(app);
    }

    /** The shown items of one type (MapRenderer.MARKER ...) on a map. */
    static List<MapRenderer.Item> shown(MapRenderer map, String type) {
        List<MapRenderer.Item> out = new ArrayList<>();
        for (MapRenderer.Item item : map.items(type)) {
            if (item.visible && !item.removed) {
                out.add(item);
            }
        }
        return out;
    }
}
