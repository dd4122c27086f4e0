package playback;

/** Stands in for a request-timing listener: reports elapsed times, with or without a label. */
public interface TimingListener {
    void reportTimingWithLabel(int num, long startedAt, String label);

    void reportElapsed(int elapsed, long startedAt);
}
