package http;

import java.util.Map;

/** Stands in for the REST client's call: its request, with the tags attached to it. */
public interface HttpCall {
    Request request();

    final class Request {
        public final Map<Class<?>, Object> tags;

        public Request(Map<Class<?>, Object> tags) {
            this.tags = tags;
        }
    }
}
