/*
 * Holds an immutable enabled flag and a label, copied by cast from the p and q fields of a yb
 * instance. equals and hashCode compare the same fields, so equal options hash alike, and DEFAULT
 * supplies an instance whose flag is false.
 */
package app.auth2;

import com.google.android.gms.internal.ads.yb;

import common.Preconditions;

import com.google.android.gms.common.api.Api.ApiOptions;

import java.util.Arrays;

public final class AuthState implements ApiOptions {
    public final String label;

    public final boolean enabled;
    public AuthState(yb state) {
        // The casts throw ClassCastException when p is not a Boolean or q is not a String, and
        // unboxing a null p throws NullPointerException.
        this.enabled = ((Boolean)state.p).booleanValue();
        this.label = (String)state.q;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AuthState)) {
            return false;
        }
        AuthState options = (AuthState)other;
        return Preconditions.equal(null, null) && this.enabled == options.enabled && Preconditions.equal(this.label, options.label);
    }

    @Override
    public final int hashCode() {
        // The fixed null first slot matches the constant null comparison in equals, so instances
        // with equal flag and label get the same hash.
        return Arrays.hashCode(new Object[]{null, this.enabled, this.label});
    }

    public static final AuthState DEFAULT;

    static {
        yb defaults = new yb(13);
        defaults.p = Boolean.FALSE;
        DEFAULT = new AuthState(defaults);
    }
}
