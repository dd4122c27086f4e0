package locationrequest;

import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

// Stands in for a Play services location internal (the builder's fields are not public): collects
// the values and builds the public LocationRequest through LocationRequest.Builder. The throttle
// behaviour has no public setter and is only kept.
public final class LocationRequestBuilder {
    public final int priority;
    public final long intervalMillis;
    public long minUpdateIntervalMillis = -1L;
    public long durationMillis = Long.MAX_VALUE;
    public int granularity;
    public long maxUpdateAgeMillis = -1L;
    public float minUpdateDistanceMeters;
    public int throttleBehavior;
    public boolean throttleBehaviorSet;
    public WorkSource workSource;

    public LocationRequestBuilder(int priority, long intervalMillis) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
    }

    public void setGranularity(int granularity) {
        this.granularity = granularity;
    }

    public void setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }

    public LocationRequest build() {
        LocationRequest.Builder builder = new LocationRequest.Builder(priority, intervalMillis)
                .setDurationMillis(durationMillis)
                .setGranularity(granularity)
                .setMinUpdateDistanceMeters(minUpdateDistanceMeters);
        if (minUpdateIntervalMillis >= 0L) {
            builder.setMinUpdateIntervalMillis(minUpdateIntervalMillis);
        }
        if (maxUpdateAgeMillis >= 0L) {
            builder.setMaxUpdateAgeMillis(maxUpdateAgeMillis);
        }
        return builder.build();
    }
}
