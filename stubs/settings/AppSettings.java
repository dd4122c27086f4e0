package settings;

// Stands in for the crash reporter's app settings (crash reporting is not served here).
public final class AppSettings {
}
