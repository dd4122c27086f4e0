package app.context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Stands in for the ads library's signal generator (ads stand-in: nothing loads): the webview init state the callbacks track. */
public class SignalGenerator {
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public Object eventSink;
    public Object requestInfo;

    public void initializeWebView() {
    }
}
