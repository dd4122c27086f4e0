package perfproto;

// Stand-in for Firebase Performance's trace message (not served): the builder fills a plain record;
// nothing is ever sent.

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TraceMetric {
    public String name;
    public long clientStartTimeUs;
    public long durationUs;
    final Map<String, Long> counters = new HashMap<>();
    final Map<String, String> attributes = new HashMap<>();
    final List<TraceMetric> subtraces = new ArrayList<>();
    final List<Object> sessions = new ArrayList<>();

    /** The builder: instance is the message being built. */
    public static final class Builder {
        public final TraceMetric instance = new TraceMetric();

        /**
         * Empty here, unlike protobuf-lite builders, which copy the message before the first
         * change after build(), so setters called after build() still alter the message that
         * build() returned.
         */
        public void copyOnWrite() {
        }

        public Builder setName(String name) {
            instance.name = name;
            return this;
        }

        public Builder setClientStartTime(long micros) {
            instance.clientStartTimeUs = micros;
            return this;
        }

        public Builder setDuration(long micros) {
            instance.durationUs = micros;
            return this;
        }

        public Object build() {
            return instance;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Map<String, Long> countersOf(TraceMetric metric) {
        return metric.counters;
    }

    public static Map<String, String> attributesOf(TraceMetric metric) {
        return metric.attributes;
    }

    public static void addSubtrace(TraceMetric metric, TraceMetric subtrace) {
        metric.subtraces.add(subtrace);
    }

    public static void addAllSessions(TraceMetric metric, List<?> sessions) {
        metric.sessions.addAll(sessions);
    }
}
