package app.callbacks;

import com.velvitor.freeversion.activities.GoogleMapsFreeVersion;

import app.dispatch2.MultiDispatcher;

/**
 * Repeatable screen work chosen by kind (owner is the screen):
 * 20 - the free map's refresh: its category's points are asked for again, answered as on the
 *      first load (MultiDispatcher kind 24).
 */
public final class PointApi implements Runnable {
    public final Object owner;
    public final int kind;

    public PointApi(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        GoogleMapsFreeVersion screen = (GoogleMapsFreeVersion) owner;
        android.support.v4.media.session.PointsApi.loadPoints(screen.activity, screen.category, false, false, new MultiDispatcher(screen, 24));
    }
}
