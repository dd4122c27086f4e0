package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stands in for the measurement SDK's result receiver (the SDK isn't served): takes one result bundle. */
public interface L {
    void a(Bundle result);
}
