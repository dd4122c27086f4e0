package settings;

import delegate.UiSettingsDelegate;

/** Stand-in for the maps client's UiSettings: the code calls its delegate (answered by MapRenderer). */
public final class MapUiSettings {
    public final UiSettingsDelegate delegate;

    public MapUiSettings(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }
}
