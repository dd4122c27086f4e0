package app.widget;

/** Stands in for app-compat's action-menu presenter (package-private in the served library): whether its overflow shows. */
public interface OverflowPresenter {
    boolean isOverflowShowing();
}
