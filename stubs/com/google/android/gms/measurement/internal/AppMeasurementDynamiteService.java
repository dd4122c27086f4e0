package com.google.android.gms.measurement.internal;

// Stands in for the analytics SDK's measurement service (push/analytics are accepted and dropped here).

import messaging.analytics.MeasurementApp;

public class AppMeasurementDynamiteService {
    public MeasurementApp o;
}
