package consent;

// Stand-in for the UMP consent SDK's debug settings (test devices, debug geography); none set here.

import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    public final List<String> testDeviceIds = new ArrayList<>();
    public int debugGeography;
}
