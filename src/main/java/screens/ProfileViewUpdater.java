package screens;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvitor.MainActivityOK;

import app.auth.CurrentUser;
import app.auth.ProfileChangeListener;

/**
 * Keeps the main screen's profile logo current: after the user's data is reloaded, the photo is
 * loaded into the logo again, cropped round as when the screen was built.
 */
public final class ProfileViewUpdater implements ProfileChangeListener {
    public final MainActivityOK activity;
    public final ImageView logo;

    public ProfileViewUpdater(MainActivityOK activity, ImageView logo) {
        this.activity = activity;
        this.logo = logo;
    }

    @Override
    public void onProfileChanged() {
        CurrentUser user = CurrentUser.loadCurrentUser(activity);
        if (user == null || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(user.photoUrl).circleCrop().into(logo);
    }
}
