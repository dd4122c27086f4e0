package app.timer;

/**
 * Told the minute of the day (0..1439, on the traffic ban clock) each time FragmentState's clock
 * ticks. The timers of the screens implement it under the name of their own step: tick, onTick
 * (the ban's arc) or onTimeSet (the zone clock text); the clock calls tick, which hands the
 * minute on to the other two.
 */
public interface Ticker {
    default void tick(int minuteOfDay) {
        onTick(minuteOfDay);
        onTimeSet(minuteOfDay);
    }

    default void onTick(int minuteOfDay) {
    }

    default void onTimeSet(int minuteOfDay) {
    }
}
