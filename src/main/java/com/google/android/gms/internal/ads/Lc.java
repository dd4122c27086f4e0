package com.google.android.gms.internal.ads;

/**
 * The app's four-value holder (the package name is the build tool's, not the library's): each
 * user reads back the values it was made with, o_2 first, then p, q and r.
 */
public final class Lc implements app.auth.ProfileListener {
    public Object o_2;
    public Object p;
    public Object q;
    public Object r;

    public Lc(Object o_2, Object p, Object q, Object r) {
        this.o_2 = o_2;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    /**
     * As the profile listener of a comment card (o_2 the text button, p the activity, q the avatar,
     * r the meta button): the author's name replaces the meta button's "no data" once it arrives.
     */
    @Override
    public void onProfileUpdated(short responseCode, app.auth.UserProfile currentUser) {
        if (currentUser != null && currentUser.name != null && r instanceof android.widget.TextView) {
            ((android.widget.TextView) r).setText(currentUser.name);
        }
    }
}
