package consent;

// Stand-in for the UMP consent SDK's update listeners: the app's success listener and its failure
// listener implement it (each overriding its own half) to hear the end of a consent-information update.

import app.network.response.ConsentFormException;

public interface ConsentListener {
    default void onConsentInfoUpdateSuccess() {
    }

    default void onConsentInfoUpdateFailure(ConsentFormException error) {
    }
}
