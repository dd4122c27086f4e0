/*
 * Declares one callback that takes an action string and a boolean flag.
 */
package app.ui3;

public interface StatusListener {
    void onStatus(String action, boolean success);
}
