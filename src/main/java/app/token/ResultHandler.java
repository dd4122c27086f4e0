/*
 * Callback pair for installation results; handle returns true when it consumed the entry.
 */
package app.token;

import app.installations.InstallationEntry;

public interface ResultHandler {
    boolean handle(InstallationEntry entry);
    boolean handleException(Exception exc);
}
