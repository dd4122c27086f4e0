package app.admin;

/** Stand-in for the maps client's OnMapLoadedCallback: yb.z(...) registers it, MapRenderer calls it. */
public interface LoadedCallback {
    void onLoaded();
}
