package consent;

// Stands in for a consent SDK internal (the consent SDK is not served here): a provider whose get()
// builds or answers one object.
public interface HoursEditor {
    Object get();
}
