package app.auth;

/**
 * Listeners are registered in CurrentUser.reloadListeners. They are called synchronously at the
 * end of reloadFromPrefs.
 */
public interface ProfileChangeListener {
    /**
     * Вызывается после перезагрузки данных текущего пользователя из настроек.
     */
    void onProfileChanged();
}
