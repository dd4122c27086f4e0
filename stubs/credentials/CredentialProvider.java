package credentials;

/* Stands in for Credential Manager's provider interface (androidx.credentials is not on the class path). */
public interface CredentialProvider {
    boolean isAvailableOnDevice();
}
