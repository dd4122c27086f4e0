package service;

import fetching.FetchBlocker;
import remote.RemoteConfigSource;

/** Stands in for a Firebase service proxy (push/analytics stand-in): keeps what it is built from; calls are dropped. */
public class ServiceClient {
    public final RemoteConfigSource config;
    public final FetchBlocker blocker;

    public ServiceClient(RemoteConfigSource config, FetchBlocker blocker) {
        this.config = config;
        this.blocker = blocker;
    }
}
