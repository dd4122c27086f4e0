/*
 * Decides whether an installation's auth token should be treated as expired.
 */
package app.token;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import credentials.CredentialManagerHelper;
import app.installations.InstallationEntry;

public final class TokenValidator {
    public static final long EXPIRY_WINDOW_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static TokenValidator instance = null;
    /**
     * Matches a 39-character string: a leading A followed by 38 letters, digits, underscores or
     * hyphens.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public final CredentialManagerHelper clock;

    public TokenValidator(CredentialManagerHelper credentialManagerHelper) {
        this.clock = credentialManagerHelper;
    }

    /**
     * A null or empty token counts as expired, and so does one with under an hour left. Created at
     * 1000 s with expiresIn 3600, expiry is 4600; at now = 1100 s, 4600 < 4700, so it is expired.
     */
    public final boolean isExpired(InstallationEntry entry) {
        if (TextUtils.isEmpty(entry.authToken)) {
            return true;
        }

        long expiry = entry.tokenCreationTime + entry.expiresIn;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return expiry < timeUnit.toSeconds(System.currentTimeMillis()) + EXPIRY_WINDOW_SECONDS;
    }
}
