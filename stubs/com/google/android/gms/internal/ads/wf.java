package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stands in for an ads SDK internal (not served here): the set of result sources still pending. */
public final class wf {
    public final Set b = Collections.synchronizedSet(new HashSet());
}
