package app.image.loader;

import credentials.CredentialResult;

/**
 * Plain pair of two values, with all behavior inherited from CredentialResult.
 */
public final class DualKeyPair extends CredentialResult {
    public DualKeyPair(Object obj, Object obj2) {
        super(obj, obj2);
    }
}
