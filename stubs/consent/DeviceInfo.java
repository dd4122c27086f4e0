package consent;

// Stands in for a consent SDK internal (the consent SDK is not served here): the device part of a
// consent request (platform type, SDK level, model), filled in by app/dispatch3/TaskDispatcher.
public final class DeviceInfo {
    public int platformType;
    public int sdkVersion;
    public String model;
}
