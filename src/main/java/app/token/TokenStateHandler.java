/*
 * Completes a task either with a PointApi built from an installation entry's token fields or with
 * an exception. Only entries with status 4 whose token is not near expiry are consumed.
 */
package app.token;

import java.util.Objects;

import app.installations.InstallationEntry;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TokenStateHandler implements ResultHandler {
    public final TaskCompletionSource listener;
    public final TokenValidator tokenValidator;

    public TokenStateHandler(TokenValidator tokenValidator, TaskCompletionSource rpcCallback) {
        this.tokenValidator = tokenValidator;
        this.listener = rpcCallback;
    }

    @Override
    public final boolean handle(InstallationEntry entry) {
        if (entry.status != 4 || this.tokenValidator.isExpired(entry)) {
            return false;
        }
        String token = entry.authToken;
        Objects.requireNonNull(token, "Null token");
        PointApi pointApi = new PointApi(entry.expiresIn, entry.tokenCreationTime, token);
        // setResult throws IllegalStateException if the task was already completed, unlike
        // trySetResult.
        this.listener.setResult(pointApi);
        return true;
    }

    @Override
    public final boolean handleException(Exception exception) {
        this.listener.setException(exception);
        return true;
    }
}
