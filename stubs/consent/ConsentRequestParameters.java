package consent;

// Stand-in for the UMP consent SDK's consent-server request parameters, as the app's request builder
// fills them (app/dispatch3/TaskDispatcher); no server is ever asked here.

import java.util.List;
import java.util.Map;

public final class ConsentRequestParameters {
    public String appId;
    public Map<String, String> storedValues;
    public List<?> debugMessages;
    public Boolean tagForUnderAgeOfConsent;
    public String languageTag;
    public Object deviceInfo;
    public Object screenInfo;
    public Object appInfo;
    public ConsentRetryPolicy retryPolicy;
}
