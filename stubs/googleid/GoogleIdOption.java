package googleid;

// Stand-in for Google ID's "get Google ID" credential option (whether only accounts already
// authorised for the app are offered). The stand-in Credential Manager answers from a setting.

public final class GoogleIdOption {
    public final boolean filterByAuthorizedAccounts;

    public GoogleIdOption(boolean filterByAuthorizedAccounts) {
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
    }
}
