package app.cadence.support;

// Stand-in for the AdMob SDK's initialization status listener: it hands the end of initialization to
// the manager.

public final class InitCallback {
    public final AdsSettingManager manager;
    public final int kind;

    public InitCallback(AdsSettingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void onInitializationComplete() {
        manager.onInitializationComplete();
    }
}
