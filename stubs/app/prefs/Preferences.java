package app.prefs;

/**
 * Stands in for the settings source a library's SettingsStore is built with (library internal).
 * SettingsStore only keeps the reference.
 */
public interface Preferences {
}
