package app.auth;

import java.util.ArrayList;

/**
 * Answer of a traffic ban load (AsyncTasks.loadTrafficBans): the bans read, or null when the
 * request failed.
 */
public interface TrafficBanCallback {
    void onLoaded(ArrayList bans);
}
