package app.cluster;

import com.google.android.gms.internal.ads.lp;

/** Told which entry of a shape collection was tapped (or chosen in its place). */
public interface ClusterListener {
    void onResult(lp result, ClusterItem item);
}
