package http;

import java.lang.reflect.Method;

/** Stands in for the REST client's invocation tag: the service interface and the method called. */
public final class CallInvocation {
    public final Class<?> service;
    public final Method method;

    public CallInvocation(Class<?> service, Method method) {
        this.service = service;
        this.method = method;
    }
}
