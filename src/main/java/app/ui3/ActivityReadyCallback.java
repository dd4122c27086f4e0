/*
 * Reacts to each profile-change notification by reading the application's current activity into a
 * local variable.
 */
package app.ui3;

import app.auth.ProfileChangeListener;

import android.app.Activity;

import com.velvitor.Application;

public final class ActivityReadyCallback implements ProfileChangeListener {

    @Override
    public final void onProfileChanged() {
        final Activity currentActivity = Application.instance.currentActivity;
    }
}
